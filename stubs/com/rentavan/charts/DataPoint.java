// Stand-in for the ShinobiCharts core (renamed com.rentavan.charts), which no registry serves; not the real library.
package com.rentavan.charts;

/** A point with the x and y values given. */
public class DataPoint<X, Y> implements Data<X, Y> {
    private final X x;
    private final Y y;

    public DataPoint(X x, Y y) {
        this.x = x;
        this.y = y;
    }

    @Override public X getX() { return x; }

    @Override public Y getY() { return y; }
}
