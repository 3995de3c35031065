/*
 * Computes a body fat percentage from the stored height, waist, neck and hip measurements and
 * sorts it into one of four categories by gender- and age-dependent thresholds. calculateBmi reads
 * its inputs from SharedPrefsStore and writes the rounded result back to
 * SharedPrefsStore.bfpResult. getBmiCategory reads that stored value. updateRanges fills the four
 * shared BmiRange fields, and it must run before getBmiCategory or getRangeLabel read them. Both
 * calculateBmi and getRangeLabel log exceptions to Crashlytics and fall back to a default string
 * instead of throwing.
 */
package tools.bmirechner.model2

import com.crashlytics.android.Crashlytics
import tools.bmirechner.data.SharedPrefsStore
import java.math.BigDecimal

/** Body fat percentage and its category ranges. */
object BmiCalculator {

    /**
     * The four thresholds are replaced together by updateRanges and read by getBmiCategory and
     * getRangeLabel; reading them before the first updateRanges call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var normal: BmiRange
    lateinit var underweight: BmiRange
    lateinit var overweight: BmiRange
    lateinit var obese: BmiRange

    /**
     * Returns the body fat percentage as text with one decimal and also stores it in
     * SharedPrefsStore.bfpResult, which getBmiCategory reads later; every failure path returns
     * "0.0".
     */
    fun calculateBmi(): String {
        var bfpr: Float
        try {
            val neckUnit: String = SharedPrefsStore.neckUnit
            val hipUnit: String = SharedPrefsStore.hipUnit
            val heightUnit: String = SharedPrefsStore.heightUnit
            val waistUnit: String = SharedPrefsStore.waistUnit
            var heightInCentimeters: Float = SharedPrefsStore.heightCm
            val heightInFeet: Float = SharedPrefsStore.heightFt
            val heightInInches: Float = SharedPrefsStore.heightIn
            var waistInCentimeters: Float = SharedPrefsStore.waistCmIn
            var neckInCentimeters: Float = SharedPrefsStore.neckCmIn
            // With "FT + IN", 5 ft 10 in becomes 5 × 30.48 + 10 × 2.54 = 177.8 cm; any other
            // height unit keeps the stored centimeter value.
            var hipInCentimeters: Float = SharedPrefsStore.hipCmIn

            // Maybe convert inches to centimeters
            if (heightUnit == "FT + IN") heightInCentimeters = heightInFeet * 30.48f + heightInInches * 2.54f
            // Waist, neck and hip are converted separately by their own unit setting, so 34 IN
            // becomes 86.36 cm even when the other values are in CM.
            if (waistUnit == "IN") waistInCentimeters *= 2.54f
            if (neckUnit == "IN") neckInCentimeters *= 2.54f
            if (hipUnit == "IN") hipInCentimeters *= 2.54f

            // Body Fat Percentage formula
            if (SharedPrefsStore.gender == "male") {
                // Example: waist 90, neck 40, height 180 cm gives 86.010 × log10(50) − 70.041 ×
                // log10(180) + 30.3 ≈ 146.13 − 157.96 + 30.3 ≈ 18.47.
                if (waistInCentimeters > 0 && neckInCentimeters > 0) {
                    bfpr = (86.010 * Math.log10((waistInCentimeters - neckInCentimeters).toDouble()) - 70.041 * Math.log10(heightInCentimeters.toDouble()) + 30.3).toFloat()
                } else {
                    bfpr = 0.0f
                }
            } else {
                // Any gender other than exactly "male" takes this branch, which also needs a
                // positive hip measurement.
                if (waistInCentimeters > 0 && neckInCentimeters > 0 && hipInCentimeters > 0) {
                    bfpr = (163.205 * Math.log10(
                            (waistInCentimeters + hipInCentimeters - neckInCentimeters).toDouble()) - 97.684 * Math.log10(heightInCentimeters.toDouble()) - 104.912).toFloat()
                } else {
                    bfpr = 0.0f
                }
            }

            // Round to 1 decimal precision, treat negative numbers as 0.0 (and special floats)
            if (bfpr > 0 && heightInCentimeters > 3) {
                if (bfpr < 0) bfpr = 0.0f
                if (java.lang.Float.isInfinite(bfpr) || java.lang.Float.isNaN(bfpr)) bfpr = 0.0f
                // Converting through the float's text makes half-up rounding act on the printed
                // decimal digits, so 18.47 becomes 18.5 and 18.45 also becomes 18.5.
                val bd = BigDecimal(bfpr.toString()).setScale(1, BigDecimal.ROUND_HALF_UP)
                bfpr = bd.toFloat()
                SharedPrefsStore.bfpResult = bfpr
                return bfpr.toString()
            } else {
                // A neck larger than the waist makes log10 return NaN, which fails the bfpr > 0
                // test and lands here with a stored 0.
                SharedPrefsStore.bfpResult = 0.0f
            }
        } catch (e: Exception) {
            // When an exception is thrown, bfpResult keeps its previous value and "0.0" is
            // returned.
            Crashlytics.logException(e)
        }

        return "0.0"
    }

