// Stand-in for the ShinobiCharts core (renamed com.rentavan.charts), which no registry serves; not the real library.
package com.rentavan.charts;

public class AxisStyle {
    float lineWidth = 1f;
    GridlineStyle gridlineStyle = new GridlineStyle();
    TickStyle tickStyle = new TickStyle();

    public void setLineWidth(float width) { lineWidth = width; }

    public void setGridlineStyle(GridlineStyle style) { gridlineStyle = style; }

    public void setTickStyle(TickStyle style) { tickStyle = style; }
}
