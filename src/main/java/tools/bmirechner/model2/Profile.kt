package tools.bmirechner.model2

import io.realm.RealmObject
import java.util.Date

/**
 * Stored by Realm, which requires the class to be open and mutable.
 */
open class Profile : RealmObject() {

    var height: Double = 0.toDouble()
    var name: String? = null
    var date: Date? = null
    var male: Boolean = false
    var gender: String? = null
}
