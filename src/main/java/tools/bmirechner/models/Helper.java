package tools.bmirechner.models;

import android.text.Editable;

import com.crashlytics.android.Crashlytics;

public class Helper {

    private static String input;

    /**
     * Empty input or a lone separator gives 0. Unparseable input is logged and also gives 0.
     */
    public static float parseInput(Editable editable) {

        float result = 0;

        try {

            // Get editbox input
            input = editable.toString();

            if (input.equals("") || input.equals(".") || input.equals(",")) {
                result = 0;
            } else {
                // Float.valueOf does not accept a comma as a decimal separator, so a comma is
                // turned into a dot first.
                result = Float.valueOf(input.replace(',', '.'));
            }
        } catch (NumberFormatException e) {
            Crashlytics.setString("editable_string", input);
            Crashlytics.logException(e);
        }

        return result;
    }

}
