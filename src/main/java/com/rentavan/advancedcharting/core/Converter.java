package com.rentavan.advancedcharting.core;

/**
 * Provides conversion between primitive double values and generic data point axes.
 *
 * @param <T> The data point axis type to convert.
 */
public interface Converter<T> {

    /**
     * Converts the {@code generic} value to a double value.
     *
     * @param generic The value to convert.
     * @param index The index in the data being converted.
     * @return A double representation of {@code generic}.
     */
    double convertToDouble(T generic, double index);

    /**
     * Converts a double value to the generic type.
     *
     * @param d The value to convert.
     * @return A generic representation of {@code d}.
     */
    T convertFromDouble(double d);
}
