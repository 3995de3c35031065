package tools.bmirechner.model2

import java.math.BigDecimal
import tools.bmirechner.calc.AppUtils

/**
 * BMI ranges 1 to 8 by sex and age and the normal weight range (range 9) for the given height, as
 * in the older BmiCalculatorModel. storeProfile must run before the other members; the ranges are
 * shared, so the last call wins.
 */
object BmiRanges {

    /**
     * Each BmiRange is (min, max). A max of 0 marks an open top, a min of 0 an open bottom, and
     * (0, 0) an empty band.
     */
    internal var range1 = BmiRange(0f, 0f)
    internal var range2 = BmiRange(0f, 0f)
    internal var range3 = BmiRange(0f, 0f)
    internal var range4 = BmiRange(0f, 0f)
    internal var range5 = BmiRange(0f, 0f)
    internal var range6 = BmiRange(0f, 0f)
    internal var range7 = BmiRange(0f, 0f)
    internal var range8 = BmiRange(0f, 0f)
    // weight range matching the BMI bounds of range4
    internal var range9 = BmiRange(0f, 0f)

    // the bounds the gauge and the statistics circles show
    fun firstRange() = range1
    fun secondRange() = range4
    fun thirdRange() = range5
    fun fourthRange() = range6
    fun fifthRange() = range8

    /**
     * Ages 7 to 18 replace only ranges 3 to 6; ranges 1, 2, 7 and 8 keep what an earlier call
     * stored. An age of 0 means no age and gets the adult table.
     */
    fun storeProfile(gender: String, age: Int, heightCm: Float) {
        val nonNegativeAge = if (age > 0) age else 0
        // range5 is cleared first. An age of 7 to 18 with a gender other than "female" or "male"
        // leaves it empty, while the other ranges keep earlier values.
        range5 = BmiRange(0f, 0f)
        // Over 18, or no age, gets the adult table, with 18.5 to 24.9 as band 4.
        if (nonNegativeAge > 18 || nonNegativeAge == 0) {
            range1 = BmiRange(0f, 16f)
            range2 = BmiRange(16f, 16.9f)
            range3 = BmiRange(17f, 18.4f)
            range4 = BmiRange(18.5f, 24.9f)
            range5 = BmiRange(25f, 29.9f)
            range6 = BmiRange(30f, 34.9f)
            range7 = BmiRange(35f, 39.9f)
            range8 = BmiRange(40f, 0f)
        }
        if (gender == "female") {
            when (nonNegativeAge) {
                // Each row gives range3's max, range4's bounds, range5's bounds and range6's min.
                // For an 18-year-old female, band 4 is 18.4 to 23.4.
                18 -> childRanges(18.3f, 18.4f, 23.4f, 23.5f, 24.9f, 25.0f)
                17 -> childRanges(17.8f, 17.9f, 23.3f, 23.4f, 25.6f, 25.7f)
                16 -> childRanges(17.8f, 17.9f, 22.7f, 22.8f, 24.1f, 24.2f)
                15 -> childRanges(17.6f, 17.7f, 23.1f, 23.2f, 27.5f, 27.6f)
                14 -> childRanges(17.0f, 17.1f, 23.1f, 23.2f, 25.9f, 26.0f)
                13 -> childRanges(15.6f, 15.7f, 21.9f, 22.0f, 24.3f, 24.4f)
                12 -> childRanges(15.0f, 15.1f, 21.4f, 21.5f, 23.3f, 23.4f)
                11 -> childRanges(14.7f, 14.8f, 20.7f, 20.8f, 22.8f, 22.9f)
                10 -> childRanges(14.2f, 14.3f, 20.6f, 20.7f, 23.3f, 23.4f)
                9 -> childRanges(13.7f, 13.8f, 19.7f, 19.8f, 23.3f, 23.4f)
                8 -> childRanges(13.2f, 13.3f, 18.7f, 18.8f, 22.2f, 22.3f)
                7 -> childRanges(13.2f, 13.3f, 18.1f, 18.2f, 23.0f, 23.1f)
            }
        }
        if (gender == "male") {
            when (nonNegativeAge) {
                18 -> childRanges(18.6f, 18.7f, 23.9f, 24.0f, 26.7f, 26.8f)
                17 -> childRanges(18.6f, 18.7f, 23.6f, 23.7f, 25.7f, 25.8f)
                16 -> childRanges(18.5f, 18.6f, 23.6f, 23.7f, 25.9f, 26.0f)
                15 -> childRanges(17.8f, 17.9f, 23.0f, 23.1f, 25.8f, 25.9f)
                14 -> childRanges(16.7f, 16.8f, 22.5f, 22.6f, 25.6f, 25.7f)
                13 -> childRanges(16.2f, 16.3f, 21.6f, 21.7f, 24.4f, 24.5f)
                12 -> childRanges(14.8f, 14.9f, 21.9f, 22.0f, 24.7f, 24.8f)
                11 -> childRanges(14.3f, 14.4f, 21.1f, 21.2f, 22.9f, 23.0f)
                10 -> childRanges(14.6f, 14.7f, 21.3f, 21.4f, 24.9f, 25.0f)
                9 -> childRanges(13.7f, 13.8f, 19.3f, 19.4f, 21.5f, 21.6f)
                8 -> childRanges(14.2f, 14.3f, 19.2f, 19.3f, 22.5f, 22.6f)
                7 -> childRanges(13.6f, 13.7f, 19.1f, 19.2f, 21.0f, 21.1f)
            }
        }
        // Ages between 0 and 7 have no table, so every range is emptied.
        if ((gender == "female" || gender == "male") && nonNegativeAge in 1..6) {
            range1 = BmiRange(0f, 0f)
            range2 = BmiRange(0f, 0f)
            range3 = BmiRange(0f, 0f)
            range4 = BmiRange(0f, 0f)
            range5 = BmiRange(0f, 0f)
            range6 = BmiRange(0f, 0f)
            range7 = BmiRange(0f, 0f)
            range8 = BmiRange(0f, 0f)
        }

        val height = heightCm / 100
        // At 1.80 m: 18.5 × 3.24 = 59.94 kg to (24.9 + 0.09) × 3.24 = 80.97 kg.
        range9 = if (height > 0) {
            // Weight = BMI × m². Adding 0.09 to the max lets the range cover BMIs up to x.x9.
            BmiRange(range4.min * (height * height), (range4.max + 0.09f) * (height * height))
        } else {
            BmiRange(0f, 0f)
        }
    }

