/*
 * Height-unit button in the settings: toggles the user's heightUnit between cm and ft, reading the
 * current unit from the activity's user.
 */
package helpers;

import com.dranodor.weightfit.MainActivity;
import com.dranodor.weightfit.fragments.extra.SettingsFragment;

public class HeightUnitClickListener extends UnitClickListener {
    public HeightUnitClickListener(SettingsFragment fragment) {
        super(fragment, "heightUnit", "cm", "ft");
    }

    @Override
    String current(MainActivity activity) {
        return activity.user.getHeightUnit();
    }
}
