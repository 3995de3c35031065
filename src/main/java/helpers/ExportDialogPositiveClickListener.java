/*
 * Builds one weight data set from the activity's chart adapter and inserts it through the Google
 * Fit history API with the activity's client.
 */
package helpers;

import com.dranodor.weightfit.MainActivity;
import com.dranodor.weightfit.fragments.extra.SettingsFragment;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;

import java.util.concurrent.TimeUnit;

/** OK in the export dialog: the log's weights (kg) are written to Google Fit. */
public class ExportDialogPositiveClickListener extends SettingsDialogClickListener {
    public ExportDialogPositiveClickListener(SettingsFragment fragment) {
        super(fragment);
    }

    @Override
    void run(MainActivity activity) {
        connectFit(activity);
        // Points are raw weight readings attributed to this app's package.
        DataSet dataSet = DataSet.create(new DataSource.Builder()
                .setAppPackageName(activity.getPackageName())
                .setDataType(DataType.TYPE_WEIGHT)
                .setType(DataSource.TYPE_RAW)
                .build());
        for (int i = 0; i < activity.dataAdapter.size(); i++) {
            // Each point takes the day as a millisecond timestamp and the kg value as a float, so
            // a double such as 72.35 is rounded to the nearest float.
            DataPoint point = dataSet.createDataPoint().setTimestamp(activity.dataAdapter.get(i).getX().getTime(), TimeUnit.MILLISECONDS);
            point.getValue(Field.FIELD_WEIGHT).setFloat(activity.dataAdapter.get(i).getY().floatValue());
            dataSet.add(point);
        }
        // An empty log inserts an empty data set.
        Fitness.HistoryApi.insertData(activity.apiClient, dataSet);
    }
}
