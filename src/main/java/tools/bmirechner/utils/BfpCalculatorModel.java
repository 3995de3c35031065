/*
 * Computes a body-fat percentage from body measurements and sorts it into one of four bands that
 * depend on age and gender. getBmiString reads units, measurements and gender through reflective
 * static calls. It converts inches to centimetres, applies a logarithmic formula chosen by gender,
 * rounds to one decimal, and passes the result on through another reflective call before returning
 * it as text. setRanges fills the four shared static Range fields for a gender and age.
 * getRangeString formats one band, and getResultRange reflectively reads the percentage and age to
 * pick a band number, so both rely on setRanges having run first.
 */
package tools.bmirechner.utils;

import tools.bmirechner.models.Range;
import com.crashlytics.android.Crashlytics;

import java.math.BigDecimal;


public class BfpCalculatorModel {

    /**
     * Band bounds in ascending order, shared by every caller; they stay null until setRanges
     * matches a gender and age, and range4's max of 0 marks an open top.
     */
    public static Range range1;
    public static Range range2;
    public static Range range3;
    public static Range range4;

    /**
     * Read only by decodeName, starting from the index its offset argument selects.
     */
    private static final short[] ENCODED_NAME = {123, 55, 60, 67, -554, 555};
    private static int decodeBase = 254;

