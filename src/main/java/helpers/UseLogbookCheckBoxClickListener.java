package helpers;

import com.dranodor.weightfit.fragments.extra.SettingsFragment;

/**
 * Stores the check box state as boolean preference useLogbookData.
 */
public class UseLogbookCheckBoxClickListener extends SettingCheckBoxListener {
    public UseLogbookCheckBoxClickListener(SettingsFragment fragment) {
        super(fragment, "useLogbookData");
    }
}
