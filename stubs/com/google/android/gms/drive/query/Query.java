// Stand-in for Google Play services (Drive query Query), not the real library. All filters must
// match (as the real query ANDs added filters); then the sort order applies.
package com.google.android.gms.drive.query;

import com.google.android.gms.drive.Metadata;

import java.util.ArrayList;
import java.util.List;

public final class Query {
    private final List<Filter> filters;
    private final SortOrder sortOrder;

    private Query(Builder builder) {
        filters = new ArrayList<>(builder.filters);
        sortOrder = builder.sortOrder;
    }

    /** Stand-in's own: the files that pass every filter, in the sort order. */
    public List<Metadata> filterAndSort(List<Metadata> files) {
        List<Metadata> out = new ArrayList<>();
        for (Metadata m : files) {
            boolean ok = true;
            for (Filter f : filters) ok &= f.matches(m);
            if (ok) out.add(m);
        }
        if (sortOrder != null && sortOrder.comparator != null) out.sort(sortOrder.comparator);
        return out;
    }

    public static final class Builder {
        private final List<Filter> filters = new ArrayList<>();
        private SortOrder sortOrder;

        public Builder addFilter(Filter filter) {
            filters.add(filter);
            return this;
        }

        public Builder setSortOrder(SortOrder sortOrder) {
            this.sortOrder = sortOrder;
            return this;
        }

        public Query build() {
            return new Query(this);
        }
    }
}
