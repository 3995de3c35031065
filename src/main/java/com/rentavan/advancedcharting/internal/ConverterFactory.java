package com.rentavan.advancedcharting.internal;

import com.rentavan.advancedcharting.core.Converter;
import com.rentavan.charts.Data;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Generates a {@link Converter} instance from a generic sample value to parse.
 */
public class ConverterFactory {

    /**
     * Creates a {@link Converter} to turn an array of data points into an array of doubles.
     *
     * @param dataExtractionPolicy The data extraction policy defining x and y axis coordinates
     *         of each {@link Data} point when it is converted to a double for functions such as
     *         sampling.
     * @param <Tx> The {@link Data} point x-axis type.
     * @param <Ty> The {@link Data} point y-axis type.
     * @return A specific {@link Converter} instance for the given generic input types.
     */
    @SuppressWarnings("unchecked")
    public static <Tx, Ty> Converter<Data<Tx, Ty>> createConverter(int dataExtractionPolicy) {

        // Raw type, because each branch builds a converter parameterized differently from the
        // declared return type; the unchecked return is suppressed above.
        final Converter converter;

        // Policies 0 and 2 share the index policy; only 1 selects the value policy. Any other
        // value throws.
        switch (dataExtractionPolicy) {
            case 0:
            case 2:
                converter = new PolicyConverter<Tx, Ty>(new PolicyConverter.IndexPolicy<Tx, Ty>());
                break;
            case 1:
                converter = new PolicyConverter<Tx, Ty>(new PolicyConverter.ValuePolicy<Tx, Ty>());
                break;
            default:
                throw new IllegalArgumentException("Unrecognised DataExtractionPolicy.");
        }

        return converter;
    }

    /**
     * @param object An instance of the {@link Converter} type to return.
     * @param <T> The type of {@link Converter} to return.
     * @param <U> The type of the {@code object} parameter. Must be a sub-type of {@code T}.
     * @return A {@link Converter} instance of type {@code T}.
     *
     * @see DefaultConverters#ATOMIC_INTEGER
     * @see DefaultConverters#ATOMIC_LONG
     * @see DefaultConverters#BIG_DECIMAL
     * @see DefaultConverters#BIG_INTEGER
     * @see DefaultConverters#BYTE
     * @see DefaultConverters#DOUBLE
     * @see DefaultConverters#FLOAT
     * @see DefaultConverters#INTEGER
     * @see DefaultConverters#LONG
     * @see DefaultConverters#SHORT
     * @see DefaultConverters#DATE
     * @see DefaultConverters#NUMBER
     * @see DefaultConverters#OBJECT
     */
    @SuppressWarnings("unchecked")
    public static <T, U extends T> Converter<T> createConverter(U object) {
        // Order matters. Every concrete numeric box is tested before the Number branch, which
        // would otherwise catch them all. Date is tested before the OBJECT fallback. A null object
        // fails every instanceof test and gets the OBJECT converter.
        return object instanceof AtomicInteger ? (Converter<T>) DefaultConverters.ATOMIC_INTEGER :
                object instanceof AtomicLong ? (Converter<T>) DefaultConverters.ATOMIC_LONG :
                        object instanceof BigDecimal ? (Converter<T>) DefaultConverters.BIG_DECIMAL :
                                object instanceof BigInteger ? (Converter<T>) DefaultConverters.BIG_INTEGER :
                                        object instanceof Byte ? (Converter<T>) DefaultConverters.BYTE :
                                                object instanceof Double ? (Converter<T>) DefaultConverters.DOUBLE :
                                                        object instanceof Float ? (Converter<T>) DefaultConverters.FLOAT :
                                                                object instanceof Integer ? (Converter<T>) DefaultConverters.INTEGER :
                                                                        object instanceof Long ? (Converter<T>) DefaultConverters.LONG :
                                                                                object instanceof Short ? (Converter<T>) DefaultConverters.SHORT :
                                                                                        object instanceof Date ? (Converter<T>) DefaultConverters.DATE :
                                                                                                object instanceof Number ? (Converter<T>) DefaultConverters.NUMBER :
                                                                                                        (Converter<T>) DefaultConverters.OBJECT;
    }
}
