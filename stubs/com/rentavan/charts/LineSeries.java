// Stand-in for the ShinobiCharts core (renamed com.rentavan.charts), which no registry serves; not the real library.
package com.rentavan.charts;

import java.util.Date;

/** A line through the points of its data adapter. */
public class LineSeries {
    LineSeriesStyle style = new LineSeriesStyle();
    SimpleDataAdapter<Date, Double> dataAdapter = new SimpleDataAdapter<>();

    public void setStyle(LineSeriesStyle style) { this.style = style; }

    public void setDataAdapter(SimpleDataAdapter<Date, Double> adapter) { dataAdapter = adapter; }
}
