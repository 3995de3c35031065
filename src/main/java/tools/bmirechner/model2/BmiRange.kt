/*
 * Holds the bounds of one category. min and max can change, while initialMin and initialMax keep
 * the constructor values; a one-argument range has max 0, which has no upper bound.
 */
package tools.bmirechner.model2

/** Single range of underweight / normal / overweight / obese. */
class BmiRange(range: Float, rangeMax: Float = 0f) {
    var min: Float
    var max: Float

    internal var initialMin: Float
    internal var initialMax: Float

    init {
        min = range
        max = rangeMax
        initialMin = min
        initialMax = max
    }

    /**
     * Bounds of 0 or less format as empty text.
     */
    fun formatMin(): String {
        var minText = ""
        if (min > 0) minText = min.toString()
        return minText
    }

    fun formatMax(): String {
        var minText = ""
        if (max > 0) minText = max.toString()
        return minText
    }
}
