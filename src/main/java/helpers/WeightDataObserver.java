package helpers;

import android.database.DataSetObserver;

import com.dranodor.weightfit.MainActivity;
import com.dranodor.weightfit.events.logbook.AllWeightsAddedEvent;

import org.greenrobot.eventbus.EventBus;

/** When the weights have (re)loaded, the loading dialog goes and the chart and dashboard follow. */
public class WeightDataObserver extends DataSetObserver {
    private final MainActivity activity;

    public WeightDataObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        // Marked loaded before the event, so its handlers see the weights as loaded.
        MainActivity.markLoaded(activity);
        // The check lets this run when no dialog is shown.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        EventBus.getDefault().post(new AllWeightsAddedEvent());
    }
}
