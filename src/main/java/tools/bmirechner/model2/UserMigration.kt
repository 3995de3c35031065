package tools.bmirechner.model2

import io.realm.aa
import io.realm.g

internal class UserMigration : aa {
    override fun a(realm: g, oldVersion: Long) {
        var oldVersion = oldVersion
        val schema = realm.j()
        // Version 0 goes straight to 2, because version 1 has no migration step. Each block then
        // feeds the next, so a single run brings old data up to date.
        if (oldVersion == 0L) {
            // The age field must be added before AgeFromBirthday fills it from the birthday field.
            schema.a("User").a("age", Int::class.javaPrimitiveType).a(AgeFromBirthday)
            oldVersion = 2L
        } // Version 1 has no migration step.
        if (oldVersion == 2L) {
            // The gender field is filled from sex before the sex field is removed. Reordering
            // these steps would lose the data.
            schema.a("User").a("gender", String::class.java).a(GenderFromSex) // “female” or “male”.
                    .a("heightCm", "heightInCentimeters")
                    .a("weightTargetKg", "weightGoalInKilograms")
                    .a("sex") // Int 1=male or anything else=female
                    .a("birthday") // String “1999-02-25”
                    .a("waistUnit") // CM or IN
            schema.a("WeightReading").a("weightKg", "weightInKilograms")
                    .a("start", "isStart")
            // After this step the version is 3, so the final step also runs.
            oldVersion++
        }
        if (oldVersion == 3L) {
            schema.b("WaistReading")
        }
    }
}