    /**
     * Returns the rounded percentage as text, or "0.0" when inputs are missing, not positive or
     * fail; Exceptions are logged and swallowed, while other Throwables escape through the throws
     * clause.
     */
    public static String getBmiString() throws Throwable {
        float bfp = 0;

        try {
            String unitA;
            try {
                // Each input comes from a no-argument static method on the class decodeName names;
                // the catch rethrows the cause, so an exception raised inside the invoked method
                // surfaces unwrapped rather than as InvocationTargetException.
                unitA = (String) Class.forName(decodeName((byte) -1, (byte) 0, (byte) 0))
                        .getMethod("\u0640").invoke(null);
            } catch (Throwable t) {
                throw t.getCause();
            }
            String unitB;
            try {
                unitB = (String) Class.forName(decodeName((byte) -1, (byte) 0, (byte) 0))
                        .getMethod("\u1427").invoke(null);
            } catch (Throwable t) {
                throw t.getCause();
            }
            String heightUnit;
            try {
                heightUnit = (String) Class.forName(decodeName((byte) -1, (byte) 0, (byte) 0))
                        .getMethod("\u02cc").invoke(null);
            } catch (Throwable t) {
                throw t.getCause();
            }
            String unitC;
            try {
                unitC = (String) Class.forName(decodeName((byte) -1, (byte) 0, (byte) 0))
                        .getMethod("\u02d1").invoke(null);
            } catch (Throwable t) {
                throw t.getCause();
            }

            // Unboxing through (Float) means a null return throws NullPointerException, which the
            // outer catch logs before "0.0" is returned.
            float heightCm;
            try {
                heightCm = (Float) Class.forName(decodeName((byte) -1, (byte) 0, (byte) 0))
                        .getMethod("\uff9e").invoke(null);
            } catch (Throwable t) {
                throw t.getCause();
            }
            float heightFt;
            try {
                heightFt = (Float) Class.forName(decodeName((byte) -1, (byte) 0, (byte) 0))
                        .getMethod("\u02b9").invoke(null);
            } catch (Throwable t) {
                throw t.getCause();
            }
            float heightIn;
            try {
                heightIn = (Float) Class.forName(decodeName((byte) -1, (byte) 0, (byte) 0))
                        .getMethod("\u0559").invoke(null);
            } catch (Throwable t) {
                throw t.getCause();
            }
            float waistSize;
            try {
                waistSize = (Float) Class.forName(decodeName((byte) -1, (byte) 0, (byte) 0))
                        .getMethod("\u1d4e").invoke(null);
            } catch (Throwable t) {
                throw t.getCause();
            }
            float neckSize;
            try {
                neckSize = (Float) Class.forName(decodeName((byte) -1, (byte) 0, (byte) 0))
                        .getMethod("\u1d54").invoke(null);
            } catch (Throwable t) {
                throw t.getCause();
            }
            float hipSize;
            try {
                hipSize = (Float) Class.forName(decodeName((byte) -1, (byte) 0, (byte) 0))
                        .getMethod("\u1d62").invoke(null);
            } catch (Throwable t) {
                throw t.getCause();
            }

            // Feet-and-inches input replaces heightCm; for example 5 ft 10 in gives 30.48 × 5 +
            // 2.54 × 10 = 177.8 cm.
            if (heightUnit.equals("FT + IN")) {
                heightCm = 30.48f * heightFt + 2.54f * heightIn;
            }

            // Each circumference follows its own unit string (unitC for waist, unitA for neck,
            // unitB for hip), so mixed units work; any value other than "IN" is treated as
            // centimetres.
            if (unitC.equals("IN")) {
                waistSize = waistSize * 2.54f;
            }

            if (unitA.equals("IN")) {
                neckSize = neckSize * 2.54f;
            }

            if (unitB.equals("IN")) {
                hipSize = hipSize * 2.54f;
            }

            String gender;
            try {
                gender = (String) Class.forName(decodeName((byte) -1, (byte) 0, (byte) 0))
                        .getMethod("\u1428").invoke(null);
            } catch (Throwable t) {
                throw t.getCause();
            }

            // Any gender string other than exactly "male" takes the three-measurement branch.
            if (gender.equals("male")) {
                if (waistSize > 0 && neckSize > 0) {
                    // Example: waist 90, neck 40, height 180 gives 86.01 × log10(50) − 70.041 ×
                    // log10(180) + 30.3 ≈ 146.13 − 157.96 + 30.3 ≈ 18.47, later rounded to 18.5.
                    bfp = (float) (86.01 * Math.log10((waistSize - neckSize)) - 70.041 * Math.log10(heightCm) + 30.3);
                }
            } else {
                // Needs hip as well; waist 75, hip 100, neck 33, height 165 gives 163.205 ×
                // log10(142) − 97.684 × log10(165) − 104.912 ≈ 351.27 − 216.61 − 104.91 ≈ 29.7.
                if (waistSize > 0 && neckSize > 0 && hipSize > 0) {
                    bfp = (float) (163.205 * Math.log10((((waistSize + hipSize) - neckSize))) - 97.684 * Math.log10(heightCm) - 104.912);
                }
            }

            // Screens out NaN or negative infinity from a log10 argument of zero or less (waist
            // not above neck), negative results, and heights of 3 cm or less; each of these passes
            // on and returns 0.0 instead.
            if (bfp > 0 && heightCm > 3) {
                bfp = round(bfp, 1);
                try {
                    // The rounded value goes to a one-float static method on the same class, so
                    // what is passed on matches the returned text.
                    Class.forName(decodeName((byte) -1, (byte) 0, (byte) 0))
                            .getMethod("\u02c8", float.class).invoke(null, bfp);
                } catch (Throwable t) {
                    throw t.getCause();
                }
                // Float.toString yields text such as "18.5", the same one-decimal shape as the
                // "0.0" fallbacks.
                return Float.toString(bfp);
            }
            try {
                Class.forName(decodeName((byte) -1, (byte) 0, (byte) 0))
                        .getMethod("\u02c8", float.class).invoke(null, 0.0f);
            } catch (Throwable t) {
                throw t.getCause();
            }
            return "0.0";

        } catch (Exception e) {
            // After logging, control falls through to the "0.0" return below.
            Crashlytics.logException(e);
        }
        return "0.0";
    }

    /**
     * Values of zero or below become 0 first.
     */
    private static float round(float value, int decimalPlaces) {
        float clamped = 0;
        if (value > 0) {
            clamped = value;
        }
        // BigDecimal cannot parse "Infinity" or "NaN", hence this check. Going through
        // Float.toString rounds the float's short decimal form rather than its exact binary value,
        // so 18.45f reads as "18.45" and HALF_UP gives 18.5.
        if (!Float.isInfinite(clamped) && !Float.isNaN(clamped)) {
            return new BigDecimal(Float.toString(clamped)).setScale(decimalPlaces, BigDecimal.ROUND_HALF_UP).floatValue();
        }
        return 0;
    }

