package lib.support.android.startup

import android.app.Application
import net.danlew.android.joda.JodaTimeAndroid
import timber.log.Timber

/** Starts the libraries that need the application before first use: Joda-Time's time zones and Timber's log. */
object LibraryInitializer {
    @JvmStatic
    fun init(application: Application) {
        JodaTimeAndroid.init(application)
        if (Timber.treeCount() == 0) {
            Timber.plant(Timber.DebugTree())
        }
    }
}
