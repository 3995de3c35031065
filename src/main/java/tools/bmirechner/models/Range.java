package tools.bmirechner.models;

/**
 * A max of 0 marks a band with no upper bound.
 */
public class Range {

    public float min;
    public float max;

    public Range(float theMin, float theMax) {
        min = theMin;
        max = theMax;
    }

}
