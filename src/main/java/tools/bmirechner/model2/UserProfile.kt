package tools.bmirechner.model2

import io.realm.ac
import io.realm.at
import io.realm.internal.m

/** User profile account. */
open class UserProfile : ac, at {
    var age: Int = 0
    var gender: String? = null
    var sex: Int = 0
    var heightCm: Double = 0.0
    var birthday: String? = null
    var weightKg: Double = 0.0
    var waistUnit: String? = null

    /**
     * Defaults are 0, null and 0.0, and waistUnit is null.
     */
    constructor() : this(0, null, 0, 0.0, null, 0.0, null) {
        // The m initialisation call runs only for instances that implement m.
        if (this is m) {
            //noinspection ConstantConditions
            (this as m).a()
        }
    }

    constructor(age: Int, gender: String?, sex: Int, heightCm: Double, birthday: String?, weightKg: Double, @Suppress("SameParameterValue") waistUnit: String?) {
        if (this is m) {
            (this as m).a()
        }
        this.age = age
        this.gender = gender
        this.sex = sex
        this.heightCm = heightCm
        this.birthday = birthday
        this.weightKg = weightKg
        this.waistUnit = waistUnit
    }

    /**
     * Unlike the other constructors, this cast has no check and throws ClassCastException unless
     * the instance implements m. The this() call before it has already run a() once, so a() runs
     * twice.
     */
    constructor(@Suppress("UNUSED_PARAMETER") marker: Byte) : this() {
        (this as m).a()
    }

    /**
     * These overrides return the stored fields directly, in the same order as the constructor
     * parameters.
     */
    override fun d(): Int = age

    override fun e(): String? = gender

    override fun f(): Int = sex

    override fun g(): Double = heightCm

    override fun h(): String? = birthday

    override fun i(): Double = weightKg

    override fun j(): String? = waistUnit
}
