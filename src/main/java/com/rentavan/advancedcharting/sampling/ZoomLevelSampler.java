package com.rentavan.advancedcharting.sampling;

import com.rentavan.advancedcharting.core.DataAdapterWrapper;
import com.rentavan.charts.Data;
import com.rentavan.charts.DataAdapter;

import java.util.List;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TreeMap;

/**
 * Useful for instances where you have multiple {@link DataAdapter} instances and wish to use
 * a different one depending on the current zoom level on the chart. This means that if you
 * supply n DataAdapters you can get n different sampling rates depending on how zoomed in you
 * are on the current chart.
 *
 * Can be used in combination with the
 * {@link com.rentavan.advancedcharting.sampling.AxisZoomLevelListener}.
 */
public class ZoomLevelSampler<Tx, Ty> extends DataAdapterWrapper<Tx, Ty> implements
        ZoomLevelUpdateable {

    /**
     * Sorted by zoom level so higherKey can find the next level up.
     */
    private final NavigableMap<Double, DataAdapter<Tx, Ty>> samplersByZoomLevel;
    private double zoomLevel;
    private DataAdapter<Tx, Ty> activeSampler;
    /**
     * Shadows the inherited field with the same parent adapter. Reads and notifications in this
     * class use this copy.
     */
    private DataAdapter<Tx, Ty> dataAdapter;

    /**
     * The initial DataAdapter is used for creating this DataAdapter so that you can rely on the
     * same underlying data. <b>Zoom level chosen is 1</b>
     *
     * @param dataAdapter This is the parent DataAdapter.
     */
    public ZoomLevelSampler(DataAdapter<Tx, Ty> dataAdapter) {
        super(dataAdapter);
        this.samplersByZoomLevel = new TreeMap<Double, DataAdapter<Tx, Ty>>();
        // Starts at zoom 1 until an update arrives.
        this.zoomLevel = 1.0d;
        this.dataAdapter = dataAdapter;
    }

    /**
     * Returns the data points of the sampler for the current zoom level, or of the parent
     * DataAdapter if there is none.
     *
     * @return the sampled data via the specific Sampler.
     */
    @Override
    public List<Data<Tx, Ty>> getDataPointsForDisplay() {
        final List<Data<Tx, Ty>> result;

        // With no sampler for the current zoom, the parent's unsampled data is shown.
        if (activeSampler != null) {
            result = activeSampler.getDataPointsForDisplay();
        } else {
            result = dataAdapter.getDataPointsForDisplay();
        }

        return result;
    }

    /**
     * Adds the DataAdapter to the given zoom level. If this zoom level already has a sampler
     * attached it will be replaced by this new sampler.
     *
     * @param sampler is the DataAdapter to use for this zoom level.
     * @param zoomLevel this is the value which links with the {@link AxisZoomLevelListener}
     */
    public void addSampler(DataAdapter<Tx, Ty> sampler, double zoomLevel) {
        if (sampler == null) {
            throw new IllegalArgumentException("Sampler cannot be null");
        }

        // Only positive levels are accepted. Zero, negatives and NaN are all rejected.
        if (zoomLevel <= 0.0d) {
            throw new IllegalArgumentException("Zoom level must be positive");
        }

        // Putting a level that already exists replaces its sampler.
        this.samplersByZoomLevel.put(zoomLevel, sampler);
        updateActiveSampler();
    }

    /**
     * Removes a DataAdapter from the given zoom level. If that zoom level has no
     * {@link DataAdapter} at the specified {@code zoomLevel} parameter, it will search for the next
     * zoom level with a {@link DataAdapter} and attempt to remove from there. If successful the
     * active sampler is updated.
     *
     * @param zoomLevel which to remove the {@link DataAdapter} from.
     */
    public void removeSampler(double zoomLevel) {
        // On a miss, the sampler at the next higher level is removed instead. For example, with
        // levels {2, 4}, removeSampler(3) removes the one at 4.
        DataAdapter<Tx, Ty> dataAdapter = this.samplersByZoomLevel.remove(zoomLevel);
        if (dataAdapter == null) {
            final Double adjacentZoomLevel = this.samplersByZoomLevel.higherKey(zoomLevel);
            if (adjacentZoomLevel != null) {
                dataAdapter = this.samplersByZoomLevel.remove(adjacentZoomLevel);
            }
        }
        // Recomputes only when something was removed.
        if (dataAdapter != null) {
            updateActiveSampler();
        }
    }

    /**
     * Returns an array of the current available zoom levels you have samplers attached to.
     *
     * @return an array of zoom levels to which you currently have samplers attached.
     */
    public double[] getZoomLevelsWithSamplers() {
        final Set<Double> keys = this.samplersByZoomLevel.keySet();
        // Keys come out in ascending order because the map is a TreeMap.
        final Double[] arr = keys.toArray(new Double[keys.size()]);
        final double[] ret = new double[arr.length];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = arr[i];
        }
        return ret;
    }

    private void updateActiveSampler() {
        final DataAdapter<Tx, Ty> previousSampler = activeSampler;
        // An exact match wins. Otherwise the next higher level is used. For example, with levels
        // {1, 4}, zoom 2 picks the sampler at 4, and zoom 5 picks none, so parent data is shown.
        activeSampler = samplersByZoomLevel.get(zoomLevel);
        if (activeSampler == null) {
            final Double adjacentZoomLevel = samplersByZoomLevel.higherKey(zoomLevel);
            if (adjacentZoomLevel != null) {
                activeSampler = samplersByZoomLevel.get(adjacentZoomLevel);
            }
        }

        if (activeSampler != previousSampler) {
            // Notifies through the parent, whose change event comes back through onDataChanged to
            // this wrapper's listeners.
            dataAdapter.notifyDataChanged();
        }
    }

    @Override
    public void update(double zoom) {
        this.zoomLevel = zoom;
        // Notifies only if the chosen sampler changes.
        updateActiveSampler();
    }
}
