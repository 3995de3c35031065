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

    /** The older callback: one method per button. */
    public abstract static class ButtonCallback {
        public void onPositive(MaterialDialog dialog) {}

        public void onNegative(MaterialDialog dialog) {}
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
                .setTitle(builder.title)
                .setMessage(builder.content)
                .setView(content)
                .setCancelable(builder.cancelable)
                .setOnCancelListener(builder.cancelListener)
                .setPositiveButton(builder.positiveText, callback(builder.onPositive, DialogAction.POSITIVE))
                .setNegativeButton(builder.negativeText, callback(builder.onNegative, DialogAction.NEGATIVE))
                .setOnDismissListener(builder.dismissListener)
                .create();
        positiveColor = builder.positiveColor;
        negativeColor = builder.negativeColor;
        // Unlike the library, which also calls ButtonCallback.onNegative on a negative click, this
        // stub wires only onPositive. Its setButton replaces the positive listener built above, so
        // a SingleButtonCallback set for that button is not called when a ButtonCallback is
        // present, whereas the library runs both.
        final ButtonCallback buttonCallback = builder.buttonCallback;
        if (buttonCallback != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, builder.positiveText, new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface d, int i) {
                    buttonCallback.onPositive(MaterialDialog.this);
                }
            });
        }
    }

    private final int positiveColor;
    private final int negativeColor;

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
        if (positiveColor != 0) dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(positiveColor);
        if (negativeColor != 0) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(negativeColor);
    }

    public void hide() {
        dialog.hide();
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
        private DialogInterface.OnDismissListener dismissListener;
        private CharSequence title;
        private CharSequence content;
        private int positiveColor;
        private int negativeColor;
        private ButtonCallback buttonCallback;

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

        public Builder title(int titleRes) {
            this.title = context.getText(titleRes);
            return this;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public Builder negativeColor(int color) {
            this.negativeColor = color;
            return this;
        }

        /** The pickers and other widgets keep the platform's colours here. */
        public Builder widgetColor(int color) {
            return this;
        }

        public Builder callback(ButtonCallback callback) {
            this.buttonCallback = callback;
            return this;
        }

        public Builder dismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}
