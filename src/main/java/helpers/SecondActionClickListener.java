/*
 * Second settings action: a click hands the result of storeListing() to the inherited post method.
 */
package helpers;

import android.view.View;

import com.dranodor.weightfit.fragments.extra.SettingsFragment;

public class SecondActionClickListener extends ActionClickListener {
    public SecondActionClickListener(SettingsFragment fragment) {
        super(fragment);
    }

    @Override
    public void onClick(View v) {
        post(storeListing());
    }
}
