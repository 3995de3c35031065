/*
 * Reads every weight data point in Google Fit's history, from time 0 to now, and posts one
 * AddWeightEvent per point with the point's timestamp and weight. Subscribers to that event do the
 * adding.
 */
package helpers;

import com.dranodor.weightfit.MainActivity;
import com.dranodor.weightfit.events.logbook.AddWeightEvent;
import com.dranodor.weightfit.fragments.extra.SettingsFragment;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/** OK in the import dialog: every weight Google Fit holds is added to the log (one per day, the last wins). */
public class ImportDialogPositiveClickListener extends SettingsDialogClickListener {
    public ImportDialogPositiveClickListener(SettingsFragment fragment) {
        super(fragment);
    }

    @Override
    void run(MainActivity activity) {
        // Connects the Fit client first when the activity has none, because the read below uses
        // activity.apiClient.
        connectFit(activity);
        DataReadRequest request = new DataReadRequest.Builder()
                .read(DataType.TYPE_WEIGHT)
                .setTimeRange(0, System.currentTimeMillis(), TimeUnit.MILLISECONDS)
                .build();
        // await() blocks the calling thread until the history read finishes.
        for (DataPoint point : Fitness.HistoryApi.readData(activity.apiClient, request).await().getDataSet(DataType.TYPE_WEIGHT).getDataPoints()) {
            // The weight field is read as a float and widened to double for the event.
            double weight = point.getValue(Field.FIELD_WEIGHT).asFloat();
            EventBus.getDefault().post(new AddWeightEvent(new Date(point.getTimestamp(TimeUnit.MILLISECONDS)), weight));
        }
    }
}
