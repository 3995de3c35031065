/*
 * Turns the main chart's first data set and the stored date span into one "#"-joined dashboard
 * string. The fields are start, current, target, change, remaining gap, BMI, percent done and span
 * average. The caller must pass a MainActivity whose first data set has entries, because the last
 * entry is read as the current weight. As side effects, the method writes the BMI to
 * SharedPrefsStore.bmiResult and keeps the average in lastValue.
 */
package tools.bmirechner.calc

import androidx.appcompat.app.AppCompatActivity
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import util.log.Logger
import tools.bmirechner.BmiCalculatorApp
import tools.bmirechner.data.SharedPrefsStore
import tools.bmirechner.ui.MainActivity
import java.math.BigDecimal
import java.util.Date

class DashboardCalculator {

    companion object {

        /**
         * Last computed span average, kept in the companion across calls.
         */
        private var lastValue = 0f

        fun buildDashboardStrings(attachedActivity: AppCompatActivity, heightCm: Double,
                                  targetWeightIn: Double, weightUnit: String,
                                  startWeightIn: Double): ArrayList<String> {
            val activity: MainActivity = attachedActivity as MainActivity
            var targetWeight = targetWeightIn
            var startWeight = startWeightIn

            val dashboardStringList = ArrayList<String>()
            val lastWeightsFloatList = ArrayList<Double>()
            var spanDateEnd: Date
            var dateSpanStart: Date
            var averageWeight: Double

            val lineDataSet: ILineDataSet = activity.dataSets[0] as ILineDataSet
            val entryCount = lineDataSet.entryCount
            // The y value of the last chart entry is the current weight, in kg.
            val currentValue = lineDataSet.getEntryForIndex(entryCount - 1).y.toDouble()
            val difference = currentValue - startWeight
            // Each loop pass overwrites this, so after the loop it holds the last entry's weight.
            var weight = 75.0
            var entryXAxis: Date

            for (i in 0..entryCount - 1) {
                entryXAxis = Date(lineDataSet.getEntryForIndex(i).x.toLong())
                weight = lineDataSet.getEntryForIndex(i).y.toDouble()

                // The span ends now and starts dateSpan days earlier.
                spanDateEnd = Date()
                val dateSpan = SharedPrefsStore.dateSpan
                // A dateSpan of 0 means no limit, so every entry is averaged.
                if (dateSpan != 0) {
                    dateSpanStart = AppUtils.addDays(spanDateEnd, -dateSpan)

                    // Entries after the span start count. So do entries on the same calendar day
                    // as the start but at an earlier hour; with a span of 7, an entry from exactly
                    // 7 days ago at an earlier hour still counts through isSameDay.
                    if (dateSpanStart.before(entryXAxis)) {
                        lastWeightsFloatList.add(weight)
                    } else {
                        if (AppUtils.isSameDay(dateSpanStart, entryXAxis)) {
                            lastWeightsFloatList.add(weight)
                        }
                    }
                } else {
                    lastWeightsFloatList.add(weight)
                }
            }

            // Keeps average() from getting an empty list, so the average then shows 0.0.
            if (lastWeightsFloatList.size == 0) {
                lastWeightsFloatList.add(0.0)
            }

            val currentValueInUnit = if (weightUnit == "lb") AppUtils.kgToLb(currentValue) else currentValue
            // startWeight and targetWeight are converted, and the current value is used as
            // currentValueInUnit; weight (for the BMI), the difference and the average stay in the
            // chart's units (kg).
            if (weightUnit == "lb") {
                startWeight = AppUtils.kgToLb(startWeight)
                targetWeight = AppUtils.kgToLb(targetWeight)
            }

            // rounded average of the weights inside the date span
            averageWeight = AppUtils.average(lastWeightsFloatList)
            averageWeight = AppUtils.roundTo(averageWeight, 1)

            var gapToTarget: Double

            // The direction comes from comparing start with target. Start 80, target 70, current
            // 75 gives a gap of 5; start 60, target 70, current 65 also gives 5.
            if (startWeight > targetWeight) {// decrease wanted
                gapToTarget = currentValueInUnit - targetWeight
            } else {// increase wanted
                gapToTarget = targetWeight - currentValueInUnit
            }

            // When no target is set, there is no gap.
            if (targetWeight <= 0) {
                gapToTarget = 0.0
            }

            // Clamped so that going past the target shows 0.0 rather than a negative value.
            val progressToTarget: Double = if (gapToTarget > 0) {
                gapToTarget
            } else {
                0.0
            }

            var bmi = "-"

            // Without a height, the BMI string stays "-".
            if (heightCm > 0) {
                bmi = "0.0"

                val heightFloat: Float
                heightFloat = heightCm.toFloat()

                val realmManager = (activity.applicationContext as BmiCalculatorApp).realmManager
                // weight is the last entry/value of the loop above
                Logger.log("weightInKilograms " + weight.toString())
                Logger.log("db.getWeightReadings().size() " + realmManager.getAllReadings().size)

                val weightKgFloat = weight.toFloat()
                Logger.log("dashboardStringList calculate BMI $weightKgFloat $heightFloat")
                // BMI = kg * 10000 / cm squared, using the last loop weight. Example: 70 kg at 175
                // cm gives 22.857, which rounds to 22.9. In lb mode this weight stays in
                // kilograms.
                var _bmi: Float = weightKgFloat * 10000.toFloat() / (heightFloat * heightFloat)

                Logger.log("dashboardStringList bmiFloat " + _bmi.toString())

                var roundedBmi = 0f
                // bmiResult is stored only for positive results with heightCm above 3. Otherwise
                // it is reset to 0f and the string stays "0.0"; an infinite or NaN result also
                // ends as "0.0".
                if (_bmi > 0 && heightCm > 3) {
                    if (_bmi < 0) {
                        _bmi = 0f
                    }
                    if (!_bmi.isInfinite() && !_bmi.isNaN()) {
                        val bmiVisible = java.lang.Float.toString(_bmi)
                        // Rounds half-up on the decimal text from Float.toString, so "22.857143"
                        // becomes 22.9.
                        roundedBmi = BigDecimal(bmiVisible).setScale(1, BigDecimal.ROUND_HALF_UP).toFloat()

                    }
                    SharedPrefsStore.bmiResult = roundedBmi
                    bmi = java.lang.Float.toString(roundedBmi)
                } else {
                    SharedPrefsStore.bmiResult = 0f
                }

            }

            val startWeightRounded = AppUtils.roundTo(startWeight, 1)
            val currentValueRounded = AppUtils.roundTo(currentValueInUnit, 1)
            val targetWeightRounded = AppUtils.roundTo(targetWeight, 1)
            val differenceStartCurrentRounded = AppUtils.roundTo(difference, 1)
            val progressToTargetRounded = AppUtils.roundTo(progressToTarget, 1)

            val startWeightStr: String = startWeightRounded.toString()
            val currentValueStr: String = currentValueRounded.toString()

            // A target of zero or below displays as "-", and the gap field below follows the same
            // rule.
            val targetWeightStr: String = if (targetWeightRounded > 0) {
                targetWeightRounded.toString()
            } else {
                "-"
            }

            // Positive changes get an explicit "+"; negative ones already carry "-".
            val differenceStr: String = if (differenceStartCurrentRounded > 0) {
                "+" + differenceStartCurrentRounded.toString()
            } else {
                differenceStartCurrentRounded.toString()
            }

            val progressToTargetStr: String = if (targetWeightRounded > 0) {
                progressToTargetRounded.toString()
            } else {
                "-"
            }

            val averageWeightStr: String = averageWeight.toString()
            lastValue = averageWeight.toFloat()

            // The share of the planned change already made, not rounded. Start 80, current 75,
            // target 70 gives 5 * 100 / 10 = 50.0.
            val percentDone = ((startWeight - currentValueInUnit) * 100) / (startWeight - targetWeight)

            val percentDoneStr = percentDone.toString()

            Logger.log("dashboardStringList.add " +
                    startWeightStr + "#" + currentValueStr + "#"
                    + targetWeightStr + "#" + differenceStr + "#" + progressToTargetStr + "#" +
                    bmi + "#" + percentDoneStr + "#" + averageWeightStr)

            // The returned list holds only this string, with eight fields in this fixed order.
            dashboardStringList.add(
                    startWeightStr + "#" + currentValueStr + "#"
                            + targetWeightStr + "#" + differenceStr + "#" + progressToTargetStr + "#" +
                            bmi + "#" + percentDoneStr + "#" + averageWeightStr)

            return dashboardStringList
        }

    }
}
