/*
 * Converts kilograms to pounds and rounds a value to one decimal place.
 */
package tools.bmirechner.calc

object Units {
    fun kgToLb(kg: Double): Double {
        return kg * 2.20462262
    }

    fun roundOneDecimal(d: Double): Double {
        return Math.round(d * 10.0) / 10.0
    }
}
