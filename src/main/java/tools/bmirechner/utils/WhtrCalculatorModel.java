/*
 * Computes a waist-to-height ratio and sorts it into bands, reading every input through reflection
 * from static methods of a class whose name is built at run time. getBmiString converts height and
 * waist to centimetres, rounds the ratio to two places and writes it back through a reflective
 * setter. setRanges fills the shared static bands from age and gender and derives an ideal waist
 * band from height. getRangeString and getResultRange depend on those bands, so setRanges must run
 * before them.
 */
package tools.bmirechner.utils;

import tools.bmirechner.models.Range;
import java.math.BigDecimal;
import java.math.RoundingMode;


public class WhtrCalculatorModel {

    /**
     * Shared band state: setRanges writes these, getRangeString and getResultRange read them, and
     * range7 is also rewritten by getRangeString in the centimetre case.
     */
    public static Range range1;
    public static Range range2;
    public static Range range3;
    public static Range range4;
    public static Range range5;
    public static Range range6;
    public static Range range7;

    /**
     * Per-character deltas consumed by decodeClassName; every reflective call resolves its target
     * class from this array.
     */
    private static final short[] ENCODED_CLASS_NAME = {126, -71, 127, -10, 554, -555};
    private static int decodeKey = 150;

    public static String getBmiString() throws Throwable {
        String heightUnit = invokeString("\u02cc");
        String waistUnit = invokeString("\u02d1");
        float height = invokeFloat("\uff9e");
        float heightFt = invokeFloat("\u02b9");
        float heightIn = invokeFloat("\u0559");
        float waist = invokeFloat("\u1d4e");

        // Any other unit keeps the centimetre getter's value; for example 5 ft 10 in gives 152.4 +
        // 25.4 = 177.8 cm.
        if (heightUnit.equals("FT + IN")) {
            height = 30.48F * heightFt + 2.54F * heightIn;
        }

        // Waist is brought to centimetres so both sides share a unit; for example a waist of 80 cm
        // over a height of 180 cm gives 0.444.
        float whtr = (waistUnit.equals("IN") ? waist * 2.54F : waist) / height;

        // A height of 3 or less, including zero, where the division yields infinity or NaN, falls
        // to the else branch, so the stored ratio becomes 0 rather than an infinite value.
        if (whtr > 0 && height > 3) {
            float whtrRounded = round(whtr, 2);
            invokeSetter("\u02bf", whtrRounded);
            return Float.toString(whtrRounded);
        } else {
            invokeSetter("\u02bf", 0.0F);
            return "0.0";
        }
    }

    /**
     * Negative, NaN and infinite inputs all come back as 0. Going through Float.toString makes
     * HALF_UP act on the printed decimal, so 0.455 rounds to 0.46 instead of being affected by its
     * binary expansion.
     */
    private static float round(float value, int decimalPlaces) {
        float positiveValue = 0.0F;
        if (value > 0.0F) {
            positiveValue = value;
        }
        if (!Float.isInfinite(positiveValue) && !Float.isNaN(positiveValue)) {
            return new BigDecimal(Float.toString(positiveValue)).setScale(decimalPlaces, RoundingMode.HALF_UP).floatValue();
        }
        return 0.0F;
    }

    /**
     * Drops the fraction toward zero, so -2.7 becomes -2 and 3.9 becomes 3, and NaN or infinity
     * give 0.
     */
    private static float truncate(float value) {
        if (!Float.isInfinite(value) && !Float.isNaN(value)) {
            return new BigDecimal(Float.toString(value)).setScale(0, RoundingMode.DOWN).floatValue();
        }
        return 0.0F;
    }

