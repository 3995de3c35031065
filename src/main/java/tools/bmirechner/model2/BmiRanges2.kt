/*
 * Holds seven threshold ranges as shared mutable state and uses them to classify a stored ratio
 * and to build range labels. updateRanges must run first: it fills the lateinit ranges from age
 * and gender, and it derives range7 from the stored height. bmiCategory and formatRange then only
 * read those ranges and values from SharedPrefsStore. An age of zero is handled with the adult
 * tables in all three methods.
 */
package tools.bmirechner.model2

import java.math.BigDecimal
import tools.bmirechner.data.SharedPrefsStore
import tools.bmirechner.calc.AppUtils

object BmiRanges2 {
    lateinit var range1: BmiRange
    lateinit var range2: BmiRange
    lateinit var range3: BmiRange
    lateinit var range4: BmiRange
    lateinit var range5: BmiRange
    lateinit var range6: BmiRange
    lateinit var range7: BmiRange

    /**
     * Starts at the top band and steps down once for each range minimum the value falls below, so
     * the lowest failing check decides the result. For example, an adult value of 0.50 with the
     * female table goes 6, then 5 (below 0.58), then 4 (below 0.54), and stays 4 because 0.50 is
     * at least 0.49. A value of zero or less returns 0.
     */
    fun bmiCategory(): Int {

        val bmi = SharedPrefsStore.whtrResult
        val ageNew = SharedPrefsStore.ageNew

        var category = 0


        if ((bmi > 0.0f)) {

            if (ageNew <= 15.0f && ageNew > 0.0f) {
                category = 5
                if (bmi < range5.min)
                    category = 4
                if (bmi < range4.min)
                    category = 3
                if (bmi < range3.min)
                    category = 2
                if (bmi < range2.min)
                    category = 1
            } else {
                category = 6

                if (bmi < range6.min)
                    category = 5
                if (bmi < range5.min)
                    category = 4
                if (bmi < range4.min)
                    category = 3
                if (bmi < range3.min)
                    category = 2
                if (bmi < range2.min)
                    category = 1

            }
        }
        return category

    }

    /**
     * Negative, NaN and infinite inputs give 0. Building the BigDecimal from the string form keeps
     * the printed digits, so 31.49606 rounded half up to one place gives 31.5.
     */
    fun roundTo(RoundByNum: Float, decimalPlace: Int): Float = (if (RoundByNum > 0.0f) RoundByNum else 0.0f).let {
        if (it.isInfinite() or it.isNaN())
            0.0f
        else
            BigDecimal(it.toString())
                .setScale(decimalPlace, BigDecimal.ROUND_HALF_UP)
                .toFloat()
    }

    /**
     * Must run before the other methods read any range. A gender other than the two matched
     * strings leaves ranges 1 to 6 as they were.
     */
    fun updateRanges(gender: String, ageNew: Float) {

        if (ageNew <= 15.0f && ageNew > 0.0f) {
            range1 = BmiRange(0.0f, 0.35f)
            range2 = BmiRange(0.35f, 0.45f)
            range3 = BmiRange(0.46f, 0.51f)
            range4 = BmiRange(0.52f, 0.63f)
            range5 = BmiRange(0.64f, 0.0f)
        } else {
            if (gender == "female") {
                range1 = BmiRange(0.0f, 0.35f)
                range2 = BmiRange(0.35f, 0.41f)
                range3 = BmiRange(0.42f, 0.48f)
                range4 = BmiRange(0.49f, 0.53f)
                range5 = BmiRange(0.54f, 0.57f)
                range6 = BmiRange(0.58f, 0.0f)
            } else if (gender == "male") {
                range1 = BmiRange(0.0f, 0.35f)
                range2 = BmiRange(0.35f, 0.42f)
                range3 = BmiRange(0.43f, 0.52f)
                range4 = BmiRange(0.53f, 0.57f)
                range5 = BmiRange(0.58f, 0.62f)
                range6 = BmiRange(0.63f, 0.0f)
            }
        }


        var heightCm = 0.0f

        if (SharedPrefsStore.heightUnit.equals("CM"))
            heightCm = SharedPrefsStore.heightCm
        else
            heightCm = AppUtils.feetInchesToCm(SharedPrefsStore.heightFt.toDouble(), SharedPrefsStore.heightIn.toDouble()).toFloat()


        if (heightCm > 0.0f) {

            // Scaling the normal band's bounds by height gives range7 in centimetres. For example,
            // 170 cm with the female table gives 71.4 to 81.6.
            val normWeightMinValue = heightCm * range3.min
            val normWeightMaxValue = heightCm * range3.max
            range7 = BmiRange(normWeightMinValue, normWeightMaxValue)

        } else {
            range7 = BmiRange(0.0f, 0.0f)
        }

    }

    fun formatRange(rangeNumber: Int): String {

        var outputStr = ""

        // Age zero counts as adult here, as in bmiCategory. The child table instead ends with an
        // open-ended fifth band.
        if (SharedPrefsStore.ageNew > 15.0f || SharedPrefsStore.ageNew == 0.0f) {
            if (rangeNumber == 1)
                outputStr = "< ${range1.formatMax()}"

            if (rangeNumber == 2)
                outputStr = "${range2.formatMin()} – ${range2.formatMax()}"

            if (rangeNumber == 3)
                outputStr = "${range3.formatMin()} – ${range3.formatMax()}"

            if (rangeNumber == 4)
                outputStr = "${range4.formatMin()} – ${range4.formatMax()}"

            if (rangeNumber == 5)
                outputStr = "${range5.formatMin()} – ${range5.formatMax()}"

            if (rangeNumber == 6)
                outputStr = "≥ ${range6.formatMin()}"
        } else {
            if (rangeNumber == 1)
                outputStr = "< ${range1.formatMax()}"

            if (rangeNumber == 2)
                outputStr = "${range2.formatMin()} – ${range2.formatMax()}"

            if (rangeNumber == 3)
                outputStr = "${range3.formatMin()} – ${range3.formatMax()}"

            if (rangeNumber == 4)
                outputStr = "${range4.formatMin()} – ${range4.formatMax()}"

            if (rangeNumber == 5)
                outputStr = "≥ ${range5.formatMin()}"

        }

        // The converted and rounded values are written back into range7 itself, so they stay in
        // that form after the call.
        if (rangeNumber == 7) {
            val unit = SharedPrefsStore.waistUnit.lowercase()
            if (unit == "in") {
                range7.min = AppUtils.cmToInches(range7.min)
                range7.max = AppUtils.cmToInches(range7.max)

                range7.min = roundTo(range7.min, 1)
                range7.max = roundTo(range7.max, 1)
                outputStr = "${range7.formatMin()} – ${range7.formatMax()} $unit"
            } else {
                range7.min = roundTo(range7.min, 1)
                range7.max = roundTo(range7.max, 1)
                outputStr = "${range7.formatMin()} – ${range7.formatMax()} $unit"
            }
        }

        // For ages above zero and below 16, the sixth band's label is replaced by a dash.
        if (SharedPrefsStore.ageNew < 16.0f && SharedPrefsStore.ageNew != 0.0f && rangeNumber == 6)
            outputStr = "–"


        return outputStr

    }


}
