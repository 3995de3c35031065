package tools.bmirechner.model2

/** The eight BMI ranges of the last BmiRanges.storeProfile call, for the dial chart. */
object BmiCalculator2 {
    /**
     * Each call reads the current shared value, so a later storeProfile changes what comes back.
     */
    fun range1() = BmiRanges.range1
    fun range2() = BmiRanges.range2
    fun range3() = BmiRanges.range3
    fun range4() = BmiRanges.range4
    fun range5() = BmiRanges.range5
    fun range6() = BmiRanges.range6
    fun range7() = BmiRanges.range7
    fun range8() = BmiRanges.range8
}
