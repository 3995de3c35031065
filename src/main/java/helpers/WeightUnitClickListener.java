/*
 * Gives UnitClickListener the key "weightUnit" and the units kg and lb, and reads the current
 * weight unit from the activity's user.
 */
package helpers;

import com.dranodor.weightfit.MainActivity;
import com.dranodor.weightfit.fragments.extra.SettingsFragment;

public class WeightUnitClickListener extends UnitClickListener {
    public WeightUnitClickListener(SettingsFragment fragment) {
        super(fragment, "weightUnit", "kg", "lb");
    }

    @Override
    String current(MainActivity activity) {
        return activity.user.getWeightUnit();
    }
}
