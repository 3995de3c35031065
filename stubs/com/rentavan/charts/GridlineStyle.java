// Stand-in for the ShinobiCharts core (renamed com.rentavan.charts), which no registry serves; not the real library.
package com.rentavan.charts;

public class GridlineStyle {
    boolean gridlinesShown;
    int lineColor = 0xFFCCCCCC;
    float lineWidth = 1f;

    public void setGridlinesShown(boolean shown) { gridlinesShown = shown; }

    public void setLineColor(int color) { lineColor = color; }

    public void setLineWidth(float width) { lineWidth = width; }
}
