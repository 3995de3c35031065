/*
 * Static helpers for date comparison and formatting, parsing of number fields, averaging, unit
 * conversion and dp-to-pixel scaling. Apart from tempString, none of them keeps state between
 * calls. floatLargerZero overwrites tempString on each call so that a parse failure can be logged
 * with the text that caused it. Parse and list failures are reported to Crashlytics and answered
 * with 0 rather than thrown.
 */
package tools.bmirechner.utils;

import android.content.Context;
import android.text.Editable;

import com.crashlytics.android.Crashlytics;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class Helper {

    /**
     * Check if two dates are at the same day
     *
     * @param firstDate  a date to compare
     * @param secondDate another date for comparison
     */
    public static boolean sameDay(Date firstDate, Date secondDate) {
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar1.setTime(firstDate);
        calendar2.setTime(secondDate);
        // Both dates are read in the default time zone, and comparing the year as well as the day
        // of year stops the same calendar day in two different years from matching.
        boolean sameYear = calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR);
        boolean sameDay = calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
        return sameDay && sameYear;
    }

    public static String toString(Date date) {

        // The time is formatted in UTC, so its offset is always the literal "+00:00".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'+00:00'");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat.format(date);
    }

    /**
     * Holds the last text floatLargerZero read, so the Crashlytics key records the string that
     * failed.
     */
    private static String tempString = "";

    /**
     * A field holding nothing or only a decimal separator gives 0, and a comma is swapped for a
     * dot so "72,5" parses as 72.5. Text that still fails to parse is logged and gives 0. A
     * negative number such as "-3" parses and is returned as is.
     */
    public static float floatLargerZero(Editable paramEditable) {
        try {
            tempString = paramEditable.toString();
            if (tempString.equals("") || tempString.equals(".") || tempString.equals(",")) {
                return 0;
            } else {
                return Float.valueOf(tempString.replace(',', '.'));
            }
        } catch (NumberFormatException exception) {
            // log in Crashlytics and track
            Crashlytics.setString("editable_string", tempString);
            Crashlytics.logException(exception);
        }
        return 0;
    }

    public static Date addDays(Date date, int days) {

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.add carries across month and year ends, and negative days move backwards.
        cal.add(Calendar.DATE, days);
        date = cal.getTime();

        return date;
    }

    /**
     * Two or more values are averaged and rounded to one decimal, so 70.0, 71.5 and 72.0 give
     * 71.1666… and then 71.2. A single value is returned unrounded. An empty list makes get(0)
     * throw, which is logged and gives 0.
     */
    public static double calculateAverageFromList(List<Double> valuesList) {
        double result = 0;
        try {
            if (valuesList.size() > 1) {
                double valuesSum = 0;
                for (int i = 0; i < valuesList.size(); i++) {
                    valuesSum += valuesList.get(i);
                }
                result = valuesSum / valuesList.size();
                result = round(result, 1);
            } else {
                result = valuesList.get(0);
            }
        } catch (IndexOutOfBoundsException exception) {
            Crashlytics.logException(exception);
        }
        return result;
    }

    /**
     * Feet are the whole part of cm / 30.48, and inches are the rest of cm / 2.54 rounded to one
     * decimal: 180 cm gives 5 ft and 70.866 - 60 = 10.866, shown as 10.9. Only the first character
     * of the feet text is returned, such as "5" from "5.0".
     */
    public static String[] convertCmToFtString(double cm) {
        double ft = Math.floor(cm / 30.48);
        double inch = Math.round(((cm / 2.54) - ((int) ft * 12)) * 10);
        inch = inch / 10;
        String ft_result = String.valueOf(ft).substring(0, 1), inch_result = String.valueOf(inch);
        return new String[]{ft_result, inch_result};
    }

    // convert Pounds to Kilogramms
    public static double convertLbToKg(double lbs) {
        return (lbs * 0.45359237);
    }

    /**
     * For example, 5 ft 10 in gives 152.4 + 25.4 = 177.8 cm.
     */
    public static float convertFtInToCm(float ft, float in) {
        return ((ft * 30.48f) + (in * 2.54f));
    }

    public static float convertCmToIn(float cm) {
        return ((cm * 0.393701f));
    }

    public static float convertKgToLb(float kg) {
        return (kg * 2.2046225f);
    }

    /**
     * Negatives, NaN and infinity become 0, and the decimal string form is rounded HALF_UP, as in
     * the float version in BmrCalculatorModel.
     */
    public static double round(double value, int places) {
        if (value < 0) value = 0;
        if (Double.isInfinite(value) || Double.isNaN(value)) value = 0;
        BigDecimal bd = new BigDecimal(Double.toString(value));
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    // set padding in terms of dp (returns pixels depending on current device)
    public static float pxFromDp(Context paramContext, float dp) {
        // For example, 16 dp at density 2.0 gives 32 px.
        return ((dp * paramContext.getResources().getDisplayMetrics().density));
    }

}
