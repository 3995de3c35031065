package com.rentavan.advancedcharting.sampling;

import com.rentavan.advancedcharting.AdvancedChartingKit;
import com.rentavan.charts.Axis;
import com.rentavan.charts.ShinobiChart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A listener class to link an {@link Axis} with one or more {@link ZoomLevelUpdateable} objects.
 *
 * Whenever the range of the attached {@link Axis} changes, each {@link ZoomLevelUpdateable} is
 * updated with the current {@link Axis#getZoomLevel()}.
 *
 * @see ZoomLevelUpdateable
 * @see ZoomLevelSampler
 * @see FixedPointCountSampler
 */
public final class AxisZoomLevelListener implements ShinobiChart.OnAxisRangeChangeListener {

    /**
     * Listeners are kept in insertion order, and duplicates are allowed.
     */
    private final List<ZoomLevelUpdateable> updateables = new ArrayList<ZoomLevelUpdateable>();
    private final Axis<?, ?> axis;

    public AxisZoomLevelListener(Axis<?, ?> axis, ZoomLevelUpdateable... updateableZoomListeners) {
        // The license is checked before argument validation, so an invalid key is reported even
        // when the arguments are bad.
        AdvancedChartingKit.LICENSE_MANAGER.validateTrialLicenseKey();

        if (axis == null) {
            throw new IllegalArgumentException("Cannot create AxisZoomLevelListener with null Axis.");
        }

        // A null varargs array, passed explicitly, is rejected here. Passing no listeners gives an
        // empty array, which is allowed.
        if (updateableZoomListeners == null) {
            throw new IllegalArgumentException(
                    "Cannot create AxisZoomLevelListener with null ZoomLevelUpdateable.");
        }

        // Every element is checked before any is stored, so a null anywhere leaves no partially
        // built listener.
        for (ZoomLevelUpdateable listener : updateableZoomListeners) {
            if (listener == null) {
                throw new IllegalArgumentException(
                        "Cannot create AxisZoomLevelListener with null ZoomLevelUpdateable.");
            }
        }

        this.axis = axis;
        updateables.addAll(Arrays.asList(updateableZoomListeners));
        // Pushes the axis's current zoom at once, so updateables start in sync without waiting for
        // a range change.
        updateAllZoomLevels(axis.getZoomLevel());
    }

    @Override
    public void onAxisRangeChange(Axis<?, ?> axis) {
        // only concerned about changes to attached axis
        if (axis == this.axis) {
            updateAllZoomLevels(axis.getZoomLevel());
        }
    }

    /**
     * A newly added updateable gets the current zoom level immediately.
     */
    public void addZoomLevelUpdateable(ZoomLevelUpdateable zoomListener) {
        if (zoomListener == null) {
            throw new IllegalArgumentException("Cannot add null ZoomLevelUpdateable.");
        }

        updateables.add(zoomListener);
        zoomListener.update(axis.getZoomLevel());
    }

    public void removeZoomLevelUpdateable(ZoomLevelUpdateable zoomListener) {
        // Removes only the first occurrence if the same updateable was added more than once. An
        // unknown updateable is ignored.
        updateables.remove(zoomListener);
    }

    private void updateAllZoomLevels(double zoom) {
        for (ZoomLevelUpdateable zoomListener : updateables) {
            zoomListener.update(zoom);
        }
    }
}
