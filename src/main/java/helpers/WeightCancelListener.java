package helpers;

import android.content.DialogInterface;

import com.dranodor.weightfit.MainActivity;

/** A cancelled weight dialog keeps nothing of what the pickers showed. */
public class WeightCancelListener implements DialogInterface.OnCancelListener {
    private final MainActivity activity;

    public WeightCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Resets the weight value to 0; the dismiss that follows a cancel resets it again.
        MainActivity.setWeightValue(activity, 0.0F);
    }
}
