package helpers;

import android.content.DialogInterface;

import com.dranodor.weightfit.MainActivity;

/** Cancelling the date picker goes back to the weight dialog with the date it had. */
public class DateCancelListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;

    public DateCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The date is not touched here, so the reload keeps the date held before.
        dialog.dismiss();
        MainActivity.reload(activity);
    }
}
