/*
 * Computes a body mass index from the height, weight and units held in SharedPrefsStore and writes
 * the rounded result back to the store. It then builds category and healthy BMI bands for a gender
 * and age. From those bands and the stored BMI it derives a healthy weight span, and formats the
 * bands as text and names a category. State is kept in static fields, so callers must run
 * calculateBmi, then setRanges, before getRangeText or getCategory. Those later steps read the
 * stored BMI and the ranges built by earlier calls.
 */
package tools.bmirechner.models;

import java.math.BigDecimal;

import tools.bmirechner.data.SharedPrefsStore;

public class BmiCalculatorModel
{
    /**
     * Static working values that each calculateBmi call overwrites from the store; heightCm and
     * weightKg hold the metric values after unit conversion.
     */
    private static float feet, inches, heightCm, weightKg, bmi, pounds, stones;
    private static String heightUnit, weightUnit;
    /**
     * Built by setRanges and read by getRangeText and getCategory, so they stay null until
     * setRanges has run.
     */
    private static Range underweightRange, normalRange, overweightRange, obeseRange, morbidlyObeseRange, healthyBmiRange, healthyWeightRange;
    private static String bmiText;

    /**
     * Returns the BMI as text with two decimals and stores the same value, or stores 0 and returns
     * "0.0" when no positive finite BMI results.
     */
    public static String calculateBmi()
    {
        // defaults
        bmiText = "0.0";
        // Reset so a failed calculation never reports the result of the previous call.
        bmi = 0;

        // get variables
        heightUnit = SharedPrefsStore.SharedPrefsAccessor.getHeightUnit();
        weightUnit = SharedPrefsStore.SharedPrefsAccessor.getWeightUnit();
        heightCm = SharedPrefsStore.SharedPrefsAccessor.getHeightCm();
        feet = SharedPrefsStore.SharedPrefsAccessor.getHeightFt();
        inches = SharedPrefsStore.SharedPrefsAccessor.getHeightIn();
        weightKg = SharedPrefsStore.SharedPrefsAccessor.getWeightKgLb();
        pounds = SharedPrefsStore.SharedPrefsAccessor.getWeightLb();
        stones = SharedPrefsStore.SharedPrefsAccessor.getWeightSt();

        // transform weight, if needed
        if (heightUnit.equals("FT + IN")) { heightCm =  (feet*30.48f) + (inches*2.54f); }
        // The height line above turns feet and inches into cm, so 5 ft 9 in gives 152.4 + 22.86 =
        // 175.26 cm. Here a pound figure held in the kg-or-lb field becomes kg.
        if (weightUnit.equals("LB")) { weightKg =  weightKg*0.45359236f; }
        // Stones and pounds replace the kg-or-lb value entirely, so 11 st 0 lb gives 69.85 kg. The
        // BMI is then 10000 * kg / cm², which is kg/m².
        if (weightUnit.equals("ST + LB")) { weightKg =  (stones*6.35029318f) + (pounds*0.45359236f); }

        // calculate bmi
        bmi = ((10000*weightKg)/(heightCm*heightCm));

        // return result
        if (bmi > 0) {
            // round to 2 decimal places
            float temp = 0;
            if (bmi > 0) {
                temp = bmi;
            } else {
                temp = 0f;
            }
            // round float
            float tempFloat = 0;
            // A zero height with a positive weight yields Infinity, which passes the bmi > 0 test.
            // Here it becomes 0, so the stored result is 0 and the text is "0.0".
            if (!Float.isInfinite(temp) && !Float.isNaN(temp)) {
                BigDecimal bd = new BigDecimal(Float.toString(temp));
                // Building the BigDecimal from Float.toString avoids the float's binary tail. For
                // 70 kg at 175 cm, 22.857… rounds half up to 22.86.
                bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
                tempFloat = bd.floatValue();
            }
            bmi = tempFloat;

            // send result to AppData
            SharedPrefsStore.SharedPrefsAccessor.setBmiResult(bmi);

            bmiText = Float.toString(bmi);
        } else {
            // Reached for NaN (zero weight and zero height) or a non-positive BMI; 0 overwrites
            // any earlier stored result.
            SharedPrefsStore.SharedPrefsAccessor.setBmiResult(0f);
        }

        return bmiText;
    }

