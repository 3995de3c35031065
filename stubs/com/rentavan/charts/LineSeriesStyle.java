// Stand-in for the ShinobiCharts core (renamed com.rentavan.charts), which no registry serves; not the real library.
package com.rentavan.charts;

public class LineSeriesStyle {
    int lineColor = 0xFF000000;
    float lineWidth = 1f;
    PointStyle pointStyle = new PointStyle();

    public void setLineColor(int color) { lineColor = color; }

    public void setLineWidth(float width) { lineWidth = width; }

    public void setPointStyle(PointStyle style) { pointStyle = style; }
}
