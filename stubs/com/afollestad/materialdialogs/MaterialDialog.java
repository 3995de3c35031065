// Stand-in for material-dialogs 0.9.6.0 (com.afollestad.materialdialogs.MaterialDialog); not the
// real library, which is built on the old support library and does not build beside AndroidX here.
// Only the members the program calls; the dialog is a platform AlertDialog. As in the library, a
// button without text is hidden but still there, and a button click dismisses the dialog.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

public class MaterialDialog {

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    private final AlertDialog dialog;
    private final View customView;

    private MaterialDialog(final Builder builder) {
        Context context = builder.context;
        customView = builder.customViewRes != 0 ? LayoutInflater.from(context).inflate(builder.customViewRes, null) : null;
        View content = customView;
        if (customView != null && builder.wrapInScrollView) {
            ScrollView scrollView = new ScrollView(context);
            scrollView.addView(customView);
            content = scrollView;
        }
        dialog = new AlertDialog.Builder(context)
                .setView(content)
                .setCancelable(builder.cancelable)
                .setOnCancelListener(builder.cancelListener)
                .setPositiveButton(builder.positiveText, callback(builder.onPositive, DialogAction.POSITIVE))
                .setNegativeButton(builder.negativeText, callback(builder.onNegative, DialogAction.NEGATIVE))
                .create();
    }

    private DialogInterface.OnClickListener callback(final SingleButtonCallback callback, final DialogAction which) {
        return new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface d, int i) {
                if (callback != null) callback.onClick(MaterialDialog.this, which);
            }
        };
    }

    public View getCustomView() {
        return customView;
    }

    /** The button of this action (hidden when it has no text); valid once the dialog is shown. */
    public View getActionButton(DialogAction which) {
        switch (which) {
            case POSITIVE: return dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            case NEGATIVE: return dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            default: return dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public static class Builder {
        private final Context context;
        private int customViewRes;
        private boolean wrapInScrollView;
        private CharSequence positiveText = "";
        private CharSequence negativeText = "";
        private SingleButtonCallback onPositive;
        private SingleButtonCallback onNegative;
        private boolean cancelable = true;
        private DialogInterface.OnCancelListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            this.customViewRes = layoutRes;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public Builder positiveText(int textRes) {
            this.positiveText = context.getText(textRes);
            return this;
        }

        public Builder negativeText(int textRes) {
            this.negativeText = context.getText(textRes);
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder cancelListener(DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}
