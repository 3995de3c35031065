// Stand-in for Google Play services (Drive MetadataBuffer), not the real library.
package com.google.android.gms.drive;

import java.util.List;

/**
 * Has no release(), unlike the real buffer.
 */
public final class MetadataBuffer {
    private final List<Metadata> items;

    MetadataBuffer(List<Metadata> items) {
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Metadata get(int index) {
        return items.get(index);
    }
}
