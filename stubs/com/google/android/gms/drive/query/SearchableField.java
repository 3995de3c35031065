// Stand-in for Google Play services (Drive query SearchableField), not the real library.
package com.google.android.gms.drive.query;

import com.google.android.gms.drive.Metadata;

import java.util.function.Function;

public final class SearchableField {
    public static final SearchableField TITLE = new SearchableField(Metadata::getTitle);
    public static final SearchableField TRASHED = new SearchableField(Metadata::isTrashed);

    private final Function<Metadata, Object> getter;

    private SearchableField(Function<Metadata, Object> getter) {
        this.getter = getter;
    }

    Object valueOf(Metadata metadata) {
        return getter.apply(metadata);
    }
}
