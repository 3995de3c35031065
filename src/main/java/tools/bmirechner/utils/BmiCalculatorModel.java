/*
 * Works out a body mass index and the reference bands it is judged against, reading every input
 * and storing the result through static accessors on a class whose name decode builds at run time.
 * getBmiString converts height to centimetres and weight to kilograms, then divides and rounds.
 * setRanges fills the shared range1..range9 fields for a sex and age, and adds a healthy weight
 * band for the current height. getRangeString and getResultRange only read those fields, so
 * setRanges must run before either. The round helpers clamp negatives and non-finite values to
 * zero before rounding in decimal.
 */
package tools.bmirechner.utils;

import tools.bmirechner.models.Range;
import java.math.BigDecimal;


/**
 * All state is static and shared by every caller, so concurrent use with different ages or units
 * would overwrite one another's ranges.
 */
public class BmiCalculatorModel {

    /**
     * BMI bands indexed 1 to 8. For adults all eight are filled; for ages 7 to 18 only
     * range3..range6 are set, and range1, range2, range7 and range8 keep whatever a previous call
     * left.
     */
    public static Range range1;
    public static Range range2;
    public static Range range3;
    public static Range range4;
    public static Range range5;
    public static Range range6;
    public static Range range7;
    public static Range range8;

    public static Range range9; // weight range matching the BMI bounds of range4

    /**
     * Returns the BMI as text and also stores the rounded value back through a setter accessor.
     * Every input is read fresh on each call, so the result always reflects the current state of
     * that accessor class.
     */
    public static String getBmiString() throws Throwable {
        String systemHeight;
        try {
            // Each accessor is a static, parameterless method found by name on the class from
            // decode. A failure inside it comes back wrapped by Method.invoke, so the catch
            // rethrows the underlying cause instead.
            systemHeight = (String) Class.forName(decode((short) 0, (byte) 0, (short) 0)).getMethod("\u02cc", (Class<?>[]) null).invoke(null, (Object[]) null);
        } catch (Throwable t) {
            throw t.getCause();
        }
        String systemWeight;
        try {
            systemWeight = (String) Class.forName(decode((short) 0, (byte) 0, (short) 0)).getMethod("\u02cd", (Class<?>[]) null).invoke(null, (Object[]) null);
        } catch (Throwable t) {
            throw t.getCause();
        }
        float height;
        try {
            height = (float) Class.forName(decode((short) 0, (byte) 0, (short) 0)).getMethod("\uff9e", (Class<?>[]) null).invoke(null, (Object[]) null);
        } catch (Throwable t) {
            throw t.getCause();
        }
        float feet;
        try {
            feet = (float) Class.forName(decode((short) 0, (byte) 0, (short) 0)).getMethod("\u02b9", (Class<?>[]) null).invoke(null, (Object[]) null);
        } catch (Throwable t) {
            throw t.getCause();
        }
        float inches;
        try {
            inches = (float) Class.forName(decode((short) 0, (byte) 0, (short) 0)).getMethod("\u0559", (Class<?>[]) null).invoke(null, (Object[]) null);
        } catch (Throwable t) {
            throw t.getCause();
        }
        float weight;
        try {
            weight = (float) Class.forName(decode((short) 0, (byte) 0, (short) 0)).getMethod("\u05d9", (Class<?>[]) null).invoke(null, (Object[]) null);
        } catch (Throwable t) {
            throw t.getCause();
        }
        float lb;
        try {
            lb = (float) Class.forName(decode((short) 0, (byte) 0, (short) 0)).getMethod("\u1d35", (Class<?>[]) null).invoke(null, (Object[]) null);
        } catch (Throwable t) {
            throw t.getCause();
        }
        float st;
        try {
            st = (float) Class.forName(decode((short) 0, (byte) 0, (short) 0)).getMethod("\u0674", (Class<?>[]) null).invoke(null, (Object[]) null);
        } catch (Throwable t) {
            throw t.getCause();
        }

        // convert height
        if (systemHeight.equals("FT + IN")) {
            // Imperial height becomes centimetres, so later formulas can assume cm. Example: 5 ft
            // 10 in gives 152.4 + 25.4 = 177.8. For any other height system the height accessor's
            // value is taken as centimetres unchanged.
            height = 30.48F * feet + 2.54F * inches;
        }
        // convert weight
        float weightInKg = systemWeight.equals("LB") ? weight * 0.45359236F : weight;
        // Stone-and-pound input replaces the value from the line above. Any weight system other
        // than "LB" or "ST + LB" is treated as kilograms already.
        if (systemWeight.equals("ST + LB")) {
            weightInKg = 6.350293F * st + 0.45359236F * lb;
        }

        // calculate bmi
        float bmi = 0;
        // Multiplying by 10000 turns kg/cm² into kg/m². Example: 70 kg at 175 cm gives 700000 /
        // 30625 ≈ 22.857. A zero height yields infinity or NaN here instead of an exception.
        bmi = 10000 * weightInKg / (height * height);
        // Rejects non-positive or NaN BMIs and heights of 3 cm or less; the height check also
        // catches the infinite result of a zero height. Both paths store a value through the same
        // setter, so a bad input clears any earlier BMI.
        if (!(bmi > 0 && height > 3)) {
            try{
                Object[] args = new Object[1];
                args[0] = (float) 0.0f;
                Class.forName(decode((short) 0, (byte) 0, (short) 0)).getMethod("\u02be", float.class).invoke(null, args);
            } catch (Throwable t) {
                throw t.getCause();
            }
            return "0.0";
        } else {
            // set bmi
            float roundedValue = round(bmi, 2);
            try{
                Object[] args = new Object[1];
                args[0] = (float) roundedValue;
                // The value stored is the two-decimal one, so later reads of the BMI, as in
                // getResultRange, see 22.86 rather than 22.857143.
                Class.forName(decode((short) 0, (byte) 0, (short) 0)).getMethod("\u02be", float.class).invoke(null, args);
            } catch (Throwable t) {
                throw t.getCause();
            }
            // Float.toString can print fewer decimals than were kept, for example 22.5 rather than
            // 22.50.
            return Float.toString(roundedValue);
        }
    }