    /**
     * Bands are chosen by independent ifs: whole ages pick one set and ages under 7 get all-zero
     * ranges. A non-integer age that falls between the equality checks (such as 10.5 for female)
     * matches none and leaves the previous ranges in place, as does any gender other than "female"
     * or "male".
     */
    public static void setRanges(String gender, float age) {

        // negative and NaN ages count as 0
        if (!(age > 0))
            age = 0;

        // For example, a female aged 25 gets bands below 21, 21–33, 33–39 and above 39.
        if (gender.equals("female")) {

            if (age < 7) {
                range1 = new Range(0, 0);
                range2 = new Range(0, 0);
                range3 = new Range(0, 0);
                range4 = new Range(0, 0);
            }
            if (age == 7) {
                range1 = new Range(0, 15);
                range2 = new Range(15, 25);
                range3 = new Range(25, 29);
                range4 = new Range(29, 0);
            }
            if (age == 8) {
                range1 = new Range(0, 15);
                range2 = new Range(15, 26);
                range3 = new Range(26, 30);
                range4 = new Range(30, 0);
            }
            if (age == 9) {
                range1 = new Range(0, 16);
                range2 = new Range(16, 27);
                range3 = new Range(27, 31);
                range4 = new Range(31, 0);
            }
            if (age == 10) {
                range1 = new Range(0, 16);
                range2 = new Range(16, 28);
                range3 = new Range(28, 32);
                range4 = new Range(32, 0);
            }
            if (age >= 11 && age <= 13) {
                range1 = new Range(0, 16);
                range2 = new Range(16, 29);
                range3 = new Range(29, 33);
                range4 = new Range(33, 0);
            }
            if (age >= 14 && age <= 16) {
                range1 = new Range(0, 16);
                range2 = new Range(16, 30);
                range3 = new Range(30, 34);
                range4 = new Range(34, 0);
            }
            if (age == 17) {
                range1 = new Range(0, 16);
                range2 = new Range(16, 30);
                range3 = new Range(30, 35);
                range4 = new Range(35, 0);
            }
            if (age == 18) {
                range1 = new Range(0, 17);
                range2 = new Range(17, 31);
                range3 = new Range(31, 36);
                range4 = new Range(36, 0);
            }
            if (age == 19) {
                range1 = new Range(0, 19);
                range2 = new Range(19, 32);
                range3 = new Range(32, 37);
                range4 = new Range(37, 0);
            }
            if (age >= 20 && age <= 39) {
                range1 = new Range(0, 21);
                range2 = new Range(21, 33);
                range3 = new Range(33, 39);
                range4 = new Range(39, 0);
            }
            if (age >= 40 && age <= 59) {
                range1 = new Range(0, 23);
                range2 = new Range(23, 34);
                range3 = new Range(34, 40);
                range4 = new Range(40, 0);
            }
            if (age >= 60) {
                range1 = new Range(0, 24);
                range2 = new Range(24, 36);
                range3 = new Range(36, 42);
                range4 = new Range(42, 0);
            }
        }
        // For example, a male aged 30 gets bands below 8, 8–20, 20–25 and above 25.
        if (gender.equals("male")) {

            if (age < 7) {
                range1 = new Range(0, 0);
                range2 = new Range(0, 0);
                range3 = new Range(0, 0);
                range4 = new Range(0, 0);
            }
            if (age == 7) {
                range1 = new Range(0, 13);
                range2 = new Range(13, 20);
                range3 = new Range(20, 25);
                range4 = new Range(25, 0);
            }
            if (age == 8) {
                range1 = new Range(0, 13);
                range2 = new Range(13, 21);
                range3 = new Range(21, 26);
                range4 = new Range(26, 0);
            }
            if (age == 9) {
                range1 = new Range(0, 13);
                range2 = new Range(13, 22);
                range3 = new Range(22, 27);
                range4 = new Range(27, 0);
            }
            if (age >= 10 && age <= 12) {
                range1 = new Range(0, 13);
                range2 = new Range(13, 23);
                range3 = new Range(23, 28);
                range4 = new Range(28, 0);
            }
            if (age == 13) {
                range1 = new Range(0, 12);
                range2 = new Range(12, 22);
                range3 = new Range(22, 27);
                range4 = new Range(27, 0);
            }
            if (age == 14) {
                range1 = new Range(0, 12);
                range2 = new Range(12, 21);
                range3 = new Range(21, 26);
                range4 = new Range(26, 0);
            }
            if (age == 15) {
                range1 = new Range(0, 11);
                range2 = new Range(11, 21);
                range3 = new Range(21, 24);
                range4 = new Range(24, 0);
            }
            if (age >= 16 && age <= 18) {
                range1 = new Range(0, 10);
                range2 = new Range(10, 20);
                range3 = new Range(20, 24);
                range4 = new Range(24, 0);
            }
            if (age == 19) {
                range1 = new Range(0, 9);
                range2 = new Range(9, 20);
                range3 = new Range(20, 24);
                range4 = new Range(24, 0);
            }
            if (age >= 20 && age <= 39) {
                range1 = new Range(0, 8);
                range2 = new Range(8, 20);
                range3 = new Range(20, 25);
                range4 = new Range(25, 0);
            }
            if (age >= 40 && age <= 59) {
                range1 = new Range(0, 11);
                range2 = new Range(11, 22);
                range3 = new Range(22, 28);
                range4 = new Range(28, 0);
            }
            if (age >= 60) {
                range1 = new Range(0, 13);
                range2 = new Range(13, 25);
                range3 = new Range(25, 30);
                range4 = new Range(30, 0);
            }
        }
    }

