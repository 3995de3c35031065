/*
 * Estimates body fat percentage from the tape measurements stored in AppData and places the result
 * in an age- and gender-dependent category. calculateBodyFat reads height, waist, neck and hip
 * with their units and converts them to centimetres. It then applies the male or female log10
 * formula, rounds to two decimals and writes the result back through AppData. setFatRanges fills
 * four static Range thresholds, which getFatRangeLabel formats for display and getBodyFatCategory
 * compares against the stored result, so setFatRanges has to run before those two. All state is
 * static and shared, and AppData.initPreferences must already have run.
 */
package tools.bmirechner.models;

import com.crashlytics.android.Crashlytics;

import java.math.BigDecimal;

/**
 * Body fat percentage calculation and category ranges.
 */
public class BfpCalculatorModel {
    /**
     * Scratch copies of the AppData values, overwritten on each calculateBodyFat call; after
     * conversion the height, waist, neck and hip fields hold centimetres whatever unit was
     * entered.
     */
    private static float heightCm;
    private static String heightUnit;
    private static float heightFt;
    private static float heightIn;
    private static float waistCm;
    private static String waistUnit;
    private static float neckCm;
    private static String neckUnit;
    private static float hipCm;
    private static String hipUnit;
    private static float bfp;
    private static String bfpResultText;
    /**
     * Thresholds set by setFatRanges; they are null until it first runs and keep their last values
     * whenever an age or gender matches no branch.
     */
    private static Range essentialRange;
    private static Range athleteRange;
    private static Range fitnessRange;
    private static Range averageRange;

