/*
 * Places a square indicator along a horizontal scale of equal bands, returning RelativeLayout
 * params whose left margin holds the position. The BMI scale has four bands and reads its category
 * from BmiCalculator and its value from SharedPrefsStore.bfpResult. The weight scale has six bands
 * and uses BmiRanges2 with SharedPrefsStore.whtrResult. Each starts at its category's band, adds
 * the value's fraction through that category's range, and clamps extreme values. The stored age
 * decides whether fine placement runs.
 */
package tools.bmirechner.calc

import android.widget.RelativeLayout
import tools.bmirechner.data.SharedPrefsStore

object IndicatorLayout {


    /**
     * For ageNew of 6 or less, only the band start is used, without centering or an in-band
     * offset. Otherwise bfpResult moves the indicator within its band. The function never returns
     * null.
     */
    fun indicatorLayoutForBmi(linearViewWidth: Float, indicatorSize: Int): android.view.ViewGroup.LayoutParams? {
        // This is the width of one band, a quarter of the scale.
        var marginLeft = linearViewWidth / 4

        val c = tools.bmirechner.model2.BmiCalculator.getBmiCategory()
        // This is the left edge of the category's band, (c - 1) band widths. For example, width
        // 400 and c = 3 gives 200.
        val v = c * marginLeft - marginLeft


        var lMargin = v.toFloat()
        // Subtracting half the indicator size makes the indicator's center, not its left edge,
        // land on the computed point.
        val half = indicatorSize.toFloat() / 2

        val bfp = SharedPrefsStore.bfpResult
        if (SharedPrefsStore.ageNew > 6) {

            var marginOffset = 0.0f
            // The offset is the value's fraction through the category's range times the band
            // width. For example, range 10 to 20, value 15 and band 100 gives 50. Band 1 covers
            // only the 5 units below underweight.max. Other categories leave the offset at 0.
            when (c) {
                1 -> {
                    if (bfp >= tools.bmirechner.model2.BmiCalculator.underweight.max - 5) {
                        marginOffset = (bfp - (tools.bmirechner.model2.BmiCalculator.underweight.max - 5)) / (tools.bmirechner.model2.BmiCalculator.underweight.max - (tools.bmirechner.model2.BmiCalculator.underweight.max - 5)) * marginLeft
                    }
                }

                2 -> {
                    marginOffset = (bfp - tools.bmirechner.model2.BmiCalculator.normal.min) / (tools.bmirechner.model2.BmiCalculator.normal.max - tools.bmirechner.model2.BmiCalculator.normal.min) * marginLeft
                }
                3 -> {
                    marginOffset = (bfp - tools.bmirechner.model2.BmiCalculator.overweight.min) / (tools.bmirechner.model2.BmiCalculator.overweight.max - tools.bmirechner.model2.BmiCalculator.overweight.min) * marginLeft
                }
                4 -> {
                    // The top band has no upper bound, so a fixed 5-unit span is assumed above
                    // obese.min.
                    marginOffset = (bfp - tools.bmirechner.model2.BmiCalculator.obese.min) / (tools.bmirechner.model2.BmiCalculator.obese.min + 5 - tools.bmirechner.model2.BmiCalculator.obese.min) * marginLeft
                }
            }
            // The checks run in order, so each clamp overrides the offset. A value below 0.01
            // counts as unset, and the negative margin moves the indicator fully off the left
            // edge.
            if (bfp < 0.01f) {
                lMargin = (0 - indicatorSize).toFloat()
            } else if (bfp <= tools.bmirechner.model2.BmiCalculator.underweight.max - 5) {
                lMargin = 0.0f
            } else if (bfp >= tools.bmirechner.model2.BmiCalculator.obese.min + 5) {
                // Values at or above obese.min + 5 pin the indicator flush with the right edge.
                lMargin = (linearViewWidth - indicatorSize).toFloat()
            } else {
                // For example, width 400, c = 2, offset 50 and indicatorSize 20 gives 100 - 10 +
                // 50 = 140.
                lMargin = lMargin - half + marginOffset
            }
        }

        val params = RelativeLayout.LayoutParams(indicatorSize, indicatorSize)
        // Only the left margin is set. toInt truncates, so 140.7 becomes 140.
        params.setMargins(lMargin.toInt(), 0, 0, 0)
        return params
    }


