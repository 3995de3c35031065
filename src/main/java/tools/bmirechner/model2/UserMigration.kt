/*
 * Upgrades the Realm schema step by step. Each block raises oldVersion so the following blocks
 * also run: from 0 the User age field is filled from birthday, then User and WeightReading fields
 * are added, renamed and removed, then WaistReading is dropped.
 */
package tools.bmirechner.model2

import io.realm.DynamicRealm
import io.realm.RealmMigration

internal class UserMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        var oldVersion = oldVersion
        val schema = realm.schema
        if (oldVersion == 0L) {
            // Fills age from birthday, so it must run before the next block removes birthday.
            schema.get("User").addField("age", Int::class.javaPrimitiveType).transform(AgeFromBirthday)
            oldVersion = 2L
        } // Version 1 has no migration step.
        if (oldVersion == 2L) {
            schema.get("User").addField("gender", String::class.java).transform(GenderFromSex) // “female” or “male”.
                    .renameField("heightCm", "heightInCentimeters")
                    .renameField("weightTargetKg", "weightGoalInKilograms")
                    .removeField("sex") // Int 1=male or anything else=female
                    .removeField("birthday") // String “1999-02-25”
                    .removeField("waistUnit") // CM or IN
            schema.get("WeightReading").renameField("weightKg", "weightInKilograms")
                    .renameField("start", "isStart")
            // Moves to version 3 so the WaistReading removal also runs in the same migration.
            oldVersion++
        }
        if (oldVersion == 3L) {
            schema.remove("WaistReading")
        }
    }
}
