// Stand-in for the ShinobiCharts core (renamed com.rentavan.charts), which no registry serves; not the real library.
package com.rentavan.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** A plain view that draws its line series over the axes' displayed ranges, with the annotations as lines. */
public class ShinobiChart extends View {
    public interface OnGestureListener {
        void onSingleTouchUp(ShinobiChart chart);
    }

    public interface OnAxisMotionStateChangeListener {
        void onAxisMotionStateChange(Axis axis);
    }

    private final List<LineSeries> series = new ArrayList<>();
    private final AnnotationsManager annotationsManager = new AnnotationsManager();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ChartStyle style = new ChartStyle();
    private Axis xAxis;
    private Axis yAxis;
    private String licenseKey;
    /**
     * No code in this stub ever calls the gesture or axis-motion listener, whereas ShinobiCharts
     * calls them on taps and on axis pans or zooms.
     */
    private OnGestureListener gestureListener;
    private OnAxisMotionStateChangeListener axisMotionListener;

    public ShinobiChart(Context context) {
        super(context);
    }

    public void setLicenseKey(String key) { licenseKey = key; }

    public void setStyle(ChartStyle style) { this.style = style; }

    public void addSeries(LineSeries lineSeries) { series.add(lineSeries); }

    public void setXAxis(Axis axis) { xAxis = axis; }

    public void setYAxis(Axis axis) { yAxis = axis; }

    public Axis getXAxis() { return xAxis; }

    public Axis getYAxis() { return yAxis; }

    public AnnotationsManager getAnnotationsManager() { return annotationsManager; }

    public void setOnGestureListener(OnGestureListener listener) { gestureListener = listener; }

    public void setOnAxisMotionStateChangeListener(OnAxisMotionStateChangeListener listener) { axisMotionListener = listener; }

    public void redrawChart() { invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the line paths and the annotations are drawn here; ShinobiCharts also draws the
        // axes, tick labels, gridlines and points that the styles describe.
        canvas.drawColor(style.canvasBackgroundColor);
        if (xAxis == null || yAxis == null) return;
        for (LineSeries line : series) {
            SimpleDataAdapter<Date, Double> data = line.dataAdapter;
            double[] xs = range(xAxis, data, true);
            double[] ys = range(yAxis, data, false);
            Path path = new Path();
            for (int i = 0; i < data.size(); i++) {
                float x = scale(data.get(i).getX().getTime(), xs, getWidth());
                float y = getHeight() - scale(data.get(i).getY(), ys, getHeight());
                if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(line.style.lineColor);
            paint.setStrokeWidth(line.style.lineWidth);
            canvas.drawPath(path, paint);
            for (Annotation annotation : annotationsManager.annotations) {
                float y = getHeight() - scale(annotation.y, ys, getHeight());
                paint.setColor(annotation.getStyle().backgroundColor);
                paint.setStrokeWidth(annotation.thickness);
                canvas.drawLine(0, y, getWidth(), y, paint);
            }
        }
    }

    /** The axis's displayed range, or else the data's own. */
    private static double[] range(Axis axis, SimpleDataAdapter<Date, Double> data, boolean x) {
        if (!Double.isNaN(axis.displayedMinimum)) return new double[] {axis.displayedMinimum, axis.displayedMaximum};
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        for (int i = 0; i < data.size(); i++) {
            double v = x ? data.get(i).getX().getTime() : data.get(i).getY();
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        return max > min ? new double[] {min, max} : new double[] {min - 1, min + 1};
    }

    private static float scale(double value, double[] range, int size) {
        return (float) ((value - range[0]) / (range[1] - range[0]) * size);
    }
}
