// Stand-in for the ShinobiCharts core (renamed com.rentavan.charts), which no registry serves; not the real library.
package com.rentavan.charts;

/** A horizontal line at a y value, drawn over the plot. */
public class Annotation {
    final double y;
    final float thickness;
    private final AnnotationStyle style = new AnnotationStyle();

    Annotation(double y, float thickness) {
        this.y = y;
        this.thickness = thickness;
    }

    public AnnotationStyle getStyle() { return style; }
}
