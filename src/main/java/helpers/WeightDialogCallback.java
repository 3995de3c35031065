/*
 * Turns Save in the first-weight dialog into an AddFirstWeightEvent dated now, built from two of
 * the activity's pickers.
 */
package helpers;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dranodor.weightfit.MainActivity;
import com.dranodor.weightfit.events.logbook.AddFirstWeightEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;

/** Save in the first-weight dialog: the pickers' weight is the first one, for today. */
public class WeightDialogCallback extends MaterialDialog.ButtonCallback {
    private final MainActivity activity;

    public WeightDialogCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // The first picker gives whole units and the second gives tenths, so values 72 and 5 give
        // 72 + 5 / 10.0 = 72.5; dividing by 10.0 keeps the fraction.
        double weight = MainActivity.getNumberPicker(activity).getValue() + MainActivity.getHeightPicker(activity).getValue() / 10.0;
        EventBus.getDefault().post(new AddFirstWeightEvent(new Date(), weight));
    }
}
