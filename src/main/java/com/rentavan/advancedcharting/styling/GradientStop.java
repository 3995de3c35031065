package com.rentavan.advancedcharting.styling;

import com.rentavan.advancedcharting.AdvancedChartingKit;

/**
 * @exclude
 * Creates a main color state for the gradient, and sets the offset along the gradient line
 */
public abstract class GradientStop {

    /**
     * The position of this stop along the gradient line.
     */
    abstract float getOffset();

    /**
     * The stop colour as an ARGB integer.
     */
    abstract int getColor();

    /**
     * Factory method to access the package internal gradient stop.
     *
     * @param argbColor The color at the gradient stop (ARGB style integer).
     * @param offset    The offset along the gradient line where the color is to be achieved.
     * @return A new GradientStop object, containing the data needed to fulfill its function.
     */
    public static GradientStop create(final int argbColor, final float offset) {
        // Creating a stop also checks the trial licence key.
        AdvancedChartingKit.LICENSE_MANAGER.validateTrialLicenseKey();

        return new GradientStopImpl(argbColor, offset);
    }
}
