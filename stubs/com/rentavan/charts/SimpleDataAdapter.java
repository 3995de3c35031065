// Stand-in for the ShinobiCharts core (renamed com.rentavan.charts), which no registry serves; not the real library.
package com.rentavan.charts;

import java.util.ArrayList;
import java.util.List;

/** The points of a series, in the order they were added. */
public class SimpleDataAdapter<X, Y> {
    private final List<Data<X, Y>> points = new ArrayList<>();

    public void add(Data<X, Y> point) {
        points.add(point);
    }

    public Data<X, Y> get(int index) {
        return points.get(index);
    }

    public int size() {
        return points.size();
    }

    public void clear() {
        points.clear();
    }
}
