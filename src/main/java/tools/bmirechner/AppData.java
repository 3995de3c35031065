/*
 * Keeps the app's settings, measurements, latest results and account flags in one private
 * SharedPreferences file, through static getter and setter pairs. launch must run first, because
 * it fills the two static fields that every other method reads; before that, each call would throw
 * a NullPointerException. Getters return a fixed default when a key has never been written. Every
 * setter writes through the single shared editor and then calls apply, so a later getter sees the
 * change at once while the disk write happens in the background. Each key is read and written with
 * a single value type.
 */
package tools.bmirechner;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Class used to read and write app data to shared preferences.
 */
public class AppData extends Activity {

    // Variables used for shared preferences
    static SharedPreferences mainPrefs;
    /**
     * A single editor is shared by every setter, so all setters stage their changes in the same
     * object before each apply. It is replaced only when launch runs again.
     */
    static SharedPreferences.Editor mainEditor;

    /**
     * Method used to launch shared preferences.
     *
     * @param context Context to put into getSharedPreferences method.
     */
    public static void launch(Context context) {
        // Mode 0 is Context.MODE_PRIVATE. Calling launch again rebinds both fields to the same
        // named file, so no stored values are lost.
        mainPrefs = context.getSharedPreferences("calcappdata", 0);
        mainEditor = mainPrefs.edit();
        // Nothing has been staged yet, so this apply writes no values.
        mainEditor.apply();
    }

    public static boolean getNewAlarm() {
        return mainPrefs.getBoolean("newAlarm", false);
    }

    public static void setNewAlarm(boolean newAlarm) {
        mainEditor.putBoolean("newAlarm", newAlarm);
        mainEditor.apply();
    }

    public static boolean getUserStarted() {
        return mainPrefs.getBoolean("userStarted", false);
    }

    public static void setUserStarted(boolean userStarted) {
        mainEditor.putBoolean("userStarted", userStarted);
        mainEditor.apply();
    }

    public static boolean getTransferedToRealm() {
        return mainPrefs.getBoolean("transferedToRealm", false);
    }

    public static void setTransferedToRealm(boolean initializedRealm) {
        mainEditor.putBoolean("transferedToRealm", initializedRealm);
        mainEditor.apply();
    }

    public static boolean isGoogleDriveSynced() {
        return mainPrefs.getBoolean("isGoogleDriveSynced", false);
    }

    public static void setGoogleDriveSynced(boolean googleDriveSynced) {
        mainEditor.putBoolean("isGoogleDriveSynced", googleDriveSynced);
        mainEditor.apply();
    }

    public static boolean getFirebaseToRealmMigrated() {
        return mainPrefs.getBoolean("firebaseToRealmMigrated", false);
    }

    public static void setFirebaseToRealmMigrated(boolean firebaseToRealmMigrated) {
        mainEditor.putBoolean("firebaseToRealmMigrated", firebaseToRealmMigrated);
        mainEditor.apply();
    }

    /**
     * Returns 0 when no time has been stored, so 0 stands for never set; the unit is whatever the
     * caller stored.
     */
    public static long getFirstStartTime() {
        return mainPrefs.getLong("firstStartTime", 0);
    }

    public static void setFirstStartTime(long firstStartTime) {
        mainEditor.putLong("firstStartTime", firstStartTime);
        mainEditor.apply();
    }

    /**
     * This is stored under its own key, apart from getGender, although both default to "female";
     * writing one never changes the other.
     */
    public static String getGenderLogbook() {
        return mainPrefs.getString("genderLogbook", "female");
    }

    public static void setGenderLogbook(String genderLogbook) {
        mainEditor.putString("genderLogbook", genderLogbook);
        mainEditor.apply();
    }

    public static boolean getLastWeightAdded() {
        return mainPrefs.getBoolean("lastWeightAdded", false);
    }

    public static void setLastWeightAdded(boolean lastWeightAdded) {
        mainEditor.putBoolean("lastWeightAdded", lastWeightAdded);
        mainEditor.apply();
    }


    public static boolean getReminder() {
        return mainPrefs.getBoolean("remind", false);
    }

