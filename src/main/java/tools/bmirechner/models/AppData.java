/*
 * Keeps the calculator's settings, measurements and last results in a private SharedPreferences
 * file named "calcappdata", behind static setters and getters that the rest of the app calls
 * without an instance. initPreferences must run first, because every other method uses the static
 * preferences or editor it fills in and would throw a NullPointerException before that. Each
 * setter writes one key through the shared editor and commits it at once. Each getter supplies its
 * own default when the key has never been written.
 */
package tools.bmirechner.models;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import tools.bmirechner.MainActivity;

/**
 * Although it extends Activity, all members are static, so the stored values are shared by every
 * caller in the process rather than tied to an Activity instance.
 */
public class AppData extends Activity {

    /**
     * Opened by initPreferences and read by every getter; it stays null until that call.
     */
    private static SharedPreferences preferences;
    /**
     * One editor is reused by all setters, and each put is followed by commit, which writes
     * synchronously and returns a success flag that these methods do not use.
     */
    private static SharedPreferences.Editor editor;

    /**
     * Takes MainActivity only as the Context that opens the file; calling it again reopens the
     * same file and replaces the shared editor.
     */
    public static void initPreferences(MainActivity ma) {
        preferences = ma.getSharedPreferences("calcappdata", Context.MODE_PRIVATE);
        editor = preferences.edit();
        // Commits the new editor while it still holds no pending changes.
        editor.commit();
    }

    /**
     * Stores the millisecond value exactly as given; getFirstStartTime returns 0 until this has
     * run.
     */
    public static void setFirstStartTime(long timeMillis) {
        editor.putLong("firstStartTime", timeMillis);
        editor.commit();
    }

    public static long getFirstStartTime() {
        return preferences.getLong("firstStartTime", 0);
    }

    /**
     * Only ever writes false, so isFirstStart reads true until this has run once, and nothing in
     * this class sets it back.
     */
    public static void markFirstStartDone() {
        editor.putBoolean("firstStart", false);
        editor.commit();
    }

    public static void setMainFragment(String value) {
        editor.putString("mainFragment", value);
        editor.commit();
    }

    public static void setFragment(String value) {
        editor.putString("fragment", value);
        editor.commit();
    }

    public static void setRemember(boolean value) {
        editor.putBoolean("remember", value);
        editor.commit();
    }

    public static void setOpenKeyboard(boolean value) {
        editor.putBoolean("openKeyboard", value);
        editor.commit();
    }

    public static void setPremium(boolean value) {
        editor.putBoolean("premium", value);
        editor.commit();
    }

    /**
     * One-way flag like markFirstStartDone: this class only ever sets it to true.
     */
    public static void markAppRatingShown() {
        editor.putBoolean("appRatingShown", true);
        editor.commit();
    }

    public static void setAppRating(String value) {
        editor.putString("appRating", value);
        editor.commit();
    }

    public static void setNavigationDrawerOpen(boolean value) {
        editor.putBoolean("navigationDrawerOpen", value);
        editor.commit();
    }

    /**
     * getActivityLevel falls back to 2 when this has never been called.
     */
    public static void setActivityLevel(int value) {
        editor.putInt("activityLevel", value);
        editor.commit();
    }

    /**
     * Unit strings are compared by exact text elsewhere; BfpCalculatorModel checks for "FT + IN"
     * and "IN", so values passed to the unit setters must use those spellings.
     */
    public static void setHeightUnit(String value) {
        editor.putString("heightUnit", value);
        editor.commit();
    }

    public static void setWeightUnit(String value) {
        editor.putString("weightUnit", value);
        editor.commit();
    }

    public static void setWaistUnit(String value) {
        editor.putString("waistUnit", value);
        editor.commit();
    }

    public static void setNeckUnit(String value) {
        editor.putString("neckUnit", value);
        editor.commit();
    }

    public static void setHipUnit(String value) {
        editor.putString("hipUnit", value);
        editor.commit();
    }

    public static void setGender(String value) {
        editor.putString("gender", value);
        editor.commit();
    }

    /**
     * An age of 7 or more also raises the appUsed flag before the age itself is stored, so
     * setAgeNew(30f) leaves appUsed true while 6.5f leaves it unchanged; the flag is never cleared
     * by this class.
     */
    public static void setAgeNew(float value) {
        if (value >= 7) {
            editor.putBoolean("appUsed", true);
            editor.commit();
        }
        editor.putFloat("ageNew", value);
        editor.commit();
    }

    /**
     * Height is kept in three keys and the reader picks one set from getHeightUnit; with "FT +
     * IN", BfpCalculatorModel uses heightFt and heightIn and ignores heightCm.
     */
    public static void setHeightCm(float value) {
        editor.putFloat("heightCm", value);
        editor.commit();
    }

    public static void setHeightFt(float value) {
        editor.putFloat("heightFt", value);
        editor.commit();
    }

    public static void setHeightIn(float value) {
        editor.putFloat("heightIn", value);
        editor.commit();
    }

    public static void setWeightKgLb(float value) {
        editor.putFloat("weightKgLb", value);
        editor.commit();
    }