    /**
     * For ages 7 to 18, range3 is open below and range6 open above, so bands 3 and 6 reach the
     * ends of the scale.
     */
    private fun childRanges(range3Max: Float, range4Min: Float, range4Max: Float, range5Min: Float, range5Max: Float, range6Min: Float) {
        range3 = BmiRange(0f, range3Max)
        range4 = BmiRange(range4Min, range4Max)
        range5 = BmiRange(range5Min, range5Max)
        range6 = BmiRange(range6Min, 0f)
    }

    /** BMI rounded half up to one decimal; negative values, NaN and infinities give 0. */
    fun roundBmi(bmi: Float): Float = round(bmi, 1, BigDecimal.ROUND_HALF_UP)

    private fun round(value: Float, decimalPlaces: Int, mode: Int): Float {
        // Negative values are raised to 0 before rounding, so they come out as 0.
        val nonNegativeValue = if (value > 0) value else 0f
        if (nonNegativeValue.isInfinite() || nonNegativeValue.isNaN()) return 0f
        // The decimal string is rounded, not the binary value: 24.95f becomes 25.0 half up.
        return BigDecimal(nonNegativeValue.toString()).setScale(decimalPlaces, mode).toFloat()
    }

    /**
     * 9: the normal weight range for the stored height ("min – max unit"; the min is rounded up
     * and the max down, so the range shown lies inside the computed one).
     * 10: how far the weight (kg) lies outside that range, "0" when inside.
     * Below age 7 both give a dash.
     */
    fun rangeText(num: Int, unit: String, age: Int, weightKg: Float): String {
        // Lowercased for display, so "KG" shows as "kg".
        var unitString = unit.lowercase()
        // For stones plus pounds the range is given in pounds only.
        if (unitString == "st + lb") {
            unitString = "lb"
        }
        // Compared without case, so "LB" and "st + lb" both convert to pounds.
        val poundUnit = unit.equals("ST + LB", ignoreCase = true) || unit.equals("LB", ignoreCase = true)
        var min = range9.min
        var max = range9.max
        var weight = weightKg
        if (poundUnit) {
            min = AppUtils.kgToLb(min.toDouble()).toFloat()
            max = AppUtils.kgToLb(max.toDouble()).toFloat()
            weight = AppUtils.kgToLb(weight.toDouble()).toFloat()
        }
        // Rounding inward keeps the shown range inside the computed one: 59.94 shows as 60.0 and
        // 80.97 as 80.9.
        val normalRange = BmiRange(round(min, 1, BigDecimal.ROUND_UP), round(max, 1, BigDecimal.ROUND_DOWN))
        var rangeString = ""
        if (num == 9) {
            rangeString = normalRange.formatMin() + " \u2013 " + normalRange.formatMax() + " " + unitString
        }
        if (num == 10) {
            // Negative below the range, positive above: 55 kg against a minimum of 60.0 gives
            // -5.0.
            val difference = when {
                weight < normalRange.min -> weight - normalRange.min
                weight > normalRange.max -> weight - normalRange.max
                else -> 0f
            }
            // Only positive differences get a plus, as in "+2.3 kg"; negatives carry their own
            // minus.
            rangeString = if (difference == 0f) "0" else {
                val rounded = AppUtils.roundTo(difference.toDouble(), 1)
                (if (rounded > 0) "+" else "") + rounded + " " + unitString
            }
        }
        // Below age 7 every band, including the weight range, is shown as a dash.
        if (age in 1..6) {
            rangeString = "\u2013"
        }
        return rangeString
    }

    /**
     * The band number (1 to 8) for the BMI, or 0 when the BMI is not positive or the age is 6 or
     * less. Under 19 only bands 3 to 6 exist. The checks run from the top band down, so the last
     * matching band wins.
     */
    fun category(age: Int, bmi: Float): Int {
        var result = 0
        // A BMI of 0 or below, or an age of 6 or less, returns 0. Age 0 also returns 0 here.
        if (bmi > 0 && age > 6) {
            // A BMI below range4's min gives 3, and one at or above range6's min gives 6.
            if (age <= 18) {
                result = 6
                if (bmi < range6.min) result = 5
                if (bmi < range5.min) result = 4
                if (bmi < range4.min) result = 3
            } else {
                // Only mins are compared, so a BMI between one band's max and the next band's min,
                // such as 24.95, lands in the upper band. BMI 27 is below 30 but not below 25, so
                // it gives 5.
                result = 8
                if (bmi < range8.min) result = 7
                if (bmi < range7.min) result = 6
                if (bmi < range6.min) result = 5
                if (bmi < range5.min) result = 4
                if (bmi < range4.min) result = 3
                if (bmi < range3.min) result = 2
                if (bmi < range2.min) result = 1
            }
        }
        return result
    }
}
