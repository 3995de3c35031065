package tools.bmirechner.ui.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import b.a.a_2
import org.a.d.a.b_2
import org.a.d.d.q
import org.a.d.d_2
import tools.bmirechner.R
import tools.bmirechner.calc.AppUtils
import tools.bmirechner.model2.BmiCalculator2

/**
 * Dial chart whose sections come from the BmiCalculator2 ranges. The value passed to chart.e().c
 * is a 0..1 fraction of the dial span.
 */
class DialChart03CalculatorView(context: Context, attrs: AttributeSet) :
    org.a.e.a_2(context, attrs) {

    private val tag: String = "DialChart03View"

    private var currentPercentage = 0f
    private var rangeSize = 0f

    private val chart: org.a.a.a_2 = org.a.a.a_2()

    init {
        a_2.a("DialChart03View2()")
        try {
            a_2.a("chartRender()")
            chart.g()
            chart.e().a(1f)
        } catch (ex: Exception) {
            Log.e(tag, ex.toString())
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The chart is told the new pixel size before the next draw.
        chart.a(w, h)
    }

    override fun a(canvas: Canvas) {
        try {
            chart.b(canvas)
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
        a_2.a("setCurrentStatus percentage $percentage")
        currentPercentage = percentage
        chart.d()
        // updateRanges must run first because it sets rangeSize, which the checks and the division
        // below rely on.
        updateRanges(context, bmi)
        // With no usable range, a non-positive percentage or a BMI of 6 or less, the value falls
        // back to the 0.02 resting position.
        if (rangeSize > 0 && currentPercentage > 0 && bmi > 6) {
            a_2.a("setCurrentStatus range $rangeSize")
            // Below 19 the dial spans only ranges 3 to 6, so the clamps and the offset use range3
            // and range6 instead of range1 and range8.
            if (bmi < 19) {
                // Values at or below the lower span edge pin to 0.02 and values above the upper
                // edge pin to 0.98, so the result never reaches the ends.
                if (currentPercentage <= BmiCalculator2.range3().max - 1) {
                    val arcSliceColor: q =
                        chart.e()
                    arcSliceColor.c(0.02f)
                } else if (currentPercentage > BmiCalculator2.range6().min + 1) {
                        val arcSliceColor: q =
                            chart.e()
                        arcSliceColor.c(0.98f)
                } else {
                    // Maps into 0..1: (percentage - lower edge) / rangeSize. For example, a lower
                    // edge of 10 and a rangeSize of 20 turn 15 into 0.25.
                    currentPercentage -= (BmiCalculator2.range3().max - 1).toFloat()
                    currentPercentage /= rangeSize
                    val arcSliceColor: q =
                        chart.e()
                    arcSliceColor.c(currentPercentage)
                }
            } else {
                if (currentPercentage <= BmiCalculator2.range1().max - 1) {
                    val arcSliceColor: q =
                        chart.e()
                    arcSliceColor.c(0.02f)
                } else if (currentPercentage > BmiCalculator2.range8().min + 1) {
                        val arcSliceColor: q =
                            chart.e()
                        arcSliceColor.c(0.98f)
                } else {
                    currentPercentage -= (BmiCalculator2.range1().max - 1).toFloat()
                    currentPercentage /= rangeSize
                    val arcSliceColor: q =
                        chart.e()
                    arcSliceColor.c(currentPercentage)
                }
            }
        } else {
            val arcSliceColor: q =
                chart.e()
            arcSliceColor.c(0.02f)
        }
    }

    /**
     * Builds parallel lists where bounds[i] is the fraction of the dial filled by colors[i]. Both
     * lists always have the same length.
     */
    private fun updateRanges(context: Context, bmi: Float) {
        val colors: MutableList<Int> = ArrayList()
        val bounds: MutableList<Float> = ArrayList()
        if (bmi >= 7) {
            if (bmi < 19) {
                // The span begins 1 below range3.max and ends 1 above range6.min.
                val range3Min: Float = BmiCalculator2.range3().max - 1f
                val range4Min: Float = BmiCalculator2.range4().min
                val range5Min: Float = BmiCalculator2.range5().min
                val range6Min: Float = BmiCalculator2.range6().min
                val range6Max: Float = BmiCalculator2.range6().min + 1
                a_2.a("range3Min $range3Min")
                a_2.a("range4Min $range4Min")
                a_2.a("range5Min $range5Min")
                a_2.a("range6Min $range6Min")
                // Each section is its width divided by rangeSize. The differences telescope, so
                // the four fractions sum to 1.
                rangeSize = range6Max - range3Min
                val range3Sum: Float = (range4Min - range3Min)/ rangeSize
                val range4Sum: Float = (range5Min - range4Min)/ rangeSize
                val range5Sum: Float = (range6Min - range5Min)/ rangeSize
                val range6Sum: Float = (range6Max - range6Min)/ rangeSize
                a_2.a("range $rangeSize")
                a_2.a("range3Sum $range3Sum")
                a_2.a("range4Sum $range4Sum")
                a_2.a("range5Sum $range5Sum")
                a_2.a("range6Sum $range6Sum")
                bounds.add(range3Sum)
                bounds.add(range4Sum)
                bounds.add(range5Sum)
                bounds.add(range6Sum)
                colors.add(resources.getColor(R.color.rc3))
                colors.add(resources.getColor(R.color.rc4))
                colors.add(resources.getColor(R.color.rc5))
                colors.add(resources.getColor(R.color.rc6))
            } else {
                // The span begins 1 below range1.max and ends 1 above range8.min.
                val range1Min: Float = BmiCalculator2.range1().max - 1f
                val range2Min: Float = BmiCalculator2.range2().min
                val range3Min: Float = BmiCalculator2.range3().min
                val range4Min: Float = BmiCalculator2.range4().min
                val range5Min: Float = BmiCalculator2.range5().min
                val range6Min: Float = BmiCalculator2.range6().min
                val range7Min: Float = BmiCalculator2.range7().min
                val range8Min: Float = BmiCalculator2.range8().min
                val range8Max: Float = BmiCalculator2.range8().min + 1
                a_2.a("range1Min $range1Min")
                a_2.a("range2Min $range2Min")
                a_2.a("range3Min $range3Min")
                a_2.a("range4Min $range4Min")
                a_2.a("range5Min $range5Min")
                a_2.a("range6Min $range6Min")
                a_2.a("range7Min $range7Min")
                a_2.a("range8Min $range8Min")
                a_2.a("range8Max $range8Max")
                // The eight fractions telescope to (range8Max - range1Min) / rangeSize, which is
                // 1.
                rangeSize = range8Max - range1Min
                val range1Sum: Float = (range2Min - range1Min)/ rangeSize
                val range2Sum: Float = (range3Min - range2Min )/ rangeSize
                val range3Sum: Float = (range4Min - range3Min)/ rangeSize
                val range4Sum: Float = (range5Min - range4Min)/ rangeSize
                val range5Sum: Float = (range6Min - range5Min)/ rangeSize
                val range6Sum: Float = (range7Min - range6Min)/ rangeSize
                val range7Sum: Float = (range8Min - range7Min)/ rangeSize
                val range8Sum: Float = (range8Max - range8Min)/ rangeSize
                a_2.a("range $rangeSize")
                a_2.a("range1Sum $range1Sum")
                a_2.a("range2Sum $range2Sum")
                a_2.a("range3Sum $range3Sum")
                a_2.a("range4Sum $range4Sum")
                a_2.a("range5Sum $range5Sum")
                a_2.a("range6Sum $range6Sum")
                a_2.a("range7Sum $range7Sum")
                a_2.a("range8Sum $range8Sum")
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
            // These eight widths add up to 1 and pair with the eight colours rc1 to rc8.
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
        // back chart.c() and chart.e().
        chart.a(
            0.7f, bounds, colors
        )

        // This assumes the first entry of chart.c() is a b_2, otherwise the cast throws.
        val border = chart.c()[0] as b_2
        border.d().color = resources.getColor(R.color.white)

        val needle: q = chart.e()
        needle.a(d_2.j.a)

        val arcSliceColor: Paint =
            chart.e().a()
        arcSliceColor.style = Paint.Style.FILL

        // 20dp is converted to pixels so the size matches across screen densities.
        chart.e().b(AppUtils.dpToPx(context, 20f))

        val baseBorderColor: Paint =
            chart.e().b()
        baseBorderColor.color = resources.getColor(R.color.white)

        val baseCircleColor: Paint =
            chart.e().a()
        baseCircleColor.color = resources.getColor(R.color.white)
    }
}
