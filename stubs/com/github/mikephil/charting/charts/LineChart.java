// Stand-in for MPAndroidChart 3.0.x LineChart: not the real chart engine, just a plain view that
// keeps the data and settings given and draws each data set as a polyline scaled to the view.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View {
    private LineData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * This stub never draws a right axis, while the library draws one by default.
     */
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    /**
     * This is never drawn here; the library draws the description text unless it is disabled.
     */
    private final Description description = new Description();
    /**
     * The touch and scale flags are stored but never read, so this view handles no gestures,
     * unlike the library's drag and pinch-zoom.
     */
    private boolean touchEnabled = true, scaleEnabled = true, autoScaleMinMax, drawBorders;
    private float offsetLeft, offsetTop, offsetRight, offsetBottom;
    private float visibleXMin, visibleXMax, viewX = Float.NaN;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) { super(context); }
    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public LineChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public LineData getData() { return data; }
    public void setData(LineData data) { this.data = data; invalidate(); }
    public void clear() { data = null; invalidate(); }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Legend getLegend() { return legend; }
    public Description getDescription() { return description; }

    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }
    public boolean isAutoScaleMinMaxEnabled() { return autoScaleMinMax; }
    public void setAutoScaleMinMaxEnabled(boolean enabled) { autoScaleMinMax = enabled; }
    public void setDrawBorders(boolean enabled) { drawBorders = enabled; }
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        offsetLeft = left; offsetTop = top; offsetRight = right; offsetBottom = bottom;
    }
    public void setVisibleXRangeMinimum(float range) { visibleXMin = range; }
    public void setVisibleXRangeMaximum(float range) { visibleXMax = range; }
    /** Makes x the left edge of the visible window. */
    public void moveViewToX(float x) { viewX = x; invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSets() == null) return;
        // x window: [viewX, viewX + visible range] when both were set, else the whole data
        float x0 = Float.MAX_VALUE, x1 = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets())
            for (int i = 0; i < set.getEntryCount(); i++) {
                x0 = Math.min(x0, set.getEntryForIndex(i).getX());
                x1 = Math.max(x1, set.getEntryForIndex(i).getX());
            }
        if (x0 > x1) return;
        // The larger range becomes the window width, and only once moveViewToX was called; the
        // library uses both ranges as zoom limits instead.
        float span = Math.max(visibleXMin, visibleXMax);
        if (!Float.isNaN(viewX) && span > 0) { x0 = viewX; x1 = viewX + span; }
        float y0 = Float.MAX_VALUE, y1 = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets())
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (autoScaleMinMax && (e.getX() < x0 || e.getX() > x1)) continue;
                y0 = Math.min(y0, e.getY());
                y1 = Math.max(y1, e.getY());
            }
        if (y0 > y1) { y0 = 0; y1 = 1; }
        float pad = Math.max((y1 - y0) * 0.1f, 1f);
        y0 -= pad; y1 += pad;
        if (x1 == x0) { x0 -= 1; x1 += 1; }

        float left = offsetLeft, top = offsetTop, right = getWidth() - offsetRight, bottom = getHeight() - offsetBottom;
        if (right <= left || bottom <= top) return;
        float sx = (right - left) / (x1 - x0), sy = (bottom - top) / (y1 - y0);

        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(null);
        // There are always five horizontal lines at fixed fractions and no x-axis grid, where the
        // library puts grid lines at its axis label positions.
        if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
            paint.setColor(axisLeft.getGridColor());
            paint.setStrokeWidth(axisLeft.getGridLineWidth());
            for (int i = 0; i <= 4; i++) canvas.drawLine(left, top + i * (bottom - top) / 4, right, top + i * (bottom - top) / 4, paint);
        }
        if (axisLeft.isDrawZeroLineEnabled() && y0 <= 0 && y1 >= 0) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(left, bottom + y0 * sy, right, bottom + y0 * sy, paint);
        }
        if (drawBorders) { paint.setColor(Color.GRAY); canvas.drawRect(left, top, right, bottom, paint); }

        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        for (ILineDataSet set : data.getDataSets()) {
            LineDataSet style = set instanceof LineDataSet ? (LineDataSet) set : null;
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = left + (e.getX() - x0) * sx, py = bottom - (e.getY() - y0) * sy;
                if (i == 0) path.moveTo(px, py); else path.lineTo(px, py);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(style != null ? style.getColor() : Color.BLUE);
            paint.setStrokeWidth(style != null ? style.getLineWidth() : 1f);
            float[] dash = style != null ? style.getDashedLine() : null;
            paint.setPathEffect(dash != null ? new DashPathEffect(new float[] {dash[0], dash[1]}, dash[2]) : null);
            canvas.drawPath(path, paint);
            paint.setPathEffect(null);
            if (style == null) continue;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = left + (e.getX() - x0) * sx, py = bottom - (e.getY() - y0) * sy;
                if (style.isDrawCirclesEnabled()) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(style.getCircleColor());
                    canvas.drawCircle(px, py, style.getCircleRadius(), paint);
                }
                if (style.isDrawValuesEnabled()) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(style.getColor());
                    canvas.drawText(String.valueOf(e.getY()), px, py - 8, paint);
                }
            }
        }
        canvas.restore();

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(24f);
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            paint.setColor(xAxis.getTextColor());
            paint.setTextAlign(Paint.Align.LEFT);
            // Only the window's two ends get labels here; the library spaces several labels along
            // each axis.
            canvas.drawText(label(xAxis, x0), left, bottom + 30, paint);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(label(xAxis, x1), right, bottom + 30, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
            paint.setColor(axisLeft.getTextColor());
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(label(axisLeft, y1), left - 8, top + 10, paint);
            canvas.drawText(label(axisLeft, y0), left - 8, bottom, paint);
        }
        if (legend.isEnabled()) {
            // labels of the data sets in one row, centred above the chart
            StringBuilder row = new StringBuilder();
            for (ILineDataSet set : data.getDataSets())
                if (set instanceof LineDataSet && ((LineDataSet) set).getLabel() != null)
                    row.append(row.length() > 0 ? "   " : "").append(((LineDataSet) set).getLabel());
            paint.setColor(legend.getTextColor());
            paint.setTextAlign(Paint.Align.CENTER);
            // The legend's position setting is ignored; the library also draws a colour form
            // beside each label.
            canvas.drawText(row.toString(), getWidth() / 2f, Math.max(top - 20, 24), paint);
        }
    }

    private static String label(AxisBase axis, float value) {
        return axis.getValueFormatter() != null ? axis.getValueFormatter().getFormattedValue(value, axis) : String.valueOf(value);
    }
}
