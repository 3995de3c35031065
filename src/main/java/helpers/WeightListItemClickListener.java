/*
 * Copies a tapped row's date and kilogram value into MainActivity through its static setters, then
 * calls reload; both setters run before reload.
 */
package helpers;

import android.view.View;
import android.widget.AdapterView;

import com.dranodor.weightfit.MainActivity;
import com.dranodor.weightfit.fragments.WeightListFragment;

import org.joda.time.DateTime;

import deprecated.firebase.objects.Weight;

/** A weight in the log opens the weight dialog for its day, starting from that weight. */
public class WeightListItemClickListener implements AdapterView.OnItemClickListener {
    private final WeightListFragment fragment;

    public WeightListItemClickListener(WeightListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Items are cast to Weight; another item type throws ClassCastException.
        Weight weight = (Weight) parent.getItemAtPosition(position);
        MainActivity activity = (MainActivity) fragment.getActivity();
        DateTime day = new DateTime(weight.getWeightedAt());
        // setDate takes a month counted from zero: March, which Joda reports as 3, is passed as 2.
        MainActivity.setDate(activity, day.getYear(), day.getMonthOfYear() - 1, day.getDayOfMonth());
        MainActivity.setWeightValue(activity, (float) weight.getWeightedKg());
        MainActivity.reload(activity);
    }
}
