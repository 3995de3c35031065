// Stand-in for the ShinobiCharts core (renamed com.rentavan.charts), which no registry serves; not the real library.
package com.rentavan.charts;

public class ChartStyle {
    int plotAreaBackgroundColor;
    int canvasBackgroundColor;

    public void setPlotAreaBackgroundColor(int color) { plotAreaBackgroundColor = color; }

    public void setCanvasBackgroundColor(int color) { canvasBackgroundColor = color; }
}
