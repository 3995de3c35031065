/*
 * Extends a line series style with gradient stops, a gradient direction and line dashes, each
 * passed to a non-public LineSeriesStyle method found by reflection. Gradient stops are kept in a
 * list, and after every add or remove the whole list goes through GradientStopArrays as offset and
 * color arrays in one call. Each public setter checks its argument before any reflective call, and
 * any failure in the lookup or invocation is rethrown as an unchecked exception.
 */
package com.rentavan.advancedcharting.styling;

import com.rentavan.advancedcharting.AdvancedChartingKit;
import com.rentavan.charts.LineSeriesStyle;
import com.rentavan.charts.Series;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Advanced Charting Kit plugin providing additional styling
 * options for Line Series via Reflection.
 *
 * This should be used exclusively where Line Series are to be configured
 */
public final class AdvancedLineSeriesStyle extends LineSeriesStyle {

    /**
     * Kept in insertion order; removal uses List.remove, so only the first equal stop is dropped,
     * and an absent stop changes nothing but still triggers a reapply.
     */
    private final List<GradientStop> gradientStops;
    private final GradientStopArrays gradientArrays;

    public AdvancedLineSeriesStyle() {
        super();

        gradientStops = new ArrayList<>();
        gradientArrays = new GradientStopArrays();

        AdvancedChartingKit.LICENSE_MANAGER.validateTrialLicenseKey();
    }

    public void addGradientStop(GradientStop gradientStop) {
        if (gradientStop == null) {
            throw new IllegalArgumentException("gradientStop must not be null.");
        }

        // Add the gradient stop, then commit the full list of gradient stops in one go.
        this.gradientStops.add(gradientStop);
        this.applyGradientStops();
    }

    public void removeGradientStop(GradientStop gradientStop) {
        // Remove the gradient stop, then commit the full list of gradient stops in one go.
        this.gradientStops.remove(gradientStop);
        this.applyGradientStops();
    }

    public void setGradientDirection(final Series.Orientation gradientDirection) {
        if (gradientDirection == null) {
            throw new IllegalArgumentException("gradientDirection must not be null.");
        }

        this.applyGradientDirection(gradientDirection);
    }

    private void applyGradientDirection(Series.Orientation gradientDirection) {
        String methodName = "k";
        try {
            // getDeclaredMethod matches the exact name and parameter types on LineSeriesStyle
            // itself, not inherited ones; setAccessible lets a non-public method run on this
            // instance.
            Method method = LineSeriesStyle.class.getDeclaredMethod(methodName, Series.Orientation.class);
            method.setAccessible(true);
            method.invoke(this, gradientDirection);
        } catch (Exception e) {
            throw new IllegalStateException("Could not find shinobicharts library.");
        }
    }

    public void setLineDashes(float[] lineDashes) {
        if (lineDashes == null) {
            throw new IllegalArgumentException("lineDashes must not be null.");
        }

        // Values must come in pairs, so three values are refused here while four pass through.
        if (lineDashes.length % 2 != 0) {
            throw new IllegalArgumentException("lineDashes must contain an even number of elements.");
        }

        this.applyLineDashes(lineDashes);
    }

    private void applyLineDashes(float[] lineDashes) {
        String methodName = "p";
        try {
            Method method = LineSeriesStyle.class.getDeclaredMethod(methodName, float[].class);
            method.setAccessible(true);
            method.invoke(this, lineDashes);
        } catch (Exception e) {
            throw new IllegalArgumentException("Could not find shinobicharts library.");
        }
    }

    private void applyGradientStops() {
        String methodName = "c";
        try {
            Method method = LineSeriesStyle.class.getDeclaredMethod(methodName, float[].class, int[].class);
            method.setAccessible(true);
            // Both arrays are rebuilt from the full current list, so the style reflects every
            // stop, not only the latest.
            method.invoke(this, this.gradientArrays.toOffsets(this.gradientStops), this.gradientArrays.toColors(this.gradientStops));
        } catch (Exception e) {
            throw new IllegalStateException("Could not find shinobicharts library.");
        }
    }
}
