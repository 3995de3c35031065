// Stand-in for the ShinobiCharts core (renamed com.rentavan.charts), which no registry serves; not the real library.
package com.rentavan.charts;

public class PointStyle {
    boolean pointsShown;
    float radius;
    float innerRadius;
    int color;
    int innerColor;

    public void setPointsShown(boolean shown) { pointsShown = shown; }

    public void setRadius(float radius) { this.radius = radius; }

    public void setInnerRadius(float innerRadius) { this.innerRadius = innerRadius; }

    public void setColor(int color) { this.color = color; }

    public void setInnerColor(int color) { innerColor = color; }
}
