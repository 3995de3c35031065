package helpers;

import android.content.DialogInterface;

import com.dranodor.weightfit.MainActivity;

/** Once the weight dialog is gone, the next one starts from the stored weight again. */
public class WeightDismissListener implements DialogInterface.OnDismissListener {
    private final MainActivity activity;

    public WeightDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, after save or cancel alike, resetting the weight value to 0.
        MainActivity.setWeightValue(activity, 0.0F);
    }
}
