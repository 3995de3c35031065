package tools.bmirechner.model2

import io.realm.ae
import io.realm.h
import org.joda.time.e_2
import org.joda.time.f_2
import org.joda.time.k
import org.joda.time.t
import org.joda.time.w

/** age = ("2011-05-03" to age). */
internal object AgeFromBirthday : ae.c {
    /**
     * Without a birthday, the age defaults to 25.
     */
    override fun a(obj: h) {
        val birthday = obj.b("birthday")
        if (birthday != null) {
            // Calculate age.
            // The stored birthday is a plain date; a time and offset are appended
            // so that it parses as a full ISO date-time.
            val fullBirthday = birthday + "T12:32:53.199+02:00"
            val formatter = org.joda.time.e.h.a_2.c()
            val parser = formatter.b()
            var chronology = formatter.b(null)
            val bucket = org.joda.time.e.e(chronology, formatter.c, formatter.f, formatter.g)
            var position = parser.a(bucket, fullBirthday, 0)
            if (position >= 0) {
                if (position >= fullBirthday.length) {
                    val millis = bucket.a(fullBirthday)
                    if (formatter.d && bucket.d != null) {
                        chronology = chronology.a(f_2.a(bucket.d))
                    } else if (bucket.c != null) {
                        chronology = chronology.a(bucket.c)
                    }
                    var parsed = org.joda.time.b_2(millis, chronology)
                    if (formatter.e != null) {
                        val zone = formatter.e
                        val zonedChronology = e_2.a(parsed.b.a(zone))
                        if (zonedChronology !== parsed.b) {
                            parsed = org.joda.time.b_2(parsed.a, zonedChronology)
                        }
                    }
                    // Same day at 12:00:00.000
                    val parsedChronology = parsed.b
                    // Noon avoids landing on a time that is missing or repeated when the clock
                    // changes that day. Only the date is used afterwards.
                    val localNoon = parsedChronology.b().a(parsed.f(), parsed.d().C().a(parsed.c()), parsed.d().u().a(parsed.c()), 12, 0, 0, 0)
                    val noonMillis = parsedChronology.a().a(localNoon, parsed.a)
                    val birthDate = (if (noonMillis != parsed.a) org.joda.time.b_2(noonMillis, parsed.b) else parsed).g()
                    // Age in whole years from the birth date to today.
                    val age = w.a(
                            k(birthDate) as t,
                            k() as t)
                    obj.a("age", age.d())
                    return
                }
            } else {
                // A negative position is the bitwise inverse of where parsing failed, so this
                // recovers the failing index for the error message.
                position = position.inv()
            }
            // Reached when the text does not parse, or when unparsed characters remain. The
            // exception aborts the migration.
            throw IllegalArgumentException(org.joda.time.e.g.a(fullBirthday, position))
        }
        obj.a("age", 25)
    }
}
