// Stand-in for the ShinobiCharts core (renamed com.rentavan.charts), which no registry serves; not the real library.
package com.rentavan.charts;

import android.graphics.Typeface;

public class TickStyle {
    boolean majorTicksShown = true;
    boolean minorTicksShown = true;
    int labelColor = 0xFF000000;
    Typeface labelTypeface;
    float labelTextSize = 12f;

    public void setMajorTicksShown(boolean shown) { majorTicksShown = shown; }

    public void setMinorTicksShown(boolean shown) { minorTicksShown = shown; }

    public void setLabelColor(int color) { labelColor = color; }

    public void setLabelTypeface(Typeface typeface) { labelTypeface = typeface; }

    public void setLabelTextSize(float size) { labelTextSize = size; }
}
