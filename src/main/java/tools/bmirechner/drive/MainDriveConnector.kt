/*
 * Connects to the Google Drive app folder for MainActivity and, after a sync, starts a backup
 * upload if the user has begun one. initialize builds the client and must come before start, which
 * connects it. Once connected, a Drive sync is requested. When its result arrives and
 * SharedPrefsStore.userStarted is set, an Answers "Backup" event is logged and new Drive contents
 * are requested, with CreateContentsCallback receiving them. Connection failures go through the
 * resolution flow via the weakly held activity, with an error dialog as the fallback.
 */
package tools.bmirechner.drive

import android.app.Activity
import android.content.IntentSender
import android.os.Bundle
import android.util.Log
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status
import com.google.android.gms.drive.Drive
import util.log.Logger
import tools.bmirechner.data.SharedPrefsStore
import tools.bmirechner.ui.CreateContentsCallback
import tools.bmirechner.ui.MainActivity
import java.lang.ref.WeakReference

class MainDriveConnector : GoogleApiClient.OnConnectionFailedListener, DriveConnector {
    /*
     * Google Drive
     */
    override lateinit var client: GoogleApiClient
        private set
    /**
     * Held weakly so that failure handling can stop if the activity has been collected.
     */
    private var activityRef: WeakReference<Activity>? = null
    private lateinit var mainActivity: MainActivity

    override fun initialize(activity: Activity) {
        activityRef = WeakReference(activity)
        mainActivity = (activity as MainActivity)

        client = GoogleApiClient.Builder(activity)
                .addApi(Drive.API)
                .addScope(Drive.SCOPE_APPFOLDER)
                .addConnectionCallbacks(object : GoogleApiClient.ConnectionCallbacks {
                    override fun onConnected(bundle: Bundle?) {
                        Logger.log("onConnected")

                        // The sync status is only logged, and the upload check runs for any
                        // status.
                        Drive.DriveApi.requestSync(client).setResultCallback(object : ResultCallback<Status> {
                            override fun onResult(status: Status) {
                                Logger.log("onResult status " + status.toString())
                                val hostActivity = activity as MainActivity
                                Logger.log("getBackupsFromDrive()")
                                // When this flag is not set, connecting only syncs and nothing is
                                // uploaded.
                                if (SharedPrefsStore.userStarted) {
                                    Answers.getInstance().logCustom(CustomEvent("Backup")
                                            .putCustomAttribute("uploadBackup", "started"))
                                    // The contents are created with the activity's apiClient, not
                                    // this connector's client; CreateContentsCallback gets the
                                    // result together with the activity.
                                    Drive.DriveApi.newDriveContents(hostActivity.apiClient).setResultCallback(CreateContentsCallback(hostActivity))
                                }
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
        // With no resolution available, the failure is only logged.
        if (!result.hasResolution()) {
            Log.d("error", "cannot resolve connection issue")
            return
        }

        // startResolutionForResult needs a live activity, so a missing or collected reference ends
        // here.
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
            // The outcome returns to the activity's onActivityResult with request code 1.
            result.startResolutionForResult(context, 1)
        } catch (e: IntentSender.SendIntentException) {
            Crashlytics.logException(e)
            e.printStackTrace()
            // Unable to resolve, message user appropriately
            val errorCode = result.errorCode
            // Falls back to the Play services error dialog when the resolution intent cannot be
            // sent.
            val dialog = GoogleApiAvailability.getInstance().getErrorDialog(context, errorCode, 0)
            dialog.show()
        }

    }


}
