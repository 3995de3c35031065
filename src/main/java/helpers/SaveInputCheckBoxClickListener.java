/*
 * Stores the save-input check box's state in the default preferences under the key saveInput.
 */
package helpers;

import com.dranodor.weightfit.fragments.extra.SettingsFragment;

public class SaveInputCheckBoxClickListener extends SettingCheckBoxListener {
    public SaveInputCheckBoxClickListener(SettingsFragment fragment) {
        super(fragment, "saveInput");
    }
}