    // the weight in kg of the last calculateBmi call
    public static float getWeightKg() {
        // Holds the float default 0 until calculateBmi has run; after a pound or stone entry it is
        // the converted kg value.
        return weightKg;
    }

    /**
     * Drops the fractional part toward zero, so 76.55 becomes 76, and returns 0 for NaN or
     * infinite input.
     */
    private static float truncate(float value) {
        float tempFloat = 0;
        if (!Float.isInfinite(value) && !Float.isNaN(value)) {
            BigDecimal bd = new BigDecimal(Float.toString(value));
            bd = bd.setScale(0, BigDecimal.ROUND_DOWN);
            tempFloat = bd.floatValue();
        }
        return tempFloat;
    }



    /**
     * Fills the category ranges and healthyBmiRange for the given gender and age, then derives
     * healthyWeightRange from the stored weight and BMI. A max of 0 marks an open-ended top band.
     * A gender other than "male" or "female" leaves the five category ranges as they were.
     */
    public static void setRanges(String gender, float ageRaw) {

        float age = 0f;

        // Zero and negative ages become 0, which falls into the under-7 branch.
        if (ageRaw > 0) {
            age = ageRaw;
        }

        // Cleared first because ages 7 to 18 never set this band, so an adult value of 40 from an
        // earlier call cannot carry over.
        morbidlyObeseRange = new Range(0,0);

        // Age bands from 19 upward set the healthy BMI span. For ages 7 to 18 the gender branches
        // below replace it with normalRange, and for ages under 7 they replace it with zeros.
        if (age >= 65) {
            healthyBmiRange = new Range(24,29);
        }

        if (age >= 55 && age <= 64) {
            healthyBmiRange = new Range(23,28);
        }

        if (age >= 45 && age <= 54) {
            healthyBmiRange = new Range(22,27);
        }

        if (age >= 35 && age <= 44) {
            healthyBmiRange = new Range(21,26);
        }

        if (age >= 25 && age <= 34) {
            healthyBmiRange = new Range(20,25);
        }

        if (age >= 19 && age <= 24) {
            healthyBmiRange = new Range(19,24);
        }

        // female
        if (gender.equals("female")) {

            // age 19+
            if (age > 18) {
                // Adults share one table whatever their age; the upper bound of each band equals
                // the lower bound of the next.
                underweightRange = new Range(0, 19);
                normalRange = new Range(19, 24);
                overweightRange = new Range(24, 30);
                obeseRange = new Range(30, 40);
                morbidlyObeseRange = new Range(40, 0);
            }

            // age 18
            if (age == 18) {
                // Ages 7 to 18 are matched one exact value at a time. Each table leaves obese
                // open-ended with max 0, and the category bounds sit 0.1 apart.
                underweightRange = new Range(0, 18.3f);
                normalRange = new Range(18.4f, 23.4f);
                overweightRange = new Range(23.5f, 24.9f);
                obeseRange = new Range(25, 0);
                healthyBmiRange = normalRange;
            }

            // age 17
            if (age == 17) {
                underweightRange = new Range(0, 17.8f);
                normalRange = new Range(17.9f, 23.3f);
                overweightRange = new Range(23.4f, 25.6f);
                obeseRange = new Range(25.7f, 0);
                healthyBmiRange = normalRange;
            }

            // age 16
            if (age == 16) {
                underweightRange = new Range(0, 17.8f);
                normalRange = new Range(17.9f, 22.7f);
                overweightRange = new Range(22.8f, 24.1f);
                obeseRange = new Range(24.2f, 0);
                healthyBmiRange = normalRange;
            }

            // age 15
            if (age == 15) {
                underweightRange = new Range(0, 17.6f);
                normalRange = new Range(17.7f, 23.1f);
                overweightRange = new Range(23.2f, 27.5f);
                obeseRange = new Range(27.6f, 0);
                healthyBmiRange = normalRange;
            }

            // age 14
            if (age == 14) {
                underweightRange = new Range(0, 17);
                normalRange = new Range(17.1f, 23.1f);
                overweightRange = new Range(23.2f, 25.9f);
                obeseRange = new Range(26, 0);
                healthyBmiRange = normalRange;
            }

            // age 13
            if (age == 13) {
                underweightRange = new Range(0, 15.6f);
                normalRange = new Range(15.7f, 21.9f);
                overweightRange = new Range(22, 24.3f);
                obeseRange = new Range(24.4f, 0);
                healthyBmiRange = normalRange;
            }

            // age 12
            if (age == 12) {
                underweightRange = new Range(0, 15);
                normalRange = new Range(15.1f, 21.4f);
                overweightRange = new Range(21.5f, 23.3f);
                obeseRange = new Range(23.4f, 0);
                healthyBmiRange = normalRange;
            }

            // age 11
            if (age == 11) {
                underweightRange = new Range(0, 14.7f);
                normalRange = new Range(14.8f, 20.7f);
                overweightRange = new Range(20.8f, 22.8f);
                obeseRange = new Range(22.9f, 0);
                healthyBmiRange = normalRange;
            }

            // age 10
            if (age == 10) {
                underweightRange = new Range(0, 14.2f);
                normalRange = new Range(14.3f, 20.6f);
                overweightRange = new Range(20.7f, 23.3f);
                obeseRange = new Range(23.4f, 0);
                healthyBmiRange = normalRange;
            }

            // age 9
            if (age == 9) {
                underweightRange = new Range(0, 13.7f);
                normalRange = new Range(13.8f, 19.7f);
                overweightRange = new Range(19.8f, 23.3f);
                obeseRange = new Range(23.4f, 0);
                healthyBmiRange = normalRange;
            }

            // age 8
            if (age == 8) {
                underweightRange = new Range(0, 13.2f);
                normalRange = new Range(13.3f, 18.7f);
                overweightRange = new Range(18.8f, 22.2f);
                obeseRange = new Range(22.3f, 0);
                healthyBmiRange = normalRange;
            }

            // age 7
            if (age == 7) {
                underweightRange = new Range(0, 13.2f);
                normalRange = new Range(13.3f, 18.1f);
                overweightRange = new Range(18.2f, 23f);
                obeseRange = new Range(23.1f, 0);
                healthyBmiRange = normalRange;
            }

            // < age 7
            if (age >= 0 && age < 7) {
                // All bands are zero below 7; getCategory returns "NA" for these ages anyway.
                underweightRange = new Range(0, 0);
                normalRange = new Range(0, 0);
                overweightRange = new Range(0, 0);
                obeseRange = new Range(0, 0);
                morbidlyObeseRange = new Range(0, 0);
                healthyBmiRange = normalRange;
            }

        }


        // male
        if (gender.equals("male")) {

            // age 19+
            if (age > 18) {
                // Male adult bands sit one BMI point above the female ones in the lower three
                // categories.
                underweightRange = new Range(0, 20);
                normalRange = new Range(20, 25);
                overweightRange = new Range(25, 30);
                obeseRange = new Range(30, 40);
                morbidlyObeseRange = new Range(40, 0);
            }

            // age 18
            if (age == 18) {
                underweightRange = new Range(0, 18.6f);
                normalRange = new Range(18.7f, 23.9f);
                overweightRange = new Range(24, 26.7f);
                obeseRange = new Range(26.8f, 0);
                healthyBmiRange = normalRange;
            }

            // age 17
            if (age == 17) {
                underweightRange = new Range(0, 18.6f);
                normalRange = new Range(18.7f, 23.6f);
                overweightRange = new Range(23.7f, 25.7f);
                obeseRange = new Range(25.8f, 0);
                healthyBmiRange = normalRange;
            }

            // age 16
            if (age == 16) {
                underweightRange = new Range(0, 18.5f);
                normalRange = new Range(18.6f, 23.6f);
                overweightRange = new Range(23.7f, 25.9f);
                obeseRange = new Range(26, 0);
                healthyBmiRange = normalRange;
            }

            // age 15
            if (age == 15) {
                underweightRange = new Range(0, 17.8f);
                normalRange = new Range(17.9f, 23f);
                overweightRange = new Range(23.1f, 25.8f);
                obeseRange = new Range(25.9f, 0);
                healthyBmiRange = normalRange;
            }

            // age 14
            if (age == 14) {
                underweightRange = new Range(0, 16.7f);
                normalRange = new Range(16.8f, 22.5f);
                overweightRange = new Range(22.6f, 25.6f);
                obeseRange = new Range(25.7f, 0);
                healthyBmiRange = normalRange;
            }

            // age 13
            if (age == 13) {
                underweightRange = new Range(0, 16.2f);
                normalRange = new Range(16.3f, 21.6f);
                overweightRange = new Range(21.7f, 24.4f);
                obeseRange = new Range(24.5f, 0);
                healthyBmiRange = normalRange;
            }

            // age 12
            if (age == 12) {
                underweightRange = new Range(0, 14.8f);
                normalRange = new Range(14.9f, 21.9f);
                overweightRange = new Range(22f, 24.7f);
                obeseRange = new Range(24.8f, 0);
                healthyBmiRange = normalRange;
            }

            // age 11
            if (age == 11) {
                underweightRange = new Range(0, 14.3f);
                normalRange = new Range(14.4f, 21.1f);
                overweightRange = new Range(21.2f, 22.9f);
                obeseRange = new Range(23f, 0);
                healthyBmiRange = normalRange;
            }

            // age 10
            if (age == 10) {
                underweightRange = new Range(0, 14.6f);
                normalRange = new Range(14.7f, 21.3f);
                overweightRange = new Range(21.4f, 24.9f);
                obeseRange = new Range(25f, 0);
                healthyBmiRange = normalRange;
            }

            // age 9
            if (age == 9) {
                underweightRange = new Range(0, 13.7f);
                normalRange = new Range(13.8f, 19.3f);
                overweightRange = new Range(19.4f, 21.5f);
                obeseRange = new Range(21.6f, 0);
                healthyBmiRange = normalRange;
            }

            // age 8
            if (age == 8) {
                underweightRange = new Range(0, 14.2f);
                normalRange = new Range(14.3f, 19.2f);
                overweightRange = new Range(19.3f, 22.5f);
                obeseRange = new Range(22.6f, 0);
                healthyBmiRange = normalRange;
            }

            // age 7
            if (age == 7) {
                underweightRange = new Range(0, 13.6f);
                normalRange = new Range(13.7f, 19.1f);
                overweightRange = new Range(19.2f, 21f);
                obeseRange = new Range(21.1f, 0);
                healthyBmiRange = normalRange;
            }

            // < age 7
            if (age >= 0 && age < 7) {
                underweightRange = new Range(0, 0);
                normalRange = new Range(0, 0);
                overweightRange = new Range(0, 0);
                obeseRange = new Range(0, 0);
                morbidlyObeseRange = new Range(0, 0);
                healthyBmiRange = normalRange;
            }

        }

        // Reads the weight in the unit it was entered, not converted to kg, so healthyWeightRange
        // comes out in that same unit.
        float weightRazo = SharedPrefsStore.SharedPrefsAccessor.getWeightKgLb();
        float stonesRazo = SharedPrefsStore.SharedPrefsAccessor.getWeightSt();
        float poundsRazo = SharedPrefsStore.SharedPrefsAccessor.getWeightLb();
        float bmiRazo = SharedPrefsStore.SharedPrefsAccessor.getBmiResult();
        float minWeight;
        float maxWeight;

        // Relies on the BMI stored by calculateBmi. Without a positive result the healthy weight
        // span is zero.
        if (bmiRazo > 0) {

            if (SharedPrefsStore.SharedPrefsAccessor.getWeightUnit().equals("ST + LB")) {
                // Stones and pounds become total pounds, so 11 st 2 lb gives 156.
                weightRazo = (stonesRazo*14) + poundsRazo;
            }

            // Weight divided by BMI is the weight per BMI point at this height. For 70 kg and BMI
            // 22.86 it is 3.0621, so a 20 to 25 band gives 61.24 to 76.55.
            minWeight = healthyBmiRange.min * (weightRazo/bmiRazo);
            maxWeight = healthyBmiRange.max * (weightRazo/bmiRazo);

            // The ends are rounded inward to whole units: ceil lifts 61.24 to 62 and truncate
            // drops 76.55 to 76.
            healthyWeightRange = new Range((int) Math.ceil(minWeight), truncate(maxWeight));

        } else {
            healthyWeightRange = new Range(0f, 0f);
        }
    }

