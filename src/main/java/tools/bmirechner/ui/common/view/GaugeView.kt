package tools.bmirechner.ui.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import org.a.d.a.b_2
import org.a.d.d_2
import tools.bmirechner.R
import tools.bmirechner.model2.BmiRanges

class GaugeView(context: Context, attrs: AttributeSet) : org.a.e.a_2(context, attrs) {

    private val logTag = "DialChart03View"

    private val chart = org.a.a.a_2()

    init {
        b.a.a_2.a("DialChart03View2()")

        try {
            b.a.a_2.a("chartRender()")

            chart.g()
            chart.e().a(0.75f)
            chart.a(0.65f)
            chart.a(1f)
            chart.b()
            chart.a()

            chart.e().b().setColor(resources.getColor(R.color.white))
            chart.e().a().setColor(resources.getColor(R.color.white))

        } catch (ex: Exception) {
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The chart gets twice the view height.
        chart.a(w, h * 2f)
    }

    override fun a(canvas: Canvas) {

        try {
            chart.b(canvas)
        } catch (ex: Exception) {
        }

    }

    fun updateGauge(context: Context, bmi: Float, age: Int) {

        b.a.a_2.a("setCurrentStatus")

        // Clears previous state first, because each call rebuilds all bands and the pointer.
        chart.d()

        val legendColors = ArrayList<Int>()
        val ranges = ArrayList<Float>()

        val maxPos = org.a.b.c.a().b()
        val maxPosAdjusted = maxPos - 0.001f

        // Five segments: three colored bands separated by two thin white strips. Their order must
        // match legendColors entry for entry.
        ranges.add(maxPosAdjusted)
        ranges.add(0.002f)
        ranges.add(maxPos - 0.002f)
        ranges.add(0.002f)
        ranges.add(maxPosAdjusted)

        legendColors.add(resources.getColor(R.color.rc2))
        legendColors.add(resources.getColor(R.color.white))
        legendColors.add(resources.getColor(R.color.rc4))
        legendColors.add(resources.getColor(R.color.white))
        legendColors.add(resources.getColor(R.color.rc7))

        // Takes the ranges and colors lists above and must get the same number of entries in each.
        chart.a(0.65f, ranges, legendColors)

        val axisText = chart.c()[0] as b_2
        axisText.d().setColor(resources.getColor(R.color.white))

        chart.e().a(d_2.j.a)

        val gaugePointerPaint = chart.e().a()
        gaugePointerPaint.style = Paint.Style.FILL
        chart.e().b(resources.getDimension(R.dimen.view_size_gauge_pointer_radius))

        // Ages 1 to 6 always park the pointer at the minimum and skip the BMI bands. Age 0 or less
        // falls through to the adult ranges.
        if (age < 7 && age > 0) {
            chart.e().c(this.chartWidthMin)
            return
        }

        // Ages 7 to 18 use bands built from the second to fourth ranges, widened by 2.5 below and
        // 15 above.
        val smallMinimumsShift = age < 19 && age > 6

        var range1Min = 0f
        var range1Max = 0f
        var range2Min = 0f
        var range2Max = 0f
        var range3Min = 0f
        var range3Max = 0f

        if (smallMinimumsShift) {
            range1Min = BmiRanges.secondRange().value - 2.5f
            range1Max = BmiRanges.secondRange().value
            range2Min = BmiRanges.secondRange().value
            range2Max = BmiRanges.thirdRange().value
            range3Min = BmiRanges.thirdRange().value
            range3Max = BmiRanges.fourthRange().value + 15f
        }else{
            range1Min = BmiRanges.firstRange().upperLimit
            range1Max = BmiRanges.secondRange().value
            range2Min = BmiRanges.secondRange().value
            range2Max = BmiRanges.thirdRange().value
            range3Min = BmiRanges.thirdRange().value
            range3Max = BmiRanges.fifthRange().value
        }

        b.a.a_2.a("range1Min $range1Min")
        b.a.a_2.a("range1Max $range1Max")
        b.a.a_2.a("range2Min $range2Min")
        b.a.a_2.a("range2Max $range2Max")
        b.a.a_2.a("range3Min $range3Min")
        b.a.a_2.a("range3Max $range3Max")

        var range = 0

        // Each band includes its lower bound, so a BMI equal to a boundary goes into the higher
        // band.
        if (bmi >= range3Max) {
            range = 4
        } else if (bmi >= range2Max) {
            range = 3
        } else if (bmi >= range1Max) {
            range = 2
        } else if (bmi >= range1Min) {
            range = 1
        } else {
            range = 0
        }


        // Below range1Min the pointer goes to the minimum. At or above range3Max it goes to the
        // maximum.
        if (range == 0) {
            chart.e().c(chartWidthMin)
            return
        } else if (range == 4) {
            chart.e().c(chartWidthMax)
            return
        } else {

            var percentageRange = 0f
            var percentage = 0f
            var rangeSum = 0f

            when (range) {
                1 -> {
                    rangeSum = range1Max - range1Min
                    percentageRange = bmi - range1Min.toFloat()
                }
                2 -> {
                    rangeSum = range2Max - range1Max
                    percentageRange = bmi - range1Max.toFloat()
                }
                3 -> {
                    rangeSum = range3Max - range2Max
                    percentageRange = bmi - range2Max.toFloat()
                }
            }

            b.a.a_2.a("bmi $bmi")
            b.a.a_2.a("range $range")
            b.a.a_2.a("rangeSum $rangeSum")
            b.a.a_2.a("rangeDiff $percentageRange")
            b.a.a_2.a("percentageRange ${rangeSum - percentageRange}")

            // Fraction of the way through the current band, 0 to just under 1. For example, band 2
            // from 18.5 to 25 with BMI 21.75 gives 3.25 / 6.5 = 0.5.
            percentageRange /= rangeSum

            b.a.a_2.a("percentageRange $percentageRange")

            // Each of the three ranges takes a third of the dial
            percentage = 0.33333334f * percentageRange + (range - 1) * 0.33333334f
            b.a.a_2.a("percentage $percentage")

            // Clamps the result to the 0.04 to 0.96 limits. A BMI near a dial end would otherwise
            // reach the very edge.
            if (percentage <= chartWidthMin) {
                chart.e().c(chartWidthMin)
                return
            }
            if (percentage >= chartWidthMax) {
                chart.e().c(chartWidthMax)
                return
            }

            chart.e().c(percentage)
        }

    }

    /**
     * Smallest and largest pointer positions, so the pointer never sits exactly on either end of
     * the dial.
     */
    private val chartWidthMin = 0.04f
    private val chartWidthMax = 0.96f

}
