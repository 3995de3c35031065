/*
 * Drive connector contract: build the client in initialize with an activity, then call start.
 */
package tools.bmirechner.drive

import android.app.Activity
import com.google.android.gms.common.api.GoogleApiClient

interface DriveConnector {
    val client: GoogleApiClient
    fun initialize(activity: Activity)

    fun start()
}
