package helpers;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/** The dial's texts: each at the top or bottom, at a share of the radius from the centre, in its paint. */
public class ChartLabels {
    /**
     * Each entry holds position, text, radius share (a Float) and paint, in that order; draw casts
     * them by these indices.
     */
    private final List<Object[]> labels = new ArrayList<>();

    /**
     * Only records the label, which is painted on the next draw. Labels pile up until reset.
     */
    public void drawLabel(ChartConstants.Position position, String text, float radiusShare, Paint paint) {
        labels.add(new Object[] {position, text, radiusShare, paint});
    }

    public void reset() {
        labels.clear();
    }

    void draw(Canvas canvas, float cx, float cy, float radius) {
        for (Object[] label : labels) {
            float offset = radius * (Float) label[2];
            // Canvas y grows downward, so TOP subtracts the offset and BOTTOM adds it.
            float y = label[0] == ChartConstants.Position.TOP ? cy - offset : cy + offset;
            canvas.drawText((String) label[1], cx, y, (Paint) label[3]);
        }
    }
}
