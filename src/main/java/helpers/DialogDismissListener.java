package helpers;

import android.content.DialogInterface;

import com.dranodor.weightfit.fragments.extra.SettingsFragment;

/** A settings dialog's button before the screen takes it over: it only closes the dialog. */
public class DialogDismissListener implements DialogInterface.OnClickListener {
    /**
     * The fragment is accepted but not kept.
     */
    public DialogDismissListener(SettingsFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only closes; nothing is saved or posted.
        dialog.dismiss();
    }
}
