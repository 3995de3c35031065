/*
 * Callers fill the builder's public params and then call create, which copies them onto a new
 * platform dialog; fields changed after create do not reach that dialog.
 */
package helpers;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** A platform alert dialog built from plain parameters: title, message or view, a positive and a neutral button. */
public class AlertDialog extends android.app.AlertDialog {
    /**
     * Package-private, so code outside this package gets its dialogs through AlertDialogBuilder.
     */
    AlertDialog(Context context) {
        super(context);
    }

    public static class Params {
        public CharSequence title;
        public CharSequence message;
        public View view;
        public int viewLayoutResId;
        public boolean viewSpacingSpecified;
        public CharSequence positiveButtonText;
        public DialogInterface.OnClickListener positiveButtonListener;
        public DialogInterface.OnClickListener clickListener;
        public CharSequence neutralButtonText;
        public DialogInterface.OnClickListener neutralButtonListener;
    }

    public static class AlertDialogBuilder {
        private final Context context;
        public final Params params = new Params();

        public AlertDialogBuilder(Context context) {
            this.context = context;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            // The title is set even when null; message and view are set only when given, so either
            // or both may be left out.
            dialog.setTitle(params.title);
            if (params.message != null) dialog.setMessage(params.message);
            if (params.view != null) dialog.setView(params.view);
            // With no text the positive button still appears, labelled with the platform's OK
            // string; its listener is positiveButtonListener, or clickListener when that is null.
            CharSequence positive = params.positiveButtonText != null ? params.positiveButtonText : context.getText(android.R.string.ok);
            dialog.setButton(BUTTON_POSITIVE, positive, params.positiveButtonListener != null ? params.positiveButtonListener : params.clickListener);
            // The neutral button exists only when it has text.
            if (params.neutralButtonText != null) dialog.setButton(BUTTON_NEUTRAL, params.neutralButtonText, params.neutralButtonListener);
            return dialog;
        }
    }
}