    public static void setRanges(String genderString, float ageValue) throws Throwable {

        // Negative ages are clamped to 0, and an age of 0 then takes the gender branch below.
        float age = 0;
        if (ageValue > 0) {
            age = ageValue;
        }

        if (age <= 15 && age > 0) {
            range1 = new Range(0, 0.35f); // technically whtr > 0
            range2 = new Range(0.35f, 0.45f);
            range3 = new Range(0.46f, 0.51f);
            range4 = new Range(0.52f, 0.63f);
            range5 = new Range(0.64f, 0); // no max
        } else {
            // With an adult age and a gender that is neither string, no band is reassigned, so
            // values from an earlier call stay in place. The child branch also leaves range6
            // untouched.
            if (genderString.equals("female")) {
                range1 = new Range(0, 0.35f); // technically whtr > 0
                range2 = new Range(0.35f, 0.41f);
                range3 = new Range(0.42f, 0.48f);
                range4 = new Range(0.49f, 0.53f);
                range5 = new Range(0.54f, 0.57f);
                range6 = new Range(0.58f, 0); // no max
            } else if (genderString.equals("male")) {
                range1 = new Range(0, 0.35f); // technically whtr > 0
                range2 = new Range(0.35f, 0.42f);
                range3 = new Range(0.43f, 0.52f);
                range4 = new Range(0.53f, 0.57f);
                range5 = new Range(0.58f, 0.62f);
                range6 = new Range(0.63f, 0); // no max
            }
        }

        String heightUnit = invokeString("\u02cc");
        float height;
        if (heightUnit.equals("CM")) {
            height = invokeFloat("\uff9e");
        } else {
            float inputFt = invokeFloat("\u02b9");
            float inputIn = invokeFloat("\u0559");
            height = Helper.convertFtInToCm(inputFt, inputIn);
        }

        // The ideal waist is the range3 ratio bounds times height in centimetres; for example a
        // male of 180 cm gets 0.43 × 180 = 77.4 to 0.52 × 180 = 93.6.
        if (height > 0) {
            float lower = range3.getMinFloat() * height;
            float upper = height * range3.getMaxFloat();
            range7 = new Range(lower, upper); // ideal range in cm
        } else {
            range7 = new Range(0, 0);
        }

    }

    public static String getRangeString(int range) throws Throwable {
        String rangeString = "";

        float age = invokeFloat("\ufe73");

        // Ages above 0 up to 15 get five labels; an age of 0 or above 15 gets six. A band number
        // with no match returns the empty string.
        if (!(age > 15) && invokeFloat("\ufe73") != 0) { // default shown ranges
            if (range == 1) {
                rangeString = "< " + range1.getMaxString();
            }
            if (range == 2) {
                rangeString = range2.getMinString() + " – " + range2.getMaxString();
            }
            if (range == 3) {
                rangeString = range3.getMinString() + " – " + range3.getMaxString();
            }
            if (range == 4) {
                rangeString = range4.getMinString() + " – " + range4.getMaxString();
            }
            if (range == 5) {
                rangeString = "≥ " + range5.getMinString();
            }

        } else { // gender specific ranges

            if (range == 1) {
                rangeString = "< " + range1.getMaxString();
            }
            if (range == 2) {
                rangeString = range2.getMinString() + " – " + range2.getMaxString();
            }
            if (range == 3) {
                rangeString = range3.getMinString() + " – " + range3.getMaxString();
            }
            if (range == 4) {
                rangeString = range4.getMinString() + " – " + range4.getMaxString();
            }
            if (range == 5) {
                rangeString = range5.getMinString() + " – " + range5.getMaxString();
            }
            if (range == 6) {
                rangeString = "≥ " + range6.getMinString();
            }
        }

        // Band 7 is the ideal waist range in the waist unit. In cm this branch writes the rounded
        // values back into range7 itself; in inches a converted copy is shown instead.
        if (range == 7) {

            String unit1 = invokeString("\u02d1");
            String unit = unit1.toLowerCase();

            if (unit.equals("in")) {
                Range rangeIn = new Range(round(Helper.convertCmToIn(range7.min), 1),
                        round(Helper.convertCmToIn(range7.max), 1));

                rangeString = rangeIn.getMinString() + " – " + rangeIn.getMaxString() + " " + unit;
            } else {

                // round clamps negatives to 0, and repeated calls leave already rounded values
                // unchanged.
                range7.min = round(range7.min, 1);
                range7.max = round(range7.max, 1);

                rangeString = range7.getMinString() + " – " + range7.getMaxString() + " " + unit;
            }

        }

        // This uses a cutoff of 16 rather than 15, so an age such as 15.5 gets the six-band labels
        // above but still sees band 6 replaced by a dash.
        if (invokeFloat("\ufe73") < 16 && invokeFloat("\ufe73") != 0) {
            if (range == 6) {
                rangeString = "–";
            }
        }

        return rangeString;

    }

