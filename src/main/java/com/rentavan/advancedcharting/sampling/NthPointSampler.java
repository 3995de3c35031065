package com.rentavan.advancedcharting.sampling;

import com.rentavan.advancedcharting.core.DataAdapterWrapper;
import com.rentavan.advancedcharting.internal.DataToDoubleArrayConverter;
import com.rentavan.charts.Data;
import com.rentavan.charts.DataAdapter;

import java.util.List;

/**
 * Wrapper class for {@link DataAdapter}s allowing you to sample your data using the Nth Point
 * sampling algorithm. The sampling itself is performed in native code.
 *
 * @see AxisZoomLevelListener
 * @see FixedPointCountSampler
 */
public class NthPointSampler<Tx, Ty> extends DataAdapterWrapper<Tx, Ty> {

    static {
        // The native sampling code must be loaded before getSampledDataPoints is called. If the
        // library is missing, class initialization fails.
        System.loadLibrary("shinobi-advanced-charting");
    }

    private final List<IndexBatch> batches;

    /**
     * Convenience constructor equivalent to calling
     * {@link #NthPointSampler(DataAdapter, int[])} with the int array argument of
     * { {@code nthPoint} }.
     */
    public NthPointSampler(DataAdapter<Tx, Ty> dataAdapter, int nthPoint) {
        // A single N becomes a one-element array, then goes through the same batch splitting as
        // the array form.
        this(dataAdapter, new int[] {nthPoint});
    }

    /**
     * Build an NthPointSampler by splitting the given values of N into batches.
     *
     * @param dataAdapter to wrap and sample from.
     * @param nthPoints array defining the values of N to sample at in each batch.
     *
     * @see #NthPointSampler(DataAdapter, List)
     */
    public NthPointSampler(DataAdapter<Tx, Ty> dataAdapter, int[] nthPoints) {
        this(dataAdapter, BatchSplitter.splitIntoBatches(nthPoints));
    }

    /**
     * Build an NthPointSampler by applying the algorithm to the list of previously batched indices.
     *
     * @param dataAdapter to wrap and sample from.
     * @param pointIndices list defining the indices with which to sample.
     *
     * @see #NthPointSampler(DataAdapter, int[])
     */
    public NthPointSampler(DataAdapter<Tx, Ty> dataAdapter, List<IndexBatch> pointIndices) {
        super(dataAdapter);
        // The list is kept by reference and read on every draw.
        this.batches = pointIndices;
    }

    /**
     * Returns the data points of the wrapped {@link DataAdapter} sampled by the Nth Point
     * algorithm.
     *
     * @return the sampled data.
     */
    @Override
    public List<Data<Tx, Ty>> getDataPointsForDisplay() {
        // Samples whatever the wrapped adapter displays, so wrappers can be chained.
        final List<Data<Tx, Ty>> data = dataAdapter.getDataPointsForDisplay();
        final double[] dataDoubles = DataToDoubleArrayConverter.convertDataToDoubleArray(data);
        final int numBatches = batches.size();
        // The index and length arrays are parallel, one entry per batch, and numBatches is their
        // shared size as the native call expects.
        final int[][] indices = BatchSplitter.getIndexArrays(batches);
        final int[] lengths = BatchSplitter.getLengths(batches);

        final double[] sampledDoubles =
                getSampledDataPoints(indices, lengths, dataDoubles, numBatches);

        // Sampled doubles are mapped back to the original Data objects using the full double
        // array.
        return PointReconstructor.reconstruct(data, dataDoubles, sampledDoubles);
    }

    native double[] getSampledDataPoints(
            int[][] indices, int[] batchLengths, double[] data, int nBatches);

}