    /**
     * Selectors 1 to 5 are underweight through morbidly obese, 6 is the healthy BMI span and 7 the
     * healthy weight span. Any other value yields an empty string, and all the ranges must already
     * be set by setRanges.
     */
    public static String getRangeText(int selector) {

        String text = "";

        // underweight
        if (selector ==1) {
            text = "< " + Float.toString(underweightRange.max);
        }

        // normal
        if (selector ==2) {
            text = Float.toString(normalRange.min) + " - " + Float.toString(normalRange.max);
        }

        // overweight
        if (selector ==3) {
            text = Float.toString(overweightRange.min) + " - " + Float.toString(overweightRange.max);
        }

        // obese
        if (selector ==4) {
            text = Float.toString(obeseRange.min) + " - " + Float.toString(obeseRange.max);
        }

        // >morbidly obese
        if (selector ==5) {
            text = "> " + Float.toString(morbidlyObeseRange.min);
        }

        // healthy bmi
        if (selector ==6) {
            text = Float.toString(healthyBmiRange.min) + " - " + Float.toString(healthyBmiRange.max);
        }

        // healthy weight
        if (selector ==7) {
            float stn = 0f;
            float pdn = 0f;
            float stx = 0f;
            float stxf = 0f;
            if (SharedPrefsStore.SharedPrefsAccessor.getWeightUnit().equals("ST + LB")) {
                // Splits each bound into stones and pounds. For 137 to 168 lb this gives 9 st 11
                // lb to 12 st 0 lb, which is printed as "9.0+11.0-12.0+0.0" before the ".0"
                // removal below.
                stn = truncate(healthyWeightRange.min/14f);
                pdn = (int) Math.ceil(healthyWeightRange.min - (stn*14f));
                stx = truncate(healthyWeightRange.max/14f);
                stxf = truncate(healthyWeightRange.max - (stx*14f));
                text = stn + "+" + pdn + "-" + stx + "+" + stxf;
            } else {
                text = Float.toString(healthyWeightRange.min) + " - " + Float.toString(healthyWeightRange.max);
            }
        }

        // modify range for under 19 year olds
        if (SharedPrefsStore.SharedPrefsAccessor.getAgeNew() < 19 && SharedPrefsStore.SharedPrefsAccessor.getAgeNew() != 0) {
            // The under-19 tables have no morbidly obese band and an open-ended obese band, so
            // obese is shown as "> min" and selector 5 as "-". Age is read from the store, not
            // from the value passed to setRanges.
            if (selector == 4) {
                text = "> " + Float.toString(obeseRange.min);
            }
        }

        if (SharedPrefsStore.SharedPrefsAccessor.getAgeNew() < 19 && SharedPrefsStore.SharedPrefsAccessor.getAgeNew() != 0) {
            if (selector == 5) {
                text = "-";
            }
        }

        // remove ".0" from ranges
        if (SharedPrefsStore.SharedPrefsAccessor.getAgeNew() > 18 || SharedPrefsStore.SharedPrefsAccessor.getAgeNew() == 0) {
            // replace strips every ".0" substring, so "20.0 - 25.0" becomes "20 - 25". An age of 0
            // counts as adult here.
            text = text.replace(".0", "");
        } else {
            // For ages 1 to 18 only the healthy spans lose ".0", so child category bounds such as
            // "25.0" keep it.
            if (selector>5) {
                text = text.replace(".0", "");
            }
        }

        return text;
    }

