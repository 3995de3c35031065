package tools.bmirechner.data

import tools.bmirechner.model2.Profile
import tools.bmirechner.model2.UserProfile

/**
 * What the overview page reads, taken from what RealmManager holds: entry 0 is the user, then
 * the start reading, and the weights are all readings, newest first.
 */
class Database(private val realmManager: RealmManager) {

    class Entry(private val user: UserProfile) {
        fun heightCm(): Double = user.heightCm

        /**
         * Taken from the profile's weightKg.
         */
        fun targetWeight(): Double = user.weightKg

        fun unit(): String? = user.waistUnit
    }

    class Reading(private val reading: Profile) {
        fun weight(): Double = reading.weight
    }

    /**
     * null when no user has this id.
     */
    fun entry(id: Int): Entry? =
        realmManager.realm.where(UserProfile::class.java).equalTo("id", id).findFirst()?.let { Entry(it) }

    /**
     * The !! throws NullPointerException when RealmManager has no start reading.
     */
    fun startReading(): Reading = Reading(realmManager.getStartReading()!!)

    fun weights(): List<Reading> = realmManager.getAllReadings().map { Reading(it) }
}