    /**
     * Classifies the stored ratio into bands 1 to 5 (age above 0 up to 15) or 1 to 6 (otherwise). The
     * checks run from the top band down and each later match overwrites the earlier one, so their
     * order matters. A ratio of 0 or less returns 0. It needs setRanges to have run first, because
     * it reads range2 to range6.
     */
    public static int getResultRange() throws Throwable {
        float whtr = invokeFloat("\ufe76");
        int resultRange = 0;

        float age = invokeFloat("\ufe73");

        // Example for an adult male at 0.50: the first match gives 5, then 4 since 0.50 < 0.58,
        // then 3 since 0.50 < 0.53. It is not below 0.43, so the result stays 3.
        if (whtr > 0) {
            if (age <= 15 && age > 0) {
                if (whtr >= range5.getMinFloat()) {
                    resultRange = 5;
                }
                if (whtr < range5.getMinFloat()) {
                    resultRange = 4;
                }
                if (whtr < range4.getMinFloat()) {
                    resultRange = 3;
                }
                if (whtr < range3.getMinFloat()) {
                    resultRange = 2;
                }
                if (whtr < range2.getMinFloat()) {
                    resultRange = 1;
                }
            } else {
                if (whtr >= range6.getMinFloat()) {
                    resultRange = 6;
                }
                if (whtr < range6.getMinFloat()) {
                    resultRange = 5;
                }
                if (whtr < range5.getMinFloat()) {
                    resultRange = 4;
                }
                if (whtr < range4.getMinFloat()) {
                    resultRange = 3;
                }
                if (whtr < range3.getMinFloat()) {
                    resultRange = 2;
                }
                if (whtr < range2.getMinFloat()) {
                    resultRange = 1;
                }
            }
        }

        return resultRange;
    }

    // calls a static getter returning a String on the class named by the encoded data
    private static String invokeString(String methodName) throws Throwable {
        // Any failure is replaced by its cause, so an exception thrown inside the invoked getter
        // surfaces as itself rather than wrapped in InvocationTargetException.
        try {
            return (String) Class.forName(decodeClassName((byte) 0, -1, (short) 0))
                    .getMethod(methodName).invoke(null);
        } catch (Throwable e) {
            throw e.getCause();
        }
    }

    // calls a static getter returning a Float on the class named by the encoded data
    private static float invokeFloat(String methodName) throws Throwable {
        try {
            // The result is cast to Float and unboxed, so the target getter must return a Float or
            // a float.
            return (Float) Class.forName(decodeClassName((byte) 0, -1, (short) 0))
                    .getMethod(methodName).invoke(null);
        } catch (Throwable e) {
            throw e.getCause();
        }
    }

    // calls a static setter taking a float on the class named by the encoded data
    private static void invokeSetter(String methodName, float value) throws Throwable {
        try {
            // The value is boxed into an argument array, and the lookup asks for a primitive float
            // parameter, so a setter taking a boxed Float would not be found.
            Object[] args = {value};
            Class.forName(decodeClassName((byte) 0, -1, (short) 0))
                    .getMethod(methodName, float.class).invoke(null, args);
        } catch (Throwable e) {
            throw e.getCause();
        }
    }

    // builds the class name from the encoded character deltas
    private static String decodeClassName(byte offset, int start, short lengthFactor) {
        short[] data = ENCODED_CLASS_NAME;
        // With the arguments used in this class, offset and lengthFactor are 0 and start is -1.
        int length = 3 - lengthFactor * 3;
        int value = 111 - offset * 4;
        int index = start + 4;
        int position = -1;
        char[] chars = new char[length];
        int last = length - 1;
        if (data == null) {
            value = value + -last + 489;
        }
        while (true) {
            index++;
            position++;
            // The first character is the starting value itself; each later one is the previous
            // value minus the next delta plus 489, and the delta index starts at start + 5.
            chars[position] = (char) value;
            if (position == last) {
                return new String(chars);
            }
            value = value + -data[index] + 489;
        }
    }
}
