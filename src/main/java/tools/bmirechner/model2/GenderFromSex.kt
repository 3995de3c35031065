package tools.bmirechner.model2

import io.realm.ae
import io.realm.h

/** gender = (sex to isMale). */
internal object GenderFromSex : ae.c {
    override fun a(obj: h) {
        // Only sex == 1 means male. Any other value, including 0, becomes female.
        if (obj.a("sex") == 1) {
            obj.a("gender", "male")
        } else {
            obj.a("gender", "female")
        }
    }
}
