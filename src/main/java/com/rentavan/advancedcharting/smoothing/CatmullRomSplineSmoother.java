package com.rentavan.advancedcharting.smoothing;

import com.rentavan.advancedcharting.internal.DataToDoubleArrayConverter;
import com.rentavan.advancedcharting.internal.DoubleArrayToDataConverter;
import com.rentavan.charts.Data;

import java.util.Collections;
import java.util.List;

/**
 * <p>Produces a smooth line by weaving a Catmull-Rom spline through the supplied data points.</p>
 * <p>The resulting spline is then approximated in the form of a poly line by sub-sampling the
 * spline according to the number of segments supplied.</p>
 * <p>There is a tunable parameter which can be adjusted to increase or decrease the number of
 * approximating line segments used for each spanned data point.</p>
 *
 * @param <Tx> The type of the data x-values.
 * @param <Ty> The type of the data y-values.
 */
public class CatmullRomSplineSmoother<Tx, Ty> extends Smoother<Tx, Ty> {

    static {
        // The native smoothing method below lives in this library, so it must be loaded before any
        // instance can smooth.
        System.loadLibrary("shinobi-advanced-charting");
    }

    /**
     * The number of segments to approximate each original line segment with in the poly line
     * that approximates the smoothed line that is returned by this Smoother.
     */
    private int numberOfSegments;

    /**
     * Creates a CatmullRomSplineSmoother with a default number of approximating segments.
     */
    public CatmullRomSplineSmoother() {
        this(25);
    }

    /**
     * Creates a CatmullRomSplineSmoother with the specified number of approximating segments.
     *
     * @param numberOfSegments The number of segments to approximate each original line segment
     *                         with in the poly line that approximates the smoothed line produced
     *                         by this Smoother.
     * @throws IllegalArgumentException If <code>numberOfSegments</code> is zero or negative.
     */
    public CatmullRomSplineSmoother(final int numberOfSegments) {
        // Zero segments would leave nothing to sample between points, so only positive counts are
        // accepted.
        if (numberOfSegments < 1) {
            throw new IllegalArgumentException("numberOfSegments must be > 0");
        }
        this.numberOfSegments = numberOfSegments;
    }

    @Override
    public List<Data<Tx, Ty>> getDataValuesForDisplay(final List<Data<Tx, Ty>> dataValues) {
        List<Data<Tx,Ty>> values;
        // Empty input returns an immutable empty list without reaching the native code or reading
        // a first point.
        if (dataValues.isEmpty()){
            values = Collections.emptyList();
            return values;
        }

        // The native routine works on a flat array of doubles, so the points are converted before
        // and after smoothing.
        double[] doubleDataPoints = DataToDoubleArrayConverter.convertDataToDoubleArray(dataValues);
        double[] smoothedDataPoints = calculateCatmullRomSplinePoints(numberOfSegments, doubleDataPoints);
        // The first point's x and y values serve as type templates, so the output keeps the same
        // value types as the input.
        Tx xTemplate = dataValues.get(0).getX();
        Ty yTemplate = dataValues.get(0).getY();

        try {
            values = DoubleArrayToDataConverter.convertDoubleArrayToData(smoothedDataPoints,
                    xTemplate, yTemplate);
        } catch (UnsupportedOperationException e) {
            String message = String.format("CatmullRomSplineSmoother cannot smooth data of " +
                            "type: Data<%s, %s>. X and Y values must be Dates or Numbers (with the " +
                            "exception of Rational which is not supported).",
                    xTemplate.getClass().getSimpleName(), yTemplate.getClass().getSimpleName());
            throw new IllegalArgumentException(message, e);
        }

        return values;
    }


    /**
     * Receives the points as a flat double array and returns a new array of sub-sampled spline
     * points in the same layout.
     */
    native double[] calculateCatmullRomSplinePoints(int numberOfSegments,
                                                             double[] originalPoints);
}
