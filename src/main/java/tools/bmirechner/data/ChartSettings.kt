package tools.bmirechner.data

/**
 * Settings of the overview chart. Its range in days (0 = all) is the stored date span, which the
 * dashboard average and the toolbar's time-frame spinner use too.
 */
class ChartSettings {
    /**
     * Not a field: reads and writes go straight to SharedPrefsStore.dateSpan, which every other
     * user of the date span shares.
     */
    var range: Int
        get() = SharedPrefsStore.dateSpan
        set(value) {
            SharedPrefsStore.dateSpan = value
        }

    /**
     * Not persisted, so it starts false in each process.
     */
    var isLoaded: Boolean = false

    companion object {
        val instance = ChartSettings()
    }
}
