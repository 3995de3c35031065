/*
 * Shows a weight dashboard and a line chart of weight over a chosen time span. The range buttons
 * write the span in days into the shared ChartSettings singleton, with 0 meaning the whole
 * history, and then redraw through setChart2. onResume reads that same value back to check the
 * matching button. setChart2 reads the first entry and the start reading from the Database, builds
 * the dashboard strings with DashboardCalculator and fills the text views through
 * setDashboardValues. It then rebuilds the chart from the activity's data sets, adding average and
 * target lines. The sticky AllWeightsAddedEvent, received only between onStart and onStop,
 * triggers the same redraw.
 */
package tools.bmirechner.ui.main

import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.crashlytics.android.Crashlytics
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.utils.Utils

import java.util.Calendar
import java.util.Date

import kotlinx.android.synthetic.main.fragment_main_overview.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import util.log.Logger

import tools.bmirechner.BmiCalculatorApp
import tools.bmirechner.R
import tools.bmirechner.data.ChartSettings
import tools.bmirechner.data.Database
import tools.bmirechner.calc.AppUtils
import tools.bmirechner.calc.DashboardCalculator
import tools.bmirechner.managers.events.logbook.AllWeightsAddedEvent
import tools.bmirechner.ui.MainActivity
import tools.bmirechner.ui.common.BaseFragment

class OverviewFragment : BaseFragment() {
    companion object {
        /**
         * The arguments carry "page" and "title". setChart2 reads "page" on every redraw, and page
         * 2 collapses the top section of the layout.
         */
        fun newInstance(page: Int, title: String): Fragment {
            val fragment = OverviewFragment()
            val args = Bundle()
            args.putInt("page", page)
            args.putString("title", title)
            fragment.arguments = args

            return fragment
        }
    }

    private var updatePending: Boolean = false
    /**
     * Set in onCreateView from the application object. setChart2 and setDashboardValues read it,
     * so they must not run before the view is created.
     */
    private lateinit var db: Database
    private var page: Int = 0
    /**
     * Holds the ButterKnife binding made in onCreateView, which onDestroyView releases.
     */
    private var unbinder: Unbinder? = null

    /**
     * Each range button stores its span in days and redraws at once. setChart2 and
     * setDashboardValues both branch on the stored value.
     */
    @OnClick(R.id.radioButton0)
    fun radioButton0() {
        ChartSettings.instance.range = 14
        setChart2()
    }

    @OnClick(R.id.radioButton1)
    fun radioButton1() {
        ChartSettings.instance.range = 30
        setChart2()
    }

    @OnClick(R.id.radioButton2)
    fun radioButton2() {
        ChartSettings.instance.range = 90
        setChart2()
    }

    @OnClick(R.id.radioButton3)
    fun radioButton3() {
        ChartSettings.instance.range = 180
        setChart2()
    }

    @OnClick(R.id.radioButton4)
    fun radioButton4() {
        ChartSettings.instance.range = 365
        setChart2()
    }

    @OnClick(R.id.radioButton5)
    fun radioButton5() {
        // Zero selects the whole history: the chart spans from the first entry to noon today, and
        // the label reads "all".
        ChartSettings.instance.range = 0
        setChart2()
    }

