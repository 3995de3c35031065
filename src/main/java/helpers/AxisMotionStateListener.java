package helpers;

import com.dranodor.weightfit.MainActivity;
import com.rentavan.charts.Axis;
import com.rentavan.charts.ShinobiChart;

import java.util.Date;

/** When the chart's axis has moved, the value range is asked for again. */
public class AxisMotionStateListener implements ShinobiChart.OnAxisMotionStateChangeListener {
    private final MainActivity activity;

    public AxisMotionStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAxisMotionStateChange(Axis axis) {
        // Every change of motion state, start or end, asks again with the current time.
        MainActivity.postNumberRangeEvent(activity, new Date());
    }
}
