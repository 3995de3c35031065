// Stand-in for XCL-Charts DialChart: not the real chart engine, just keeps the chart range, the
// round axes and the pointer, and render() draws the axes as plain arcs (a semicircle from left
// to right over the top) and the pointer as a line.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import java.util.ArrayList;
import java.util.List;
import org.xclcharts.renderer.axis.RoundAxis;
import org.xclcharts.renderer.plot.Pointer;

public class DialChart {
    private static final float START_ANGLE = 180f, TOTAL_ANGLE = 180f;
    private float width, height;
    private boolean border = true, scale = true, panMode = true;
    private final List<RoundAxis> axes = new ArrayList<>();
    private final Pointer pointer = new Pointer();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void setChartRange(float width, float height) { this.width = width; this.height = height; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }

    public void hideBorder() { border = false; }
    public void disableScale() { scale = false; }
    public void disablePanMode() { panMode = false; }

    /** A plain circle at radius (fraction of the dial radius). */
    public void addCircleAxis(float radius) { axes.add(new RoundAxis(radius, null, null)); }

    /** Coloured bands out to radius; percentage[i] of the dial span gets color[i]. */
    public void addFillingRingAxis(float radius, List<Float> percentage, List<Integer> color) {
        axes.add(new RoundAxis(radius, percentage, color));
    }

    public List<RoundAxis> getPlotAxis() { return axes; }
    public Pointer getPointer() { return pointer; }

    /** Drops all axes; the pointer and its settings stay. */
    public void clearAll() { axes.clear(); }

    public void render(Canvas canvas) {
        if (width <= 0 || height <= 0) return;
        float cx = width / 2f, cy = height / 2f, r = Math.min(width, height) / 2f;
        if (border) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1f);
            paint.setColor(Color.GRAY);
            canvas.drawRect(0, 0, width, height, paint);
        }
        for (RoundAxis axis : axes) {
            float rr = r * axis.getRadius();
            RectF oval = new RectF(cx - rr, cy - rr, cx + rr, cy + rr);
            canvas.drawArc(oval, START_ANGLE, TOTAL_ANGLE, true, axis.getFillAxisPaint());
            if (axis.getPercentage() == null) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2f);
                paint.setColor(Color.GRAY);
                canvas.drawArc(oval, START_ANGLE, TOTAL_ANGLE, false, paint);
                continue;
            }
            paint.setStyle(Paint.Style.FILL);
            float angle = START_ANGLE;
            for (int i = 0; i < axis.getPercentage().size(); i++) {
                float sweep = axis.getPercentage().get(i) * TOTAL_ANGLE;
                paint.setColor(i < axis.getColor().size() ? axis.getColor().get(i) : Color.GRAY);
                canvas.drawArc(oval, angle, sweep, true, paint);
                angle += sweep;
            }
        }
        double a = Math.toRadians(START_ANGLE + pointer.getPercentage() * TOTAL_ANGLE);
        float len = r * pointer.getLength();
        canvas.drawLine(cx, cy, cx + (float) Math.cos(a) * len, cy + (float) Math.sin(a) * len, pointer.getPointerPaint());
        canvas.drawCircle(cx, cy, pointer.getBaseRadius(), pointer.getBaseCirclePaint());
    }
}
