/*
 * A click opens the profile screen by asking the settings' activity for the fragment tagged
 * "ProfileFragment".
 */
package helpers;

import android.view.View;

import com.dranodor.weightfit.fragments.extra.SettingsFragment;

public class FourthActionClickListener extends ActionClickListener {
    public FourthActionClickListener(SettingsFragment fragment) {
        super(fragment);
    }

    @Override
    public void onClick(View v) {
        activity().showFragment("ProfileFragment");
    }
}
