/*
 * Logs whether the Google Fit insert of the weight data set, which GoogleFitConnectionCallbacks
 * registers this object for, succeeded; no retry follows.
 */
package tools.bmirechner.ui

import timber.log.Timber
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.ResultCallback

object InsertDataCallback : ResultCallback<Status> {
        override fun onResult(status: Status) {
            if (status.isSuccess) {
                Timber.d("Data insert was successful!")
            } else {
                Timber.d("There was a problem inserting the dataset.")
            }
        }
    }
