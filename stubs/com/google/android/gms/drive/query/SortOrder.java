// Stand-in for Google Play services (Drive query SortOrder), not the real library.
package com.google.android.gms.drive.query;

import com.google.android.gms.drive.Metadata;

import java.util.Comparator;

public final class SortOrder {
    final Comparator<Metadata> comparator;

    private SortOrder(Comparator<Metadata> comparator) {
        this.comparator = comparator;
    }

    public static final class Builder {
        private Comparator<Metadata> comparator;

        public Builder addSortDescending(SortableField field) {
            Comparator<Metadata> next = field.ascending.reversed();
            comparator = comparator == null ? next : comparator.thenComparing(next);
            return this;
        }

        public SortOrder build() {
            return new SortOrder(comparator);
        }
    }
}
