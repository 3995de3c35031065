// Stand-in for android-edittext-validator's FormEditText, which no registry serves; not the real library.
package com.andreabaccega.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** An EditText whose contents are checked for being filled in. */
public class FormEditText extends EditText {
    public FormEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean testValidity() {
        // Only checks that the text is not empty and ignores validator attributes; the library
        // runs its configured validators and shows an error.
        return getText().length() > 0;
    }
}