    /**
     * get indicator layout parameters
     *
     * @param linearViewWidth linear view width
     * @param indicatorSize   indicator size in px value
     * @return LayoutParams
     */
    fun indicatorLayoutForWeight(linearViewWidth: Float, indicatorSize: Int): android.view.ViewGroup.LayoutParams? {
        var marginLeft = linearViewWidth / 6

        val category = tools.bmirechner.model2.BmiRanges2.bmiCategory()
        // This is the start of the category's band on a six-band scale. The next step centers the
        // indicator on it.
        val v = category * marginLeft - marginLeft

        var lMargin = v
        val half = indicatorSize.toFloat() / 2
        lMargin -= half
        var marginOffset = 0.0f

        val categoryWhtr = tools.bmirechner.data.SharedPrefsStore.whtrResult


        // Older users get six bands ending at range6; younger ones stop at range5,
        // leaving the sixth band unused.
        if (SharedPrefsStore.ageNew > 15) {

            when (category) {
                // Band 1 spans only the last 0.1 below range1.max, so lower values get no offset.
                1 ->
                    marginOffset = if (categoryWhtr >= tools.bmirechner.model2.BmiRanges2.range1.max - 0.1f) {
                        (categoryWhtr - (tools.bmirechner.model2.BmiRanges2.range1.max - 0.1f)) / (tools.bmirechner.model2.BmiRanges2.range1.max - (tools.bmirechner.model2.BmiRanges2.range1.max - 0.1f)) * marginLeft
                    } else {
                        0.0f
                    }

                2 -> marginOffset = (categoryWhtr - tools.bmirechner.model2.BmiRanges2.range2.min) / (tools.bmirechner.model2.BmiRanges2.range2.max - tools.bmirechner.model2.BmiRanges2.range2.min) * marginLeft
                3 -> marginOffset = (categoryWhtr - tools.bmirechner.model2.BmiRanges2.range3.min) / (tools.bmirechner.model2.BmiRanges2.range3.max - tools.bmirechner.model2.BmiRanges2.range3.min) * marginLeft
                4 -> marginOffset = (categoryWhtr - tools.bmirechner.model2.BmiRanges2.range4.min) / (tools.bmirechner.model2.BmiRanges2.range4.max - tools.bmirechner.model2.BmiRanges2.range4.min) * marginLeft
                5 -> marginOffset = (categoryWhtr - tools.bmirechner.model2.BmiRanges2.range5.min) / (tools.bmirechner.model2.BmiRanges2.range5.max - tools.bmirechner.model2.BmiRanges2.range5.min) * marginLeft
                // The top band has no upper bound, so a 0.1 span above range6.min is assumed. This
                // matches the right clamp below.
                6 -> marginOffset = (categoryWhtr - tools.bmirechner.model2.BmiRanges2.range6.min) / (tools.bmirechner.model2.BmiRanges2.range6.min + 0.1f - tools.bmirechner.model2.BmiRanges2.range6.min) * marginLeft
            }
            // The clamps mirror the BMI scale. An unset value hides the indicator, the low end
            // sits at 0, and the high end sits flush right.
            if (categoryWhtr < 0.01f) {
                lMargin = (0 - indicatorSize).toFloat()
            } else if (categoryWhtr <= tools.bmirechner.model2.BmiRanges2.range1.max - 0.1f) {
                lMargin = 0.0f
            } else if (categoryWhtr >= tools.bmirechner.model2.BmiRanges2.range6.min + 0.1f) {
                lMargin = linearViewWidth - indicatorSize
            } else {
                lMargin += marginOffset
            }
        } else {

            // Five bands are used here. Category 6 has no case, so its offset stays 0.
            when (category) {

                1 -> {
                    marginOffset = if (categoryWhtr >= tools.bmirechner.model2.BmiRanges2.range1.max - 0.1f) {
                        (categoryWhtr - (tools.bmirechner.model2.BmiRanges2.range1.max - 0.1f)) / (tools.bmirechner.model2.BmiRanges2.range1.max - (tools.bmirechner.model2.BmiRanges2.range1.max - 0.1f)) * marginLeft
                    } else {
                        0.0f
                    }
                }

                2 -> marginOffset = (categoryWhtr - tools.bmirechner.model2.BmiRanges2.range2.min) / (tools.bmirechner.model2.BmiRanges2.range2.max - tools.bmirechner.model2.BmiRanges2.range2.min) * marginLeft
                3 -> marginOffset = (categoryWhtr - tools.bmirechner.model2.BmiRanges2.range3.min) / (tools.bmirechner.model2.BmiRanges2.range3.max - tools.bmirechner.model2.BmiRanges2.range3.min) * marginLeft
                4 -> marginOffset = (categoryWhtr - tools.bmirechner.model2.BmiRanges2.range4.min) / (tools.bmirechner.model2.BmiRanges2.range4.max - tools.bmirechner.model2.BmiRanges2.range4.min) * marginLeft
                // As with range6 above, band 5 is given a fixed 0.1 span above range5.min.
                5 -> marginOffset = (categoryWhtr - tools.bmirechner.model2.BmiRanges2.range5.min) / (tools.bmirechner.model2.BmiRanges2.range5.min + 0.1f - tools.bmirechner.model2.BmiRanges2.range5.min) * marginLeft
            }
            if (categoryWhtr < 0.01f) {
                lMargin = (0 - indicatorSize).toFloat()
            } else if (categoryWhtr <= tools.bmirechner.model2.BmiRanges2.range1.max - 0.1f) {
                // Unlike the older branch, the low clamp centers the indicator on the end of band
                // 1 rather than at 0.
                lMargin = 1 * marginLeft - half
            } else if (categoryWhtr >= tools.bmirechner.model2.BmiRanges2.range5.min + 0.1f) {
                // High values center the indicator at the end of band 5. For example, width 600
                // and indicatorSize 20 gives 500 - 10 = 490.
                lMargin = 5 * marginLeft - half
            } else {
                lMargin += marginOffset
            }

        }


        val params = RelativeLayout.LayoutParams(indicatorSize, indicatorSize)
        params.setMargins(lMargin.toInt(), 0, 0, 0)
        return params
    }


}
