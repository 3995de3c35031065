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
                // Float.valueOf does not accept a comma as a decimal separator, so "1,5" falls
                // into the catch.
                result = Float.valueOf(input);
            }
        } catch (NumberFormatException e) {
            Crashlytics.setString("editable_string", input);
            Crashlytics.logException(e);
        }

        return result;
    }

}
