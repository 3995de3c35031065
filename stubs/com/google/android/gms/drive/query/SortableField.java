// Stand-in for Google Play services (Drive query SortableField), not the real library.
package com.google.android.gms.drive.query;

import com.google.android.gms.drive.Metadata;

import java.util.Comparator;

public final class SortableField {
    public static final SortableField CREATED_DATE = new SortableField(Comparator.comparing(Metadata::getCreatedDate));

    final Comparator<Metadata> ascending;

    private SortableField(Comparator<Metadata> ascending) {
        this.ascending = ascending;
    }
}
