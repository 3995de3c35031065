/*
 * Drawing needs width and height set first (from ChartConfig); draw then paints every RingSeries
 * layer as arcs, then the needle from renderer, then the labels, so later parts cover earlier
 * ones.
 */
package helpers;

import android.graphics.Canvas;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/** A half-circle dial: its rings (layers), the needle (renderer) and the texts (labels), drawn into the view's size. */
public class ChartModel extends ChartConfig {
    public boolean visible = true;
    public ChartRenderer renderer;
    public final ChartLabels labels = new ChartLabels();
    public final List<Object> sectors = new ArrayList<>();
    public final List<RingLayer> layers = new ArrayList<>();

    public void draw(Canvas canvas) {
        if (width <= 0 || height <= 0) return;
        // The centre sits at three quarters of the height; a 400×300 view gives cx = 200, cy = 225
        // and radius = min(200, 225) × 0.9 = 180.
        float cx = width / 2f;
        float cy = height * 0.75f;
        float radius = Math.min(width / 2f, height * 0.75f) * 0.9f;
        for (RingLayer layer : layers) {
            if (!(layer instanceof RingSeries)) continue;
            RingSeries ring = (RingSeries) layer;
            float r = radius * ring.outerRatio;
            RectF box = new RectF(cx - r, cy - r, cx + r, cy + r);
            // Arcs start at the left (180°) and sweep clockwise over the top; each value is a
            // share of the half circle, so 0.25 covers 45°.
            float start = 180f;
            for (int i = 0; i < ring.values.size(); i++) {
                float sweep = 180f * ring.values.get(i);
                // A value without a colour draws nothing but still advances start, leaving a gap.
                if (i < ring.colors.size()) {
                    android.graphics.Paint fill = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
                    fill.setColor(ring.colors.get(i));
                    canvas.drawArc(box, start, sweep, true, fill);
                }
                start += sweep;
            }
            // The hole is a white disc painted over this ring's centre, turning it into a donut.
            if (ring.innerRatio > 0) {
                float inner = radius * ring.innerRatio;
                android.graphics.Paint hole = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
                hole.setColor(0xFFFFFFFF);
                canvas.drawCircle(cx, cy, inner, hole);
            }
        }
        if (renderer != null) {
            // A percentage of 0 points left, 0.5 straight up, 1 right; the tip lies 0.8 of the
            // radius out.
            double angle = Math.PI * (1 - renderer.percentage);
            float length = radius * 0.8f;
            renderer.getNeedlePaint().setStrokeWidth(renderer.width);
            canvas.drawLine(cx, cy, cx + (float) (Math.cos(angle) * length), cy - (float) (Math.sin(angle) * length), renderer.getNeedlePaint());
            canvas.drawCircle(cx, cy, renderer.width * 1.5f, renderer.getShadowPaint());
        }
        labels.draw(canvas, cx, cy, radius);
    }
}