    public static void setReminder(boolean remind) {
        mainEditor.putBoolean("remind", remind);
        mainEditor.apply();
    }

    /**
     * With nothing stored, the reminder is off and set for 19:00, from hour 19 here and minute 0
     * below. The setters accept any int without a range check.
     */
    public static int getReminderHour() {
        return mainPrefs.getInt("reminderHour", 19);
    }

    public static void setReminderHour(int reminderHour) {
        mainEditor.putInt("reminderHour", reminderHour);
        mainEditor.apply();
    }

    public static int getReminderMinute() {
        return mainPrefs.getInt("reminderMinute", 0);
    }

    public static void setReminderMinute(int reminderMinute) {
        mainEditor.putInt("reminderMinute", reminderMinute);
        mainEditor.apply();
    }

    /**
     * A new default set is built on each call, so a caller that changes a returned default does
     * not affect later defaults. A stored set replaces the default entirely rather than merging
     * with it.
     */
    public static Set<String> getReminderDayStrings() {
        // By default all seven weekdays are selected
        Set<String> defaultWeekdays = new HashSet<>();
        defaultWeekdays.add("0");
        defaultWeekdays.add("1");
        defaultWeekdays.add("2");
        defaultWeekdays.add("3");
        defaultWeekdays.add("4");
        defaultWeekdays.add("5");
        defaultWeekdays.add("6");

        return mainPrefs.getStringSet("reminderDayStrings", defaultWeekdays);
    }

    /**
     * Replaces the whole stored set. An empty set means no days at all, which differs from the
     * seven-day default that appears only when the key is absent.
     */
    public static void setReminderDayStrings(Set<String> reminderDayStrings) {
        mainEditor.putStringSet("reminderDayStrings", reminderDayStrings);
        mainEditor.apply();
    }

    /**
     * Unlike most flags here, this one defaults to true, so it reads true until
     * setFirstStart(false) has been called.
     */
    public static boolean getFirstStart() {
        return mainPrefs.getBoolean("firstStart", true);
    }

    public static void setFirstStart(boolean firstStart) {
        mainEditor.putBoolean("firstStart", firstStart);
        mainEditor.apply();
    }

    /**
     * Reads the key "fragmentName", which is separate from the "fragment" key used by getFragment.
     * Both default to "WelcomeFragment", but each is written on its own.
     */
    public static String getMainFragment() {
        return mainPrefs.getString("fragmentName", "WelcomeFragment");
    }

    public static void setMainFragment(String fragmentName) {
        mainEditor.putString("fragmentName", fragmentName);
        mainEditor.apply();
    }

    public static String getFragment() {
        return mainPrefs.getString("fragment", "WelcomeFragment");
    }

    public static void setFragment(String fragmentName) {
        mainEditor.putString("fragment", fragmentName);
        mainEditor.apply();
    }

    /**
     * Defaults to true when nothing is stored, as getRemember and getOpenKeyboard also do.
     */
    public static boolean getUseLogbookData() {
        return mainPrefs.getBoolean("useLogbookData", true);
    }

    public static void setUseLogbookData(boolean useLogbookData) {
        mainEditor.putBoolean("useLogbookData", useLogbookData);
        mainEditor.apply();
    }

    public static boolean getRemember() {
        return mainPrefs.getBoolean("remember", true);
    }

    public static void setRemember(boolean remember) {
        mainEditor.putBoolean("remember", remember);
        mainEditor.apply();
    }

    public static boolean getOpenKeyboard() {
        return mainPrefs.getBoolean("openKeyboard", true);
    }

    public static void setOpenKeyboard(boolean openKeyboard) {
        mainEditor.putBoolean("openKeyboard", openKeyboard);
        mainEditor.apply();
    }

    public static boolean getPremium() {
        return mainPrefs.getBoolean("premium", false);
    }

    public static void setPremium(boolean premium) {
        mainEditor.putBoolean("premium", premium);
        mainEditor.apply();
    }

    public static long getLastAdTime() {
        return mainPrefs.getLong("lastAdTime", 0);
    }

