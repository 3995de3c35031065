// Stand-in for the ShinobiCharts core (renamed com.rentavan.charts), which no registry serves; not the real library.
package com.rentavan.charts;

public class NumberAxis extends Axis {
    /**
     * animate and bounceAtLimits are ignored here, unlike ShinobiCharts.
     */
    public boolean requestCurrentDisplayedRange(double minimum, double maximum, boolean animate, boolean bounceAtLimits) {
        return showRange(minimum, maximum);
    }

    @Override String label(double value) {
        return String.format(java.util.Locale.getDefault(), "%.1f", value);
    }
}
