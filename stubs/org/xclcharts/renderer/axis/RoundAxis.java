// Stand-in for XCL-Charts RoundAxis: one round axis of a dial, either a plain circle or a ring of
// coloured bands (percentages of the dial span with one colour each), as sectors or as a ring
// between an inner and the outer radius, plus its fill paint.
package org.xclcharts.renderer.axis;

import android.graphics.Color;
import android.graphics.Paint;
import java.util.List;

public class RoundAxis {
    private final float radius, innerRadius;
    private final List<Float> percentage;
    private final List<Integer> color;
    private final Paint fillAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** radius is a fraction of the dial radius; percentage/color are null for a plain circle. */
    public RoundAxis(float radius, List<Float> percentage, List<Integer> color) {
        this(radius, 0f, percentage, color);
    }

    /** A ring of bands between innerRadius and radius; an innerRadius of 0 gives sectors. */
    public RoundAxis(float radius, float innerRadius, List<Float> percentage, List<Integer> color) {
        this.radius = radius;
        this.innerRadius = innerRadius;
        this.percentage = percentage;
        this.color = color;
        fillAxisPaint.setColor(Color.TRANSPARENT);
    }

    public float getRadius() { return radius; }
    public float getInnerRadius() { return innerRadius; }
    public List<Float> getPercentage() { return percentage; }
    public List<Integer> getColor() { return color; }
    /** Paint that fills the axis' sector behind its bands. */
    public Paint getFillAxisPaint() { return fillAxisPaint; }
}
