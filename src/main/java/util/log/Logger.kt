package util.log

import timber.log.Timber

/** The app's debug log; it hands each line on to Timber. */
object Logger {
    /**
     * Lets Java call Logger.log without INSTANCE.
     */
    @JvmStatic
    fun log(message: String) = Timber.d(message)

    /**
     * Lets Java call Logger.debug without INSTANCE.
     */
    @JvmStatic
    fun debug(message: String) = Timber.d(message)

    /**
     * Lets Java call Logger.error without INSTANCE.
     */
    @JvmStatic
    fun error(message: String) = Timber.e(message)
}