    public static String calculateBodyFat() {
        // Reset first so a skipped or failed calculation returns "0.0" rather than an earlier
        // result.
        bfpResultText = "0.0";
        bfp = 0f;

        try {
            neckUnit = AppData.getNeckUnit();
            hipUnit = AppData.getHipUnit();
            heightUnit = AppData.getHeightUnit();
            waistUnit = AppData.getWaistUnit();
            heightCm = AppData.getHeightCm();
            heightFt = AppData.getHeightFt();
            heightIn = AppData.getHeightIn();
            waistCm = AppData.getWaistCmIn();
            neckCm = AppData.getNeckCmIn();
            hipCm = AppData.getHipCmIn();

            // Feet and inches are combined into centimetres, e.g. 5 ft 10 in gives 5 × 30.48 + 10
            // × 2.54 = 177.8 cm; any other height unit uses heightCm as stored.
            if (heightUnit.equals("FT + IN")){
                heightCm = (heightFt * 30.48f) + (heightIn * 2.54f);
            }

            // Each measurement is converted by its own unit, so mixed entries such as waist in
            // inches and neck in centimetres still end up all in centimetres.
            if (waistUnit.equals("IN")){
                waistCm *= 2.54f;
            }

            if (neckUnit.equals("IN")){
                neckCm *= 2.54f;
            }

            if (hipUnit.equals("IN")){
                hipCm = hipCm * 2.54f;
            }

            // Any gender other than exactly "male" takes the female formula, which also requires a
            // hip value.
            if (AppData.getGender().equals("male")){

                if (waistCm > 0 && neckCm > 0){
                    // Example: waist 90, neck 40, height 180 cm gives 86.010 × log10(50) − 70.041
                    // × log10(180) + 30.3 ≈ 146.128 − 157.962 + 30.3 ≈ 18.47. A waist no larger
                    // than the neck makes log10 return −Infinity or NaN, which fails the bfp > 0
                    // test and stores 0.
                    bfp = (float) ((86.010 * Math.log10(waistCm - neckCm)) - (70.041 * Math.log10(heightCm)) + 30.3);
                }

            } else {

                if (waistCm > 0 && neckCm > 0 && hipCm > 0){
                    // Same shape as the male formula with waist + hip − neck as the circumference
                    // term; height is not checked, so a zero height gives log10(0) = −Infinity and
                    // a +Infinity result.
                    bfp = (float) ((163.205 * Math.log10(waistCm + hipCm - neckCm)) - (97.684 * Math.log10(heightCm)) - 104.912);
                }

            }

            // Only positive results are kept; negative values, zero and NaN all fail this
            // comparison and go to the else branch.
            if (bfp > 0){
                // check for negativ number
                bfp = bfp > 0 ? bfp : 0;
                // check for infinity or NaN
                if (Float.isInfinite(bfp) || Float.isNaN(bfp)) {
                    // The +Infinity from a zero height is replaced by 0, which is then stored and
                    // returned as "0.0". Finite values go through Float.toString into BigDecimal
                    // so the short decimal text is rounded half-up rather than the float's binary
                    // expansion, e.g. 18.46683 becomes 18.47.
                    bfp = 0f;
                } else {
                    // round to two decimals
                    bfp = new BigDecimal(Float.toString(bfp)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                }

                // SUCCESS
                AppData.setBfpResult(bfp);
                // The returned text matches the stored value, e.g. "18.47".
                bfpResultText = Float.toString(bfp);
            } else {
                // Storing 0 overwrites any earlier result, so getBodyFatCategory answers "NA" for
                // this input.
                AppData.setBfpResult(0f);
            }

        } catch (Exception e) {
            // Any exception, such as AppData not yet initialised, is logged and not rethrown; the
            // method still returns the text set so far, normally "0.0".
            Crashlytics.logException(e);
        }

        return bfpResultText;
    }

    /**
     * Each range starts where the previous one ends; averageRange gets 0 as its upper bound, and
     * the other methods read only its min.
     */
    public static void setFatRanges(String gender, float age){

        // Written as !(age > 0) so NaN is caught along with zero and negative ages; all of them
        // become 0 and select the all-zero ranges.
        if(!(age > 0)) {
            age = 0f;
        }

        // Gender must be exactly "female" or "male"; any other string leaves the ranges from the
        // previous call in place.
        if (gender.equals("female")){

            // Branches are tested in sequence without else, and single years are matched by
            // equality, so a fractional age such as 7.5 or 39.5 matches no branch and keeps the
            // earlier ranges.
            if(age < 7) {
                essentialRange = new Range(0f,0f);
                athleteRange = new Range(0f,0f);
                fitnessRange = new Range(0f,0f);
                averageRange = new Range(0f,0f);
            }
            if(age == 7) {
                essentialRange = new Range(0f,15f);
                athleteRange = new Range(15f,25f);
                fitnessRange = new Range(25f,29f);
                averageRange = new Range(29f,0f);
            }
            if(age == 8) {
                essentialRange = new Range(0f,15f);
                athleteRange = new Range(15f,26f);
                fitnessRange = new Range(26f,30f);
                averageRange = new Range(30f,0f);
            }
            if(age == 9) {
                essentialRange = new Range(0f,16f);
                athleteRange = new Range(16f,27f);
                fitnessRange = new Range(27f,31f);
                averageRange = new Range(31f,0f);
            }
            if(age == 10) {
                essentialRange = new Range(0f,16f);
                athleteRange = new Range(16f,28f);
                fitnessRange = new Range(28f,32f);
                averageRange = new Range(32f,0f);
            }
            if(age >= 11 && age <= 13) {
                essentialRange = new Range(0f,16f);
                athleteRange = new Range(16f,29f);
                fitnessRange = new Range(29f,33f);
                averageRange = new Range(33f,0f);
            }
            if(age >= 14 && age <= 16) {
                essentialRange = new Range(0f,16f);
                athleteRange = new Range(16f,30f);
                fitnessRange = new Range(30f,34f);
                averageRange = new Range(34f,0f);
            }
            if(age == 17) {
                essentialRange = new Range(0f,16f);
                athleteRange = new Range(16f,30f);
                fitnessRange = new Range(30f,35f);
                averageRange = new Range(35f,0f);
            }
            if(age == 18) {
                essentialRange = new Range(0f,17f);
                athleteRange = new Range(17f,31f);
                fitnessRange = new Range(31f,36f);
                averageRange = new Range(36f,0f);
            }
            if(age == 19) {
                essentialRange = new Range(0f,19f);
                athleteRange = new Range(19f,32f);
                fitnessRange = new Range(32f,37f);
                averageRange = new Range(37f,0f);
            }
            if(age >= 20 && age <= 39) {
                essentialRange = new Range(0f,21f);
                athleteRange = new Range(21f,33f);
                fitnessRange = new Range(33f,39f);
                averageRange = new Range(39f,0f);
            }
            if(age >= 40 && age <= 59) {
                essentialRange = new Range(0f,23f);
                athleteRange = new Range(23f,34f);
                fitnessRange = new Range(34f,40f);
                averageRange = new Range(40f,0f);
            }
            if (age >= 60){
                essentialRange = new Range(0f, 24f);
                athleteRange = new Range(24f, 36f);
                fitnessRange = new Range(36f, 42f);
                averageRange = new Range(42f, 0f);
            }

        }

        if (gender.equals("male")){

            // The male table uses the same scheme; e.g. age 25 falls in 20 to 39, giving essential
            // below 8, athlete 8 to 20, fitness 20 to 25 and average above 25.
            if(age < 7) {
                essentialRange = new Range(0f,0f);
                athleteRange = new Range(0f,0f);
                fitnessRange = new Range(0f,0f);
                averageRange = new Range(0f,0f);
            }
            if(age == 7) {
                essentialRange = new Range(0f,13f);
                athleteRange = new Range(13f,20f);
                fitnessRange = new Range(20f,25f);
                averageRange = new Range(25f,0f);
            }
            if(age == 8) {
                essentialRange = new Range(0f,13f);
                athleteRange = new Range(13f,21f);
                fitnessRange = new Range(21f,26f);
                averageRange = new Range(26f,0f);
            }
            if(age == 9) {
                essentialRange = new Range(0f,13f);
                athleteRange = new Range(13f,22f);
                fitnessRange = new Range(22f,27f);
                averageRange = new Range(27f,0f);
            }
            if(age >= 10 && age <= 12) {
                essentialRange = new Range(0f,13f);
                athleteRange = new Range(13f,23f);
                fitnessRange = new Range(23f,28f);
                averageRange = new Range(28f,0f);
            }
            if(age == 13) {
                essentialRange = new Range(0f,12f);
                athleteRange = new Range(12f,22f);
                fitnessRange = new Range(22f,27f);
                averageRange = new Range(27f,0f);
            }
            if(age == 14) {
                essentialRange = new Range(0f,12f);
                athleteRange = new Range(12f,21f);
                fitnessRange = new Range(21f,26f);
                averageRange = new Range(26f,0f);
            }
            if(age == 15) {
                essentialRange = new Range(0f,11f);
                athleteRange = new Range(11f,21f);
                fitnessRange = new Range(21f,24f);
                averageRange = new Range(24f,0f);
            }
            if(age >= 16 && age <= 18) {
                essentialRange = new Range(0f,10f);
                athleteRange = new Range(10f,20f);
                fitnessRange = new Range(20f,24f);
                averageRange = new Range(24f,0f);
            }
            if(age == 19) {
                essentialRange = new Range(0f,9f);
                athleteRange = new Range(9f,20f);
                fitnessRange = new Range(20f,24f);
                averageRange = new Range(24f,0f);
            }
            if(age >= 20 && age <= 39) {
                essentialRange = new Range(0f,8f);
                athleteRange = new Range(8f,20f);
                fitnessRange = new Range(20f,25f);
                averageRange = new Range(25f,0f);
            }
            if(age >= 40 && age <= 59) {
                essentialRange = new Range(0f,11f);
                athleteRange = new Range(11f,22f);
                fitnessRange = new Range(22f,28f);
                averageRange = new Range(28f,0f);
            }
            if(age >= 60) {
                essentialRange = new Range(0f,13f);
                athleteRange = new Range(13f,25f);
                fitnessRange = new Range(25f,30f);
                averageRange = new Range(30f,0f);
            }
        }
    }

    /**
     * Index 1 to 4 selects essential, athlete, fitness and average; any other index yields an
     * empty string.
     */
    public static String getFatRangeLabel(int index) {
        String result = "";

        try {

            if (index == 1) {
                result = "< " + Float.toString(essentialRange.max);
            }
            if (index == 2) {
                result = Float.toString(athleteRange.min) + " - " + Float.toString(athleteRange.max);
            }
            if (index == 3) {
                result = Float.toString(fitnessRange.min) + " - " + Float.toString(fitnessRange.max);
            }
            if (index == 4) {
                result = "> " + Float.toString(averageRange.min);
            }

            // Drops ".0" from whole-number bounds, e.g. "15.0 - 25.0" becomes "15 - 25" and "<
            // 15.0" becomes "< 15".
            result = result.replace(".0","");

        } catch (Exception e) {
            // A range still null because setFatRanges has not run throws before result is
            // assigned; the exception is logged and "" is returned.
            Crashlytics.logException(e);
        }

        return result;
    }

    /**
     * Works from the result stored in AppData rather than from calculateBodyFat's return value,
     * and from whatever ranges the last setFatRanges call left.
     */
    public static String getBodyFatCategory() {

        float bodyFat = AppData.getBfpResult();
        String category = "NA";
        float age = AppData.getAgeNew();

        // Needs a positive stored result and a stored age above 6, which also admits fractions
        // such as 6.5; otherwise the answer is "NA".
        if (bodyFat > 0 && age > 6){
            // Starts at the top category and lowers it at each threshold in turn, so the last
            // passing test wins. For a woman of 30 (thresholds 21, 33, 39), 25 passes < 39 and <
            // 33 but not < 21 and ends as "normal", while 35 stops at "overweight".
            category = "obese";

            try {
                if (bodyFat < averageRange.min){
                    category = "overweight";
                }

                if (bodyFat < fitnessRange.min){
                    category = "normal";
                }

                if (bodyFat < athleteRange.min){
                    category = "underweight";
                }
            } catch (Exception e) {
                // If the ranges are still null the first comparison throws, and after logging the
                // category keeps the value it had at that point, "obese".
                Crashlytics.logException(e);
            }
        }

        return category;
    }
}
