package helpers;

import android.view.View;

import com.dranodor.weightfit.MainActivity;
import com.dranodor.weightfit.fragments.extra.SettingsFragment;

/** OK in one of the settings' dialogs: the dialog closes and its action runs. */
abstract class SettingsDialogClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    SettingsDialogClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before the action, so a slow or failing action still leaves it
        // closed.
        fragment.alertDialog.dismiss();
        run((MainActivity) fragment.getActivity());
    }

    abstract void run(MainActivity activity);

    /** Google Fit is connected first where it is not yet. */
    static void connectFit(MainActivity activity) {
        // Connects only when no client exists; an existing client is left as it is.
        if (activity.apiClient == null) {
            activity.connectFitClient();
        }
    }
}
