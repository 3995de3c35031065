package helpers;

/** The dial chart's constants: where a label goes, how a ring is filled, label and pointer styles. */
public final class ChartConstants {
    /**
     * Holds constants only and is never instantiated.
     */
    private ChartConstants() {}

    /**
     * Tells ChartLabels whether a label goes above or below the dial's centre.
     */
    public enum Position { TOP, BOTTOM }

    public enum Kind { SECTOR, DONUT }

    public static final class LabelStyle {
        public static final int DEFAULT = 0;
    }

    public static final class PointStyle {
        public static final int XLOC_TO_PAINT_ANDLINE_LABEL_TOP = 1;
    }
}
