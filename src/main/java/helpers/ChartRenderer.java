/*
 * Holds the needle state that ChartModel.draw reads: width sets both the needle stroke and the hub
 * circle, and percentage picks the needle's angle.
 */
package helpers;

import android.graphics.Paint;

/** The dial's pointer: its paints, its width and where it points (0 = left end, 1 = right end). */
public class ChartRenderer {
    public int style;
    private final Paint needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    float width = 5f;
    float percentage;

    public Paint getNeedlePaint() {
        return needlePaint;
    }

    public Paint getShadowPaint() {
        return shadowPaint;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setPercentage(float percentage) {
        // Clamped to 0..1, so 1.3 stores 1 and -0.2 stores 0.
        this.percentage = Math.max(0f, Math.min(1f, percentage));
    }

    /**
     * Also resets the position to 0, the left end.
     */
    public void initialize() {
        needlePaint.setStyle(Paint.Style.FILL);
        shadowPaint.setStyle(Paint.Style.FILL);
        percentage = 0f;
    }
}