    public static void setLastAdTime(long lastAdTime) {
        mainEditor.putLong("lastAdTime", lastAdTime);
        mainEditor.apply();
    }

    public static boolean getAppRatingShown() {
        return mainPrefs.getBoolean("appRatingShown", false);
    }

    public static void setAppRatingShown(boolean appRatingShown) {
        mainEditor.putBoolean("appRatingShown", appRatingShown);
        mainEditor.apply();
    }

    public static String getAppRating() {
        return mainPrefs.getString("appRating", "happy");
    }

    public static void setAppRating(String appRating) {
        mainEditor.putString("appRating", appRating);
        mainEditor.apply();
    }

    public static boolean getAppUsed() {
        return mainPrefs.getBoolean("appUsed", false);
    }

    public static void setAppUsed(boolean appUsed) {
        mainEditor.putBoolean("appUsed", appUsed);
        mainEditor.apply();
    }

    public static boolean getNavigationDrawerOpen() {
        return mainPrefs.getBoolean("navigationDrawerOpen", false);
    }

    public static void setNavigationDrawerOpen(boolean navigationDrawerOpen) {
        mainEditor.putBoolean("navigationDrawerOpen", navigationDrawerOpen);
        mainEditor.apply();
    }

    /**
     * Defaults to 2 when no level has been stored; the setter stores any int unchecked.
     */
    public static int getActivityLevel() {
        return mainPrefs.getInt("activityLevel", 2);
    }

    public static void setActivityLevel(int activityLevel) {
        mainEditor.putInt("activityLevel", activityLevel);
        mainEditor.apply();
    }

    /**
     * Unit strings default to "CM" for height, waist, neck and hip, and to "KG" for weight. The
     * setters store whatever string they are given, so readers must match these exact spellings.
     */
    public static String getHeightUnit() {
        return mainPrefs.getString("heightUnit", "CM");
    }

    public static void setHeightUnit(String heightUnit) {
        mainEditor.putString("heightUnit", heightUnit);
        mainEditor.apply();
    }

    public static String getWeightUnit() {
        return mainPrefs.getString("weightUnit", "KG");
    }

    public static void setWeightUnit(String weightUnit) {
        mainEditor.putString("weightUnit", weightUnit);
        mainEditor.apply();
    }

    public static String getWaistUnit() {
        return mainPrefs.getString("waistUnit", "CM");
    }

    public static void setWaistUnit(String waistUnit) {
        mainEditor.putString("waistUnit", waistUnit);
        mainEditor.apply();
    }

    public static String getNeckUnit() {
        return mainPrefs.getString("neckUnit", "CM");
    }

    public static void setNeckUnit(String neckUnit) {
        mainEditor.putString("neckUnit", neckUnit);
        mainEditor.apply();
    }

    public static String getHipUnit() {
        return mainPrefs.getString("hipUnit", "CM");
    }

    public static void setHipUnit(String hipUnit) {
        mainEditor.putString("hipUnit", hipUnit);
        mainEditor.apply();
    }

    public static String getGender() {
        return mainPrefs.getString("gender", "female");
    }

    public static void setGender(String gender) {
        mainEditor.putString("gender", gender);
        mainEditor.apply();
    }

    /**
     * Stored as a plain string, and the setter does not check its format.
     */
    public static String getBirthday() {
        return mainPrefs.getString("birthday", "1987-08-01");
    }

    public static void setBirthday(String birthday) {
        mainEditor.putString("birthday", birthday);
        mainEditor.apply();
    }

    public static float getAge() {
        return mainPrefs.getFloat("ageNew", 0);
    }

    /**
     * For example, setAge(6.5f) stores 6.5 and leaves appUsed untouched, while setAge(7f) first
     * sets appUsed to true. A lower age stored later never clears that flag.
     */
    public static void setAge(float age) {

        // An age of at least 7 marks the app as used
        if (age >= 7) setAppUsed(true);
        // At this point setAppUsed has already applied through the same editor, so the age goes
        // out in a second apply.
        mainEditor.putFloat("ageNew", age);
        mainEditor.apply();
    }

