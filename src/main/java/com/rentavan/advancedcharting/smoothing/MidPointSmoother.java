package com.rentavan.advancedcharting.smoothing;

import com.rentavan.advancedcharting.internal.DataToDoubleArrayConverter;
import com.rentavan.advancedcharting.internal.DoubleArrayToDataConverter;
import com.rentavan.charts.Data;

import java.util.List;

/**
 * <p>Provides "Mid Point" algorithm for smoothing sets of XY data points.</p>
 * <p>There is a tunable parameter which can be adjusted to increase or decrease the
 * degree of smoothing to be applied.</p>
 *
 * @param <Tx> The type of the x values.
 * @param <Ty> The type of the y values.
 */
public class MidPointSmoother<Tx, Ty> extends Smoother<Tx, Ty> {

    static {
        // The native getSmoothedDataPoints lives in this library and must be loaded before first
        // use.
        System.loadLibrary("shinobi-advanced-charting");
    }

    /**
     * The number of smoothing passes to apply; zero leaves the data unchanged.
     */
    private final int numberOfPasses;

    /**
     * Creates a MidPointSmoother with a default number of passes.
     */
    public MidPointSmoother() {
        this(3);
    }

    /**
     * Creates a MidPointSmoother with the specified number of passes.
     *
     * @param numberOfPasses A tunable parameter for the mid point algorithm.
     * @throws IllegalArgumentException If <code>numberOfPasses</code> is negative.
     */
    public MidPointSmoother(final int numberOfPasses) {
        // Zero is allowed and means no smoothing; only negative counts are rejected.
        if (numberOfPasses < 0) {
            throw new IllegalArgumentException("numberOfPasses must be 0 or greater");
        }
        this.numberOfPasses = numberOfPasses;
    }

    @Override
    public List<Data<Tx, Ty>> getDataValuesForDisplay(List<Data<Tx, Ty>> dataValues) {
        // With no passes or no points the caller's own list is returned as is, so no copy is made.
        if (numberOfPasses == 0 || dataValues.isEmpty()){
            return dataValues;
        }

        double[] doubleDataPoints = DataToDoubleArrayConverter.convertDataToDoubleArray(dataValues);
        double[] smoothedDataPoints = getSmoothedDataPoints(numberOfPasses, doubleDataPoints);
        // The first point's values act as type templates so the smoothed points keep the caller's
        // x and y types.
        Tx xTemplate = dataValues.get(0).getX();
        Ty yTemplate = dataValues.get(0).getY();

        try {
            // The parameter is reassigned, so from here on it refers to the smoothed list, not the
            // caller's.
            dataValues = DoubleArrayToDataConverter.convertDoubleArrayToData(smoothedDataPoints,
                    xTemplate, yTemplate);
        } catch (UnsupportedOperationException e) {
            // An unsupported value type surfaces as an argument error naming both types, wrapping
            // the original cause.
            String message = String.format("MidPointSmoother cannot smooth data of type: "+
                            "Data<%s, %s>. X and Y values must be Dates or Numbers (with the "+
                            "exception of Rational which is not supported).",
                    xTemplate.getClass().getSimpleName(), yTemplate.getClass().getSimpleName());
            throw new IllegalArgumentException(message, e);
        }

        return dataValues;
    }

    /**
     * Native function for the Mid Point algorithm.
     *
     * @param numberOfPasses The number of passes (i.e. the amount of smoothing to apply).
     * @param dataPoints     The original values to be smoothed.
     * @return A new array of the smoothed data points.
     */
    native double[] getSmoothedDataPoints(final int numberOfPasses, final double dataPoints[]);


}
