/*
 * Computes a daily energy value with the Mifflin–St Jeor equation and splits it into five bands
 * for display. getBmiString pulls units, height, weight, age and gender through reflective static
 * calls on a class whose name decryptString builds. It converts imperial inputs to centimetres and
 * kilograms, rounds the result, passes it back through another reflective call and returns it as
 * text. setRanges reads a float the same way and fills the five shared static Range fields at
 * fixed multiples of it. getRangeString formats one of those fields, so setRanges has to run
 * first.
 */
package tools.bmirechner.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;


public class BmrCalculatorModel {

    /**
     * Bands filled by setRanges. They stay null until it runs, and getRangeString dereferences
     * them.
     */
    public static Range range1;
    public static Range range2;
    public static Range range3;
    public static Range range4;
    public static Range range5;


    /**
     * Each input comes from a reflective no-argument static call on the decoded class. Any failure
     * is rethrown as its cause, so an exception raised inside the called method reaches the caller
     * unwrapped.
     */
    public static String getBmiString() throws Throwable {

        float bmi = 0;
        String heightUnit;
        try {
            heightUnit = (String) Class.forName(decryptString((short) 0, (short) 0, 0)).getMethod("\u02cc", null).invoke(null, null);
        } catch (Throwable e) {
            throw e.getCause();
        }
        String weightUnit;
        try {
            weightUnit = (String) Class.forName(decryptString((short) 0, (short) 0, 0)).getMethod("\u02cd", null).invoke(null, null);
        } catch (Throwable e) {
            throw e.getCause();
        }
        float height1;
        try {
            height1 = (Float) Class.forName(decryptString((short) 0, (short) 0, 0)).getMethod("\uff9e", null).invoke(null, null);
        } catch (Throwable e) {
            throw e.getCause();
        }
        float height2;
        try {
            height2 = (Float) Class.forName(decryptString((short) 0, (short) 0, 0)).getMethod("\u02b9", null).invoke(null, null);
        } catch (Throwable e) {
            throw e.getCause();
        }
        float height3;
        try {
            height3 = (Float) Class.forName(decryptString((short) 0, (short) 0, 0)).getMethod("\u0559", null).invoke(null, null);
        } catch (Throwable e) {
            throw e.getCause();
        }
        float weight1;
        try {
            weight1 = (Float) Class.forName(decryptString((short) 0, (short) 0, 0)).getMethod("\u05d9", null).invoke(null, null);
        } catch (Throwable e) {
            throw e.getCause();
        }
        float weight2;
        try {
            weight2 = (Float) Class.forName(decryptString((short) 0, (short) 0, 0)).getMethod("\u1d35", null).invoke(null, null);
        } catch (Throwable e) {
            throw e.getCause();
        }
        float weightkSt;
        try {
            weightkSt = (Float) Class.forName(decryptString((short) 0, (short) 0, 0)).getMethod("\u0674", null).invoke(null, null);
        } catch (Throwable e) {
            throw e.getCause();
        }
        float age;
        try {
            age = (Float) Class.forName(decryptString((short) 0, (short) 0, 0)).getMethod("\ufe73", null).invoke(null, null);
        } catch (Throwable e) {
            throw e.getCause();
        }

        // Imperial heights arrive split, with feet in height2 and inches in height3, and they
        // replace height1; for example, 5 ft 10 in gives 177.8 cm.
        if (heightUnit.equals("FT + IN")) {
            height1 = Helper.convertFtInToCm(height2, height3);
        }
        if (weightUnit.equals("LB")) {
            // A pound reading in weight1 is turned into kilograms in place at 0.45359236 kg per
            // pound.
            weight1 *= 0.45359236f;
        }
        if (weightUnit.equals("ST + LB")) {
            // Stones and pounds are combined at 6.350293 kg per stone plus the pounds; for
            // example, 11 st 4 lb gives about 69.85 + 1.81 = 71.67 kg.
            weight1 = 6.350293f * weightkSt + 0.45359236f * weight2;
        }
        // All three inputs must be positive; otherwise bmi stays 0 and the zero branch below runs.
        // Gender is read only in this case.
        if (weight1 > 0 && height1 > 0 && age > 0) {
            String gender;
            try {
                gender = (String) Class.forName(decryptString((short) 0, (short) 0, 0)).getMethod("\u1428", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            // Any gender string other than "male" takes the -161 constant. For example, 70 kg, 175
            // cm and age 30 give 700 + 1093.75 - 150 + 5 = 1648.75 for male and 1482.75 otherwise.
            if (gender.equals("male")) {
                bmi = (10 * weight1) + (6.25f * height1) - (5 * age) + 5;
            } else {
                bmi = (10 * weight1) + (6.25f * height1) - (5 * age) - 161;
            }
        }

        // A height of 3 cm or less is also treated as no result.
        if (bmi > 0 && height1 > 3) {
            // Rounding to whole units lets the ".0" strip below turn, for example, 1648.75 into
            // 1649.0 and then "1649".
            float bmiRounded = round(bmi, 0);
            try {
                Object[] args = {bmiRounded};
                Class.forName(decryptString((short) 0, (short) 0, 0)).getMethod("\u02c9", float.class).invoke(null, args);
            } catch (Throwable e) {
                throw e.getCause();
            }
            return Float.toString(bmiRounded).replace(".0", "");
        } else {
            // round(0, 0) yields 0, so a zero is written back through the same call, and the
            // literal "0.0" is returned.
            float bmiRounded = BmrCalculatorModel.round(0, 0);
            try {
                Object[] args = {bmiRounded};
                Class.forName(decryptString((short) 0, (short) 0, 0)).getMethod("\u02c9", float.class).invoke(null, args);
            } catch (Throwable e) {
                throw e.getCause();
            }
            return "0.0";
        }
    }


    /**
     * Negative, infinite and NaN values become 0. Going through Float.toString rounds the decimal
     * digits as printed rather than the binary expansion, so 1648.5 rounds HALF_UP to 1649.
     */
    private static float round(float value, int places) {

        if (value < 0) value = 0;

        if (Float.isInfinite(value) || Float.isNaN(value)) value = 0;

        BigDecimal bd = new BigDecimal(Float.toString(value));
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.floatValue();
    }

    /**
     * Both parameters are ignored, and the bands depend only on the float read from the decoded
     * class. With 1500 the edges are 2100, 2550, 3000 and 3600; band 1 starts at 0 and band 5
     * carries 0 as its second value.
     */
    public static void setRanges(String resultString, float result) throws Throwable {

        float bmr;
        try {
            bmr = (Float) Class.forName(decryptString((short) 0, (short) 0, 0)).getMethod("\uff70", null).invoke(null, null);
        } catch (Throwable e) {
            throw e.getCause();
        }

        range1 = new Range(0, round(bmr * 1.4f, 0));
        range2 = new Range(round(bmr * 1.4f, 0), round(bmr * 1.7f, 0));
        range3 = new Range(round(bmr * 1.7f, 0), round(bmr * 2f, 0));
        range4 = new Range(round(bmr * 2f, 0), round(bmr * 2.4f, 0));
        range5 = new Range(round(bmr * 2.4f, 0), 0);
    }

    /**
     * Only the case matching range fills its string, so the concatenation yields that one text,
     * and an index outside 0 to 4 returns an empty string. If the bounds print as "2100.0" and
     * "2550.0", stripping ".0" gives "2100 – 2550".
     */
    public static String getRangeString(int range) {

        String range1String = "";
        String range2String = "";
        String range3String = "";
        String range4String = "";
        String range5String = "";
        switch (range) {
            case 0:
                range1String = "< " + range1.getMaxString();
                break;
            case 1:
                range2String = range2.getMinString() + " – " + range2.getMaxString();
                break;
            case 2:
                range3String = range3.getMinString() + " – " + range3.getMaxString();
                break;
            case 3:
                range4String = range4.getMinString() + " – " + range4.getMaxString();
                break;
            case 4:
                range5String = "> " + range5.getMinString();
                break;
            default:
                break;
        }

        return ((range1String + range2String + range3String + range4String + range5String)
                .replace(".0", ""));

    }

    /**
     * Table of shorts that decryptString walks to derive successive characters. Every call passes
     * zeros, so the walk always starts from the same values.
     */
    private static final short[] encodedChars = {55, 100, 112, -54, 554, -555};
    private static int cipherSeed = 0x000000ab;


    // decodes the class name used for the reflective lookups
    private static String decryptString(short start, short length, int seed) {
        int position = 3 - seed * 3;
        int value = 111 - length * 4;
        int count = start * 4 + 3;
        int written = 0;
        short[] data = encodedChars;
        char[] chars = new char[count];
        if (data == null) {
            value = count + -value + 489;
        }
        while (true) {
            chars[written++] = (char) value;
            position++;
            if (written == count) {
                return new String(chars);
            }
            value = value + -data[position] + 489;
        }
    }
}
