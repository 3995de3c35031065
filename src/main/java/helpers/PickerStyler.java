package helpers;

import android.widget.NumberPicker;

/** The weight pickers are turned, not typed into: no keyboard comes up and the ends don't wrap. */
public final class PickerStyler {
    private PickerStyler() {}

    public static void style(NumberPicker picker) {
        // Blocking descendant focus keeps the inner text field from raising the keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
    }
}
