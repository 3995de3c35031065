/*
 * Handles a failed Google Fit connection for MainActivity. Without a resolution it shows the Play
 * Services error dialog. Otherwise it starts the resolution flow, using activity.isRestoring as a
 * guard so repeated failures do not open several resolution screens; the outcome returns to the
 * activity under REQUEST_OAUTH.
 */
package tools.bmirechner.ui

import android.content.IntentSender
import timber.log.Timber
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.ConnectionResult

class GoogleFitConnectionFailedListener(private val activity: MainActivity) : GoogleApiClient.OnConnectionFailedListener {

    override fun onConnectionFailed(result: ConnectionResult) {
        Timber.d("Connection failed. Cause: " + result.toString())
        if (!result.hasResolution()) {
            //Show the localized error dialog
            GooglePlayServicesUtil.getErrorDialog(result.errorCode, activity, 0).show()
            return
        }
        // The failure has a resolution. Resolve it.
        if (!activity.isRestoring) {
            try {
                Timber.d("Attempting to resolve failed connection")
                activity.isRestoring = true
                result.startResolutionForResult(activity, MainActivity.REQUEST_OAUTH)
            } catch (e: IntentSender.SendIntentException) {
                Timber.d("Exception while starting resolution activity" + e.message)
            }

        }
    }
}
