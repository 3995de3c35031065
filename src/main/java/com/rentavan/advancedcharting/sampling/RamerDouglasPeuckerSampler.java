package com.rentavan.advancedcharting.sampling;

import com.rentavan.advancedcharting.core.DataAdapterWrapper;
import com.rentavan.advancedcharting.internal.DataToDoubleArrayConverter;
import com.rentavan.charts.Data;
import com.rentavan.charts.DataAdapter;
import com.rentavan.charts.Range;

import java.util.List;

/**
 * Wrapper class for {@link DataAdapter}s allowing you to sample your data using the
 * <a href="http://en.wikipedia.org/wiki/Ramer%E2%80%93Douglas%E2%80%93Peucker_algorithm">
 *     Ramer-Douglas-Peucker algorithm</a>. The sampling itself is performed in native code.
 *
 * @see AxisZoomLevelListener
 * @see NthPointSampler
 */
public class RamerDouglasPeuckerSampler<Tx, Ty> extends DataAdapterWrapper<Tx, Ty> {

    static {
        // The same native library as NthPointSampler; loading it again is harmless.
        System.loadLibrary("shinobi-advanced-charting");
    }

    /**
     * Compute an x:y scale factor from x and y axis ranges. This allows the sampler to consider
     * pixel space separations by scaling x to y.
     *
     * @param xRange An x-axis range.
     * @param yRange A y-axis range.
     * @param <V> The x-axis type.
     * @param <W> The y-axis type.
     * @return An x:y scale factor.
     */
    static <V extends Comparable<V>, W extends Comparable<W>> double computeScale(Range<V> xRange, Range<W> yRange) {
        // Span of the x range; zero is rejected below to avoid dividing by it.
        final double xSpan = xRange.getSpan();
        if (xSpan == 0.0) {
            throw new IllegalArgumentException("X Axis has a data range of zero: cannot calculate an X to Y conversion factor.");
        }
        // Ratio of y span to x span. For example, x span 10 and y span 100 give a scale of 10.
        return yRange.getSpan() / xSpan;
    }

    private final double tolerance;
    private final double scale;

    /**
     * Convenience constructor equivalent to calling
     * {@link #RamerDouglasPeuckerSampler(DataAdapter, double)} with a 0.5 value.
     *
     * @param dataAdapter to wrap and sample from
     */
    public RamerDouglasPeuckerSampler(DataAdapter<Tx, Ty> dataAdapter) {
        // The default tolerance is 0.5.
        this(dataAdapter, 0.5);
    }

    /**
     * Convenience constructor using a scale of 1 (a 1:1 ratio between your x and y axes).
     *
     * @param dataAdapter to wrap and sample from
     * @param tolerance the distance threshold before a point is included in the displayed path
     */
    public RamerDouglasPeuckerSampler(DataAdapter<Tx, Ty> dataAdapter, double tolerance) {
        this(dataAdapter, tolerance, 1.0);
    }

    /**
     * Convenience constructor using the x:y axis scale factor computed from the provided xRange
     * and yRange.
     *
     * @param dataAdapter to wrap and sample from
     * @param tolerance The distance threshold before a point is included in the displayed path.
     * @param xRange The same range you wish to assign to an x-axis.
     * @param yRange The same range you wish to assign to a y-axis.
     */
    public <V extends Comparable<V>, W extends Comparable<W>> RamerDouglasPeuckerSampler(DataAdapter<Tx, Ty> dataAdapter,
            double tolerance, Range<V> xRange, Range<W> yRange) {
        // The scale is computed before super runs, so a zero x span throws before any license
        // check or listener registration.
        this(dataAdapter, tolerance, computeScale(xRange, yRange));
    }

    /**
     * @param dataAdapter to wrap and sample from.
     * @param tolerance The distance threshold before a point is included in the displayed path.
     * @param scale The x:y axis scale factor to equalise the data before sampling it.
     */
    private RamerDouglasPeuckerSampler(DataAdapter<Tx, Ty> dataAdapter, double tolerance, double scale) {
        super(dataAdapter);
        this.tolerance = tolerance;
        this.scale = scale;
    }

    /**
     * Returns the data points of the wrapped {@link DataAdapter} sampled by the Ramer Douglas
     * Peucker algorithm.
     *
     * @return the sampled data via the Ramer Douglas Peucker algorithm.
     */
    @Override
    public List<Data<Tx, Ty>> getDataPointsForDisplay() {
        final List<Data<Tx, Ty>> data = dataAdapter.getDataPointsForDisplay();
        final double[] dataDoubles = DataToDoubleArrayConverter.convertDataToDoubleArray(data);
        // Sampling runs again on every display request; nothing is cached between calls.
        final double[] sampledDoubles = getSampledDataPoints(tolerance, scale, dataDoubles);

        return PointReconstructor.reconstruct(data, dataDoubles, sampledDoubles);
    }

    native double[] getSampledDataPoints(double pTolerance, double pScale, double[] data);
}
