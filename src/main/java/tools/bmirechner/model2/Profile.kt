/*
 * Persists a weight entry in Realm, keyed by its string id, with a date, start flag and gender.
 */
package tools.bmirechner.model2

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class Profile : RealmObject() {

    var weight: Double = 0.toDouble()
    @PrimaryKey
    var id: String? = null
    var date: Date? = null
    var isStart: Boolean = false
    var gender: String? = null
}
