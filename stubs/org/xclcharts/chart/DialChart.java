// Stand-in for XCL-Charts DialChart: not the real chart engine, just keeps the chart range, the
// round axes, the pointer and the texts of its PlotAttrInfo, and render() draws the axes as plain
// arcs (a semicircle from left to right over the top), the pointer as a line and the texts.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import java.util.ArrayList;
import java.util.List;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.axis.RoundAxis;
import org.xclcharts.renderer.plot.PlotAttrInfo;
import org.xclcharts.renderer.plot.Pointer;

public class DialChart {
    private static final float START_ANGLE = 180f, TOTAL_ANGLE = 180f;
    private float width, height;
    private boolean border = true, scale = true, panMode = true, applyBackgroundColor;
    private final List<RoundAxis> axes = new ArrayList<>();
    private final Pointer pointer = new Pointer();
    private final PlotAttrInfo plotAttrInfo = new PlotAttrInfo();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void setChartRange(float width, float height) { this.width = width; this.height = height; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }

    public void hideBorder() { border = false; }
    public void disableScale() { scale = false; }
    public void disablePanMode() { panMode = false; }
    /** Whether render() first fills the chart with white. */
    public void setApplyBackgroundColor(boolean apply) { applyBackgroundColor = apply; }

    /** A plain circle at radius (fraction of the dial radius). */
    public void addCircleAxis(float radius) { axes.add(new RoundAxis(radius, null, null)); }

    /** Coloured bands out to radius; percentage[i] of the dial span gets color[i]. */
    public void addFillingRingAxis(float radius, List<Float> percentage, List<Integer> color) {
        axes.add(new RoundAxis(radius, percentage, color));
    }

    /** Coloured bands as a ring between innerRadius and outerRadius (fractions of the dial radius). */
    public void addStrokeRingAxis(float outerRadius, float innerRadius, List<Float> percentage, List<Integer> color) {
        axes.add(new RoundAxis(outerRadius, innerRadius, percentage, color));
    }

    public List<RoundAxis> getPlotAxis() { return axes; }
    public Pointer getPointer() { return pointer; }
    public PlotAttrInfo getPlotAttrInfo() { return plotAttrInfo; }

    /** Drops all axes and texts; the pointer and its settings stay. */
    public void clearAll() { axes.clear(); plotAttrInfo.clear(); }

    public void render(Canvas canvas) {
        if (width <= 0 || height <= 0) return;
        float cx = width / 2f, cy = height / 2f, r = Math.min(width, height) / 2f;
        if (applyBackgroundColor) canvas.drawColor(Color.WHITE);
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
            boolean ring = axis.getInnerRadius() > 0;
            float ringWidth = r * (axis.getRadius() - axis.getInnerRadius());
            if (ring) oval.inset(ringWidth / 2f, ringWidth / 2f);
            paint.setStyle(ring ? Paint.Style.STROKE : Paint.Style.FILL);
            paint.setStrokeWidth(ringWidth);
            float angle = START_ANGLE;
            for (int i = 0; i < axis.getPercentage().size(); i++) {
                float sweep = axis.getPercentage().get(i) * TOTAL_ANGLE;
                paint.setColor(i < axis.getColor().size() ? axis.getColor().get(i) : Color.GRAY);
                canvas.drawArc(oval, angle, sweep, !ring, paint);
                angle += sweep;
            }
        }
        double a = Math.toRadians(START_ANGLE + pointer.getPercentage() * TOTAL_ANGLE);
        float len = r * pointer.getLength();
        // The pointer style is ignored and a line is always drawn, even for TRIANGLE.
        canvas.drawLine(cx, cy, cx + (float) Math.cos(a) * len, cy + (float) Math.sin(a) * len, pointer.getPointerPaint());
        canvas.drawCircle(cx, cy, pointer.getBaseRadius(), pointer.getBaseCirclePaint());
        for (PlotAttrInfo.Item item : plotAttrInfo.getItems()) {
            float dy = r * item.radius;
            canvas.drawText(item.text, cx, item.location == XEnum.Location.TOP ? cy - dy : cy + dy, item.paint);
        }
    }
}
