// Stand-in for the ShinobiCharts core (renamed com.rentavan.charts), which no registry serves; not the real library.
package com.rentavan.charts;

public class NumberRange {
    private final double minimum;
    private final double maximum;

    public NumberRange(double minimum, double maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public double getMinimum() { return minimum; }

    public double getMaximum() { return maximum; }
}
