package tools.bmirechner.ui

import b.a.a_2
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.h

/**
 * Logs the outcome of the GoogleFit dataset insert.
 */
object InsertDataCallback : h<Status> {
        override fun a(status: Status) {
            // Failure is only logged; the dataset is not sent again.
            if (status.c()) {
                a_2.a("Data insert was successful!")
            } else {
                a_2.a("There was a problem inserting the dataset.")
            }
        }
    }