    /**
     * Rounds half up to the given number of decimals. Negative values, NaN and infinity all come
     * back as 0. Example: round(22.857143f, 2) gives 22.86.
     */
    public static float round(float value, int decimalPlaces) {
        float nonNegativeValue = 0;
        if(value > 0){
            nonNegativeValue = value;
        }
        float roundedOff;
        if (Float.isInfinite(nonNegativeValue) || Float.isNaN(nonNegativeValue)) {
            roundedOff = 0;
        } else {
            // Building the BigDecimal from Float.toString uses the short decimal form of the
            // float, so 22.855f rounds from 22.855 and not from its longer binary expansion.
            BigDecimal bigDecimal = new BigDecimal(Float.toString(nonNegativeValue));
            bigDecimal = bigDecimal.setScale(decimalPlaces, BigDecimal.ROUND_HALF_UP);
            roundedOff = bigDecimal.floatValue();
        }
        return roundedOff;
    }

    /**
     * Same clamping as round, but always moves away from zero. Example: roundUp(56.65625f, 1)
     * gives 56.7.
     */
    public static float roundUp(float value, int decimalPlaces) {
        float nonNegativeValue = 0;
        if(value > 0){
            nonNegativeValue = value;
        }
        float roundedUp;
        if (Float.isInfinite(nonNegativeValue) || Float.isNaN(nonNegativeValue)) {
            roundedUp = 0;
        } else {
            BigDecimal bigDecimal = new BigDecimal(Float.toString(nonNegativeValue));
            bigDecimal = bigDecimal.setScale(decimalPlaces, BigDecimal.ROUND_UP);
            roundedUp = bigDecimal.floatValue();
        }
        return roundedUp;
    }

