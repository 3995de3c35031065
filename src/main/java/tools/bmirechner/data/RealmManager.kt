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

    private val context: Context

    constructor(mContext: Context) {

        this.context = mContext

        // The configuration is built once per process and shared by every RealmManager through the
        // companion field.
        if (realmConfig == null) {
            Realm.init(this.context)
            realmConfig = RealmConfiguration.Builder()
                .a()
                .migration(UserMigration())
                .b()
        }
        Realm.c(realmConfig!!)
        // Each RealmManager opens its own Realm instance; callers share nothing but the
        // configuration.
        realm = Realm.getInstance(realmConfig!!)
    }

    fun saveUser(user: UserProfile) {
        try {
            realm.c()
            realm.a(user)
            realm.d()
        } catch (e: RealmPrimaryKeyConstraintException) {
            Crashlytics.logException(e)
            realm.d()
            deleteUser(user)
        }
    }

    val user: UserProfile?
        get() = realm
            .a(UserProfile::class.java)
            .a("id", 0)
            .b() as UserProfile?

    fun deleteUser(user: UserProfile) {
        realm.c()
        realm.b(user)
        realm.d()
    }

    fun getStartReading(): Profile? {
        var startReading = realm
            .a(Profile::class.java)
            .a("isStart", true)
            .b() as Profile?
        if (startReading == null) {
            startReading = realm
                .a(Profile::class.java)
                .a("date", Sort.ASCENDING)
                .a().get(0)!!
        }
        return startReading
    }

    fun saveReading(reading: Profile) {
        var date: String
        // a reading already stored for the same day is replaced by this one
        do {
            val readingDate = reading.e()
            val calendar = Calendar.getInstance()
            calendar.time = readingDate
            // Calendar.MONTH is zero-based, so 5 March 2020 gives the key "2020--2-5"; the key
            // holds no time, so two readings on one day share it.
            date = "${calendar.get(Calendar.YEAR)}--${calendar.get(Calendar.MONTH)}-${calendar.get(Calendar.DAY_OF_MONTH)}"

            if (findReadingById(date) != null) {
                reading.setName(findReadingById(date)!!.h())
                deleteReading(findReadingById(date))
            }
        } while (findReadingById(date) != null)

        realm.c()
        // The day key is written last, overwriting any name taken from a replaced reading.
        reading.setName(date)
        realm.a(reading)
        realm.d()
    }

    private fun findReadingById(id: String): Profile? {
        return realm
            .a(Profile::class.java)
            .a("id", id)
            .b() as Profile?
    }

    fun deleteReading(reading: Profile?) {
        realm.c()
        reading!!.c()
        realm.d()
    }

    fun getAllReadings(): ArrayList<Profile> {
        val readings = realm
            .a(Profile::class.java)
            .a("date", Sort.DESCENDING)
            .a()

        val list = ArrayList<Profile>()

        for (i in 0 until readings.size) {
            val result = readings.get(i)
            // Null rows are skipped, so the list may be shorter than the query result.
            result ?: continue
            list.add(result)
        }

        return list
    }

    fun getReadingValues(): ArrayList<Double>? {
        // Values come out newest first, in the same order as getAllReadings.
        val readings = getAllReadings()
        val list = ArrayList<Double>()

        for (i in 0 until readings.size) {
            val reading = readings[i]
            list.add(reading.f())
        }
        return list
    }

    companion object {

        private var realmConfig: RealmConfiguration? = null

        @JvmStatic
        fun clearRealmData() {
            Realm.l().c()
            Realm.l().k()
            Realm.l().d()
        }
    }

}
