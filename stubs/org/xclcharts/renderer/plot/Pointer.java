// Stand-in for XCL-Charts Pointer: keeps the dial pointer's percentage, length, style, paints
// and base radius; the stand-in DialChart draws it as a line with a round base.
package org.xclcharts.renderer.plot;

import android.graphics.Color;
import android.graphics.Paint;
import org.xclcharts.renderer.XEnum;

public class Pointer {
    private float percentage, length = 0.8f, baseRadius = 10f;
    private XEnum.PointerStyle style;
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint baseCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Pointer() {
        pointerPaint.setColor(Color.BLACK);
        pointerPaint.setStrokeWidth(6f);
        baseCirclePaint.setColor(Color.BLACK);
    }

    /** Position on the dial, 0..1 of its span. */
    public void setPercentage(float percentage) { this.percentage = percentage; }
    public float getPercentage() { return percentage; }
    /** Length as a fraction of the dial radius. */
    public void setLength(float length) { this.length = length; }
    public float getLength() { return length; }
    public void setPointerStyle(XEnum.PointerStyle style) { this.style = style; }
    public XEnum.PointerStyle getPointerStyle() { return style; }
    public Paint getPointerPaint() { return pointerPaint; }
    public Paint getBaseCirclePaint() { return baseCirclePaint; }
    public void setBaseRadius(float radius) { baseRadius = radius; }
    public float getBaseRadius() { return baseRadius; }
}
