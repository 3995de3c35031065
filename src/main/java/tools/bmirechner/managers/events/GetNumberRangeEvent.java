/*
 * Request event holding an activity, a reference date, a weight value and a unit string; activity
 * and date are read through getters, while goalWeight and unit are public fields.
 */
package tools.bmirechner.managers.events;

import android.app.Activity;

import java.util.Date;

public class GetNumberRangeEvent {

    public double goalWeight;
    public String unit;

    private Activity activity;
    private Date date;

    public GetNumberRangeEvent(Activity activity, Date date, double goalWeight, String unit) {
        this.activity = activity;
        this.date = date;
        this.goalWeight = goalWeight;
        this.unit = unit;
    }

    public Activity getActivity() {
        return activity;
    }

    public Date getDate() {
        return date;
    }
}
