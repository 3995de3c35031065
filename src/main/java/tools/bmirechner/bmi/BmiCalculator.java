package tools.bmirechner.bmi;

import tools.bmirechner.model2.BmiCalculator2;
import tools.bmirechner.model2.BmiRange;
import tools.bmirechner.model2.BmiRanges;
import tools.bmirechner.models.BmiCalculatorModel;

/**
 * The BMI screen's calculator: the BMI and weight come from BmiCalculatorModel (the stored inputs),
 * the eight bands, the normal weight range and the difference to it from BmiRanges. calculate must
 * run before the other members.
 */
public class BmiCalculator {

    /**
     * Holds "0.0" until calculate runs, then the model's latest result.
     */
    private static String bmi = "0.0";

    // gender 1 = male, 2 = female
    public static void calculate(int gender, int age, float heightCm) {
        // Any gender other than 2 counts as male, including 0.
        BmiRanges.INSTANCE.storeProfile(gender == 2 ? "female" : "male", age, heightCm);
        bmi = BmiCalculatorModel.calculateBmi();
    }

    public static String getBmi() {
        return bmi;
    }

    public static float getWeightKg() {
        return BmiCalculatorModel.getWeightKg();
    }

    /**
     * 1 to 8: the BMI band ("< 16", "16 - 16.9", "> 40"); 9: the normal weight range in the unit;
     * 10: the difference of the stored weight to it ("0" inside). The difference is taken from the
     * weight in kg, which BmiRanges converts to the unit itself.
     */
    public static String getRangeText(int num, String unit, float age, float weight) {
        if (num > 8) {
            // The age is cut to a whole number before lookup.
            return BmiRanges.INSTANCE.rangeText(num, unit, (int) age, getWeightKg());
        }
        BmiRange[] ranges = {BmiCalculator2.INSTANCE.range1(), BmiCalculator2.INSTANCE.range2(), BmiCalculator2.INSTANCE.range3(), BmiCalculator2.INSTANCE.range4(),
                BmiCalculator2.INSTANCE.range5(), BmiCalculator2.INSTANCE.range6(), BmiCalculator2.INSTANCE.range7(), BmiCalculator2.INSTANCE.range8()};
        // num is 1 to 8 here; any other value falls outside the array.
        BmiRange range = ranges[num - 1];
        String text;
        // A max of 0 marks the open top band and a min of 0 the open bottom one: (40, 0) gives ">
        // 40" and (0, 16) gives "< 16".
        if (range.getMax() == 0) {
            text = "> " + range.formatMin();
        } else if (range.getMin() == 0) {
            text = "< " + range.formatMax();
        } else {
            text = range.formatMin() + " - " + range.formatMax();
        }
        // "16.0 - 16.9" becomes "16 - 16.9".
        return text.replace(".0", "");
    }

    public static int getCategory(int age, float bmi) {
        return BmiRanges.INSTANCE.category(age, bmi);
    }
}
