/*
 * Runs once for each deleted old backup. It logs the deletion status and, when the userStarted
 * flag is set, logs a Backup analytics event marked as started.
 */
package tools.bmirechner.ui

import timber.log.Timber
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status
import tools.bmirechner.data.SharedPrefsStore

class DeleteFromDriveResultCallback : ResultCallback<Status> {
  override fun onResult(status: Status) {
    Timber.d("deleteFromDrive onResult status: " + status.statusMessage)
    if (SharedPrefsStore.userStarted) {
      Answers.getInstance().logCustom(CustomEvent("Backup").putCustomAttribute("uploadBackup", "started"))
    }
    status.statusCode
  }
}
