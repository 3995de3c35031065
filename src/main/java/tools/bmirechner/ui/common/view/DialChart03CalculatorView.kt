/*
 * Renders a dial whose coloured ring sections and needle position are computed from BmiCalculator2
 * ranges. setCurrentStatus drives each update: it clears the chart and has updateRanges rebuild
 * the section widths, colours, rangeSize and pointer styling for the given bmi. It then maps the
 * passed value onto the dial. Values under 19 use four sections from ranges 3 to 6, values from 19
 * use eight sections from ranges 1 to 8, and values below 7 get a fixed eight-section layout.
 * onSizeChanged sizes the chart to the view, and render draws it, logging chart exceptions instead
 * of throwing them.
 */
package tools.bmirechner.ui.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import timber.log.Timber
import org.xclcharts.renderer.plot.Pointer
import org.xclcharts.renderer.XEnum
import tools.bmirechner.R
import tools.bmirechner.calc.AppUtils
import tools.bmirechner.model2.BmiCalculator2

/**
 * Dial chart whose sections come from the BmiCalculator2 ranges. The value passed to
 * chart.pointer.setPercentage is a 0..1 fraction of the dial span.
 */
class DialChart03CalculatorView(context: Context, attrs: AttributeSet) :
    org.xclcharts.view.GraphicalView(context, attrs) {

    private val tag: String = "DialChart03View"

    /**
     * Holds the raw value passed to setCurrentStatus. In the unclamped case it is rewritten in
     * place into the dial fraction; in the clamped cases it keeps the raw value.
     */
    private var currentPercentage = 0f
    /**
     * Span between the lowest and highest dial bounds, set by updateRanges. It stays 0 until a
     * call with bmi of at least 7, and the fixed default layout leaves it at its previous value.
     */
    private var rangeSize = 0f

    private val chart: org.xclcharts.chart.DialChart = org.xclcharts.chart.DialChart()

    init {
        Timber.d("DialChart03View2()")
        // Setup failures from the chart library are logged under tag instead of failing view
        // construction.
        try {
            Timber.d("chartRender()")
            chart.hideBorder()
            chart.pointer.setLength(1f)
        } catch (ex: Exception) {
            Log.e(tag, ex.toString())
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Keeps the chart's drawing area equal to the view's new pixel size, so render uses the
        // whole view.
        chart.setChartRange(w.toFloat(), h.toFloat())
    }

    override fun render(canvas: Canvas) {
        try {
            // Any exception during drawing is logged rather than propagated out of the draw pass.
            chart.render(canvas)
        } catch (ex: Exception) {
            Log.e(tag, ex.toString())
        }
    }

    /**
     * Sets the current percentage.
     *
     * @param percentage the current percentage
     */
    fun setCurrentStatus(context: Context, percentage: Float, bmi: Float) {
        Timber.d("setCurrentStatus percentage $percentage")
        currentPercentage = percentage
        // Clearing first stops axes from earlier calls from stacking and lets updateRanges find
        // its new ring at plotAxis index 0. updateRanges must run before the check below because
        // it sets rangeSize.
        chart.clearAll()
        updateRanges(context, bmi)
        // With no positive range, a non-positive value, or bmi of 6 or less, the needle rests at
        // the dial start. For bmi between 6 and 7 this branch still runs, but rangeSize comes from
        // an earlier call because updateRanges then uses the default layout.
        if (rangeSize > 0 && currentPercentage > 0 && bmi > 6) {
            Timber.d("setCurrentStatus range $rangeSize")
            // These bounds must match those built in updateRanges. The four-section dial runs from
            // range3().max - 1 to range6().min + 1, and the eight-section dial uses range1 and
            // range8 the same way.
            if (bmi < 19) {
                // At or below the low end, the needle is pinned at 0.02, just inside the start of
                // the dial.
                if (currentPercentage <= BmiCalculator2.range3().max - 1) {
                    val arcSliceColor: Pointer =
                        chart.pointer
                    arcSliceColor.setPercentage(0.02f)
                } else if (currentPercentage > BmiCalculator2.range6().min + 1) {
                        val arcSliceColor: Pointer =
                            chart.pointer
                        arcSliceColor.setPercentage(0.98f)
                } else {
                    // Converts the value to a fraction of the span. For example, with a low end of
                    // 16 and rangeSize 15, a value of 22 gives (22 - 16) / 15 = 0.4.
                    currentPercentage -= (BmiCalculator2.range3().max - 1).toFloat()
                    currentPercentage /= rangeSize
                    val arcSliceColor: Pointer =
                        chart.pointer
                    arcSliceColor.setPercentage(currentPercentage)
                }
            } else {
                if (currentPercentage <= BmiCalculator2.range1().max - 1) {
                    val arcSliceColor: Pointer =
                        chart.pointer
                    arcSliceColor.setPercentage(0.02f)
                } else if (currentPercentage > BmiCalculator2.range8().min + 1) {
                        val arcSliceColor: Pointer =
                            chart.pointer
                        arcSliceColor.setPercentage(0.98f)
                } else {
                    // Same mapping over the eight-section span. The result lies above 0 and at
                    // most 1, because the value here lies between the low end and the low end plus
                    // rangeSize.
                    currentPercentage -= (BmiCalculator2.range1().max - 1).toFloat()
                    currentPercentage /= rangeSize
                    val arcSliceColor: Pointer =
                        chart.pointer
                    arcSliceColor.setPercentage(currentPercentage)
                }
            }
        } else {
            val arcSliceColor: Pointer =
                chart.pointer
            arcSliceColor.setPercentage(0.02f)
        }
    }

    /**
     * Builds parallel lists of section widths and colours, adds them as one ring axis, and
     * restyles the pointer. Each width is a section's length divided by rangeSize, so the widths
     * of either computed layout add up to 1.
     */
    private fun updateRanges(context: Context, bmi: Float) {
        val colors: MutableList<Int> = ArrayList()
        val bounds: MutableList<Float> = ArrayList()
        if (bmi >= 7) {
            if (bmi < 19) {
                // The first section starts one unit below range3's max and the last ends one unit
                // above range6's min, so the dial covers only that window. For example,
                // range3().max = 17 and range6().min = 30 give bounds 16 and 31 and a rangeSize of
                // 15.
                val range3Min: Float = BmiCalculator2.range3().max - 1f
                val range4Min: Float = BmiCalculator2.range4().min
                val range5Min: Float = BmiCalculator2.range5().min
                val range6Min: Float = BmiCalculator2.range6().min
                val range6Max: Float = BmiCalculator2.range6().min + 1
                Timber.d("range3Min $range3Min")
                Timber.d("range4Min $range4Min")
                Timber.d("range5Min $range5Min")
                Timber.d("range6Min $range6Min")
                rangeSize = range6Max - range3Min
                val range3Sum: Float = (range4Min - range3Min)/ rangeSize
                val range4Sum: Float = (range5Min - range4Min)/ rangeSize
                val range5Sum: Float = (range6Min - range5Min)/ rangeSize
                val range6Sum: Float = (range6Max - range6Min)/ rangeSize
                Timber.d("range $rangeSize")
                Timber.d("range3Sum $range3Sum")
                Timber.d("range4Sum $range4Sum")
                Timber.d("range5Sum $range5Sum")
                Timber.d("range6Sum $range6Sum")
                bounds.add(range3Sum)
                bounds.add(range4Sum)
                bounds.add(range5Sum)
                bounds.add(range6Sum)
                // Colours are added in the same order as the widths, so index i of both lists
                // describes one section.
                colors.add(resources.getColor(R.color.rc3))
                colors.add(resources.getColor(R.color.rc4))
                colors.add(resources.getColor(R.color.rc5))
                colors.add(resources.getColor(R.color.rc6))
            } else {
                // Same window rule over all eight ranges, from one below range1's max to one above
                // range8's min.
                val range1Min: Float = BmiCalculator2.range1().max - 1f
                val range2Min: Float = BmiCalculator2.range2().min
                val range3Min: Float = BmiCalculator2.range3().min
                val range4Min: Float = BmiCalculator2.range4().min
                val range5Min: Float = BmiCalculator2.range5().min
                val range6Min: Float = BmiCalculator2.range6().min
                val range7Min: Float = BmiCalculator2.range7().min
                val range8Min: Float = BmiCalculator2.range8().min
                val range8Max: Float = BmiCalculator2.range8().min + 1
                Timber.d("range1Min $range1Min")
                Timber.d("range2Min $range2Min")
                Timber.d("range3Min $range3Min")
                Timber.d("range4Min $range4Min")
                Timber.d("range5Min $range5Min")
                Timber.d("range6Min $range6Min")
                Timber.d("range7Min $range7Min")
                Timber.d("range8Min $range8Min")
                Timber.d("range8Max $range8Max")
                rangeSize = range8Max - range1Min
                val range1Sum: Float = (range2Min - range1Min)/ rangeSize
                val range2Sum: Float = (range3Min - range2Min )/ rangeSize
                val range3Sum: Float = (range4Min - range3Min)/ rangeSize
                val range4Sum: Float = (range5Min - range4Min)/ rangeSize
                val range5Sum: Float = (range6Min - range5Min)/ rangeSize
                val range6Sum: Float = (range7Min - range6Min)/ rangeSize
                val range7Sum: Float = (range8Min - range7Min)/ rangeSize
                val range8Sum: Float = (range8Max - range8Min)/ rangeSize
                Timber.d("range $rangeSize")
                Timber.d("range1Sum $range1Sum")
                Timber.d("range2Sum $range2Sum")
                Timber.d("range3Sum $range3Sum")
                Timber.d("range4Sum $range4Sum")
                Timber.d("range5Sum $range5Sum")
                Timber.d("range6Sum $range6Sum")
                Timber.d("range7Sum $range7Sum")
                Timber.d("range8Sum $range8Sum")
                bounds.add(range1Sum)
                bounds.add(range2Sum)
                bounds.add(range3Sum)
                bounds.add(range4Sum)
                bounds.add(range5Sum)
                bounds.add(range6Sum)
                bounds.add(range7Sum)
                bounds.add(range8Sum)
                colors.add(resources.getColor(R.color.rc1))
                colors.add(resources.getColor(R.color.rc2))
                colors.add(resources.getColor(R.color.rc3))
                colors.add(resources.getColor(R.color.rc4))
                colors.add(resources.getColor(R.color.rc5))
                colors.add(resources.getColor(R.color.rc6))
                colors.add(resources.getColor(R.color.rc7))
                colors.add(resources.getColor(R.color.rc8))
            }
        } else {
            // fixed default section widths
            bounds.add(0.03846154f)
            bounds.add(0.03846154f)
            bounds.add(0.057692308f)
            bounds.add(0.25f)
            bounds.add(0.1923077f)
            bounds.add(0.1923077f)
            bounds.add(0.1923077f)
            bounds.add(0.03846154f)
            colors.add(resources.getColor(R.color.rc1))
            colors.add(resources.getColor(R.color.rc2))
            colors.add(resources.getColor(R.color.rc3))
            colors.add(resources.getColor(R.color.rc4))
            colors.add(resources.getColor(R.color.rc5))
            colors.add(resources.getColor(R.color.rc6))
            colors.add(resources.getColor(R.color.rc7))
            colors.add(resources.getColor(R.color.rc8))
        }

        // The sections are passed to the chart with 0.7f before the styling below, which reads
        // back chart.plotAxis and chart.pointer.
        chart.addFillingRingAxis(
            0.7f, bounds, colors
        )

        // clearAll emptied the axes, so the first entry of chart.plotAxis is the ring just added.
        val border = chart.plotAxis[0]
        border.fillAxisPaint.color = resources.getColor(R.color.white)

        val needle: Pointer = chart.pointer
        // The needle is drawn as a triangle whose paint is set to FILL just below.
        needle.setPointerStyle(XEnum.PointerStyle.TRIANGLE)

        val arcSliceColor: Paint =
            chart.pointer.pointerPaint
        arcSliceColor.style = Paint.Style.FILL

        // Base radius is 20 dp passed through AppUtils.dpToPx.
        chart.pointer.setBaseRadius(AppUtils.dpToPx(context, 20f))

        val baseBorderColor: Paint =
            chart.pointer.baseCirclePaint
        baseBorderColor.color = resources.getColor(R.color.white)

        // This is the same pointerPaint set to FILL above, so the needle is filled white.
        val baseCircleColor: Paint =
            chart.pointer.pointerPaint
        baseCircleColor.color = resources.getColor(R.color.white)
    }
}
