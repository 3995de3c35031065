package com.rentavan.advancedcharting.internal;

import com.rentavan.advancedcharting.core.Converter;
import com.rentavan.charts.Data;

import java.util.List;

/**
 * Extract the x and y values of {@link Data} instances in order. The source coordinates are
 * generic, this class converts them to double values.
 */
public class DataToDoubleArrayConverter {

    /**
     * Extract x and y axis values from a {@link List} of generically-typed {@link Data} points and
     * return the values in an array of doubles.
     *
     * @param data The {@link Data} points to convert.
     * @param <Tx> The {@link Data} point x-axis type.
     * @param <Ty> The {@link Data} point y-axis type.
     * @return A primitive double array containing the {@link Converter converted} values of {@code data}.
     */
    public static <Tx, Ty> double[] convertDataToDoubleArray(List<Data<Tx, Ty>> data) {
        // Output is interleaved as x0, y0, x1, y1, and so on. For example, 3 points give a
        // 6-element array.
        final int length = data.size();
        final double[] primitive = new double[2 * length];
        // An empty list returns an empty array without touching get(0), which would throw.
        if (length != 0) {
            // Converters are chosen from the first point only, so every point's x and y must be
            // compatible with the first point's types.
            final Converter<Tx> xConverter = ConverterFactory.createConverter(data.get(0).getX());
            final Converter<Ty> yConverter = ConverterFactory.createConverter(data.get(0).getY());

            for (int i = 0; i < length; i++) {
                final Data<Tx, Ty> item = data.get(i);
                // The point's index is passed as a double so index-based converters can use
                // position instead of value.
                primitive[(2 * i)] = xConverter.convertToDouble(item.getX(), i);
                primitive[(2 * i) + 1] = yConverter.convertToDouble(item.getY(), i);
            }
        }

        return primitive;
    }

}
