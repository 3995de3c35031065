package helpers;

import android.view.View;

import com.dranodor.weightfit.fragments.extra.SettingsFragment;

/** Cancel in a settings dialog: the dialog closes, nothing else happens. */
public class DialogCloseClickListener implements View.OnClickListener {
    private final SettingsFragment fragment;

    public DialogCloseClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The fragment's alertDialog must be set before any click, or this throws.
        fragment.alertDialog.dismiss();
    }
}
