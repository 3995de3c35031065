// Stand-in for Play services sign-in (play-services-auth), which cannot sign in here; not the real library.
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** A plain button labelled for Google sign-in. */
public class SignInButton extends Button {
    public static final int SIZE_WIDE = 1;
    public static final int COLOR_LIGHT = 2;

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Sign in with Google");
    }

    /**
     * colorScheme is ignored; the real button recolours.
     */
    public void setStyle(int buttonSize, int colorScheme) {
        setMinWidth(buttonSize == SIZE_WIDE ? 300 : 0);
    }
}
