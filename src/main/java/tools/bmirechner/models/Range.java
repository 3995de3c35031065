/*
 * Holds a lower and an upper float bound in public fields. The calculator models use a bound of 0
 * to mark an open end.
 */
package tools.bmirechner.models;

public class Range {

    public float min;
    public float max;

    public Range(float theMin, float theMax) {
        min = theMin;
        max = theMax;
    }

    public float getMinFloat() {
        return min;
    }

    public float getMaxFloat() {
        return max;
    }

    /** The lower bound as shown: 18.5 stays 18.5, 16.0 reads 16. */
    public String getMinString() {
        return new java.math.BigDecimal(Float.toString(min)).stripTrailingZeros().toPlainString();
    }

    /**
     * Formats the upper bound the same way.
     */
    public String getMaxString() {
        return new java.math.BigDecimal(Float.toString(max)).stripTrailingZeros().toPlainString();
    }
}
