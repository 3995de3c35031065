package tools.bmirechner.data

import tools.bmirechner.model2.Profile
import tools.bmirechner.model2.UserProfile

/**
 * What the overview page reads, taken from what RealmManager holds: entry 0 is the user, the
 * summary is the start reading and the weights are all readings, newest first.
 */
class Database(private val realmManager: RealmManager) {

    class Entry(private val user: UserProfile) {
        // The overview hands this value to DashboardCalculator in the place of the body height
        // (its heightCm, used for the BMI field), so it is the user's height.
        fun startWeight(): Double = user.heightCm

        fun targetWeight(): Double = user.weightKg

        fun unit(): String? = user.waistUnit
    }

    class Summary(private val reading: Profile) {
        fun currentWeight(): Double = reading.weight
    }

    fun entry(id: Int): Entry? =
        realmManager.realm.where(UserProfile::class.java).equalTo("id", id).findFirst()?.let { Entry(it) }

    fun summary(): Summary = Summary(realmManager.getStartReading()!!)

    fun weights(): List<Summary> = realmManager.getAllReadings().map { Summary(it) }
}
