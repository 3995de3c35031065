/*
 * Rounds values and labels five BMI ranges held in shared lateinit fields. Its categories count
 * from 0 to 4, which differs from BmiCalculator's 1 to 4.
 */
package tools.bmirechner.model2

import java.io.IOException
import java.math.BigDecimal

/** BMI Ranges */
internal object RangeFormatter {

    lateinit var normal: BmiRange
    lateinit var underweight: BmiRange
    lateinit var overweight: BmiRange
    lateinit var obese: BmiRange
    lateinit var extremelyObese: BmiRange

    /**
     * Rounds half up to a whole number, e.g. 24.5 becomes 25. Negative, NaN and infinite values
     * give 0.
     */
    fun roundToWhole(num: Float): Float {

        // Round to a whole number, treat negative numbers as 0 (and special floats)
        var v = num
        if (v <= 0) v = 0f
        if (java.lang.Float.isInfinite(v) || java.lang.Float.isNaN(v)) v = 0f
        val bd = BigDecimal(v.toString()).setScale(0, BigDecimal.ROUND_HALF_UP)
        return bd.toFloat()
    }

    @Throws(IOException::class)
    fun getRangeLabel(category: Int): String {
        var r = ""
        if (category == 0) r = "< " + underweight.formatMax()
        if (category == 1) r = normal.formatMin() + " – " + normal.formatMax()
        if (category == 2) r = overweight.formatMin() + " – " + overweight.formatMax()
        if (category == 3) r = obese.formatMin() + " – " + obese.formatMax()
        if (category == 4) r = "> " + extremelyObese.formatMin()
        return r.replace(".0", "")
    }
}
