/*
 * Realm-managed user record keyed by id. The no-argument and marker constructors leave every field
 * at its default, while the full constructor sets all fields except id.
 */
package tools.bmirechner.model2

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/** User profile account. */
open class UserProfile : RealmObject {
    @PrimaryKey
    var id: Int = 0
    var age: Int = 0
    var gender: String? = null
    var sex: Int = 0
    var heightCm: Double = 0.0
    var birthday: String? = null
    var weightKg: Double = 0.0
    var waistUnit: String? = null

    /**
     * Realm needs this constructor to create managed instances.
     */
    constructor() : this(0, null, 0, 0.0, null, 0.0, null)

    constructor(age: Int, gender: String?, sex: Int, heightCm: Double, birthday: String?, weightKg: Double, @Suppress("SameParameterValue") waistUnit: String?) {
        this.age = age
        this.gender = gender
        this.sex = sex
        this.heightCm = heightCm
        this.birthday = birthday
        this.weightKg = weightKg
        this.waistUnit = waistUnit
    }

    constructor(@Suppress("UNUSED_PARAMETER") marker: Byte) : this()
}