    /**
     * Same clamping as round, but always drops extra digits. Example: roundDown(76.531875f, 1)
     * gives 76.5.
     */
    public static float roundDown(float value, int decimalPlaces) {
        float nonNegativeValue = 0;
        if(value > 0){
            nonNegativeValue = value;
        }
        float roundedDown;
        if (Float.isInfinite(nonNegativeValue) || Float.isNaN(nonNegativeValue)) {
            roundedDown = 0;
        } else {
            BigDecimal bigDecimal = new BigDecimal(Float.toString(nonNegativeValue));
            bigDecimal = bigDecimal.setScale(decimalPlaces, BigDecimal.ROUND_DOWN);
            roundedDown = bigDecimal.floatValue();
        }
        return roundedDown;
    }

    /**
     * Drops the fractional part toward zero and, unlike the helpers above, keeps the sign: -3.7
     * gives -3.0. NaN and infinity give 0.
     */
    private static float truncate(float value) {
        float truncated;
        if (Float.isInfinite(value) || Float.isNaN(value)) {
            truncated = 0;
        } else {
            BigDecimal bigDecimal = new BigDecimal(Float.toString(value));
            bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_DOWN);
            truncated = bigDecimal.floatValue();
        }
        return truncated;
    }

    /**
     * Fills range1..range9 for the given sex and age and the current height. Ages are matched with
     * exact float equality, so only whole years 7 to 18 pick a child table. A fractional age such
     * as 17.5 matches none of them and leaves only the reset range5.
     */
    public static void setRanges(String sex, float age) throws Throwable {
        // Negative ages are treated like 0, which means no age given, and that selects the adult
        // table.
        float nonNegativeAge = 0;
        if(age > 0){
            nonNegativeAge = age;
        }
        // Ranges for age > 18 OR no age given
        range5 = new Range(0, 0);
        // range5 is cleared first so that a child age outside the tables, or a sex other than
        // "female" or "male", does not keep an adult range5 from an earlier call. Age 18 is not
        // above 18, so it falls to the child tables instead.
        if (nonNegativeAge > 18 || nonNegativeAge == 0) {
            range1 = new Range(0, 16);
            range2 = new Range(16, 16.9F);
            range3 = new Range(17, 18.4F);
            range4 = new Range(18.5F, 24.9F);
            range5 = new Range(25, 29.9F);
            range6 = new Range(30, 34.9F);
            range7 = new Range(35, 39.9F);
            range8 = new Range(40, 0);
        }
        // Ranges for sex female
        if (sex.equals("female")) {
            // For each child age, range3 is underweight, range4 normal, range5 overweight and
            // range6 obese. A max of 0 on range6 marks it as having no upper bound, just as on the
            // adult range8.
            if (nonNegativeAge == 18) {
                range3 = new Range(0, 18.3F);
                range4 = new Range(18.4F, 23.4F);
                range5 = new Range(23.5F, 24.9F);
                range6 = new Range(25, 0);
            }
            if (nonNegativeAge == 17) {
                range3 = new Range(0, 17.8F);
                range4 = new Range(17.9F, 23.3F);
                range5 = new Range(23.4F, 25.6F);
                range6 = new Range(25.7F, 0);
            }
            if (nonNegativeAge == 16) {
                range3 = new Range(0, 17.8F);
                range4 = new Range(17.9F, 22.7F);
                range5 = new Range(22.8F, 24.1F);
                range6 = new Range(24.2F, 0);
            }
            if (nonNegativeAge == 15) {
                range3 = new Range(0, 17.6F);
                range4 = new Range(17.7F, 23.1F);
                range5 = new Range(23.2F, 27.5F);
                range6 = new Range(27.6F, 0);
            }
            if (nonNegativeAge == 14) {
                range3 = new Range(0, 17.0F);
                range4 = new Range(17.1F, 23.1F);
                range5 = new Range(23.2F, 25.9F);
                range6 = new Range(26.0F, 0);
            }
            if (nonNegativeAge == 13) {
                range3 = new Range(0, 15.6F);
                range4 = new Range(15.7F, 21.9F);
                range5 = new Range(22.0F, 24.3F);
                range6 = new Range(24.4F, 0);
            }
            if (nonNegativeAge == 12) {
                range3 = new Range(0, 15.0F);
                range4 = new Range(15.1F, 21.4F);
                range5 = new Range(21.5F, 23.3F);
                range6 = new Range(23.4F, 0);
            }
            if (nonNegativeAge == 11) {
                range3 = new Range(0, 14.7F);
                range4 = new Range(14.8F, 20.7F);
                range5 = new Range(20.8F, 22.8F);
                range6 = new Range(22.9F, 0);
            }
            if (nonNegativeAge == 10) {
                range3 = new Range(0, 14.2F);
                range4 = new Range(14.3F, 20.6F);
                range5 = new Range(20.7F, 23.3F);
                range6 = new Range(23.4F, 0);
            }
            if (nonNegativeAge == 9) {
                range3 = new Range(0, 13.7F);
                range4 = new Range(13.8F, 19.7F);
                range5 = new Range(19.8F, 23.3F);
                range6 = new Range(23.4F, 0);
            }
            if (nonNegativeAge == 8) {
                range3 = new Range(0, 13.2F);
                range4 = new Range(13.3F, 18.7F);
                range5 = new Range(18.8F, 22.2F);
                range6 = new Range(22.3F, 0);
            }
            if (nonNegativeAge == 7) {
                range3 = new Range(0, 13.2F);
                range4 = new Range(13.3F, 18.1F);
                range5 = new Range(18.2F, 23);
                range6 = new Range(23.1F, 0);
            }
            // Ages under 7 get all-zero bands. getRangeString shows a dash for every band at these
            // ages, and getResultRange returns 0 for them.
            if (nonNegativeAge < 7 && nonNegativeAge > 0) {
                range1 = new Range(0, 0);
                range2 = new Range(0, 0);
                range3 = new Range(0, 0);
                range4 = new Range(0, 0);
                range5 = new Range(0, 0);
                range6 = new Range(0, 0);
                range7 = new Range(0, 0);
                range8 = new Range(0, 0);
            }
        }
        // Ranges for sex male
        if (sex.equals("male")) {
            // Same layout as the female tables, with the male values. Age 18 again takes this
            // table because the adult block requires an age above 18.
            if (nonNegativeAge == 18) {
                range3 = new Range(0, 18.6F);
                range4 = new Range(18.7F, 23.9F);
                range5 = new Range(24, 26.7F);
                range6 = new Range(26.8F, 0);
            }
            if (nonNegativeAge == 17) {
                range3 = new Range(0, 18.6F);
                range4 = new Range(18.7F, 23.6F);
                range5 = new Range(23.7F, 25.7F);
                range6 = new Range(25.8F, 0);
            }
            if (nonNegativeAge == 16) {
                range3 = new Range(0, 18.5F);
                range4 = new Range(18.6F, 23.6F);
                range5 = new Range(23.7F, 25.9F);
                range6 = new Range(26.0F, 0);
            }
            if (nonNegativeAge == 15) {
                range3 = new Range(0, 17.8F);
                range4 = new Range(17.9F, 23.0F);
                range5 = new Range(23.1F, 25.8F);
                range6 = new Range(25.9F, 0);
            }
            if (nonNegativeAge == 14) {
                range3 = new Range(0, 16.7F);
                range4 = new Range(16.8F, 22.5F);
                range5 = new Range(22.6F, 25.6F);
                range6 = new Range(25.7F, 0);
            }
            if (nonNegativeAge == 13) {
                range3 = new Range(0, 16.2F);
                range4 = new Range(16.3F, 21.6F);
                range5 = new Range(21.7F, 24.4F);
                range6 = new Range(24.5F, 0);
            }
            if (nonNegativeAge == 12) {
                range3 = new Range(0, 14.8F);
                range4 = new Range(14.9F, 21.9F);
                range5 = new Range(22, 24.7F);
                range6 = new Range(24.8F, 0);
            }
            if (nonNegativeAge == 11) {
                range3 = new Range(0, 14.3F);
                range4 = new Range(14.4F, 21.1F);
                range5 = new Range(21.2F, 22.9F);
                range6 = new Range(23, 0);
            }
            if (nonNegativeAge == 10) {
                range3 = new Range(0, 14.6F);
                range4 = new Range(14.7F, 21.3F);
                range5 = new Range(21.4F, 24.9F);
                range6 = new Range(25, 0);
            }
            if (nonNegativeAge == 9) {
                range3 = new Range(0, 13.7F);
                range4 = new Range(13.8F, 19.3F);
                range5 = new Range(19.4F, 21.5F);
                range6 = new Range(21.6F, 0);
            }
            if (nonNegativeAge == 8) {
                range3 = new Range(0, 14.2F);
                range4 = new Range(14.3F, 19.2F);
                range5 = new Range(19.3F, 22.5F);
                range6 = new Range(22.6F, 0);
            }
            if (nonNegativeAge == 7) {
                range3 = new Range(0, 13.6F);
                range4 = new Range(13.7F, 19.1F);
                range5 = new Range(19.2F, 21);
                range6 = new Range(21.1F, 0);
            }
            // As for females, ages under 7 zero every band.
            if (nonNegativeAge < 7 && nonNegativeAge > 0) {
                range1 = new Range(0, 0);
                range2 = new Range(0, 0);
                range3 = new Range(0, 0);
                range4 = new Range(0, 0);
                range5 = new Range(0, 0);
                range6 = new Range(0, 0);
                range7 = new Range(0, 0);
                range8 = new Range(0, 0);
            }
        }

        String system;
        try {
            // This reads the same height-system value that getBmiString compares against "FT +
            // IN", but here anything other than "CM" takes the feet-and-inches path.
            system = (String) Class.forName(decode((short) 0, (byte) 0, (short) 0)).getMethod("\u02cc", (Class<?>[]) null).invoke(null, (Object[]) null);
        } catch (Throwable t) {
            throw t.getCause();
        }
        float height;
        if (system.equals("CM")) { // convert to m
            try {
                height = (float) Class.forName(decode((short) 0, (byte) 0, (short) 0)).getMethod("\uff9e", (Class<?>[]) null).invoke(null, (Object[]) null) / 100;
            } catch (Throwable t) {
                throw t.getCause();
            }
        } else {
            float feet;
            try {
                feet = (float) Class.forName(decode((short) 0, (byte) 0, (short) 0)).getMethod("\u02b9", (Class<?>[]) null).invoke(null, (Object[]) null);
            } catch (Throwable t) {
                throw t.getCause();
            }
            float inches;
            try {
                inches = (float) Class.forName(decode((short) 0, (byte) 0, (short) 0)).getMethod("\u0559", (Class<?>[]) null).invoke(null, (Object[]) null);
            } catch (Throwable t) {
                throw t.getCause();
            }
            // Height is needed in metres because range9 multiplies BMI bounds by the square of the
            // height.
            height = Helper.convertFtInToCm(feet, inches) / 100;
        }

        // Turns the normal BMI band range4 into a weight band by multiplying both bounds by
        // height². Example: 1.75 m gives h² = 3.0625, so an adult range4 of 18.5–24.9 becomes
        // 56.65625 to 24.99 × 3.0625 = 76.531875 kg. The 0.09 carries the top up to just below the
        // next band's 25.0.
        if (height > 0) {
            range9 = new Range(range4.getMinFloat() *
                    (height * height),
                    (range4.getMaxFloat() + 0.09F) * (height * height));
        } else {
            // A zero or negative height leaves no weight band, and it is printed as 0.0 to 0.0.
            range9 = new Range(0, 0);
        }
    }

    /**
     * Returns the display text for band num (1–8) or the weight band (9). The age accessor is read
     * again before each check, and later checks overwrite earlier text, so their order decides the
     * final result.
     */
    public static String getRangeString(int num) throws Throwable {
        String rangeString = "";
        float cAge;
        try {
            cAge = (float) Class.forName(decode((short) 0, (byte) 0, (short) 0)).getMethod("\ufe73", (Class<?>[]) null).invoke(null, (Object[]) null);
        } catch (Throwable t) {
            throw t.getCause();
        }
        // An age above 18, or exactly 0, selects the adult labels. This matches the age test in
        // setRanges.
        boolean useAdultRanges = cAge > 18;
        if (!useAdultRanges) {
            float cAgeCheck;
            try {
                cAgeCheck = (float) Class.forName(decode((short) 0, (byte) 0, (short) 0)).getMethod("\ufe73", (Class<?>[]) null).invoke(null, (Object[]) null);
            } catch (Throwable t) {
                throw t.getCause();
            }
            useAdultRanges = cAgeCheck == 0;
        }
        // The first and last adult bands are open-ended, so they show as "< max" and "≥ min".
        // Bands 2 to 7 show as "min – max".
        if (useAdultRanges) {
            if (num == 1) {
                rangeString = "< " + range1.getMaxString();
            }
            if (num == 2) {
                rangeString = range2.getMinString() + " \u2013 " + range2.getMaxString();
            }
            if (num == 3) {
                rangeString = range3.getMinString() + " \u2013 " + range3.getMaxString();
            }
            if (num == 4) {
                rangeString = range4.getMinString() + " \u2013 " + range4.getMaxString();
            }
            if (num == 5) {
                rangeString = range5.getMinString() + " \u2013 " + range5.getMaxString();
            }
            if (num == 6) {
                rangeString = range6.getMinString() + " \u2013 " + range6.getMaxString();
            }
            if (num == 7) {
                rangeString = range7.getMinString() + " \u2013 " + range7.getMaxString();
            }
            if (num == 8) {
                rangeString = "\u2265 " + range8.getMinString();
            }
        } else {
            // Child labels exist only for bands 3 to 6. Any other num keeps the empty string until
            // the overrides below replace it.
            if (num == 3) {
                rangeString = "< " + range3.getMaxString();
            }
            if (num == 4) {
                rangeString = range4.getMinString() + " \u2013 " + range4.getMaxString();
            }
            if (num == 5) {
                rangeString = range5.getMinString() + " \u2013 " + range5.getMaxString();
            }
            if (num == 6) {
                rangeString = "\u2265 " + range6.getMinString();
            }
        }
        // The unit label is the weight system in lower case, with "st + lb" shortened to "lb"
        // because the band is shown in pounds alone.
        if (num == 9) {
            String unitInterpreter;
            try {
                unitInterpreter = (String) Class.forName(decode((short) 0, (byte) 0, (short) 0)).getMethod("\u02cd", (Class<?>[]) null).invoke(null, (Object[]) null);
            } catch (Throwable t) {
                throw t.getCause();
            }
            String unitString = unitInterpreter.toLowerCase();
            if (unitString.equals("st + lb")) {
                unitString = "lb";
            }
            String unit;
            try {
                unit = (String) Class.forName(decode((short) 0, (byte) 0, (short) 0)).getMethod("\u02cd", (Class<?>[]) null).invoke(null, (Object[]) null);
            } catch (Throwable t) {
                throw t.getCause();
            }
            // Both pound-based systems convert the kilogram band to pounds; any other system is
            // shown as it is.
            boolean poundUnit = unit.equals("ST + LB");
            if (!poundUnit) {
                String unitCheck;
                try {
                    unitCheck = (String) Class.forName(decode((short) 0, (byte) 0, (short) 0)).getMethod("\u02cd", (Class<?>[]) null).invoke(null, (Object[]) null);
                } catch (Throwable t) {
                    throw t.getCause();
                }
                poundUnit = unitCheck.equals("LB");
            }
            // range9 is overwritten in place. setRanges must therefore run again before each num 9
            // call, or a pound conversion would be applied to values already in pounds.
            if (poundUnit) {
                range9.min = Helper.convertKgToLb(range9.min);
                range9.max = Helper.convertKgToLb(range9.max);
                // The minimum is rounded up and the maximum down, so the shown band stays inside
                // the computed one. Example: 56.65625–76.531875 becomes 56.7–76.5.
                range9.min = roundUp(range9.min, 1);
                range9.max = roundDown(range9.max, 1);
                rangeString = range9.getMinString() + " \u2013 " + range9.getMaxString() + " " + unitString;
            } else {
                range9.min = roundUp(range9.min, 1);
                range9.max = roundDown(range9.max, 1);
                rangeString = range9.getMinString() + " \u2013 " + range9.getMaxString() + " " + unitString;
            }
        }

        float cAgeEnc;
        try {
            cAgeEnc = (float) Class.forName(decode((short) 0, (byte) 0, (short) 0)).getMethod("\ufe73", (Class<?>[]) null).invoke(null, (Object[]) null);
        } catch (Throwable t) {
            throw t.getCause();
        }
        // For any non-zero age below 19, including a negative one, bands 1 and 2 have no child
        // meaning and show a dash.
        if (cAgeEnc < 19) {
            float cAgeEncCheck;
            try {
                cAgeEncCheck = (float) Class.forName(decode((short) 0, (byte) 0, (short) 0)).getMethod("\ufe73", (Class<?>[]) null).invoke(null, (Object[]) null);
            } catch (Throwable t) {
                throw t.getCause();
            }
            if ((cAgeEncCheck != 0) && (num < 3)) {
                rangeString = "\u2013";
            }
        }

        float cAgeEnc2;
        try {
            cAgeEnc2 = (float) Class.forName(decode((short) 0, (byte) 0, (short) 0)).getMethod("\ufe73", (Class<?>[]) null).invoke(null, (Object[]) null);
        } catch (Throwable t) {
            throw t.getCause();
        }
        if (cAgeEnc2 < 19) {
            float cAgeEnc2Check;
            try {
                cAgeEnc2Check = (float) Class.forName(decode((short) 0, (byte) 0, (short) 0)).getMethod("\ufe73", (Class<?>[]) null).invoke(null, (Object[]) null);
            } catch (Throwable t) {
                throw t.getCause();
            }
            // For children the underweight bound is inclusive, so "< max" is replaced by "≤ max".
            if ((cAgeEnc2Check != 0) && (num == 3)) {
                rangeString = "\u2264 " + range3.getMaxString();
            }
        }

        float cAgeEnc3;
        try {
            cAgeEnc3 = (float) Class.forName(decode((short) 0, (byte) 0, (short) 0)).getMethod("\ufe73", (Class<?>[]) null).invoke(null, (Object[]) null);
        } catch (Throwable t) {
            throw t.getCause();
        }
        if (cAgeEnc3 < 19) {
            float cAgeEnc3Check;
            try {
                cAgeEnc3Check = (float) Class.forName(decode((short) 0, (byte) 0, (short) 0)).getMethod("\ufe73", (Class<?>[]) null).invoke(null, (Object[]) null);
            } catch (Throwable t) {
                throw t.getCause();
            }
            // This sets the same "≥ min" text as the child branch above. It also applies to
            // negative ages, which skipped that branch.
            if ((cAgeEnc3Check != 0) && (num == 6)) {
                rangeString = "\u2265 " + range6.getMinString();
            }
        }

        float cAgeEnc4;
        try {
            cAgeEnc4 = (float) Class.forName(decode((short) 0, (byte) 0, (short) 0)).getMethod("\ufe73", (Class<?>[]) null).invoke(null, (Object[]) null);
        } catch (Throwable t) {
            throw t.getCause();
        }
        if (cAgeEnc4 < 19) {
            float cAgeEnc4Check;
            try {
                cAgeEnc4Check = (float) Class.forName(decode((short) 0, (byte) 0, (short) 0)).getMethod("\ufe73", (Class<?>[]) null).invoke(null, (Object[]) null);
            } catch (Throwable t) {
                throw t.getCause();
            }
            // Bands 7 and 8 have no child meaning and show a dash. num 9 is left alone, so the
            // weight band still shows for children.
            if ((cAgeEnc4Check != 0) && (num > 6 && num < 9)) {
                rangeString = "\u2013";
            }
        }

        float cAgeEnc5;
        try {
            cAgeEnc5 = (float) Class.forName(decode((short) 0, (byte) 0, (short) 0)).getMethod("\ufe73", (Class<?>[]) null).invoke(null, (Object[]) null);
        } catch (Throwable t) {
            throw t.getCause();
        }
        // Comes last, so for ages under 7 every band, including the weight band, shows a dash
        // whatever was set above.
        if (cAgeEnc5 < 7) {
            float cAgeEnc5Check;
            try {
                cAgeEnc5Check = (float) Class.forName(decode((short) 0, (byte) 0, (short) 0)).getMethod("\ufe73", (Class<?>[]) null).invoke(null, (Object[]) null);
            } catch (Throwable t) {
                throw t.getCause();
            }
            if (cAgeEnc5Check > 0) {
                rangeString = "\u2013";
            }
        }
        return rangeString;
    }

    /**
     * Maps the stored BMI to a band number: 3 to 6 for ages 7 to 18, 1 to 8 for ages above 18, and
     * 0 when the BMI is not positive or the age is 6 or less. Because age 0 gives 0 here, the
     * adult labels that getRangeString shows for age 0 have no band result.
     */
    public static int getResultRange() throws Throwable {
        float bmi;
        try {
            bmi = (float) Class.forName(decode((short) 0, (byte) 0, (short) 0)).getMethod("\u2071", (Class<?>[]) null).invoke(null, (Object[]) null);
        } catch (Throwable t) {
            throw t.getCause();
        }
        float cAge;
        try {
            cAge = (float) Class.forName(decode((short) 0, (byte) 0, (short) 0)).getMethod("\ufe73", (Class<?>[]) null).invoke(null, (Object[]) null);
        } catch (Throwable t) {
            throw t.getCause();
        }
        int result = 0;
        // Ages between 6 and 7 also pass this test, but setRanges zeroed their bands, so every
        // comparison fails and the result stays 6.
        if (bmi > 0 && cAge > 6) {
            // The checks run from the highest threshold down, and each hit overwrites the last.
            // The final value is the lowest band whose next band's minimum the BMI is still under.
            // Only minimums are compared, so a BMI in a gap between bands, such as 25.65 for a
            // 17-year-old female, counts as the lower band.
            if (cAge <= 18) {
                result = 6;
                if (bmi < range6.getMinFloat()) {
                    result = 5;
                }
                if (bmi < range5.getMinFloat()) {
                    result = 4;
                }
                if (bmi < range4.getMinFloat()) {
                    result = 3;
                }
            } else {
                // Example: a BMI of 22.86 is below 40, 35, 30 and 25 but not below 18.5, so the
                // result ends at 4. range2..range8 must have been set by setRanges for an adult
                // age, or these calls fail on null.
                result = 8;
                if (bmi < range8.getMinFloat()) {
                    result = 7;
                }
                if (bmi < range7.getMinFloat()) {
                    result = 6;
                }
                if (bmi < range6.getMinFloat()) {
                    result = 5;
                }
                if (bmi < range5.getMinFloat()) {
                    result = 4;
                }
                if (bmi < range4.getMinFloat()) {
                    result = 3;
                }
                if (bmi < range3.getMinFloat()) {
                    result = 2;
                }
                if (bmi < range2.getMinFloat()) {
                    result = 1;
                }
            }
        }
        return result;
    }

    /**
     * Entries read by decode to build a class name from running sums.
     */
    private static final short[] ENCODED_TABLE = {108, 60, -119, -101, -554, 555};
    private static int decodeSeed = 38;

    // builds a string from running sums over ENCODED_TABLE
    private static String decode(short tableOffset, byte lengthOffset, short valueOffset) {
        // Builds length characters. Each character after the first adds the next table entry and
        // 489 to the previous code point. The starting code point comes from valueOffset.
        short[] table = ENCODED_TABLE;
        int index = 0;
        // tableIndex is incremented before each read, so the first entry added is the one just
        // after this start. The table must hold length - 1 entries past the start.
        int tableIndex = 3 - tableOffset * 4;
        // lengthOffset must keep length above zero. A length of 0 fails at the first store below,
        // and a negative length fails when the array is created.
        int length = 3 - lengthOffset * 3;
        int value = valueOffset * 4 + 111;
        char[] chars = new char[length];
        if (table == null) {
            value = tableIndex + value + 489;
        }
        // The loop ends only through the return, once index reaches length.
        while (true) {
            chars[index] = (char) value;
            tableIndex++;
            if (++index == length) {
                return new String(chars);
            }
            value = value + table[tableIndex] + 489;
        }
    }

}
