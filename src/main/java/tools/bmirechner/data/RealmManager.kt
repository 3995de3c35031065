/*
 * Gives each instance one Realm for the user profile and the body readings. The configuration is
 * built once per process and shared by every instance through the companion. Readings are keyed by
 * calendar day: saveReading removes whatever is stored under a day key before inserting, so each
 * key holds one reading. Each write opens and commits its own transaction on this instance's
 * realm, and the list methods return readings sorted newest first.
 */
package tools.bmirechner.data

import android.content.Context

import com.crashlytics.android.Crashlytics

import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.Sort
import io.realm.exceptions.RealmPrimaryKeyConstraintException

import java.util.Calendar

import tools.bmirechner.model2.Profile
import tools.bmirechner.model2.UserMigration
import tools.bmirechner.model2.UserProfile

class RealmManager {

    val realm: Realm

    val realmConfiguration: RealmConfiguration get() = realmConfig!!

    private val context: Context

    constructor(mContext: Context) {

        this.context = mContext

        // Only the first construction in a process initializes Realm and builds the
        // schema-version-4 config with UserMigration; later instances reuse that config.
        if (realmConfig == null) {
            Realm.init(this.context)
            realmConfig = RealmConfiguration.Builder()
                .schemaVersion(4)
                .migration(UserMigration())
                .build()
        }
        // Runs on every construction so that Realm.getDefaultInstance, used by clearRealmData,
        // opens this same configuration.
        Realm.setDefaultConfiguration(realmConfig!!)
        realm = Realm.getInstance(realmConfig!!)
    }

    fun saveUser(user: UserProfile) {
        try {
            realm.beginTransaction()
            realm.copyToRealm(user)
            realm.commitTransaction()
        } catch (e: RealmPrimaryKeyConstraintException) {
            // copyToRealm threw on a primary-key clash, so the still-open transaction is committed
            // and updateUser stores the user as an insert-or-replace.
            Crashlytics.logException(e)
            realm.commitTransaction()
            updateUser(user)
        }
    }

    /**
     * The stored user is the UserProfile whose id is 0; this is null if none has been saved.
     */
    val user: UserProfile?
        get() = realm
            .where(UserProfile::class.java)
            .equalTo("id", 0)
            .findFirst()

    fun updateUser(user: UserProfile) {
        realm.beginTransaction()
        realm.copyToRealmOrUpdate(user)
        realm.commitTransaction()
    }

    /**
     * Prefers the reading flagged isStart and otherwise falls back to the earliest by date; the
     * result is null only when no readings exist.
     */
    fun getStartReading(): Profile? {
        var startReading = realm
            .where(Profile::class.java)
            .equalTo("isStart", true)
            .findFirst() as Profile?
        if (startReading == null) {
            startReading = realm
                .where(Profile::class.java)
                .sort("date", Sort.ASCENDING)
                .findFirst()
        }
        return startReading
    }

    fun saveReading(reading: Profile) {
        var date: String
        // a reading already stored for the same day is replaced by this one
        do {
            val readingDate = reading.date
            val calendar = Calendar.getInstance()
            calendar.time = readingDate
            // Calendar.MONTH is zero-based, so a reading in the third month yields a key of the
            // form YEAR--2-DAY, with a double hyphen after the year.
            date = "${calendar.get(Calendar.YEAR)}--${calendar.get(Calendar.MONTH)}-${calendar.get(Calendar.DAY_OF_MONTH)}"

            // The old reading's id is copied before it is deleted, and the loop repeats until no
            // reading holds the key.
            if (findReadingById(date) != null) {
                reading.id = findReadingById(date)!!.id
                deleteReading(findReadingById(date))
            }
        } while (findReadingById(date) != null)

        realm.beginTransaction()
        // The day key is written last, overwriting any id taken from a replaced reading.
        reading.id = date
        realm.copyToRealm(reading)
        realm.commitTransaction()
    }

    private fun findReadingById(id: String): Profile? {
        return realm
            .where(Profile::class.java)
            .equalTo("id", id)
            .findFirst()
    }

    /**
     * The reading must be non-null and belong to this realm.
     */
    fun deleteReading(reading: Profile?) {
        realm.beginTransaction()
        reading!!.deleteFromRealm()
        realm.commitTransaction()
    }

    /**
     * Copies the date-descending results into a plain list, skipping any null entries.
     */
    fun getAllReadings(): ArrayList<Profile> {
        val readings = realm
            .where(Profile::class.java)
            .sort("date", Sort.DESCENDING)
            .findAll()

        val list = ArrayList<Profile>()

        for (i in 0 until readings.size) {
            val result = readings.get(i)
            result ?: continue
            list.add(result)
        }

        return list
    }

    /**
     * Returns weights in the same newest-first order as getAllReadings, or an empty list when
     * there are no readings.
     */
    fun getReadingValues(): ArrayList<Double>? {
        val readings = getAllReadings()
        val list = ArrayList<Double>()

        for (i in 0 until readings.size) {
            val reading = readings[i]
            list.add(reading.weight)
        }
        return list
    }

    companion object {

        private var realmConfig: RealmConfiguration? = null

        @JvmStatic
        fun clearRealmData() {
            // Deletes every object in the default realm, which is the shared configuration once
            // any RealmManager has been constructed.
            Realm.getDefaultInstance().beginTransaction()
            Realm.getDefaultInstance().deleteAll()
            Realm.getDefaultInstance().commitTransaction()
        }
    }

}
