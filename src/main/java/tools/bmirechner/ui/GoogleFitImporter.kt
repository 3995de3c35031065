package tools.bmirechner.ui

import com.crashlytics.android.Crashlytics
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataReadRequest
import org.jetbrains.anko.AnkoAsyncContext
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import tools.bmirechner.calc.AppUtils
import tools.bmirechner.data.RealmManager
import tools.bmirechner.model2.Profile
import util.log.Logger

/**
 * Background task (run with doAsync once the fitness client is connected): reads the weights
 * stored in Google Fit and saves each one of a day the weight log has no reading for.
 */
class GoogleFitImporter(private val activity: SettingsActivity) : (AnkoAsyncContext<SettingsActivity>) -> Unit {

    override fun invoke(context: AnkoAsyncContext<SettingsActivity>) {
        try {
            // Without a client the import ends quietly and nothing is logged.
            val client = activity.googleApiClient ?: return
            val calendar = Calendar.getInstance()
            val endTime = calendar.timeInMillis
            // the same 45 years back as the export to Google Fit
            calendar.add(Calendar.YEAR, -45)
            val startTime = calendar.timeInMillis

            val request = DataReadRequest.Builder()
                .read(DataType.TYPE_WEIGHT)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .build()
            // await blocks the calling thread until Fit answers, so this must not run on the main
            // thread.
            val result = Fitness.HistoryApi.readData(client, request).await()

            // a Realm instance of this thread
            val realmManager = RealmManager(activity.applicationContext)
            // Readings are matched by the day string formatDate gives, not by exact time.
            val days = HashSet<String>()
            for (reading in realmManager.getAllReadings()) {
                days.add(AppUtils.formatDate(reading.date))
            }

            var imported = 0
            for (point in result.getDataSet(DataType.TYPE_WEIGHT).dataPoints) {
                val date = Date(point.getTimestamp(TimeUnit.MILLISECONDS))
                // add returns false for a day already present. Days the log already has are left
                // alone, and of several Fit points on one new day only the first in the data set
                // is saved.
                if (days.add(AppUtils.formatDate(date))) {
                    val reading = Profile()
                    // The Fit weight field is a float in kilograms, widened to double for Profile.
                    reading.weight = point.getValue(Field.FIELD_WEIGHT).asFloat().toDouble()
                    reading.date = date
                    realmManager.saveReading(reading)
                    imported++
                }
            }
            Logger.log("importGoogleFit: $imported readings imported")
        } catch (e: Exception) {
            // Any failure, an interrupted or failed read included, is only reported to
            // Crashlytics.
            Crashlytics.logException(e)
        }
    }
}
