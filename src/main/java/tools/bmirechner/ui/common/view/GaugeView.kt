/*
 * Draws a three-zone BMI dial with a pointer, using the XCL-Charts DialChart. The constructor
 * applies fixed styling, onSizeChanged sets the chart's size, and updateGauge rebuilds the
 * coloured ring and the pointer position from a BMI and an age. render draws whatever state the
 * chart holds at that moment, so resetGauge's invalidate is what makes a new update visible. The
 * single chart object is the only state, and every update reuses it.
 */
package tools.bmirechner.ui.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import org.xclcharts.renderer.XEnum
import tools.bmirechner.R
import tools.bmirechner.model2.BmiRanges

class GaugeView(context: Context, attrs: AttributeSet) : org.xclcharts.view.GraphicalView(context, attrs) {

    private val logTag = "DialChart03View"

    private val chart = org.xclcharts.chart.DialChart()

    init {
        timber.log.Timber.d("DialChart03View2()")

        try {
            timber.log.Timber.d("chartRender()")

            chart.hideBorder()
            chart.pointer.setLength(0.75f)
            chart.addCircleAxis(0.65f)
            chart.addCircleAxis(1f)
            chart.disableScale()
            chart.disablePanMode()

            chart.pointer.baseCirclePaint.setColor(resources.getColor(R.color.white))
            chart.pointer.pointerPaint.setColor(resources.getColor(R.color.white))

        } catch (ex: Exception) {
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        chart.setChartRange(w.toFloat(), h * 2f)
    }

    override fun render(canvas: Canvas) {

        try {
            chart.render(canvas)
        } catch (ex: Exception) {
        }

    }

    fun updateGauge(context: Context, bmi: Float, age: Int) {

        timber.log.Timber.d("setCurrentStatus")

        // Clears the earlier ring so that repeated calls don't stack filling rings; the ring, axis
        // paint and pointer style are then rebuilt on every call.
        chart.clearAll()

        val legendColors = ArrayList<Int>()
        val ranges = ArrayList<Float>()

        val maxPos = org.xclcharts.common.MathHelper.getInstance().getOneThird()
        val maxPosAdjusted = maxPos - 0.001f

        // Five segments make three equal coloured zones with two thin white gaps between them.
        // Their widths add up to three times maxPos: 0.001 comes off each outer zone and 0.002 off
        // the middle zone to make room for the two 0.002 gaps.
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

        chart.addFillingRingAxis(0.65f, ranges, legendColors)

        val axisText = chart.plotAxis[0]
        axisText.fillAxisPaint.setColor(resources.getColor(R.color.white))

        chart.pointer.setPointerStyle(XEnum.PointerStyle.TRIANGLE)

        val gaugePointerPaint = chart.pointer.pointerPaint
        gaugePointerPaint.style = Paint.Style.FILL
        chart.pointer.setBaseRadius(resources.getDimension(R.dimen.view_size_gauge_pointer_radius))

        // Children aged 1 to 6 get the pointer parked at the left end whatever their BMI; an age
        // of 0 or below falls through to the adult scale.
        if (age < 7 && age > 0) {
            chart.pointer.setPercentage(this.chartWidthMin)
            return
        }

        // Ages 7 to 18 use bounds from the second, third and fourth BmiRanges, with the outer
        // zones widened by 2.5 below and 15 above. Every other age uses bounds from the first,
        // second, third and fifth ranges.
        val smallMinimumsShift = age < 19 && age > 6

        var range1Min = 0f
        var range1Max = 0f
        var range2Min = 0f
        var range2Max = 0f
        var range3Min = 0f
        var range3Max = 0f

        if (smallMinimumsShift) {
            range1Min = BmiRanges.secondRange().min - 2.5f
            range1Max = BmiRanges.secondRange().min
            range2Min = BmiRanges.secondRange().min
            range2Max = BmiRanges.thirdRange().min
            range3Min = BmiRanges.thirdRange().min
            range3Max = BmiRanges.fourthRange().min + 15f
        }else{
            range1Min = BmiRanges.firstRange().max
            range1Max = BmiRanges.secondRange().min
            range2Min = BmiRanges.secondRange().min
            range2Max = BmiRanges.thirdRange().min
            range3Min = BmiRanges.thirdRange().min
            range3Max = BmiRanges.fifthRange().min
        }

        timber.log.Timber.d("range1Min $range1Min")
        timber.log.Timber.d("range1Max $range1Max")
        timber.log.Timber.d("range2Min $range2Min")
        timber.log.Timber.d("range2Max $range2Max")
        timber.log.Timber.d("range3Min $range3Min")
        timber.log.Timber.d("range3Max $range3Max")

        var range = 0

        // Classifies the BMI as 0 below the first zone, 1 to 3 inside a zone, or 4 at or above the
        // top; a value exactly on a boundary goes to the higher zone.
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


        if (range == 0) {
            chart.pointer.setPercentage(chartWidthMin)
            return
        } else if (range == 4) {
            chart.pointer.setPercentage(chartWidthMax)
            return
        } else {

            var percentageRange = 0f
            var percentage = 0f
            var rangeSum = 0f

            // Each zone starts where the previous one ends, so rangeSum is the zone's width and
            // percentageRange is the distance from the zone's start.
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

            timber.log.Timber.d("bmi $bmi")
            timber.log.Timber.d("range $range")
            timber.log.Timber.d("rangeSum $rangeSum")
            timber.log.Timber.d("rangeDiff $percentageRange")
            timber.log.Timber.d("percentageRange ${rangeSum - percentageRange}")

            // Turns the offset into a fraction of the zone; for example, a BMI 1.5 into a zone 6
            // wide gives 0.25.
            percentageRange /= rangeSum

            timber.log.Timber.d("percentageRange $percentageRange")

            // Each of the three ranges takes a third of the dial
            percentage = 0.33333334f * percentageRange + (range - 1) * 0.33333334f
            timber.log.Timber.d("percentage $percentage")

            // Clamps the pointer to 0.04–0.96, the same limits used for the out-of-scale cases
            // above, so it stays off the dial's extreme ends.
            if (percentage <= chartWidthMin) {
                chart.pointer.setPercentage(chartWidthMin)
                return
            }
            if (percentage >= chartWidthMax) {
                chart.pointer.setPercentage(chartWidthMax)
                return
            }

            chart.pointer.setPercentage(percentage)
        }

    }

    // redraws the gauge with what updateGauge set
    fun resetGauge() {
        invalidate()
    }

    /**
     * These are declared after init, which works because only updateGauge reads them and it runs
     * after construction.
     */
    private val chartWidthMin = 0.04f
    private val chartWidthMax = 0.96f

}