    /**
     * Depends on calculateBmi having stored bfpResult and on updateRanges having set the
     * thresholds for the same gender and age.
     */
    fun getBmiCategory(): Int {
        // 0 = undefined
        // 1 = underweight
        // 2 = normal
        // 3 = overweight
        // 4 = obese
        val bmip = SharedPrefsStore.bfpResult
        val age = SharedPrefsStore.ageNew
        var category = 0
        // Starts at obese and steps down past each lower minimum. For a male aged 30 (minimums 8,
        // 20, 25), 18.5 goes from 4 to 3 (below 25), then to 2 (below 20), and stays at 2 because
        // it is not below 8.
        if (bmip > 0 && age > 6) {
            category = 4
            if (bmip < obese.min) category = 3
            if (bmip < overweight.min) category = 2
            if (bmip < normal.min) category = 1
        }
        return category
    }

    /**
     * Chooses the threshold table by exact gender text and age. Gender text other than "female" or
     * "male" leaves all four ranges unchanged.
     */
    fun updateRanges(gender: String, ageReal: Float) {
        var age = ageReal

        // Treat negative numbers (and NaN) as 0
        if (!(age > 0)) age = 0f
        // Single ages are matched with float equality, so a fractional age such as 10.5 matches no
        // branch here and leaves the previous ranges in place.
        if (gender == "female") {
            // Every range under 7 is zero-width, and getBmiCategory returns 0 for those ages
            // anyway.
            if (age < 7) {
                underweight = BmiRange(0f, 0f)
                normal = BmiRange(0f, 0f)
                overweight = BmiRange(0f, 0f)
                obese = BmiRange(0f, 0f)
            }
            if (age == 7f) {
                underweight = BmiRange(0f, 15f)
                normal = BmiRange(15f, 25f)
                overweight = BmiRange(25f, 29f)
                obese = BmiRange(29f)
            }
            if (age == 8f) {
                underweight = BmiRange(0f, 15f)
                normal = BmiRange(15f, 26f)
                overweight = BmiRange(26f, 30f)
                obese = BmiRange(30f)
            }
            if (age == 9f) {
                underweight = BmiRange(0f, 16f)
                normal = BmiRange(16f, 27f)
                overweight = BmiRange(27f, 31f)
                obese = BmiRange(31f)
            }
            if (age == 10f) {
                underweight = BmiRange(0f, 16f)
                normal = BmiRange(16f, 28f)
                overweight = BmiRange(28f, 32f)
                obese = BmiRange(32f)
            }
            if (age >= 11 && age <= 13) {
                underweight = BmiRange(0f, 16f)
                normal = BmiRange(16f, 29f)
                overweight = BmiRange(29f, 33f)
                obese = BmiRange(33f)
            }
            if (age >= 14 && age <= 16) {
                underweight = BmiRange(0f, 16f)
                normal = BmiRange(16f, 30f)
                overweight = BmiRange(30f, 34f)
                obese = BmiRange(34f)
            }
            if (age == 17f) {
                underweight = BmiRange(0f, 16f)
                normal = BmiRange(16f, 30f)
                overweight = BmiRange(30f, 35f)
                obese = BmiRange(35f)
            }
            if (age == 18f) {
                underweight = BmiRange(0f, 17f)
                normal = BmiRange(17f, 31f)
                overweight = BmiRange(31f, 36f)
                obese = BmiRange(36f)
            }
            if (age == 19f) {
                underweight = BmiRange(0f, 19f)
                normal = BmiRange(19f, 32f)
                overweight = BmiRange(32f, 37f)
                obese = BmiRange(37f)
            }
            if (age >= 20 && age <= 39) {
                underweight = BmiRange(0f, 21f)
                normal = BmiRange(21f, 33f)
                overweight = BmiRange(33f, 39f)
                obese = BmiRange(39f)
            }
            if (age >= 40 && age <= 59) {
                underweight = BmiRange(0f, 23f)
                normal = BmiRange(23f, 34f)
                overweight = BmiRange(34f, 40f)
                obese = BmiRange(40f)
            }
            if (age >= 60) {
                underweight = BmiRange(0f, 24f)
                normal = BmiRange(24f, 36f)
                overweight = BmiRange(36f, 42f)
                obese = BmiRange(42f)
            }
        }
        // Same structure as the female table, with lower thresholds at every age.
        if (gender == "male") {
            if (age < 7) {
                underweight = BmiRange(0f, 0f)
                normal = BmiRange(0f, 0f)
                overweight = BmiRange(0f, 0f)
                obese = BmiRange(0f, 0f)
            }
            if (age == 7f) {
                underweight = BmiRange(0f, 13f)
                normal = BmiRange(13f, 20f)
                overweight = BmiRange(20f, 25f)
                obese = BmiRange(25f)
            }
            if (age == 8f) {
                underweight = BmiRange(0f, 13f)
                normal = BmiRange(13f, 21f)
                overweight = BmiRange(21f, 26f)
                obese = BmiRange(26f)
            }
            if (age == 9f) {
                underweight = BmiRange(0f, 13f)
                normal = BmiRange(13f, 22f)
                overweight = BmiRange(22f, 27f)
                obese = BmiRange(27f)
            }
            if (age >= 10 && age <= 12) {
                underweight = BmiRange(0f, 13f)
                normal = BmiRange(13f, 23f)
                overweight = BmiRange(23f, 28f)
                obese = BmiRange(28f)
            }
            if (age == 13f) {
                underweight = BmiRange(0f, 12f)
                normal = BmiRange(12f, 22f)
                overweight = BmiRange(22f, 27f)
                obese = BmiRange(27f)
            }
            if (age == 14f) {
                underweight = BmiRange(0f, 12f)
                normal = BmiRange(12f, 21f)
                overweight = BmiRange(21f, 26f)
                obese = BmiRange(26f)
            }
            if (age == 15f) {
                underweight = BmiRange(0f, 11f)
                normal = BmiRange(11f, 21f)
                overweight = BmiRange(21f, 24f)
                obese = BmiRange(24f)
            }
            if (age >= 16 && age <= 18) {
                underweight = BmiRange(0f, 10f)
                normal = BmiRange(10f, 20f)
                overweight = BmiRange(20f, 24f)
                obese = BmiRange(24f)
            }
            if (age == 19f) {
                underweight = BmiRange(0f, 9f)
                normal = BmiRange(9f, 20f)
                overweight = BmiRange(20f, 24f)
                obese = BmiRange(24f)
            }
            if (age >= 20 && age <= 39) {
                underweight = BmiRange(0f, 8f)
                normal = BmiRange(8f, 20f)
                overweight = BmiRange(20f, 25f)
                obese = BmiRange(25f)
            }
            if (age >= 40 && age <= 59) {
                underweight = BmiRange(0f, 11f)
                normal = BmiRange(11f, 22f)
                overweight = BmiRange(22f, 28f)
                obese = BmiRange(28f)
            }
            if (age >= 60) {
                underweight = BmiRange(0f, 13f)
                normal = BmiRange(13f, 25f)
                overweight = BmiRange(25f, 30f)
                obese = BmiRange(30f)
            }
        }
    }

    /**
     * Builds the label for a category from getBmiCategory (1 to 4); any other number gives an
     * empty string.
     */
    fun getRangeLabel(category: Int): String {
        var r = ""
        try {
            if (category == 1) r = "< " + underweight.formatMax()
            if (category == 2) r = normal.formatMin() + " – " + normal.formatMax()
            if (category == 3) r = overweight.formatMin() + " – " + overweight.formatMax()
            if (category == 4) r = "> " + obese.formatMin()
            // Strips every ".0", so "21.0 – 33.0" becomes "21 – 33"; a range whose bound is 0
            // formats that bound as empty text.
            r = r.replace(".0", "")
        } catch (e: Exception) {
            Crashlytics.logException(e)
        }

        return r
    }
}