    /**
     * Bands 1 and 4 show one bound because range1 starts at 0 and range4's max is 0; indexes
     * outside 1–4 return an empty string. A null range field throws before any assignment, so the
     * logged failure also returns an empty string.
     */
    public static String getRangeString(int rangeIndex) {
        String rangeString = "";

        try {
            if (rangeIndex == 1) {
                rangeString = "< " + range1.getMaxString();
            }

            if (rangeIndex == 2) {
                rangeString = range2.getMinString() + " \u2013 " + range2.getMaxString();
            }

            if (rangeIndex == 3) {
                rangeString = range3.getMinString() + " \u2013 " + range3.getMaxString();
            }

            if (rangeIndex == 4) {
                rangeString = "> " + range4.getMinString();
            }

            // Removes every ".0" occurrence, so text rendered like "15.0 – 25.0" would read "15 –
            // 25".
            rangeString = rangeString.replace(".0", "");

        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        return rangeString;
    }

    /**
     * Returns 0 when there is no result (percentage not positive, or age 6 or under, matching the
     * all-zero bands setRanges gives below 7), otherwise 1–4; nothing here is caught, so
     * reflective failures propagate unwrapped.
     */
    public static int getResultRange() throws Throwable {
        float bfp;
        try {
            bfp = (Float) Class.forName(decodeName((byte) -1, (byte) 0, (byte) 0))
                    .getMethod("\ufe7a").invoke(null);
        } catch (Throwable t) {
            throw t.getCause();
        }

        int rangeCode = 0;

        float age;
        try {
            age = (Float) Class.forName(decodeName((byte) -1, (byte) 0, (byte) 0))
                    .getMethod("\ufe73").invoke(null);
        } catch (Throwable t) {
            throw t.getCause();
        }

        // Starts at the top band and steps down through the thresholds from high to low, so the
        // last test that passes decides. A male aged 30 with 18.5 is below 25 (3) and 20 (2) but
        // not 8, giving 2; because the comparisons are strict, a value exactly on a minimum stays
        // in the higher band.
        if (bfp > 0 && age > 6) {
            rangeCode = 4;

            if (bfp < range4.getMinFloat())
                rangeCode = 3;
            if (bfp < range3.getMinFloat())
                rangeCode = 2;
            if (bfp < range2.getMinFloat())
                rangeCode = 1;
        }

        return rangeCode;
    }

    // Builds the class name handed to Class.forName from the encoded table.
    private static String decodeName(byte offset, byte lengthFactor, byte seed) {
        // The output length is 3 − 3 × lengthFactor characters. Each character after the first is
        // the previous code plus the next table entry plus 489, and the (char) cast wraps modulo
        // 65536.
        int length = 3 - lengthFactor * 3;
        short[] data = ENCODED_NAME;
        int current = seed * 2 + 111;
        int index = -1;
        // dataIndex is incremented before use, so reading starts at offset + 5, and offset must
        // keep every read inside ENCODED_NAME for the chosen length.
        int dataIndex = offset + 4;
        char[] chars = new char[length];
        int last = length - 1;
        if (data == null) {
            current = current + last + 489;
        }
        while (true) {
            dataIndex++;
            index++;
            chars[index] = (char) current;
            // Returning as soon as the last slot is filled skips the final addition, so a name of
            // n characters reads only n − 1 table entries.
            if (index == last) {
                return new String(chars);
            }
            current = current + data[dataIndex] + 489;
        }
    }
}