    /**
     * Height is kept both in centimetres and as separate feet and inches values. Each getter
     * returns 0 for a part that was never stored, and nothing here converts between them.
     */
    public static float getHeightCm() {
        return mainPrefs.getFloat("heightCm", 0);
    }

    public static void setHeightCm(float heightCm) {
        mainEditor.putFloat("heightCm", heightCm);
        mainEditor.apply();
    }

    public static float getHeightFt() {
        return mainPrefs.getFloat("heightFt", 0);
    }

    public static void setHeightFt(float heightFt) {
        mainEditor.putFloat("heightFt", heightFt);
        mainEditor.apply();
    }

    public static float getHeightIn() {
        return mainPrefs.getFloat("heightIn", 0);
    }

    public static void setHeightIn(float heightIn) {
        mainEditor.putFloat("heightIn", heightIn);
        mainEditor.apply();
    }

    /**
     * Weight as one number shares a single key, while the stones and pounds parts have their own
     * keys. Nothing here converts between the two forms.
     */
    public static float getWeightKgLb() {
        return mainPrefs.getFloat("weightKgLb", 0);
    }

    public static void setWeightKgLb(float weightKgLb) {
        mainEditor.putFloat("weightKgLb", weightKgLb);
        mainEditor.apply();
    }

    public static float getWeightSt() {
        return mainPrefs.getFloat("weightSt", 0);
    }

    public static void setWeightSt(float weightSt) {
        mainEditor.putFloat("weightSt", weightSt);
        mainEditor.apply();
    }

    public static float getWeightLb() {
        return mainPrefs.getFloat("weightLb", 0);
    }

    public static void setWeightLb(float weightLb) {
        mainEditor.putFloat("weightLb", weightLb);
        mainEditor.apply();
    }

    /**
     * Waist, neck and hip values are stored without a unit; the separate unit strings are the only
     * unit information kept here.
     */
    public static float getWaistCmIn() {
        return mainPrefs.getFloat("waistCmIn", 0);
    }

    public static void setWaistCmIn(float waistCmIn) {
        mainEditor.putFloat("waistCmIn", waistCmIn);
        mainEditor.apply();
    }

    public static float getNeckCmIn() {
        return mainPrefs.getFloat("neckCmIn", 0);
    }

    public static void setNeckCmIn(float neckCmIn) {
        mainEditor.putFloat("neckCmIn", neckCmIn);
        mainEditor.apply();
    }

    public static float getHipCmIn() {
        return mainPrefs.getFloat("hipCmIn", 0);
    }

    public static void setHipCmIn(float hipCmIn) {
        mainEditor.putFloat("hipCmIn", hipCmIn);
        mainEditor.apply();
    }

    /**
     * Each result getter returns 0 when nothing has been stored, so 0 stands for a missing result
     * as well as a real zero.
     */
    public static float getBmiResult() {
        return mainPrefs.getFloat("bmiResult", 0);
    }

    public static void setBmiResult(float bmiResult) {
        mainEditor.putFloat("bmiResult", bmiResult);
        mainEditor.apply();
    }

    public static float getWhtrResult() {
        return mainPrefs.getFloat("whtrResult", 0);
    }

    public static void setWhtrResult(float whtrResult) {
        mainEditor.putFloat("whtrResult", whtrResult);
        mainEditor.apply();
    }

    public static float getBfpResult() {
        return mainPrefs.getFloat("bfpResult", 0);
    }

    public static void setBfpResult(float bfpResult) {
        mainEditor.putFloat("bfpResult", bfpResult);
        mainEditor.apply();
    }

    public static float getBmrResult() {
        return mainPrefs.getFloat("bmrResult", 0);
    }

    public static void setBmrResult(float bmrResult) {
        mainEditor.putFloat("bmrResult", bmrResult);
        mainEditor.apply();
    }

    /**
     * When no id is stored, this returns the literal "uid" rather than null, so a check for
     * absence must compare against that string. getAnonUid likewise falls back to "anonUid".
     */
    public static String getUid() {
        return mainPrefs.getString("uid", "uid");
    }

