package helpers;

import android.graphics.Paint;

/** One ring of the dial, drawn between two shares of the radius; its paint outlines the sectors. */
public class RingLayer {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shares of the radius: the defaults 1 and 0 span edge to centre.
     */
    public float outerRatio = 1.0f;
    public float innerRatio = 0.0f;

    /**
     * Sets a 2 px outline stroke on the paint.
     */
    public void prepare() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
    }
}
