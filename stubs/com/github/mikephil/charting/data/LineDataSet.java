// Stand-in for MPAndroidChart 3.0.x: a plain list of entries with a label and the few style
// values the app sets; the stand-in LineChart draws it as a polyline.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.List;

public class LineDataSet implements ILineDataSet {
    private final List<Entry> entries;
    private final String label;
    private int color = Color.rgb(140, 234, 255);
    private int circleColor = Color.rgb(140, 234, 255);
    private float lineWidth = 1f, circleRadius = 4f, circleHoleRadius = 2f;
    private boolean drawValues = true, drawCircles = true;
    private float[] dash; // {lineLength, spaceLength, phase} or null

    public LineDataSet(List<Entry> entries, String label) { this.entries = entries; this.label = label; }

    @Override public int getEntryCount() { return entries == null ? 0 : entries.size(); }
    @Override public Entry getEntryForIndex(int index) { return entries.get(index); }
    public String getLabel() { return label; }

    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public int getCircleColor() { return circleColor; }
    public void setCircleColor(int color) { circleColor = color; }
    public float getLineWidth() { return lineWidth; }
    /**
     * The width is stored as given and drawn in pixels; the library clamps it to 0.2 to 10 and
     * converts it from dp.
     */
    public void setLineWidth(float width) { lineWidth = width; }
    public float getCircleRadius() { return circleRadius; }
    public void setCircleRadius(float radius) { circleRadius = radius; }
    public float getCircleHoleRadius() { return circleHoleRadius; }
    /**
     * The stub chart never draws this hole, though the library cuts it into each circle by
     * default.
     */
    public void setCircleHoleRadius(float radius) { circleHoleRadius = radius; }
    public boolean isDrawValuesEnabled() { return drawValues; }
    public void setDrawValues(boolean enabled) { drawValues = enabled; }
    public boolean isDrawCirclesEnabled() { return drawCircles; }
    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dash = new float[] {lineLength, spaceLength, phase};
    }
    public boolean isDashedLineEnabled() { return dash != null; }
    public float[] getDashedLine() { return dash; }
}
