package helpers;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.dranodor.weightfit.MainActivity;

/** The picked day becomes the weight's date, and the weight dialog opens for it. */
public class DateSetListener implements DatePickerDialog.OnDateSetListener {
    private final MainActivity activity;

    public DateSetListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The month comes from the picker 0-based and is passed on as is. The date is set before
        // the reload that reads it.
        MainActivity.setDate(activity, year, month, dayOfMonth);
        MainActivity.reload(activity);
    }
}
