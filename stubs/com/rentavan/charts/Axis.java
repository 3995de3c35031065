// Stand-in for the ShinobiCharts core (renamed com.rentavan.charts), which no registry serves; not the real library.
package com.rentavan.charts;

/** An axis with the range it shows; values are held as doubles (dates as milliseconds). */
public abstract class Axis {
    AxisStyle style = new AxisStyle();
    String expectedLongestLabel = "";
    boolean rangePreservedOnUpdate;
    boolean panningOutOfMaxRange;
    boolean gesturePanning;
    boolean momentumPanning;
    double displayedMinimum = Double.NaN;
    double displayedMaximum = Double.NaN;

    public void setStyle(AxisStyle style) { this.style = style; }

    public void setExpectedLongestLabel(String label) { expectedLongestLabel = label; }

    public void setCurrentDisplayedRangePreservedOnUpdate(boolean preserved) { rangePreservedOnUpdate = preserved; }

    public void allowPanningOutOfMaxRange(boolean allow) { panningOutOfMaxRange = allow; }

    /**
     * Panning flags are only stored here; ShinobiCharts lets the user pan the axis.
     */
    public void enableGesturePanning(boolean enable) { gesturePanning = enable; }

    public void enableMomentumPanning(boolean enable) { momentumPanning = enable; }

    boolean showRange(double minimum, double maximum) {
        if (!(maximum > minimum)) return false;
        displayedMinimum = minimum;
        displayedMaximum = maximum;
        return true;
    }

    abstract String label(double value);
}