    public static void setWeightSt(float value) {
        editor.putFloat("weightSt", value);
        editor.commit();
    }

    public static void setWeightLb(float value) {
        editor.putFloat("weightLb", value);
        editor.commit();
    }

    /**
     * Holds the number as entered; BfpCalculatorModel treats it as inches when getWaistUnit is
     * "IN" and as centimetres otherwise, and the neck and hip keys follow the same rule.
     */
    public static void setWaistCmIn(float value) {
        editor.putFloat("waistCmIn", value);
        editor.commit();
    }

    public static void setNeckCmIn(float value) {
        editor.putFloat("neckCmIn", value);
        editor.commit();
    }

    public static void setHipCmIn(float value) {
        editor.putFloat("hipCmIn", value);
        editor.commit();
    }

    public static void setBmiResult(float value) {
        editor.putFloat("bmiResult", value);
        editor.commit();
    }

    public static void setWhtrResult(float value) {
        editor.putFloat("whtrResult", value);
        editor.commit();
    }

    /**
     * Written by BfpCalculatorModel.calculateBodyFat, which stores 0 when it cannot produce a
     * positive finite result.
     */
    public static void setBfpResult(float value) {
        editor.putFloat("bfpResult", value);
        editor.commit();
    }

    public static void setBmrResult(float value) {
        editor.putFloat("bmrResult", value);
        editor.commit();
    }

    /**
     * Defaults to true, so a fresh install reports a first start until markFirstStartDone runs.
     */
    public static boolean isFirstStart() {
        return preferences.getBoolean("firstStart", true);
    }

    /**
     * Both fragment getters fall back to the same name when nothing has been stored.
     */
    public static String getMainFragment() {
        return preferences.getString("mainFragment", "BmiCalculatorFragment");
    }

    public static String getFragment() {
        return preferences.getString("fragment", "BmiCalculatorFragment");
    }

    public static boolean isRemember() {
        return preferences.getBoolean("remember", true);
    }

    public static boolean isOpenKeyboard() {
        return preferences.getBoolean("openKeyboard", true);
    }

    public static boolean isPremium() {
        return preferences.getBoolean("premium", false);
    }

    public static boolean isAppRatingShown() {
        return preferences.getBoolean("appRatingShown", false);
    }

    public static String getAppRating() {
        return preferences.getString("appRating", "happy");
    }

    /**
     * Becomes true only after setAgeNew has received an age of 7 or more.
     */
    public static boolean isAppUsed() {
        return preferences.getBoolean("appUsed", false);
    }

    public static boolean isNavigationDrawerOpen() {
        return preferences.getBoolean("navigationDrawerOpen", false);
    }

    public static int getActivityLevel() {
        return preferences.getInt("activityLevel",2);
    }

    /**
     * With the "CM" default, BfpCalculatorModel takes the stored height from heightCm.
     */
    public static String getHeightUnit() {
        return preferences.getString("heightUnit", "CM");
    }

    public static String getWeightUnit(){
        return preferences.getString("weightUnit", "KG");
    }

    public static String getWaistUnit() {
        return preferences.getString("waistUnit", "CM");
    }

    public static String getNeckUnit() {
        return preferences.getString("neckUnit", "CM");
    }

    public static String getHipUnit() {
        return preferences.getString("hipUnit", "CM");
    }

    /**
     * Defaults to "female", and BfpCalculatorModel applies its female formula to any value other
     * than "male".
     */
    public static String getGender() {
        return preferences.getString("gender", "female");
    }

    /**
     * Returns 0 when no age is stored, which getBodyFatCategory treats as too young and answers
     * "NA".
     */
    public static float getAgeNew() {
        return preferences.getFloat("ageNew", 0);
    }

    /**
     * All float getters default to 0; BfpCalculatorModel's > 0 checks treat 0 as "not entered" for
     * waist, neck and hip.
     */
    public static float getHeightCm() {
        return preferences.getFloat("heightCm", 0);
    }

    public static float getHeightFt() {
        return preferences.getFloat("heightFt", 0);
    }

    public static float getHeightIn() {
        return preferences.getFloat("heightIn", 0);
    }

    public static float getWeightKgLb() {
        return preferences.getFloat("weightKgLb",0);
    }

    public static float getWeightSt() {
        return preferences.getFloat("weightSt", 0);
    }

    public static float getWeightLb() {
        return preferences.getFloat("weightLb",0);
    }

    public static float getWaistCmIn() {
        return preferences.getFloat("waistCmIn",0);
    }

    public static float getNeckCmIn() {
        return preferences.getFloat("neckCmIn",0);
    }

    public static float getHipCmIn() {
        return preferences.getFloat("hipCmIn",0);
    }

    public static float getBmiResult() {
        return preferences.getFloat("bmiResult",0);
    }

    public static float getWhtrResult() {
        return preferences.getFloat("whtrResult",0);
    }

    public static float getBfpResult() {
        return preferences.getFloat("bfpResult",0);
    }

    public static float getBmrResult() {
        return preferences.getFloat("bmrResult",0);
    }
}
