package helpers;

import android.widget.NumberPicker;

import com.dranodor.weightfit.MainActivity;

/** The whole-number picker's value is kept as the first-weight dialog's starting value. */
public class WeightPickerListener implements NumberPicker.OnValueChangeListener {
    private final MainActivity activity;

    public WeightPickerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Only the new whole value is kept; oldVal is ignored and the tenths picker plays no part
        // here.
        MainActivity.setSliderValue(activity, newVal);
    }
}
