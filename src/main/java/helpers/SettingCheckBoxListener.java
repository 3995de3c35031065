package helpers;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;

import com.dranodor.weightfit.fragments.extra.SettingsFragment;

/** A settings check box: its state is kept in the app's preferences under the setting's key. */
abstract class SettingCheckBoxListener implements View.OnClickListener {
    private final SettingsFragment fragment;
    private final String key;

    SettingCheckBoxListener(SettingsFragment fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        // v must be the CheckBox itself; its state after the click is written with apply(), which
        // saves to disk in the background.
        PreferenceManager.getDefaultSharedPreferences(fragment.getActivity()).edit()
                .putBoolean(key, ((CheckBox) v).isChecked()).apply();
    }
}
