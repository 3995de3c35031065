// Stand-in for the ShinobiCharts core (renamed com.rentavan.charts), which no registry serves; not the real library.
package com.rentavan.charts;

/** One point of a series. */
public interface Data<X, Y> {
    X getX();

    Y getY();
}
