/*
 * Turns chart x-axis values, read as epoch milliseconds, into day labels: "dd.MM." such as 03.07.,
 * or "MM/dd" such as 07/03 when the default locale's country is the US.
 */
package tools.bmirechner.ui.main

import com.crashlytics.android.Crashlytics
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateAxisFormatter : IAxisValueFormatter {

    private var mFormat = SimpleDateFormat("dd.MM.")

    @Override
    override fun getFormattedValue(value: Float, axis: AxisBase): String {
        try {
            if (Locale.getDefault().getISO3Country().equals(Locale.US.getISO3Country(), ignoreCase = true)) {
                mFormat = SimpleDateFormat("MM/dd")
            }
        } catch (e: Exception) {
            Crashlytics.logException(e)
        }

        // The float is truncated to whole milliseconds before it becomes a Date.
        val millis = value.toLong()

        return mFormat.format(Date(millis))
    }
}
