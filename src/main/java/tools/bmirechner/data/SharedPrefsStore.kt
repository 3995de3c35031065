/*
 * Keeps app settings, the last entered measurements and the computed results in one private
 * SharedPreferences file, exposed as companion properties. Most getters read straight from the
 * preferences with a fixed default, so a key never written reads as that default. initPreferences
 * must run before any property is touched, because the preferences and the editor are lateinit;
 * the application calls it first in onCreate. Every setter puts one key on the single shared
 * editor and calls apply, so later reads see the value at once while the disk write happens in the
 * background. Several flags are read-only properties paired with a set function that can only
 * write true.
 */
package tools.bmirechner.data

import android.content.Context
import android.content.SharedPreferences

class SharedPrefsStore {

    companion object SharedPrefsAccessor {

        /**
         * One editor is shared by all setters, and each setter applies right after its put, so no
         * change is left pending between calls.
         */
        lateinit var mainEditor: SharedPreferences.Editor
            private set

        lateinit var mainPrefs: SharedPreferences
            private set

        fun initPreferences(mContext: Context) {
            // Opened in private mode, so the file is readable only by this app.
            mainPrefs = mContext.getSharedPreferences("calcappdata", Context.MODE_PRIVATE)
            mainEditor = mainPrefs.edit()
            mainEditor.apply()
        }

        var userStarted: Boolean
            get() = mainPrefs.getBoolean("userStarted", false)
            set(user) = mainEditor.run {
                putBoolean("userStarted", user)
                mainEditor.apply()
            }

        val firebaseToRealmMigrated: Boolean
            get() = mainPrefs.getBoolean("firebaseToRealmMigrated", false)

        /**
         * This is the only writer of this flag on this object, and it only turns the flag off.
         */
        fun resetFirebaseToRealmMigrated() = mainEditor.run {
            putBoolean("firebaseToRealmMigrated", false)
            mainEditor.apply()
        }

        var firstStartTime: Long
            get() = mainPrefs.getLong("firstStartTime", 0)
            set(firstStartTime) = mainEditor.run {
                putLong("firstStartTime", firstStartTime)
                mainEditor.apply()
            }

        var autoBackup: Boolean
            get() = mainPrefs.getBoolean("autoBackup", false)
            set(autoBackup) = mainEditor.run {
                putBoolean("autoBackup", autoBackup)
                mainEditor.apply()
            }

        var syncWithGoogleFit: Boolean
            get() = mainPrefs.getBoolean("syncWithGoogleFit", false)
            set(syncWithGoogleFit) = mainEditor.run {
                putBoolean("syncWithGoogleFit", syncWithGoogleFit)
                mainEditor.apply()
            }

        var remind: Boolean
            get() = mainPrefs.getBoolean("remind", false)
            set(remind) = mainEditor.run {
                putBoolean("remind", remind)
                mainEditor.apply()
            }

        /**
         * The reminder time reads as 19:00 until stored; this object has no setter for either
         * part.
         */
        val reminderHour: Int
            get() = mainPrefs.getInt("reminderHour", 19)

        val reminderMinute: Int
            get() = mainPrefs.getInt("reminderMinute", 0)

        /**
         * Both this and fragment default to WelcomeFragment when no screen has been stored.
         */
        var fragmentName: String
            get() = mainPrefs.getString("fragmentName", "WelcomeFragment")
            set(fragmentName) = mainEditor.run {
                putString("fragmentName", fragmentName)
                mainEditor.apply()
            }

        // The screen last shown, apart from fragmentName.
        var fragment: String
            get() = mainPrefs.getString("fragment", "WelcomeFragment")
            set(fragment) = mainEditor.run {
                putString("fragment", fragment)
                mainEditor.apply()
            }

        var dialChartVisible: Boolean
            get() = mainPrefs.getBoolean("dialChartVisible", false)
            set(dialChartVisible) = mainEditor.run {
                putBoolean("dialChartVisible", dialChartVisible)
                mainEditor.apply()
            }

        /**
         * Read at startup to decide whether ads are initialized; setPremium can only turn it on.
         */
        val premium: Boolean
            get() = mainPrefs.getBoolean("premium", false)

        fun setPremium() = mainEditor.run {
            putBoolean("premium", true)
            mainEditor.apply()
        }

        /**
         * Like premium, userExisted, appRatingShown, appUsed and isUserLoggedIn start false and
         * can only be set to true through their set functions.
         */
        val userExisted: Boolean
            get() = mainPrefs.getBoolean("userExisted", false)

        fun setUserExisted() = mainEditor.run {
            putBoolean("userExisted", true)
            mainEditor.apply()
        }

        val appRatingShown: Boolean
            get() = mainPrefs.getBoolean("appRatingShown", false)

        fun setAppRatingShown() = mainEditor.run {
            putBoolean("appRatingShown", true)
            mainEditor.apply()
        }

        /**
         * Defaults to the text happy when no rating has been stored.
         */
        var appRating: String
            get() = mainPrefs.getString("appRating", "happy")
            set(appRating) = mainEditor.run {
                putString("appRating", appRating)
                mainEditor.apply()
            }

        val appUsed: Boolean
            get() = mainPrefs.getBoolean("appUsed", false)

        fun setAppUsed() = mainEditor.run {
            putBoolean("appUsed", true)
            mainEditor.apply()
        }

        val navigationDrawerOpen: Boolean
            get() = mainPrefs.getBoolean("navigationDrawerOpen", false)

        /**
         * Defaults to level 2 when never stored.
         */
        var activityLevel: Int
            get() = mainPrefs.getInt("activityLevel", 2)
            set(activityLevel) = mainEditor.run {
                putInt("activityLevel", activityLevel)
                mainEditor.apply()
            }

        /**
         * This flag and openKeyboard default to true, unlike the other flags here.
         */
        val remember: Boolean
            get() = mainPrefs.getBoolean("remember", true)

        val openKeyboard: Boolean
            get() = mainPrefs.getBoolean("openKeyboard", true)

        /**
         * Units are stored as plain text with metric defaults (CM for height, waist, neck and hip,
         * KG for weight), so code comparing them must use the same exact strings.
         */
        var heightUnit: String
            get() = mainPrefs.getString("heightUnit", "CM")
            set(heightUnit) = mainEditor.run {
                putString("heightUnit", heightUnit)
                mainEditor.apply()
            }

        var weightUnit: String
            get() = mainPrefs.getString("weightUnit", "KG")
            set(weightUnit) = mainEditor.run {
                putString("weightUnit", weightUnit)
                mainEditor.apply()
            }

        var waistUnit: String
            get() = mainPrefs.getString("waistUnit", "CM")
            set(waistUnit) = mainEditor.run {
                putString("waistUnit", waistUnit)
                mainEditor.apply()
            }

        var neckUnit: String
            get() = mainPrefs.getString("neckUnit", "CM")
            set(neckUnit) = mainEditor.run {
                putString("neckUnit", neckUnit)
                mainEditor.apply()
            }

        var hipUnit: String
            get() = mainPrefs.getString("hipUnit", "CM")
            set(hipUnit) = mainEditor.run {
                putString("hipUnit", hipUnit)
                mainEditor.apply()
            }

        var gender: String
            get() = mainPrefs.getString("gender", "female")
            set(gender) = mainEditor.run {
                putString("gender", gender)
                mainEditor.apply()
            }

        var ageNew: Float
            get() = mainPrefs.getFloat("ageNew", 0f)
            set(age) {
                // Inside this block the receiver is the shared editor, so apply() is Editor.apply,
                // and setAppUsed writes through the same editor. An age of 7 or more also marks
                // appUsed: 7.0 does and 6.5 does not, and the flag stays true if a lower age is
                // set later.
                mainEditor.apply {
                    if (age >= 7)
                        setAppUsed()
                    putFloat("ageNew", age)
                    apply()
                }
            }

        /**
         * Centimetre, foot and inch heights are kept under separate keys, and each reads 0 until
         * entered.
         */
        var heightCm: Float
            get() = mainPrefs.getFloat("heightCm", 0f)
            set(height) = mainEditor.run {
                putFloat("heightCm", height)
                mainEditor.apply()
            }

        var heightFt: Float
            get() = mainPrefs.getFloat("heightFt", 0f)
            set(height) = mainEditor.run {
                putFloat("heightFt", height)
                mainEditor.apply()
            }

        var heightIn: Float
            get() = mainPrefs.getFloat("heightIn", 0f)
            set(height) = mainEditor.run {
                putFloat("heightIn", height)
                mainEditor.apply()
            }

        var weightKgLb: Float
            get() = mainPrefs.getFloat("weightKgLb", 0f)
            set(weight) = mainEditor.run {
                putFloat("weightKgLb", weight)
                mainEditor.apply()
            }

        /**
         * Stone and pound parts are stored under their own keys, separate from weightKgLb.
         */
        var weightSt: Float
            get() = mainPrefs.getFloat("weightSt", 0f)
            set(weight) = mainEditor.run {
                putFloat("weightSt", weight)
                mainEditor.apply()
            }

        var weightLb: Float
            get() = mainPrefs.getFloat("weightLb", 0f)
            set(weight) = mainEditor.run {
                putFloat("weightLb", weight)
                mainEditor.apply()
            }

        /**
         * Waist, neck and hip each use a single key and read 0 until entered.
         */
        var waistCmIn: Float
            get() = mainPrefs.getFloat("waistCmIn", 0f)
            set(waist) = mainEditor.run {
                putFloat("waistCmIn", waist)
                mainEditor.apply()
            }

        var neckCmIn: Float
            get() = mainPrefs.getFloat("neckCmIn", 0f)
            set(neck) = mainEditor.run {
                putFloat("neckCmIn", neck)
                mainEditor.apply()
            }

        var hipCmIn: Float
            get() = mainPrefs.getFloat("hipCmIn", 0f)
            set(hip) = mainEditor.run {
                putFloat("hipCmIn", hip)
                mainEditor.apply()
            }

        /**
         * Unlike whtrResult and bfpResult, reads return the backing field, which starts at 0 in
         * each process; the setter updates that field and also stores the value under bmiResult.
         */
        var bmiResult: Float = 0.toFloat()
            set(bmiResult) = mainEditor.run {
                field = bmiResult
                putFloat("bmiResult", bmiResult)
                mainEditor.apply()
            }

        var whtrResult: Float
            get() = mainPrefs.getFloat("whtrResult", 0f)
            set(whtrResult) = mainEditor.run {
                putFloat("whtrResult", whtrResult)
                mainEditor.apply()
            }

        var bfpResult: Float
            get() = mainPrefs.getFloat("bfpResult", 0f)
            set(bfpResult) = mainEditor.run {
                putFloat("bfpResult", bfpResult)
                mainEditor.apply()
            }

        var bmrResult: Float = 0.toFloat()
            set(bmrResult) = mainEditor.run {
                field = bmrResult
                putFloat("bmrResult", bmrResult)
                mainEditor.apply()
            }

        val isUserLoggedIn: Boolean
            get() = mainPrefs.getBoolean("isUserLoggedIn", false)

        fun setUserLoggedIn() = mainEditor.run {
            putBoolean("isUserLoggedIn", true)
            mainEditor.apply()
        }

        /**
         * The span reads as 14 until stored.
         */
        var dateSpan: Int
            get() = mainPrefs.getInt("dateSpan", 14)
            set(span) = mainEditor.run {
                putInt("dateSpan", span)
                mainEditor.apply()
            }

        var proPrice = ""
            set(proPrice) = mainEditor.run {
                putString("proPrice", proPrice)
                mainEditor.apply()
            }
    }

}
