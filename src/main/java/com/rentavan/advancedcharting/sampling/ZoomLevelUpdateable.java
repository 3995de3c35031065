package com.rentavan.advancedcharting.sampling;

/**
 * Implemented by objects that react to changes of a {@link com.rentavan.charts.Axis}'s
 * zoom level. The {@link AxisZoomLevelListener} passes new zoom levels to these objects,
 * however {@link #update(double)} can also be called manually.
 */
public interface ZoomLevelUpdateable {

    /**
     * Updates the {@link ZoomLevelUpdateable} with a new zoom level.
     */
    void update(double zoomLevel);
}
