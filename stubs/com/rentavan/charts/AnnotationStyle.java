// Stand-in for the ShinobiCharts core (renamed com.rentavan.charts), which no registry serves; not the real library.
package com.rentavan.charts;

public class AnnotationStyle {
    int backgroundColor = 0xFF888888;

    public void setBackgroundColor(int color) { backgroundColor = color; }
}
