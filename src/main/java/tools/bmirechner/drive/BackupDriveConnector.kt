/*
 * Connects to the Google Drive app folder for the backup screen and keeps the host BackupActivity
 * informed. initialize builds the GoogleApiClient and must run before start, which connects it. On
 * connection, the activity loads its backup list at once, a loading toast appears and a Drive sync
 * is requested; when the sync reports back, the list is loaded again. A failed connection tries
 * the Play services resolution flow against the activity if it is still alive, and falls back to
 * an error dialog.
 */
package tools.bmirechner.drive

import android.app.Activity
import android.content.IntentSender
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.crashlytics.android.Crashlytics
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status
import com.google.android.gms.drive.Drive
import util.log.Logger
import tools.bmirechner.R
import tools.bmirechner.ui.BackupActivity
import java.lang.ref.WeakReference

class BackupDriveConnector : GoogleApiClient.OnConnectionFailedListener, DriveConnector {
    /*
     * Google Drive
     */
    override lateinit var client: GoogleApiClient
        private set
    /**
     * Held weakly so that failure handling can tell when the activity is gone.
     */
    private var activityRef: WeakReference<Activity>? = null
    private lateinit var backupActivity: BackupActivity

    override fun initialize(activity: Activity) {
        activityRef = WeakReference(activity)
        backupActivity = activity as BackupActivity

        client = GoogleApiClient.Builder(activity)
                .addApi(Drive.API)
                .addScope(Drive.SCOPE_APPFOLDER)
                .addConnectionCallbacks(object : GoogleApiClient.ConnectionCallbacks {
                    override fun onConnected(bundle: Bundle?) {
                        Logger.log("onConnected")
                        val backupActivity = activity as BackupActivity
                        backupActivity.loadBackupsFromDrive()
                        Toast.makeText(activity, R.string.loading, Toast.LENGTH_LONG).show()
                        // The sync result arrives asynchronously. Its status is only logged, and
                        // the reload runs whatever the status is.
                        Drive.DriveApi.requestSync(client).setResultCallback(object : ResultCallback<Status> {
                            override fun onResult(status: Status) {
                                Logger.log("onResult status " + status.toString())
                                backupActivity.loadBackupsFromDrive()
                            }
                        })
                    }

                    override fun onConnectionSuspended(i: Int) {

                    }
                })
                .addOnConnectionFailedListener(this)
                .build()


    }

    override fun start() {
        // initialize must have run first, because reading the lateinit client earlier throws.
        if(client == null) throw IllegalStateException("You should call init before isStart")
        client.connect()
    }

    /*
     * Drive methods
     */
    override fun onConnectionFailed(result: ConnectionResult) {
        Log.i("Connection Failed", "GoogleApiClient connection failed: " + result.toString())
        // Without a resolution, this method only logs.
        if (!result.hasResolution()) {
            Log.d("error", "cannot resolve connection issue")
            return
        }

        // Both the reference and its target must exist, because startResolutionForResult needs a
        // live activity.
        if (activityRef == null) {
            Log.d("error", "cannot resolve connection issue")
            return
        }
        if (activityRef!!.get() == null) {
            Log.d("error", "cannot resolve connection issue")
            return
        }

        val context = activityRef!!.get()

        try {
            // Launches the Play services resolution UI; its outcome returns to the activity's
            // onActivityResult with request code 1.
            result.startResolutionForResult(context, 1)
        } catch (e: IntentSender.SendIntentException) {
            Crashlytics.logException(e)
            e.printStackTrace()
            // Unable to resolve, message user appropriately
            val errorCode = result.errorCode
            // Shows the Play services error dialog for this error code when the resolution intent
            // cannot be sent.
            val dialog = GoogleApiAvailability.getInstance().getErrorDialog(context, errorCode, 0)
            dialog.show()
        }

    }

}