    /**
     * Names the band holding the stored BMI, using the ranges from the last setRanges call. It
     * returns "NA" unless the BMI is positive and the stored age is above 6.
     */
    public static String getCategory() {

        String category = "NA";
        float bmi = SharedPrefsStore.SharedPrefsAccessor.getBmiResult();
        float age = SharedPrefsStore.SharedPrefsAccessor.getAgeNew();

        if (bmi > 0  && age > 6) {

            if (age <= 18) {

                // Starts from the top band and lets each lower threshold overwrite the category. A
                // BMI equal to a band's min therefore lands in that band.
                category = "obese";
                if (bmi < obeseRange.min) {
                    category = "overweight";
                }
                if (bmi < overweightRange.min) {
                    category = "normal";
                }
                if (bmi < normalRange.min) {
                    category = "underweight";
                }
            } else {

                // For example, an adult male with BMI 22.86 passes the checks below 40, 30 and 25
                // but not the one below 20, ending as "normal".
                category = "morbidlyobese";
                if (bmi < morbidlyObeseRange.min) {
                    category = "obese";
                }
                if (bmi < obeseRange.min) {
                    category = "overweight";
                }
                if (bmi < overweightRange.min) {
                    category = "normal";
                }
                if (bmi < normalRange.min) {
                    category = "underweight";
                }
            }
        }

        return category;

    }

}