    public static void setUid(String uid) {
        mainEditor.putString("uid", uid);
        mainEditor.apply();
    }

    public static String getAnonUid() {
        return mainPrefs.getString("anonUid", "anonUid");
    }

    public static void setAnonUid(String anonUid) {
        mainEditor.putString("anonUid", anonUid);
        mainEditor.apply();
    }

    public static boolean isUserLoggedIn() {
        return mainPrefs.getBoolean("isUserLoggedIn", false);
    }

    /**
     * The setter reuses the getter's name as an overload; passing a boolean argument picks this
     * one.
     */
    public static void isUserLoggedIn(boolean isUserLoggedIn) {
        mainEditor.putBoolean("isUserLoggedIn", isUserLoggedIn);
        mainEditor.apply();
    }

    public static boolean isUserLoggedAnonymously() {
        return mainPrefs.getBoolean("isUserLoggedAnonymously", false);
    }

    public static void isUserLoggedAnonymously(boolean isUserLoggedAnonymously) {
        mainEditor.putBoolean("isUserLoggedAnonymously", isUserLoggedAnonymously);
        mainEditor.apply();
    }

    /**
     * Defaults to 14 when no span has been stored.
     */
    public static int getDateSpan() {
        return mainPrefs.getInt("dateSpan", 14);
    }

    public static void setDateSpan(int dateSpan) {
        mainEditor.putInt("dateSpan", dateSpan);
        mainEditor.apply();
    }

    /**
     * Returns "-" until a price string has been stored.
     */
    public static String getProPrice() {
        return mainPrefs.getString("proPrice", "-");
    }

    public static void setProPrice(String proPrice) {
        mainEditor.putString("proPrice", proPrice);
        mainEditor.apply();
    }

    public static boolean getConnectGoogleFit() {
        return mainPrefs.getBoolean("connectGoogleFit", false);
    }

    public static void setConnectGoogleFit(boolean connectGoogleFit) {
        mainEditor.putBoolean("connectGoogleFit", connectGoogleFit);
        mainEditor.apply();
    }

    public static float getLastWeight() {
        return mainPrefs.getFloat("lastWeight", 0);
    }

    public static void setLastWeight(float lastWeight) {
        mainEditor.putFloat("lastWeight", lastWeight);
        mainEditor.apply();
    }

    public static long getLastWeightTimeInMilliseconds() {
        // The default 0l is a long literal with a lowercase L, the same value as 0L.
        return mainPrefs.getLong("lastWeightTimeInMilliseconds", 0l);
    }

    public static void setLastWeightTimeInMilliseconds(long lastWeightTimeInMilliseconds) {
        mainEditor.putLong("lastWeightTimeInMilliseconds", lastWeightTimeInMilliseconds);
        mainEditor.apply();
    }

    public static String getDisplayName() {
        return mainPrefs.getString("displayName", "");
    }

    public static void setDisplayName(String displayName) {
        mainEditor.putString("displayName", displayName);
        mainEditor.apply();
    }

    public static boolean getDialChartVisible() {
        return mainPrefs.getBoolean("dialChartVisible", false);
    }

    public static void setDialChartVisible(boolean dialChartVisible) {
        mainEditor.putBoolean("dialChartVisible", dialChartVisible);
        mainEditor.apply();
    }

    /**
     * Returns 0.0 until a price is stored. It is kept apart from the currency code, which defaults
     * to "USD", and nothing here keeps the two in step.
     */
    public static float getRemoveAdsPrice() {
        return mainPrefs.getFloat("removeAdsPrice", 0.0f);
    }

    public static void setRemoveAdsPrice(float removeAdsPrice) {
        mainEditor.putFloat("removeAdsPrice", removeAdsPrice);
        mainEditor.apply();
    }

    public static String getCurrencyCode() {
        return mainPrefs.getString("currencyCode", "USD");
    }

    public static void setCurrencyCode(String currencyCode) {
        mainEditor.putString("currencyCode", currencyCode);
        mainEditor.apply();
    }
}
