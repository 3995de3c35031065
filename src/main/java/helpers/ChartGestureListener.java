package helpers;

import com.dranodor.weightfit.MainActivity;
import com.rentavan.charts.ShinobiChart;

/** A tap on the chart opens the date picker for a new weight. */
public class ChartGestureListener implements ShinobiChart.OnGestureListener {
    private final MainActivity activity;

    public ChartGestureListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleTouchUp(ShinobiChart chart) {
        // Any single tap opens the picker, wherever on the chart it lands.
        MainActivity.showDatePicker(activity);
    }
}
