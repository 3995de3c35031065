/*
 * Stores the open-keyboard check box's state in the default preferences under the key
 * openKeyboard.
 */
package helpers;

import com.dranodor.weightfit.fragments.extra.SettingsFragment;

public class OpenKeyboardCheckBoxClickListener extends SettingCheckBoxListener {
    public OpenKeyboardCheckBoxClickListener(SettingsFragment fragment) {
        super(fragment, "openKeyboard");
    }
}
