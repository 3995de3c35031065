package helpers;

/** A chart's size: the view's width and height and the scale factors taken from them. */
public class ChartConfig {
    /**
     * These fields are public and unchecked. ChartModel draws nothing while width or height is 0
     * or less.
     */
    public float xScale;
    public float yScale;
    public float width;
    public float height;
}
