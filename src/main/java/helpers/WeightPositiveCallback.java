package helpers;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dranodor.weightfit.MainActivity;
import com.dranodor.weightfit.events.logbook.AddWeightEvent;

import org.greenrobot.eventbus.EventBus;

/** OK in the weight dialog: the pickers' weight (whole and tenths) is added for the dialog's day. */
public class WeightPositiveCallback implements MaterialDialog.SingleButtonCallback {
    private final MainActivity activity;

    public WeightPositiveCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // Whole part plus tenths: pickers at 72 and 5 give 72 + 5 / 10.0 = 72.5. Dividing by 10.0
        // keeps this in double, where integer division would drop the tenths.
        double weight = MainActivity.getNumberPicker(activity).getValue() + MainActivity.getHeightPicker(activity).getValue() / 10.0;
        EventBus.getDefault().post(new AddWeightEvent(MainActivity.getSelectedDate(activity), weight));
    }
}
