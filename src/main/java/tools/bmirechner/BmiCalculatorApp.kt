/*
 * Sets up process-wide services once per launch in onCreate. Preferences load first, because the
 * premium check reads them; then time zone data, the ads SDK (skipped for premium users), crash
 * reporting and default font injection follow. The companion hands out the two Drive connector
 * types, and the properties build Realm-backed stores on demand.
 */
package tools.bmirechner

import android.app.Application

import com.crashlytics.android.Crashlytics
import com.google.android.gms.ads.MobileAds

import io.fabric.sdk.android.Fabric
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump

import net.danlew.android.joda.JodaTimeAndroid

import tools.bmirechner.data.Database
import tools.bmirechner.data.RealmManager
import tools.bmirechner.data.SharedPrefsStore
import tools.bmirechner.drive.BackupDriveConnector
import tools.bmirechner.drive.DriveConnector
import tools.bmirechner.drive.MainDriveConnector

class BmiCalculatorApp : Application() {
    companion object {
        @JvmStatic
        fun createRepository(): DriveConnector {
            return BackupDriveConnector()
        }
        @JvmStatic
        fun createFallbackRepository(): DriveConnector {
            return MainDriveConnector()
        }
    }

    var launchTime: Long = 0
    var initialized: Boolean = false

    /**
     * Builds a new RealmManager on every read, and each one opens its own Realm instance, so a
     * caller that needs a single instance should keep the result.
     */
    val realmManager: RealmManager
        get() = RealmManager(this.applicationContext!!)

    /**
     * Likewise returns a fresh Database wrapping a fresh RealmManager on each access.
     */
    val database: Database
        get() = Database(realmManager)

    override fun onCreate() {
        super.onCreate()
        // Must run before anything reads SharedPrefsStore, including the premium check below,
        // because its preferences are lateinit and throw until set.
        SharedPrefsStore.initPreferences(this)

        JodaTimeAndroid.init(this)

        if (!SharedPrefsStore.premium) {
            MobileAds.initialize(applicationContext, "ca-app-pub-0000000000000000~0000000000")
        }

        Fabric.with(this, Crashlytics())

        // Installs a ViewPump interceptor so that inflated text views use the default font unless
        // a view sets the fontPath attribute.
        ViewPump.init(ViewPump.builder()
            .addInterceptor(CalligraphyInterceptor(
                CalligraphyConfig.Builder()
                    .setDefaultFontPath("fonts/Roboto-Regular.ttf")
                    .setFontAttrId(R.attr.fontPath)
                    .build()
            ))
            .build())
    }
}
