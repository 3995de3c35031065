/*
 * Handles a failed Google Fit connection on behalf of the activity, which hosts the resolution
 * screen.
 */
package helpers;

import android.content.IntentSender;

import com.dranodor.weightfit.MainActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import util.log.Logger;

/** A failed Google Fit connection that can be resolved starts its resolution (request code 1, see onActivityResult). */
public class FitConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
    private final MainActivity activity;

    public FitConnectionFailedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Each failure is logged; one without a resolution stops there.
        Logger.log("Google Fit connection failed " + result);
        if (result.hasResolution()) {
            try {
                // The resolution runs from the activity; if its intent can't be sent, the error is
                // logged and the connection stays failed.
                result.startResolutionForResult(activity, 1);
            } catch (IntentSender.SendIntentException e) {
                Logger.error(e.toString());
            }
        }
    }
}
