package com.rentavan.advancedcharting.styling;

import com.rentavan.advancedcharting.AdvancedChartingKit;
import com.rentavan.charts.ColumnSeriesStyle;
import com.rentavan.charts.Series;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Advanced Charting Kit plugin providing additional styling
 * options for Column Series via Reflection.
 *
 * This should be used exclusively where Column Series are to be configured
 */
public final class AdvancedColumnSeriesStyle extends ColumnSeriesStyle {

    /**
     * Every stop added so far; the whole list is pushed to the chart style after each change.
     */
    private final List<GradientStop> gradientStops;
    private final GradientStopArrays gradientArrays;

    public AdvancedColumnSeriesStyle() {
        super();

        gradientStops = new ArrayList<>();
        gradientArrays = new GradientStopArrays();

        // Each new style checks the trial licence key before it can be used.
        AdvancedChartingKit.LICENSE_MANAGER.validateTrialLicenseKey();
    }

    public void addGradientStop(GradientStop gradientStop) {
        if (gradientStop == null) {
            throw new IllegalArgumentException("gradientStop must not be null.");
        }

        // Add the gradient stop, then commit the full list of gradient stops in one go.
        this.gradientStops.add(gradientStop);
        // The chart style only takes complete offset and colour arrays, so every change resends
        // the whole list.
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
        // The setter is looked up by this name on the base style class through reflection, so it
        // depends on that class keeping the name and signature.
        String methodName = "k";
        try {
            Method method = ColumnSeriesStyle.class.getSuperclass().getDeclaredMethod(methodName, Series.Orientation.class);
            method.setAccessible(true);
            method.invoke(this, gradientDirection);
        } catch (Exception e) {
            // Any reflection or invocation failure is reported as this state error and the cause
            // is dropped.
            throw new IllegalStateException("Could not find shinobicharts library.");
        }
    }

    private void applyGradientStops() {
        String methodName = "c";
        try {
            // Offsets and colours are built from the same list, so their entries line up index for
            // index.
            Method method = ColumnSeriesStyle.class.getSuperclass().getDeclaredMethod(methodName, float[].class, int[].class);
            method.setAccessible(true);
            method.invoke(this, this.gradientArrays.toOffsets(this.gradientStops), this.gradientArrays.toColors(this.gradientStops));
        } catch (Exception e) {
            throw new IllegalStateException("Could not find shinobicharts library.");
        }
    }
}
