/*
 * Opens the profile screen from the settings: a click asks the settings fragment's activity, cast
 * to MainActivity, to show ProfileFragment.
 */
package helpers;

import android.view.View;

import com.dranodor.weightfit.MainActivity;
import com.dranodor.weightfit.fragments.extra.SettingsFragment;

public class ProfileButtonClickListener implements View.OnClickListener {
    private final SettingsFragment fragment;

    public ProfileButtonClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity) fragment.getActivity()).showFragment("ProfileFragment");
    }
}
