package com.rentavan.advancedcharting.internal;

import com.rentavan.advancedcharting.core.Converter;
import com.rentavan.charts.Data;
import com.rentavan.charts.DataPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts arrays of double to generic {@link Data} point objects.
 */
public class DoubleArrayToDataConverter {

    /**
     * Converts a primitive array into a list of {@link Data} objects.
     *
     * @param doubles array containing data-point pairings of x and y axis values, e.g. x1, y1, x2, y2, x3, y3 etc.
     * @param xSample The x-axis value of a data point. Used to determine the correct
     *         {@link Converter x-axis converter to use}.
     * @param ySample The y-axis value of a data point. Used to determine the correct y-axis
     *                {@link Converter converter to use}.
     * @param <Tx> The {@link Data} point x-axis type.
     * @param <Ty> The {@link Data} point y-axis type.
     * @return A {@link List} of {@link Data} points.
     */
    public static <Tx, Ty> List<Data<Tx, Ty>> convertDoubleArrayToData(double[] doubles, Tx xSample, Ty ySample) {
        // Builds a fresh list on every call; the caller owns the result.
        final List<Data<Tx, Ty>> data;

        if (doubles == null) {
            throw new IllegalArgumentException("Primitive data items array cannot be null.");
        }

        data = new ArrayList<Data<Tx, Ty>>();

        // The samples only select the converter; their values are not used. Null samples select
        // the OBJECT converter.
        final Converter<Tx> xConverter = ConverterFactory.createConverter(xSample);
        final Converter<Ty> yConverter = ConverterFactory.createConverter(ySample);

        // Reads pairs, so the array length must be even; an odd length makes doubles[i + 1] throw
        // ArrayIndexOutOfBoundsException. An empty array yields an empty list.
        for (int i = 0; i < doubles.length; i += 2) {
            final Tx xValue = xConverter.convertFromDouble(doubles[i]);
            final Ty yValue = yConverter.convertFromDouble(doubles[i + 1]);
            data.add(new DataPoint<Tx, Ty>(xValue, yValue));
        }

        return data;
    }
}
