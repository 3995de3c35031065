/*
 * Realm migration step: sets gender to "male" when the old sex field is 1, and to "female"
 * otherwise.
 */
package tools.bmirechner.model2

import io.realm.DynamicRealmObject
import io.realm.RealmObjectSchema

/** gender = (sex to isMale). */
internal object GenderFromSex : RealmObjectSchema.Function {
    override fun apply(obj: DynamicRealmObject) {
        if (obj.getInt("sex") == 1) {
            obj.setString("gender", "male")
        } else {
            obj.setString("gender", "female")
        }
    }
}
