/*
 * Date helpers built on Calendar and Joda-Time, text-to-number parsing, unit conversions and
 * rounding used across the calculator. The methods are mostly independent: average calls roundTo,
 * and nextDayStart calls startOfDay. parseFloat keeps its last input in the object-wide tempString
 * field so that a crash report can include it.
 */
package tools.bmirechner.calc

import android.content.Context
import android.text.Editable
import com.crashlytics.android.Crashlytics
import org.joda.time.DateTime
import java.util.Calendar
import java.util.Date

object AppUtils {

    /**
     * Set by parseFloat before parsing so the catch block can attach the text that failed.
     */
    private var tempString:String? = null;

    fun formatDate(date: Date?): String {
        val calendar = Calendar.getInstance()
        calendar.time = date

        return calendar.get(Calendar.YEAR).toString() + "--" + calendar.get(Calendar.MONTH) + "-" + calendar.get(Calendar.DATE)
    }

    /**
     * Compares year and day-of-year in the default time zone, so the time of day is ignored.
     */
    fun isSameDay(date1: Date, date2: Date): Boolean {
        val cal1 = Calendar.getInstance()// get calendar instance
        val cal2 = Calendar.getInstance()

        cal1.time = date1            // assigning 
        cal2.time = date2            // calendar 

        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * Divides the millisecond difference by one day, truncating, then adds one. If d2 is exactly
     * 48 hours after d1, this gives 2 + 1 = 3.
     */
    fun daysBetween(d1: Date, d2: Date): Int {
        return ((d2.time - d1.time) / (1000 * 60 * 60 * 24) + 1).toInt()
    }

    fun startOfDay(date: Date): Date {
        return DateTime(date).withTimeAtStartOfDay().toDate()
    }

    // the last millisecond of the date's day
    fun endOfDay(date: Date): Date {
        return DateTime(date).withTimeAtStartOfDay().plusDays(1).minusMillis(1).toDate()
    }

    fun addDays(date: Date, days: Int): Date {
        val cal = Calendar.getInstance()
        cal.time = date
        cal.add(Calendar.DATE, days)
        return cal.time
    }

    /**
     * Adds one calendar day, then moves to midnight through startOfDay.
     */
    fun nextDayStart(date: Date): Date {
        val cal = Calendar.getInstance()
        cal.time = date
        cal.add(Calendar.DATE, 1)

        return startOfDay(cal.time)
    }

    /**
     * An empty list makes weightList[0] throw; the exception is logged and 0.0 is returned.
     * Example: [70.0, 71.5, 72.0] gives 213.5 / 3 = 71.166…, which rounds to 71.2. A single
     * element is returned unrounded.
     */
    fun average(weightList: List<Double>): Double {
        var average: Double = 0.0
        try {
            if (weightList.size > 1) {
                for (weight in weightList) {
                    average += weight
                }
                average /= weightList.size
                average = roundTo(average, 1)
            } else {
                average = weightList[0]
            }
        } catch (e: IndexOutOfBoundsException) {
            Crashlytics.logException(e)
        }

        return average
    }

    /**
     * Feet is floor(cm / 30.48), and inches is the remainder rounded to one decimal. For 180 cm
     * this gives 5 ft, and 70.866 − 60 = 10.866, which rounds to 10.9. Only the first character of
     * the feet string is returned.
     */
    fun toFeetAndInches(cm: Double): Array<String> {
        val feet: Double = Math.floor(cm / 30.48 * 1) / 1
        val inches: Double = Math.round((cm / 2.54 - feet.toInt() * 12) * 10) / 10.0
        return arrayOf(feet.toString().substring(0, 1), inches.toString())
    }

    /**
     * Math.round returns a Long, which is divided by the Double factor. Example: roundTo(71.166,
     * 1) gives 712 / 10.0 = 71.2.
     */
    fun roundTo(value: Double, decimals: Int): Double {
        val d = if (decimals == 0) {
            1.0
        } else {
            Math.pow(10.0, decimals.toDouble())
        }
        return Math.round(value * d) / d
    }

    fun dpToPx(context: Context, dp: Float): Float {
        val density = context.resources.displayMetrics.density
        return dp * density
    }

    /**
     * Zero or a negative value gives an empty string. Otherwise a trailing ".0" is stripped, so
     * 75.0 becomes "75" while 75.5 stays "75.5".
     */
    fun floatToString(tempFloat: Float): String {
        var s = ""
        if (tempFloat > 0) {
            s = tempFloat.toString().replace("\\.0*$".toRegex(), "")
        }
        return s
    }

    /**
     * Same rule as floatToString, applied to a Double.
     */
    fun doubleToString(tempFloat: Double): String {
        var s: String = ""
        if(tempFloat > 0) {
            s = tempFloat.toString().replace("\\.0*$".toRegex(), "")
        }
        return s
    }

    /**
     * Empty text, a lone "." or a lone "," parses as 0f. Any other text that Float.valueOf rejects
     * is logged with the text and also yields 0f.
     */
    fun parseFloat(editable: Editable): Float {
        try {
            tempString = editable.toString()
            return when {
                tempString == "" -> 0f
                tempString == "." -> 0f
                tempString == "," -> 0f
                else -> java.lang.Float.valueOf(tempString)
            }
        } catch (e: NumberFormatException) {
            Crashlytics.setString("editable_string", tempString)
            Crashlytics.logException(e)
            return 0f
        }
    }

        fun feetInchesToCm(feets: Double, inches: Double): Double {
            return feets * 30.48 + inches * 2.54
        }

    fun cmToInches(cm: Float): Float {
        return cm * 0.393701F
    }

        fun lbToKg(lb: Double): Double {
            return lb * 0.45359237
        }

        fun stoneLbToKg(st: Double, lb: Double): Double {
            return st * 6.35029318 + lb * 0.45359237
        }

        fun kgToLb(kg: Double): Double {
            return kg * 2.20462262
        }

}
