package tools.bmirechner.ui

import b.a.a_2
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.h

/**
 * Logs the outcome of the GoogleFit delete request.
 */
object DeleteDataCallback : h<Status> {

    /**
     * When the delete data is called this method will be called
     */
    override fun a(status: Status) {
        // Only the result is logged; nothing is retried.
        if (status.c()) {
            a_2.a("Successfully deleted data")
        } else {
            a_2.a("Failed to delete data")
        }
    }
}
