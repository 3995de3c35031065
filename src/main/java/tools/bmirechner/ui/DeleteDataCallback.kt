package tools.bmirechner.ui

import timber.log.Timber
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.ResultCallback

/**
 * Logs the outcome of the GoogleFit delete request.
 */
object DeleteDataCallback : ResultCallback<Status> {

    /**
     * When the delete data is called this method will be called
     */
    override fun onResult(status: Status) {
        // Only the result is logged; nothing is retried.
        if (status.isSuccess) {
            Timber.d("Successfully deleted data")
        } else {
            Timber.d("Failed to delete data")
        }
    }
}
