package com.dranodor.weightfit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/** The number picker of the weight dialogs. */
public class MyNumberPicker extends NumberPicker {
    /**
     * The two-argument constructor lets the layout inflater create this picker from XML.
     */
    public MyNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
