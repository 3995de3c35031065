/*
 * Third settings action: a click connects the Google Fit client through the activity returned by
 * the inherited activity().
 */
package helpers;

import android.view.View;

import com.dranodor.weightfit.fragments.extra.SettingsFragment;

public class ThirdActionClickListener extends ActionClickListener {
    public ThirdActionClickListener(SettingsFragment fragment) {
        super(fragment);
    }

    @Override
    public void onClick(View v) {
        activity().connectFitClient();
    }
}
