/*
 * Mirrors the app's chart data into Google Fit once the Fit client connects. It loads the weight
 * readings and requests deletion of weight data for the past 45 years. It then rebuilds a raw
 * weight data set from the first chart data set and inserts it. The delete request is issued on
 * the calling thread. Building the points, waiting for the delete and inserting run in an anko
 * doAsync block, so the insert starts only after the delete result arrives. A suspended connection
 * only produces a log line.
 */
package tools.bmirechner.ui

import android.os.Bundle
import timber.log.Timber
import com.crashlytics.android.Crashlytics
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import org.jetbrains.anko.doAsync
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class GoogleFitConnectionCallbacks(private val mainActivity: MainActivity) : GoogleApiClient.ConnectionCallbacks {

    /**
     * This method is called when connection to GoogleFit was successful
     */
    override fun onConnected(connectionHint: Bundle?) {
        Timber.d("Connected")

        mainActivity.weightReadings!!.load()

        mainActivity.doAsync {
            Timber.d("weightreadings loaded")
        }
        try {
            Timber.d("exportGoogleFit")
            val calendar = Calendar.getInstance()
            val now = Date()
            calendar.time = now
            val endTime = calendar.timeInMillis
            // Only weight points inside this window from 45 years ago up to now are covered by the
            // delete request.
            calendar.add(Calendar.YEAR, -45)
            val startTime = calendar.timeInMillis

            // The cast expects the first chart data set to be a line data set. Its entry count is
            // read here, before the background block, and entries are indexed from 0 to listSize -
            // 1.
            val lineDataSet = mainActivity.dataSets[0] as ILineDataSet
            val listSize = lineDataSet.entryCount

            Timber.d("Deleting all data")
            // Delete old data
            val request = com.google.android.gms.fitness.request.DataDeleteRequest.Builder()
                .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
                .addDataType(DataType.TYPE_WEIGHT)
                .build()
            // The delete result is awaited in the background block below before the insert is
            // started.
            val deleteResult = com.google.android.gms.fitness.Fitness.HistoryApi.deleteData(mainActivity.fitnessClient, request)

            val dsb_weight = com.google.android.gms.fitness.data.DataSource.Builder()
                .setAppPackageName(mainActivity.application.packageName)
                .setDataType(DataType.TYPE_WEIGHT)
                .setType(com.google.android.gms.fitness.data.DataSource.TYPE_RAW)
            val dataSet = DataSet.create(dsb_weight.build())

            // The unit is "lb" when the user's waistUnit contains "lb", otherwise "kg", also when
            // waistUnit is null. It is only written to the log; weights are inserted as stored.
            var unit: String? = "kg"
            if (mainActivity.repository!!.user!!.waistUnit != null) {
                if (mainActivity.repository!!.user!!.waistUnit!!.contains("lb")) {
                    unit = "lb"
                }
            }

            // The surrounding try covers only the synchronous setup. Exceptions in this block are
            // raised later on a background thread and do not reach its catch.
            mainActivity.doAsync {
                for (index in 0 until listSize) {
                    Timber.d("import datapoint: ${lineDataSet.getEntryForIndex(index)}")
                    // Each entry's x value is taken as epoch milliseconds and its y as the weight,
                    // so an entry with y = 80 becomes a weight point of 80 at that timestamp.
                    val dataPoint = dataSet.createDataPoint().setTimestamp(lineDataSet.getEntryForIndex(index).x.toLong(), TimeUnit.MILLISECONDS)
                    dataPoint.getValue(Field.FIELD_WEIGHT).setFloat(lineDataSet.getEntryForIndex(index).y)
                    dataSet.add(dataPoint)
                }
                Timber.d("dataset after add: $dataSet / unit $unit")
                // await blocks this background thread until the delete finishes, so the delete
                // cannot remove points inserted on the next line.
                DeleteDataCallback.onResult(deleteResult.await())
                com.google.android.gms.fitness.Fitness.HistoryApi.insertData(mainActivity.fitnessClient, dataSet).setResultCallback(InsertDataCallback)
            }
        } catch (ex: Exception) {
            Crashlytics.logException(ex)
        }
    }

    /**
     * This method is called when the connection to GoogleFit is suspended.
     */
    override fun onConnectionSuspended(cause: Int) {
        // Cause 2 is logged as network loss and cause 1 as a service disconnect. Any other value
        // logs nothing, and no reconnect is attempted here.
        if (cause == 2) {
            Timber.d("Connection lost.  Cause: Network Lost.")
        } else if (cause == 1) {
            Timber.d("Connection lost.  Reason: Service Disconnected")
        }
    }
}
