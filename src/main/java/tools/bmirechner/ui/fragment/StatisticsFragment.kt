/*
 * Shows weight-tracking statistics and a BMI summary taken from Realm data. updateUI2 runs on each
 * resume and on each sticky UnusedEntry event. It loads the user profile and all Profile
 * measurements sorted by date, stores them in the shared WeightTracker.stats object, and then
 * derives 7- and 30-day changes, an average daily change scaled to a week and a month, and days to
 * goal. It writes these into text views and, part way through, calls updateBmiViews, which fills
 * the BMI result, gauge, range circles and category label from db.user and a reading. db is set in
 * onCreateView, and the lifecycle runs that before any update.
 */
package tools.bmirechner.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.crashlytics.android.Crashlytics
import io.realm.Sort
import io.realm.kotlin.where
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import util.log.Logger.log
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tools.bmirechner.BmiCalculatorApp
import tools.bmirechner.R
import tools.bmirechner.R.id.averageChangePerMonthTextView
import tools.bmirechner.R.id.averageChangePerWeekTextView
import tools.bmirechner.R.id.averageWeightMeasurementTextView
import tools.bmirechner.R.id.changeLastSevenDaysTextView
import tools.bmirechner.R.id.changeLastThirtyDaysTextView
import tools.bmirechner.R.id.circleValueTextView1
import tools.bmirechner.R.id.circleValueTextView2
import tools.bmirechner.R.id.circleValueTextView3
import tools.bmirechner.R.id.circleValueTextView4
import tools.bmirechner.R.id.daysLeftTextView
import tools.bmirechner.R.id.gaugeView
import tools.bmirechner.R.id.highestWeightMeasurementTextView
import tools.bmirechner.R.id.lowestWeightMeasurementTextView
import tools.bmirechner.R.id.measurementsTextView
import tools.bmirechner.R.id.textViewBmiNormalRange
import tools.bmirechner.R.id.textViewBmiResult
import tools.bmirechner.R.id.textViewResultDifference
import tools.bmirechner.R.id.textViewResultLabel
import tools.bmirechner.data.RealmManager
import tools.bmirechner.calc.AppUtils
import tools.bmirechner.calc.WeightTracker
import tools.bmirechner.model.entity.UnusedEntry
import tools.bmirechner.model2.BmiRanges
import tools.bmirechner.model2.Profile
import tools.bmirechner.model2.UserProfile
import tools.bmirechner.ui.common.BaseFragment
import tools.bmirechner.ui.common.view.CircleValueTextView
import tools.bmirechner.ui.common.view.GaugeView

class StatisticsFragment : BaseFragment() {

    /**
     * The app-wide RealmManager. Both update methods read db.realm and db.user, so calling either
     * before onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var db: RealmManager

    /**
     * Holds the rounded BMI as text, or "0.0" when the input is invalid. updateBmiViews parses it
     * back with toFloat for the gauge and category, so it must stay a parseable number.
     */
    private var bmiString: String = ""

