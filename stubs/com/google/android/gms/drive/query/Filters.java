// Stand-in for Google Play services (Drive query Filters), not the real library.
package com.google.android.gms.drive.query;

import java.util.Objects;

public final class Filters {
    private Filters() {}

    public static Filter eq(SearchableField field, Object value) {
        return metadata -> Objects.equals(field.valueOf(metadata), value);
    }
}
