package tools.bmirechner.model2

import io.realm.DynamicRealmObject
import io.realm.RealmObjectSchema
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.Years

/** age = ("2011-05-03" to age). */
internal object AgeFromBirthday : RealmObjectSchema.Function {
    /**
     * Without a birthday, the age defaults to 25.
     */
    override fun apply(obj: DynamicRealmObject) {
        val birthday = obj.getString("birthday")
        if (birthday != null) {
            // Calculate age.
            // The stored birthday is a plain date; a time and offset are appended
            // so that it parses as a full ISO date-time. Text that does not parse throws
            // IllegalArgumentException, which aborts the migration.
            val fullBirthday = birthday + "T12:32:53.199+02:00"
            // Same day at 12:00:00.000
            // Noon avoids landing on a time that is missing or repeated when the clock
            // changes that day. Only the date is used afterwards.
            val birthDate = DateTime.parse(fullBirthday).withTime(12, 0, 0, 0).toDate()
            // Age in whole years from the birth date to today.
            val age = Years.yearsBetween(LocalDate(birthDate), LocalDate())
            obj.setInt("age", age.years)
            return
        }
        obj.setInt("age", 25)
    }
}