    /**
     * Refreshes whenever the fragment returns to the foreground, so measurements added elsewhere
     * appear.
     */
    override fun onResume() {
        super.onResume()

        updateUI2()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_main_statistics, container, false)
        // activity!! throws if the fragment is not attached. The application context is cast to
        // BmiCalculatorApp only to reach its shared realmManager.
        db = (activity!!.applicationContext as BmiCalculatorApp).realmManager
        return view
    }

    private fun updateUI2() {

        log("updateUI()")

        // Runs on the main dispatcher so the view writes are allowed. GlobalScope is not tied to
        // the fragment's lifecycle, so the block can run after the view is gone, which is why the
        // view is checked before any write.
        GlobalScope.launch(Dispatchers.Main) {

            val userProfiles = db.realm.where<UserProfile>().findAll()
            val weightMeasurements = db.realm.where<Profile>().sort("date", Sort.ASCENDING).findAll()

            // return@launch leaves only the coroutine. With no profile or no measurement nothing
            // is written and the views keep their previous text.
            if (userProfiles.size == 0 || weightMeasurements.size == 0) return@launch

            // These assignments must come before any getReadingsBetween, averageWeight, maxWeight
            // or minWeight call, because those read WeightTracker.stats. The first UserProfile is
            // taken as the user.
            WeightTracker.stats.user = userProfiles[0]!!
            WeightTracker.stats.weightMeasurements = weightMeasurements

            // Runs an extra range query purely for the log output.
            log("datesBetween ${WeightTracker.stats.getReadingsBetween(AppUtils.addDays(Date(), -6), Date()).size}")

            if (WeightTracker.stats.requireWeightMeasurements().isEmpty()) return@launch


            // The block contains no suspension point, so once this check passes the view stays
            // present and the later requireView calls cannot throw.
            if (view?.findViewById<TextView>(changeLastSevenDaysTextView) == null) return@launch

            val weightUnit = db.user!!.waistUnit

            // The range from six days back to now covers seven days, today included. (first −
            // last) × −1 equals last − first in the order the readings are returned, e.g. first
            // 80.0 and last 81.5 give 1.5, shown as "+1.5". An empty range gives 0.0, and a single
            // reading gives 0.
            val lastSevenDays = WeightTracker.stats.getReadingsBetween(AppUtils.addDays(Date(), -6), Date()).let {
                if (it.size == 0) 0.0
                else WeightTracker.stats.formatWeight((it.first()!!.weight - it.last()!!.weight) * -1)
            } // LastSevenDays

            // The same as the seven-day value, over a range starting 29 days back, which covers
            // thirty days.
            val lastThirtyDays = WeightTracker.stats.getReadingsBetween(AppUtils.addDays(Date(), -29), Date()).let {
                if (it.size == 0) 0.0
                else WeightTracker.stats.formatWeight((it.first()!!.weight - it.last()!!.weight) * -1)
            } // LastThirtyDays

            var valueString1 = lastSevenDays.toString()
            var valueString2 = lastThirtyDays.toString()

            // Only positive values get "+". Negative values already carry "-" from toString, and
            // zero stays "0.0".
            if (lastSevenDays > 0) valueString1 = "+" + valueString1
            if (lastThirtyDays > 0) valueString2 = "+" + valueString2

            val measurementsSorted = WeightTracker.stats.requireWeightMeasurements().where().sort("date", Sort.ASCENDING).findAll()

            // With fewer than two measurements the daily change is 0.0, which also makes the
            // weekly and monthly values 0.0.
            val changePerDay = if (measurementsSorted.size < 2) {
                 0.0
            } else {
                // Falls back to the first measurement when none is marked as start
                val startWeight = WeightTracker.stats.requireWeightMeasurements().where().equalTo("isStart", true).findFirst()
                        ?: WeightTracker.stats.requireWeightMeasurements().first()!!

                val weightInKilogramsStart = startWeight.weight
                val weightInKilogramsEnd = measurementsSorted.last()!!.weight

                val startDate = startWeight.date
                val endDate = measurementsSorted.last()!!.date

                val daysBetweenDates = AppUtils.daysBetween(startDate!!, endDate!!)

                // Start minus end, so a loss is positive here. It is negated when converted below.
                val weightChange = weightInKilogramsStart - weightInKilogramsEnd
                val weightChangePerDay = weightChange / daysBetweenDates

                log("startWeightInKilograms ${weightInKilogramsStart-0.0}")
                log("lastWeightInKilograms ${weightInKilogramsEnd-0.0}")
                log("numberOfDaysBetweenFirstAndLast $daysBetweenDates")
                log("weightChange $weightChange")
                log("weightChangePerDay $weightChangePerDay")

                // Example before unit conversion: start 90 kg and last 87 kg, 30 days apart, give
                // weightChange 3 and 0.1 per day. The value passed on is −0.1, so the week shows
                // −0.7 and the month shows −3.0.
                WeightTracker.stats.convertToUnit(-1 * weightChangePerDay)
            } // changePerDay

            // Week and month are plain multiples of the daily rate, 7 and 30 days.
            val averageChangePerWeek = changePerDay * 7 // averageChangePerWeek
            val averageChangePerMonth = changePerDay * 30 // averageChangePerMonth

            // daysToGoal receives the signed daily rate. Only a positive result is shown; anything
            // else is displayed as "-".
            val daysLeft = WeightTracker.stats.daysToGoal(changePerDay) // daysLeft, only if above 0
            val daysLeftString = if (daysLeft > 0) daysLeft.toString() else "-"

            requireView().findViewById<TextView>(changeLastSevenDaysTextView).text = "$valueString1 $weightUnit"
            requireView().findViewById<TextView>(changeLastThirtyDaysTextView).text = "$valueString2 $weightUnit"

            // Called before the remaining statistics are written. Its exceptions are caught inside
            // it, so a BMI failure does not stop the writes that follow.
            updateBmiViews()

            requireView().findViewById<TextView>(averageChangePerWeekTextView).text = "${AppUtils.roundTo(averageChangePerWeek, 1)} $weightUnit"
            requireView().findViewById<TextView>(averageChangePerMonthTextView).text = "${AppUtils.roundTo(averageChangePerMonth, 1)} $weightUnit"
            requireView().findViewById<TextView>(daysLeftTextView).text = "$daysLeftString"

            // Reads the aggregates that WeightTracker.stats computes from the measurements
            // assigned above.
            requireView().findViewById<TextView>(averageWeightMeasurementTextView).text = "${WeightTracker.stats.averageWeight} $weightUnit"
            requireView().findViewById<TextView>(highestWeightMeasurementTextView).text = "${WeightTracker.stats.maxWeight} $weightUnit"
            requireView().findViewById<TextView>(lowestWeightMeasurementTextView).text = "${WeightTracker.stats.minWeight} $weightUnit"
            requireView().findViewById<TextView>(measurementsTextView).text = WeightTracker.stats.requireWeightMeasurements().size.toString()
        }

    }

    /**
     * Every failure inside, including an empty reading list or a null unit, is caught and reported
     * to Crashlytics. A failure part way through leaves the views partly updated.
     */
    fun updateBmiViews() {
        try {

            // With no user there is no height or profile, so the BMI views keep their previous
            // text.
            if (db.user == null) return

            var actualWaist: Double
            var inches: Double

            val gender = db.user!!.gender
            // age is read from user.sex and heightUnit from user.birthday. Later code uses them as
            // they stand: age picks the child ranges and feeds the gauge, and heightUnit is
            // compared with "ft".
            val age = db.user!!.sex
            val heightCm = db.user!!.heightCm
            val heightUnit = db.user!!.birthday
            // Takes element 0 of getAllReadings. An empty list throws here, and the catch block
            // handles it.
            val weightInKilograms = db.getAllReadings()[0].weight
            val waistUnit = db.user!!.waistUnit


            // Element 0 goes into actualWaist and element 1 into inches. Both are used only for
            // the "ft" height string.
            val unitHeight = AppUtils.toFeetAndInches(heightCm)
            actualWaist = unitHeight[0].toDouble()
            inches = unitHeight[1].toDouble()

            // Called before all the BmiRanges range, text and category lookups below.
            BmiRanges.storeProfile(gender!!, age, heightCm.toFloat())

            // Calculate bmi
            val heightInCm = heightCm.toFloat()
            val weightInKg = weightInKilograms.toFloat()
            // BMI is kg/m². With height in centimetres, the 10000 converts cm² to m². Example: 70
            // kg at 175 cm gives 700000 / 30625 ≈ 22.86, which is then passed to roundBmi.
            val bmiValue = 10000.0f * weightInKg / (heightInCm * heightInCm)
            // A zero height gives Infinity or NaN. NaN fails the > 0 test and the height test
            // rejects zero, so both cases fall back to "0.0".
            if (bmiValue > 0 && heightInCm > 3.0f) {
                bmiString = BmiRanges.roundBmi(bmiValue).toString()
            } else {
                bmiString = "0.0"
            }

            log("updateUI() heightInCentimeters $heightCm")
            log("updateUI() weightInKilograms $weightInKilograms")
            log("updateUI() bmiString $bmiString")
            log("updateUI() weightGoalInKilograms ${db.user!!.weightKg}")
            log("updateUI() weightUnit ${waistUnit}")
            log("db.getWeightReadings().size() ${db.getAllReadings().size}")

            requireView().findViewById<TextView>(textViewBmiResult).text = bmiString
            requireView().findViewById<GaugeView>(gaugeView).updateGauge(requireContext(), bmiString.toFloat(), age)
            requireView().findViewById<GaugeView>(gaugeView).resetGauge()

            // Height
            val actualWaistString = if (heightUnit == "ft") {
                "${AppUtils.doubleToString(actualWaist)}′ ${AppUtils.doubleToString(inches)}″"
            } else {
                "${AppUtils.doubleToString(AppUtils.roundTo(heightCm, 1))} ${heightUnit}"
            }

            // BMI Range buttons
            requireView().findViewById<CircleValueTextView>(circleValueTextView1).text = BmiRanges.firstRange().formatMax()
            // The first circle shows the top of the first range, and the other three show the
            // lower bound of their range.
            requireView().findViewById<CircleValueTextView>(circleValueTextView2).text = BmiRanges.secondRange().formatMin()
            requireView().findViewById<CircleValueTextView>(circleValueTextView3).text = BmiRanges.thirdRange().formatMin()
            requireView().findViewById<CircleValueTextView>(circleValueTextView4).text = BmiRanges.fourthRange().formatMin()


            // For ages 7 to 18 the two outer circles are cleared, leaving only the middle bounds.
            if (age < 19 && age > 6) {
                requireView().findViewById<CircleValueTextView>(circleValueTextView1).text = ""
                requireView().findViewById<CircleValueTextView>(circleValueTextView4).text = ""
            }

            // BMI Range text
            requireView().findViewById<TextView>(textViewBmiNormalRange).text = BmiRanges.rangeText(9, waistUnit!!, age, 0f)
            // When the result is exactly "0" the waist unit is appended; any other text is shown
            // as returned. Both branches make the view visible.
            val differenceToNormalRange = BmiRanges.rangeText(10, waistUnit, age, weightInKg)

            if (differenceToNormalRange == "0") {
                requireView().findViewById<TextView>(textViewResultDifference).text = "$differenceToNormalRange $waistUnit"
                requireView().findViewById<TextView>(textViewResultDifference).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(textViewResultDifference).text = differenceToNormalRange
                requireView().findViewById<TextView>(textViewResultDifference).visibility = View.VISIBLE
            }

            // Result colour and gauge
            requireView().findViewById<TextView>(textViewBmiResult).setTextColor(resources.getColor(R.color.darkgrey))
            // Categories 1–3 use colour rc2, 4 uses rc4, and 5–8 use rc7. Any other value keeps
            // the darkgrey set just above and leaves the previous label in place.
            val category = BmiRanges.category(age, bmiString.toFloat())
            requireView().findViewById<GaugeView>(gaugeView).updateGauge(requireContext(),bmiString.toFloat(), db.user!!.sex)
            requireView().findViewById<GaugeView>(gaugeView).resetGauge()

            if (category == 1) {
                requireView().findViewById<TextView>(textViewResultLabel).text = resources.getString(R.string.bmi_category1)
                requireView().findViewById<TextView>(textViewBmiResult).setTextColor(resources.getColor(R.color.rc2))
            }

            if (category == 2) {
                requireView().findViewById<TextView>(textViewResultLabel).text = resources.getString(R.string.bmi_category2)
                requireView().findViewById<TextView>(textViewBmiResult).setTextColor(resources.getColor(R.color.rc2))
            }

            if (category == 3) {
                requireView().findViewById<TextView>(textViewResultLabel).text = resources.getString(R.string.bmi_category3)
                requireView().findViewById<TextView>(textViewBmiResult).setTextColor(resources.getColor(R.color.rc2))
            }

            if (category == 4) {
                requireView().findViewById<TextView>(textViewResultLabel).text = resources.getString(R.string.bmi_category4)
                requireView().findViewById<TextView>(textViewBmiResult).setTextColor(resources.getColor(R.color.rc4))
            }

            if (category == 5) {
                requireView().findViewById<TextView>(textViewResultLabel).text = resources.getString(R.string.bmi_category5)
                requireView().findViewById<TextView>(textViewBmiResult).setTextColor(resources.getColor(R.color.rc7))
            }

            if (category == 6) {
                requireView().findViewById<TextView>(textViewResultLabel).text = resources.getString(R.string.bmi_category6)
                requireView().findViewById<TextView>(textViewBmiResult).setTextColor(resources.getColor(R.color.rc7))
            }

            if (category == 7) {
                requireView().findViewById<TextView>(textViewResultLabel).text = resources.getString(R.string.bmi_category7)
                requireView().findViewById<TextView>(textViewBmiResult).setTextColor(resources.getColor(R.color.rc7))
            }

            if (category == 8) {
                requireView().findViewById<TextView>(textViewResultLabel).text = resources.getString(R.string.bmi_category8)
                requireView().findViewById<TextView>(textViewBmiResult).setTextColor(resources.getColor(R.color.rc7))
            }
        } catch (e: Exception) {
            // Reports the exception without rethrowing, so the fragment keeps running.
            Crashlytics.logException(e)
        }
    }

    /**
     * Registration spans onStart to onStop, so events arrive only while the fragment is started.
     * Because the subscription is sticky, the last posted UnusedEntry is delivered right at
     * registration, which triggers an update.
     */
    override fun onStart() {
        super.onStart()
        // Register as a subscriber
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread. Each event simply reruns the full refresh, whatever its
     * content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventMainThread(event: UnusedEntry) {
        updateUI2()
    }

    /**
     * Only calls super. Coroutines started by updateUI2 are not cancelled here, so they rely on
     * the null-view check.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object

}
