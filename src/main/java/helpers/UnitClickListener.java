/*
 * Base for the settings' unit buttons. Each subclass gives the key, its metric and imperial unit
 * strings, and the user's current unit. A click flips to the other unit, relabels the button and
 * writes the new unit to the user's node.
 */
package helpers;

import android.view.View;

import com.dranodor.weightfit.MainActivity;
import com.dranodor.weightfit.R;
import com.dranodor.weightfit.fragments.extra.SettingsFragment;

/** A unit button in the settings switches between metric and imperial and stores the user's new unit. */
abstract class UnitClickListener implements View.OnClickListener {
    private final SettingsFragment fragment;
    private final String key;
    private final String metric;
    private final String imperial;

    UnitClickListener(SettingsFragment fragment, String key, String metric, String imperial) {
        this.fragment = fragment;
        this.key = key;
        this.metric = metric;
        this.imperial = imperial;
    }

    abstract String current(MainActivity activity);

    @Override
    public void onClick(View v) {
        MainActivity activity = (MainActivity) fragment.getActivity();
        // Any current unit other than the metric string, including null, switches to metric.
        boolean toImperial = metric.equals(current(activity));
        String unit = toImperial ? imperial : metric;
        String label = fragment.getString(toImperial ? R.string.unit_imperial : R.string.unit_metric);
        ((android.widget.Button) v).setText(label + " (" + (toImperial && key.equals("heightUnit") ? "FT + IN" : unit.toUpperCase()) + ")");
        UserNode.put(activity, key, unit);
    }
}
