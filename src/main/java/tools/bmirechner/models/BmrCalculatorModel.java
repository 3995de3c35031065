/*
 * Computes basal metabolic rate from the stored height, weight, age and gender, rounds it to a
 * whole number and stores it. The stored value is then scaled into five activity calorie bands
 * kept in static fields and formatted as text. The order must be calculateBmr, then
 * setCalorieRanges, then getRangeText.
 */
package tools.bmirechner.models;

import java.math.BigDecimal;

import tools.bmirechner.data.SharedPrefsStore;

public class BmrCalculatorModel
{
    private static float weightKg, bmr, feet, inches, heightCm, pounds, stones, age;
    private static String heightUnit, weightUnit;
    private static Range lowCalorieRange, mildCalorieRange, moderateCalorieRange, highCalorieRange, veryHighCalorieRange;

    private static String bmrText;

    public static String calculateBmr()
    {
        // defaults
        bmrText = "0.0";
        // Reset so invalid inputs store 0 instead of reusing the last result.
        bmr = 0;

        // get variables
        heightUnit = SharedPrefsStore.SharedPrefsAccessor.getHeightUnit();
        weightUnit = SharedPrefsStore.SharedPrefsAccessor.getWeightUnit();
        heightCm = SharedPrefsStore.SharedPrefsAccessor.getHeightCm();
        feet = SharedPrefsStore.SharedPrefsAccessor.getHeightFt();
        inches = SharedPrefsStore.SharedPrefsAccessor.getHeightIn();
        weightKg = SharedPrefsStore.SharedPrefsAccessor.getWeightKgLb();
        pounds = SharedPrefsStore.SharedPrefsAccessor.getWeightLb();
        stones = SharedPrefsStore.SharedPrefsAccessor.getWeightSt();
        age = SharedPrefsStore.SharedPrefsAccessor.getAgeNew();

        // transform weight, if needed
        if (heightUnit.equals("FT + IN")) { heightCm =  (feet*30.48f) + (inches*2.54f); }
        if (weightUnit.equals("LB")) { weightKg =  weightKg*0.45359236f; }
        if (weightUnit.equals("ST + LB")) { weightKg =  (stones*6.35029318f) + (pounds*0.45359236f); }

        // calculate bmr
        if ((weightKg > 0) && (heightCm > 0) && (age > 0)) {

            // the Mifflin St Jeor equation
            if (SharedPrefsStore.SharedPrefsAccessor.getGender().equals("male")) {
                // For example, a male of 70 kg, 175 cm and age 30 gives 700 + 1093.75 − 150 + 5 =
                // 1648.75, which rounds to 1649.
                bmr =  (10f*weightKg) + (6.25f*heightCm) - (5f*age) + 5f;
            } else {
                bmr =  (10f*weightKg) + (6.25f*heightCm) - (5f*age) - 161f;
            }

        }

        // return result
        if (bmr > 0) {

            // round float
            bmr = round(bmr);

            // send result to AppData
            SharedPrefsStore.SharedPrefsAccessor.setBmrResult(bmr);

            // convert bmr to string
            bmrText = Float.toString(bmr);
            bmrText = bmrText.replace(".0", "");

        } else {
            SharedPrefsStore.SharedPrefsAccessor.setBmrResult(0f);
        }

        return bmrText;

    }

    /**
     * Rounds half up to a whole number; non-positive, NaN or infinite input gives 0.
     */
    private static float round(float v) {

        // round float
        float temp = 0;

        if (v > 0) {
            temp = v;
        } else {
            temp = 0f;
        }

        float tempFloat = 0;
        if (!Float.isInfinite(temp) && !Float.isNaN(temp)) {
            BigDecimal bd = new BigDecimal(Float.toString(temp));
            bd = bd.setScale(0, BigDecimal.ROUND_HALF_UP);
            tempFloat = bd.floatValue();
        }

        return tempFloat;

    }

    /**
     * Band edges are the stored BMR times 1.4, 1.7, 2 and 2.4, and each edge is both the max of
     * one band and the min of the next. A BMR of 1649 gives 2309 as the first edge.
     */
    public static void setCalorieRanges() {

        float bmr = SharedPrefsStore.SharedPrefsAccessor.getBmrResult();

        lowCalorieRange = new Range(0, round(bmr*1.4f));
        mildCalorieRange = new Range(round(bmr*1.4f), round(bmr*1.7f));
        moderateCalorieRange = new Range(round(bmr*1.7f), round(bmr*2f));
        highCalorieRange = new Range(round(bmr*2f), round(bmr*2.4f));
        veryHighCalorieRange = new Range(round(bmr*2.4f), 0);

    }

    /**
     * Selectors 0 to 4 run from low to very high; any other value yields an empty string.
     */
    public static String getRangeText(int selector) {

        String text = "";

        // low
        if (selector ==0) {
            text = "< " + Float.toString(lowCalorieRange.max);
        }

        // mild
        if (selector ==1) {
            text = Float.toString(mildCalorieRange.min) + " - " + Float.toString(mildCalorieRange.max);
        }

        // moderate
        if (selector ==2) {
            text = Float.toString(moderateCalorieRange.min) + " - " + Float.toString(moderateCalorieRange.max);
        }

        // high
        if (selector ==3) {
            text = Float.toString(highCalorieRange.min) + " - " + Float.toString(highCalorieRange.max);
        }

        // very high
        if (selector ==4) {
            text = "> " + Float.toString(veryHighCalorieRange.min);
        }


        // remove ".0" from ranges
        text = text.replace(".0", "");



        return text;
    }

}
