// Stand-in for MPAndroidChart 3.0.x: legend position; the stand-in chart draws the data set
// labels in one plain row.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendPosition { ABOVE_CHART_CENTER }

    private LegendPosition position = LegendPosition.ABOVE_CHART_CENTER;

    public LegendPosition getPosition() { return position; }
    public void setPosition(LegendPosition position) { this.position = position; }
}
