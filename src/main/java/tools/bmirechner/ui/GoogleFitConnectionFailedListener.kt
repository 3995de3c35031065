package tools.bmirechner.ui

import android.content.IntentSender
import b.a.a_2
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.common.api.d
import com.google.android.gms.common.b_2

/**
 * Handles failed GoogleFit connections by showing an error dialog or starting the offered
 * resolution.
 */
class GoogleFitConnectionFailedListener(private val activity: MainActivity) : d.c {

    override fun a(result: b_2) {
        a_2.a("Connection failed. Cause: " + result.toString())
        // Without a resolution only the error dialog is shown.
        if (!result.a()) {
            //Show the localized error dialog
            GooglePlayServicesUtil.getErrorDialog(result.c(), activity, 0).show()
            return
        }
        // The failure has a resolution. Resolve it.
        if (!activity.isRestoring) {
            try {
                a_2.a("Attempting to resolve failed connection")
                activity.isRestoring = true
                result.a(activity, MainActivity.REQUEST_OAUTH)
            } catch (e: IntentSender.SendIntentException) {
                a_2.a("Exception while starting resolution activity" + e.message)
            }

        }
    }
}
