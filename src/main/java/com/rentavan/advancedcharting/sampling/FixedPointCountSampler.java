package com.rentavan.advancedcharting.sampling;

import com.rentavan.advancedcharting.core.DataAdapterWrapper;
import com.rentavan.charts.Data;
import com.rentavan.charts.DataAdapter;

import java.util.List;

/**
 * A {@link DataAdapter} wrapper class which automatically adjusts the number of points drawn based
 * on the current zoom level of the chart. The target point count can be adjusted to pass an
 * approximate count of the number of points wished to be seen on the screen at any one time.
 */
public class FixedPointCountSampler<Tx, Ty> extends DataAdapterWrapper<Tx, Ty> implements
        ZoomLevelUpdateable {

    /**
     * Null until the planner returns a batch; while null, the sampler below is left unchanged.
     */
    private IndexBatch currentBatch;
    private NthPointSampler<Tx, Ty> currentSampler;

    private int maximumNthPoint = 64;
    private int targetPointCount = 16;
    private int pointCount;

    /**
     * Stored so setter changes can re-plan without a fresh zoom event.
     */
    private double zoomLevel;

    public FixedPointCountSampler(DataAdapter<Tx, Ty> dataAdapter) {
        // The default width of 10 is used as the pixel count when planning batches.
        this(dataAdapter, 10);
    }

    public FixedPointCountSampler(DataAdapter<Tx, Ty> dataAdapter, int chartWidthInPixels) {
        super(dataAdapter);

        // Must be set before update(), because planning reads pointCount.
        pointCount = chartWidthInPixels;

        zoomLevel = 1.0;
        // Plans the initial batch for zoom 1.0, so a sampler exists before the first zoom event.
        update(zoomLevel);
    }

    /**
     * Returns the maximum nth point this sampler sees fit to use. This can have a squashing effect if
     * this value is too low.
     *
     * @return the value of the maximum nth point.
     */
    public int getMaximumNthPoint() {
        return maximumNthPoint;
    }

    /**
     * Sets the maximum nth point this sampler sees fit to use. This can have a squashing effect if
     * this value is too low.
     *
     * @param maximumNthPoint the maximum nth point.
     */
    public void setMaximumNthPoint(int maximumNthPoint) {
        if (maximumNthPoint <= 0) {
            throw new IllegalArgumentException("maximumNthPoint must be greater than zero.");
        }
        this.maximumNthPoint = maximumNthPoint;
        // Re-plans at the stored zoom, so the new limit takes effect immediately.
        update(zoomLevel);
    }

    /**
     * Returns the value of the target point count. This value represents the target number of
     * points that the sampler will attempt to display on the screen at any one time.
     *
     * @return the value of the target point count.
     */
    public int getTargetPointCount() {
        return targetPointCount;
    }

    /**
     * Sets the value of the target point count. This value represents the target number of
     * points that the sampler will attempt to display on the screen at any one time.
     *
     * @param targetPointCount the target point count.
     */
    public void setTargetPointCount(int targetPointCount) {
        if (targetPointCount <= 0) {
            throw new IllegalArgumentException("targetPointCount must be greater than zero.");
        }
        this.targetPointCount = targetPointCount;
        update(zoomLevel);
    }

    @Override
    public List<Data<Tx, Ty>> getDataPointsForDisplay() {
        final List<Data<Tx, Ty>> result;

        // Falls back to the raw data when no sampler has been created.
        if (currentSampler == null) {
            result = dataAdapter.getDataPointsForDisplay();
        } else {
            result = currentSampler.getDataPointsForDisplay();
        }

        return result;
    }

    @Override
    public void update(double zoom) {
        this.zoomLevel = zoom;
        final IndexBatch newBatch = BatchPlanner.planBatch(this.zoomLevel,
                this.pointCount, this.targetPointCount, this.maximumNthPoint);

        // A new sampler and change event appear only when the plan really changes. Repeated zoom
        // events with the same plan cause no redraw.
        if (isBatchDifferent(newBatch, this.currentBatch)) {
            this.currentBatch = newBatch;
            this.currentSampler = SamplerFactory.createSampler(this.dataAdapter, this.currentBatch);
            notifyDataChanged();
        }
    }

    boolean isBatchDifferent(IndexBatch newBatch, IndexBatch currentBatch) {
        // True when exactly one batch is null, or when both are non-null and unequal. Two nulls
        // count as the same.
        return newBatch == null != (currentBatch == null)
                || (newBatch != null && !newBatch.equals(currentBatch));
    }
}
