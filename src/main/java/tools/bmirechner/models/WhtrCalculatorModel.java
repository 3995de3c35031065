/*
 * Computes a waist-to-height ratio from stored height and waist values, converts both to
 * centimetres, rounds it to two decimals and stores it back. updateRanges fills the shared static
 * ranges for a gender and age and derives a waist target from the stored waist and ratio.
 * describeRange turns those ranges into text, and classify places the stored ratio in them. The
 * range fields stay null until updateRanges assigns them, so it must run before describeRange or
 * classify, and calculate should run first so the stored ratio is current.
 */
package tools.bmirechner.models;

import java.math.BigDecimal;

import tools.bmirechner.data.SharedPrefsStore;

public class WhtrCalculatorModel {

    private static float waist;
    private static float ratio;
    private static String whtrResult;
    private static float height;
    private static float heightInches;
    private static float heightFeet;
    private static Range lowRange;
    private static Range healthyRange;
    private static Range elevatedRange;
    private static Range highRange;
    private static Range veryHighRange;
    private static Range ageRange;
    private static Range waistTargetRange;
    private static String heightUnit;
    private static String waistUnit;

    public static String calculate() {

        whtrResult = "0.0";
        ratio = (float) (0.0);
        heightUnit = SharedPrefsStore.SharedPrefsAccessor.getHeightUnit();
        waistUnit = SharedPrefsStore.SharedPrefsAccessor.getWaistUnit();
        height = SharedPrefsStore.SharedPrefsAccessor.getHeightCm();
        heightFeet = SharedPrefsStore.SharedPrefsAccessor.getHeightFt();
        heightInches = SharedPrefsStore.SharedPrefsAccessor.getHeightIn();
        waist = SharedPrefsStore.SharedPrefsAccessor.getWaistCmIn();

        // Feet and inches become centimetres, e.g. 5 ft 10 in gives 152.4 + 25.4 = 177.8 cm.
        if (heightUnit.equals("FT + IN")) {
            height = ((heightFeet * 30.48f) + (heightInches * 2.54f));
        }

        // Converting the waist to centimetres puts both values in the same unit, so the ratio has
        // no unit.
        if (waistUnit.equals("IN")) {
            waist = (waist * 2.54f);
        }

        // A zero height gives Infinity, which is reset to 0 below, or NaN (0/0), which fails ratio
        // > 0 and stores 0. Example: 85 / 178 = 0.4775, which rounds to 0.48.
        ratio = (float) (waist / height);
        if (ratio > 0) {
            //round to two decimals, half up
            if ((!Float.isInfinite(ratio)) && (!Float.isNaN(ratio))) {
                // Float.toString is used before BigDecimal so rounding starts from the short
                // decimal form, not the float's full binary expansion.
                ratio = new BigDecimal(Float.toString(ratio)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            } else {
                ratio = 0f;
            }
            SharedPrefsStore.SharedPrefsAccessor.setWhtrResult(ratio);
            whtrResult = Float.toString(ratio);
        } else {
            SharedPrefsStore.SharedPrefsAccessor.setWhtrResult(0);
        }

        return whtrResult;

    }

    /**
     * Truncates toward zero to a whole number; Infinity or NaN gives 0.
     */
    private static float roundDown(float d) {
        if ((!Float.isInfinite(d)) && (!Float.isNaN(d))) {
            BigDecimal e = new BigDecimal(Float.toString(d));
            return e.setScale(0, BigDecimal.ROUND_DOWN).floatValue();
        } else
            return 0;
    }

    public static void updateRanges(String gender, float age) {

        // Negative ages become 0, and so does NaN, because NaN > 0 is false.
        if (!(age > 0)) {
            age = 0f;
        }

        // Starting from (0,0) leaves veryHighRange defined when gender is neither "female" nor
        // "male".
        veryHighRange = new Range(0.0f, 0.0f);

        // For "female" or "male" the blocks below assign ageRange for every age, so these bands
        // remain only for other gender values.
        if (age >= 65) {
            ageRange = new Range(24.0f, 29.0f);
        }
        if ((age >= 55) && (age <= 64)) {
            ageRange = new Range(23.0f, 28.0f);
        }
        if ((age >= 45) && (age <= 54)) {
            ageRange = new Range(22.0f, 27.0f);
        }
        if ((age >= 35) && (age <= 44)) {
            ageRange = new Range(21.0f, 26.0f);
        }
        if ((age >= 25) && (age <= 34)) {
            ageRange = new Range(20.0f, 25.0f);
        }
        if ((age >= 19) && (age <= 24)) {
            ageRange = new Range(19.0f, 24.0f);
        }
        if (gender.equals("female")) {

            if (age == 0) {
                ageRange = new Range(0.0f, 0.0f);
            }

            if ((age < 40) && (age > 0)) {
                ageRange = new Range(0.0f, 0.5f);
            }

            if ((age >= 40) && (age <= 50)) {
                ageRange = new Range(0.5f, 0.6f);
            }

            if (age > 50) {
                ageRange = new Range(0.0f, 0.6f);
            }

            lowRange = new Range(0.0f, 0.42f);
            healthyRange = new Range(0.42f, 0.49f);
            elevatedRange = new Range(0.49f, 0.54f);
            highRange = new Range(0.54f, 0.58f);
            // The upper bound of 0 is never read; describeRange shows only "> min".
            veryHighRange = new Range(0.58f, 0.0f);
        }
        if (gender.equals("male")) {

            if (age == 0) {
                ageRange = new Range(0.0f, 0.0f);
            }

            if ((age < 40) && (age > 0)) {
                ageRange = new Range(0.0f, 0.5f);
            }

            if ((age >= 40) && (age <= 50)) {
                ageRange = new Range(0.5f, 0.6f);
            }

            if (age > 50) {
                ageRange = new Range(0.0f, 0.6f);
            }

            lowRange = new Range(0.0f, 0.43f);
            healthyRange = new Range(0.43f, 0.53f);
            elevatedRange = new Range(0.53f, 0.58f);
            highRange = new Range(0.58f, 0.63f);
            veryHighRange = new Range(0.63f, 0.0f);
        }

        //Calculate range for waist
        float waistValue = SharedPrefsStore.SharedPrefsAccessor.getWaistCmIn();
        float whtr = SharedPrefsStore.SharedPrefsAccessor.getWhtrResult();
        // Since whtr = waist/height, factor is roughly the height in the stored waist unit.
        // Example: waist 85, whtr 0.48 gives a factor of 177.08.
        float factor = waistValue / whtr;

        if (whtr > 0) {
            float min;
            float max;

            // describeRange uses this same stored-age test, so the two must agree on which form
            // the target takes.
            if ((SharedPrefsStore.SharedPrefsAccessor.getAgeNew() >= 40) && (SharedPrefsStore.SharedPrefsAccessor.getAgeNew() <= 50)) {
                min = (ageRange.min * factor);
                max = (factor * ageRange.max);
                // min is rounded up and max down so the whole-number target stays inside the ratio
                // band. Age 45 with factor 177.08 gives 88.54 → 89 and 106.25 → 106.
                min = (int) Math.ceil(min);
                max = roundDown(max);
            } else {
                min = 0f;
                max = (ageRange.max * factor);
                max = roundDown(max);
            }

            waistTargetRange = new Range(min, max);

        } else {
            waistTargetRange = new Range(0f, 0f);
        }

    }

    /**
     * Categories 1–5 are the ratio bands, 6 is the age ratio limit and 7 is the waist target. Any
     * other number yields an empty string.
     */
    public static String describeRange(int category) {
        String result = "";

        result = (category == 1) ? "< " + Float.toString(lowRange.max) : result;
        result = (category == 2)
                ? Float.toString(healthyRange.min) + " - " + Float.toString(healthyRange.max)
                : result;
        result = (category == 3)
                ? Float.toString(elevatedRange.min) + " - " + Float.toString(elevatedRange.max)
                : result;
        result = (category == 4)
                ? Float.toString(highRange.min) + " - " + Float.toString(highRange.max)
                : result;
        result = (category == 5) ? "> " + Float.toString(veryHighRange.min) : result;

        // Ages 40–50 show a min–max span; all other ages show only an upper limit, matching how
        // updateRanges built the ranges.
        result = (category == 6)
                ? ((SharedPrefsStore.SharedPrefsAccessor.getAgeNew() >= 40) && (SharedPrefsStore.SharedPrefsAccessor.getAgeNew() <= 50))
                ? Float.toString(ageRange.min) + " - " + Float.toString(ageRange.max)
                : "< " + Float.toString(ageRange.max)
                : result;

        result = (category == 7)
                ? ((SharedPrefsStore.SharedPrefsAccessor.getAgeNew() >= 40) && (SharedPrefsStore.SharedPrefsAccessor.getAgeNew() <= 50))
                ? Float.toString(waistTargetRange.min) + " - " + Float.toString(waistTargetRange.max)
                : "< " + Float.toString(waistTargetRange.max)
                : result;

        //remove fractional parts where the value is a whole number
        result = result.replace(".0", "");

        return result;

    }

    /**
     * Returns "NA" unless both the stored ratio and the stored age are positive.
     */
    public static String classify() {

        String result = "NA";
        float whtr = SharedPrefsStore.SharedPrefsAccessor.getWhtrResult();
        float age = SharedPrefsStore.SharedPrefsAccessor.getAgeNew();

        if ((whtr > 0) && (age > 0)) {

            // Each test below overwrites the label with the next lower band, so the lowest band
            // the ratio falls under wins. Example: a female with 0.50 goes to "obese" (< 0.58),
            // then "overweight" (< 0.54), and stops there.
            result = "morbidlyobese";

            if (whtr < veryHighRange.min) {
                result = "obese";
            }
            if (whtr < highRange.min) {
                result = "overweight";
            }
            if (whtr < elevatedRange.min) {
                result = "normal";
            }
            if (whtr < healthyRange.min) {
                result = "underweight";
            }
        }
        return result;
    }
}