    override fun onResume() {
        super.onResume()
        Logger.log("onAuthenticated OverviewFragment onResume()")
        updatePending = false

        // Restores the button for the stored range. A value outside the six known spans leaves the
        // group as it is.
        if (radioGroup != null) {
            Logger.log("onEventMainThread AllWeightsAddedEvent 2 Set RadioGroup & Update Axis")
            if (ChartSettings.instance.range == 14) {
                radioGroup!!.check(R.id.radioButton0)
            } else if (ChartSettings.instance.range == 30) {
                radioGroup!!.check(R.id.radioButton1)
            } else if (ChartSettings.instance.range == 90) {
                radioGroup!!.check(R.id.radioButton2)
            } else if (ChartSettings.instance.range == 180) {
                radioGroup!!.check(R.id.radioButton3)
            } else if (ChartSettings.instance.range == 365) {
                radioGroup!!.check(R.id.radioButton4)
            } else if (ChartSettings.instance.range == 0) {
                radioGroup!!.check(R.id.radioButton5)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_main_overview, container, false)
        unbinder = ButterKnife.bind(this, view!!)
        // Caches the database before any drawing, because every path that fills the chart or the
        // text views reads db.
        db = (activity!!.applicationContext as BmiCalculatorApp).database
        ChartSettings.instance.isLoaded = true
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        fab.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                (activity as MainActivity).showWeightDialog(-1)
            }
        })

        // Builds a green fill with 3dp rounded corners. The horizontal ClipDrawable, anchored
        // left, shows only the share of the width that matches progress against the bar's max.
        val radius = AppUtils.dpToPx(activity!!, 3f)
        // RoundRectShape takes eight radii, an x/y pair for each corner.
        val radii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
        val pgDrawable = ShapeDrawable(RoundRectShape(radii, null, null))
        pgDrawable.paint.color = resources.getColor(R.color.green)
        val clip = ClipDrawable(pgDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL)
        progressBar.progressDrawable = clip
        progressBar.setBackgroundColor(resources.getColor(R.color.weightdrop_grey))

        // First draw, run once the synthetic view references such as chart exist.
        setChart2()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder!!.unbind()
    }

    /**
     * Returns without drawing when the activity is gone, when no first entry exists or when the
     * chart view is null. Otherwise the work is posted to a coroutine on the main thread, so it
     * runs after this call returns. Exceptions inside it are logged to Crashlytics and leave the
     * chart as far as it got.
     */
    fun setChart2() {
        Logger.log("setChart()")
        try {
            if (activity == null) {
                return
            } else if (db.entry(0) == null || chart == null) {
                return
            }

            if (arguments != null) {
                page = arguments!!.getInt("page")
                // On page 2 the minimum height and the first constraint section are dropped, so
                // only the chart area remains.
                if (page == 2) {
                    parent.minHeight = 0
                    constraintOne.visibility = View.GONE
                }
            }
            // MPAndroidChart's Utils needs a context for its size conversions before the chart is
            // configured.
            Utils.init(activity)

            GlobalScope.launch(Dispatchers.Main) {
                try {
                    // Only moves an existing chart: range 0 goes to x = 0 and the others go to the
                    // current time, before the data is replaced.
                    if (chart.data != null) {
                        when (ChartSettings.instance.range) {
                            0 -> chart.moveViewToX(0f)
                            else -> chart.moveViewToX(Date().time.toFloat())
                        }
                    }

                    // The first dashboard string joins its fields with "#". Index 2 is the target
                    // weight and index 7 is the average, the same positions setDashboardValues
                    // uses.
                    val values = DashboardCalculator.buildDashboardStrings(activity as MainActivity, db.entry(0)!!.heightCm(), db.entry(0)!!.targetWeight(), db.entry(0)!!.unit()!!, db.startReading().weight())
                    setDashboardValues(values)

                    val ids = values[0].split("#".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    // Text that does not parse becomes 0, and the target > 0 check further down
                    // then leaves the target line out.
                    val target = try {
                        java.lang.Float.parseFloat(ids[2])
                    } catch (e: NumberFormatException) {
                        0f
                    }

                    // This parse has no fallback. A bad value throws before chart.clear(), and the
                    // catch below then keeps the old chart.
                    val average = (ids[7]).toFloat()

                    chart.clear()

                    val rightAxis = chart.axisRight
                    rightAxis.isEnabled = false

                    chart.setTouchEnabled(false)
                    chart.setScaleEnabled(true)
                    chart.isAutoScaleMinMaxEnabled = true
                    chart.setDrawBorders(false)
                    // Offsets in pixels for left, top, right and bottom, leaving room for the axis
                    // labels and the legend.
                    chart.setViewPortOffsets(90f, 70f, 40f, 60f)

                    val description = chart.description
                    description.isEnabled = false
                    chart.legend.position = Legend.LegendPosition.ABOVE_CHART_CENTER

                    val xAxis = chart.xAxis
                    xAxis.position = XAxis.XAxisPosition.BOTTOM
                    xAxis.setDrawGridLines(false)
                    xAxis.setDrawAxisLine(false)
                    xAxis.isGranularityEnabled = true
                    // 1000.toFloat() makes each product a Float, so one day is 86,400,000 ms. The
                    // longer spans below stay clear of Int overflow too: 365 days is 31,536,000 as
                    // an Int times 1000f, which gives 3.1536e10.
                    xAxis.granularity = 1 * 24 * 60 * 60 * 1000.toFloat() // one day
                    xAxis.valueFormatter = DateAxisFormatter()

                    val leftAxis = chart.axisLeft
                    leftAxis.axisLineWidth = 2f
                    leftAxis.setDrawLabels(true)
                    leftAxis.setDrawAxisLine(false)
                    leftAxis.setDrawZeroLine(true)
                    leftAxis.gridColor = resources.getColor(R.color.medium_grey)
                    leftAxis.gridLineWidth = 0.5f
                    chart.legend.textColor = resources.getColor(R.color.line_grey)

                    xAxis.textColor = resources.getColor(R.color.line_grey)
                    leftAxis.textColor = resources.getColor(R.color.line_grey)
                    // Index 0 is the weight series and is cast to LineDataSet. Any later sets are
                    // replaced below.
                    val dataSets = (activity as MainActivity).chartDataSets()
                    val data: LineData

                    val set = dataSets[0] as LineDataSet
                    val range = ChartSettings.instance.range
                    // x of the first weight entry, the start of the "all" span.
                    val xComp = dataSets[0].getEntryForIndex(0).x
                    val sixMonth = Date()
                    // Pins the end of every window to today at 12:00:00.000 local time. A Float
                    // has 24 significant bits, so timestamps near 1.7e12 ms round to steps of
                    // 131,072 ms.
                    val cal = Calendar.getInstance()
                    cal.setTime(sixMonth)
                    cal.set(Calendar.HOUR_OF_DAY, 12)
                    cal.set(Calendar.MINUTE, 0)
                    cal.set(Calendar.SECOND, 0)
                    cal.set(Calendar.MILLISECOND, 0)
                    val date12Hours = cal.getTime()
                    val sum = date12Hours.getTime().toFloat()
                    // Length of the full history in ms, from the first entry to noon today.
                    val diff = sum - xComp
                    // Window start points, counting a month as 30 days. For example, the two-week
                    // start is noon today minus 1,209,600,000 ms.
                    val diff1Y = sum - 1 * 365 * 24 * 60 * 60 * 1000.toFloat()
                    val diff6M = sum - 6 * 30 * 24 * 60 * 60 * 1000.toFloat()
                    val diff3M = sum - 3 * 30 * 24 * 60 * 60 * 1000.toFloat()
                    val diff1M = sum - 1 * 30 * 24 * 60 * 60 * 1000.toFloat()
                    val diff2W = sum - 1 * 14 * 24 * 60 * 60 * 1000.toFloat()
                    // show the chosen time span, ending at noon today
                    when (range) {
                        0 -> {
                            // Setting the minimum and the maximum to the same width fixes the
                            // visible span. With a single entry there is no span to show, so two
                            // weeks are used.
                            if (set.entryCount > 1) {
                                chart.setVisibleXRangeMinimum(diff)
                                chart.setVisibleXRangeMaximum(diff)
                                chart.moveViewToX(xComp)
                            } else {
                                chart.setVisibleXRangeMinimum(1 * 14 * 24 * 60 * 60 * 1000.toFloat())
                                chart.setVisibleXRangeMaximum(1 * 14 * 24 * 60 * 60 * 1000.toFloat())
                                chart.moveViewToX(diff2W)
                            }
                        }
                        14 -> {
                            chart.setVisibleXRangeMinimum(1 * 14 * 24 * 60 * 60 * 1000.toFloat())
                            chart.setVisibleXRangeMaximum(1 * 14 * 24 * 60 * 60 * 1000.toFloat())
                            chart.moveViewToX(diff2W)
                        }
                        30 -> {
                            chart.setVisibleXRangeMinimum(1 * 30 * 24 * 60 * 60 * 1000.toFloat())
                            chart.setVisibleXRangeMaximum(1 * 30 * 24 * 60 * 60 * 1000.toFloat())
                            chart.moveViewToX(diff1M)
                        }
                        90 -> {
                            chart.setVisibleXRangeMinimum(3 * 30 * 24 * 60 * 60 * 1000.toFloat())
                            chart.setVisibleXRangeMaximum(3 * 30 * 24 * 60 * 60 * 1000.toFloat())
                            chart.moveViewToX(diff3M)
                        }
                        180 -> {
                            chart.setVisibleXRangeMinimum(6 * 30 * 24 * 60 * 60 * 1000.toFloat())
                            chart.setVisibleXRangeMaximum(6 * 30 * 24 * 60 * 60 * 1000.toFloat())
                            chart.moveViewToX(diff6M)
                        }
                        365 -> {
                            chart.setVisibleXRangeMinimum(1 * 365 * 24 * 60 * 60 * 1000.toFloat())
                            chart.setVisibleXRangeMaximum(1 * 365 * 24 * 60 * 60 * 1000.toFloat())
                            chart.moveViewToX(diff1Y)
                        }

                    }
                    // Weight series style: points with a hollow centre half the circle radius, and
                    // no value labels.
                    set.setDrawValues(false)
                    set.lineWidth = 2.7f
                    set.circleRadius = 2.7f
                    set.circleHoleRadius = 2.7f / 2f
                    set.color = resources.getColor(R.color.colorPrimary)
                    set.circleColor = resources.getColor(R.color.colorPrimary)

                    // The average and target lines are flat, with two points each from x = 0 to
                    // noon today at a constant y.
                    val averageEntries = ArrayList<Entry>()
                    averageEntries.add(Entry(0f, average))
                    averageEntries.add(Entry(sum, average))

                    val targetEntries = ArrayList<Entry>()
                    targetEntries.add(Entry(0f, target))
                    targetEntries.add(Entry(sum, target))

                    val averageSet = LineDataSet(averageEntries, resources.getString(R.string.average))
                    averageSet.setDrawValues(false)
                    averageSet.lineWidth = 2f
                    averageSet.setDrawCircles(false)
                    averageSet.color = resources.getColor(R.color.rc4)
                    averageSet.enableDashedLine(10f, 10f, 1f)

                    val targetSet = LineDataSet(targetEntries, resources.getString(R.string.target))
                    targetSet.setDrawValues(false)
                    targetSet.lineWidth = 2f
                    targetSet.setDrawCircles(false)
                    targetSet.color = resources.getColor(R.color.red)
                    targetSet.enableDashedLine(10f, 10f, 1f)

                    // Keeps only the weight series when two or three sets are present, so a list
                    // that already carries average and target lines is not extended twice.
                    if (dataSets.size == 3) {
                        dataSets.removeAt(1)
                        dataSets.removeAt(1)
                    } else if (dataSets.size == 2) {
                        dataSets.removeAt(1)
                    }

                    // In this branch the average line is always added, while the target line needs
                    // a positive target. With an unparsed target of 0, only two sets are drawn.
                    if (dataSets.size == 1) {
                        dataSets.add(1, averageSet)
                        if (target > 0) {
                            dataSets.add(2, targetSet)
                        }
                    } else {
                        dataSets.removeAt(1)
                        dataSets.removeAt(2)
                        if (average > 0) {
                            dataSets.add(1, averageSet)
                        }
                        if (target > 0) {
                            dataSets.add(2, targetSet)
                        }
                    }
                    // The data is assigned last, so the first draw already uses the axes, window
                    // and styles set above.
                    data = LineData(dataSets)

                    chart.data = data
                } catch (e: Exception) {
                    Crashlytics.logException(e)
                }
            }
        } catch (e: Exception) {
            Crashlytics.logException(e)
        }

    }

    /**
     * Fills the text views from the first "#"-separated string. The fields used are index 1 for
     * current, 2 for target, 4 for remaining, 6 for percent and 7 for average. dropLastWhile drops
     * trailing empty fields, so "a#b##" gives [a, b]. An empty list leaves every view unchanged.
     */
    fun setDashboardValues(dashboardStringList: ArrayList<String>) {
        Logger.log("setDashboardValues")
        if (dashboardStringList.size > 0) {
            val ids = dashboardStringList[0].split("#".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val current = ids[1]
            val target = ids[2]
            val remaining = ids[4]
            val percent = ids[6]
            val average = ids[7]
            var unit: String
            // "kg" when the stored unit equals "kg", and "lb" for any other non-null unit. A null
            // unit or an exception also gives "kg".
            try {
                if (db.entry(0)!!.unit() != null) {
                    unit = if (db.entry(0)!!.unit() == "kg") {
                        "kg"
                    } else "lb"
                } else {
                    unit = "kg"
                }
            } catch (e: Exception) {
                Crashlytics.logException(e)
                unit = "kg"
            }

            // The "(2W)" default stays only when the range is none of the six known spans.
            var rangeText = "(2W)"
            when (ChartSettings.instance.range) {
                0 -> {
                    rangeText = resources.getString(R.string.all)
                }
                14 -> {
                    rangeText = resources.getString(R.string.two_weeks)
                }
                30 -> {
                    rangeText = resources.getString(R.string.one_month)
                }
                90 -> {
                    rangeText = resources.getString(R.string.three_months)
                }
                180 -> {
                    rangeText = resources.getString(R.string.six_months)
                }
                365 -> {
                    rangeText = resources.getString(R.string.one_year)
                }
            }

            val firstWeight = db.startReading().weight()
            val weight: String
            if (db.weights().size > 1) {
                // Change is the start weight minus the newest stored weight, in kg. A sign of 0
                // marks a gain and shows an up arrow; a loss shows a down arrow.
                var difference = firstWeight - db.weights()[0].weight()
                // Worked example: a start of 80.0 and a newest weight of 82.5 give -2.5, so sign
                // becomes 0 and the text reads "↑ 2.5". A change under 0.1 is shown without an
                // arrow, and a single stored weight shows "0.0".
                var sign = 1
                if (difference < 0) {
                    sign = 0
                    difference *= (-1).toDouble()
                }
                if (unit == "lb") {
                    difference = AppUtils.kgToLb(difference)
                }
                val rounded = AppUtils.roundTo(difference, 1).toString()
                weight = if (difference >= 0.1) {
                    if (sign == 0) "\u2191 $rounded" else "\u2193 $rounded"
                } else {
                    rounded
                }
            } else {
                weight = "0.0"
            }
            // The start weight is converted when the stored unit contains "lb". Unlike the label
            // above, this is a contains check rather than an equality test.
            val weightStart = if (db.entry(0)!!.unit()!!.contains("lb")) {
                AppUtils.kgToLb(firstWeight)
            } else {
                firstWeight
            }
            val weightStartText = AppUtils.roundTo(weightStart, 1)
            textViewStart.text = "$weightStartText $unit"
            textViewCurrent.text = "$current $unit"
            textViewGoal.text = "$target $unit"
            textViewRemaining.text = "$remaining $unit"
            textViewAverage.text = "$average $unit"
            textViewAverageUnit.text = " ($rangeText)"
            textViewChange!!.text = weight + " " + unit
            // A negative percent is clamped to 0, and "37.6" becomes 38 after rounding. The bar
            // changes only when a target is set and more than one weight is stored. Otherwise it
            // keeps its earlier value.
            var progress = percent.toFloat()
            if (progress < 0) progress = 0f
            if (db.entry(0)!!.targetWeight() > 0) {
                if (db.weights().size > 1) {
                    progressBar.progress = AppUtils.roundTo(progress.toDouble(), 0).toInt()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop means events reach the fragment only while
        // it is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * Because the subscription is sticky, registering delivers the last posted event at once.
     * Weights loaded before onStart still cause a redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventMainThread(event: AllWeightsAddedEvent) {
        Logger.log("AllWeightsAddedEvent")
        setChart2()
    }
}
