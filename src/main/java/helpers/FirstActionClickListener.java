/*
 * A click on this settings button hands the fragment's current activity to
 * MainActivity.sendAppInvite.
 */
package helpers;

import android.view.View;

import com.dranodor.weightfit.MainActivity;
import com.dranodor.weightfit.fragments.extra.SettingsFragment;

public class FirstActionClickListener extends ActionClickListener {
    public FirstActionClickListener(SettingsFragment fragment) {
        super(fragment);
    }

    @Override
    public void onClick(View v) {
        MainActivity.sendAppInvite(activity());
    }
}
