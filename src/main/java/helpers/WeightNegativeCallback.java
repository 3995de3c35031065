/*
 * Posts a DeleteWeightEvent on the default EventBus when this button is pressed; removing the
 * weight is up to that event's subscribers.
 */
package helpers;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dranodor.weightfit.MainActivity;
import com.dranodor.weightfit.events.logbook.DeleteWeightEvent;

import org.greenrobot.eventbus.EventBus;

/** The weight dialog's other button: the weight of the dialog's day is deleted. */
public class WeightNegativeCallback implements MaterialDialog.SingleButtonCallback {
    private final MainActivity activity;

    public WeightNegativeCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // The date is read at click time, so it is whatever MainActivity has selected then.
        EventBus.getDefault().post(new DeleteWeightEvent(MainActivity.getSelectedDate(activity)));
    }
}
