/*
 * Handles the result of creating the backup file on Drive. On success it logs an analytics event
 * and records the current time as lastAutoBackupTime in shared preferences. It then queries the
 * app folder for non-trashed appdata.realm files, newest first, and hands the list to
 * BackupListCallback for pruning. The API client is fetched from the activity, reached through the
 * UploadThread and CreateContentsCallback this callback was built from.
 */
package tools.bmirechner.ui

import timber.log.Timber
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.drive.DriveFolder
import com.google.android.gms.drive.query.SearchableField
import com.google.android.gms.drive.query.SortOrder
import tools.bmirechner.data.SharedPrefsStore
import java.util.Date

class CreateFileResultCallback(val uploadThread: UploadThread) : ResultCallback<DriveFolder.DriveFileResult> {

  override fun onResult(result: DriveFolder.DriveFileResult) {
    if (!result.status.isSuccess) {
      val error = "Error while trying to create the file " + result.status.statusMessage
      Timber.d(error)
      // A failed creation leaves the last backup time and the stored backups untouched.
      return
    }
    Timber.d("Success while trying to create the file")
    Answers.getInstance().logCustom(CustomEvent("Backup").putCustomAttribute("uploadBackup", "completed"))
    // Stored as milliseconds since the epoch.
    val time = Date().time
    SharedPrefsStore.mainEditor.putLong("lastAutoBackupTime", time)
    // apply() writes the edit asynchronously, so this callback is not blocked.
    SharedPrefsStore.mainEditor.apply()

    val dateFilter = SortOrder.Builder()
        .addSortDescending(com.google.android.gms.drive.query.SortableField.CREATED_DATE)
        .build()

    // Matches files named appdata.realm with TRASHED false, combined with the dateFilter
    // sort.
    val query = com.google.android.gms.drive.query.Query.Builder()
        .addFilter(com.google.android.gms.drive.query.Filters.eq(SearchableField.TITLE, "appdata.realm"))
        .addFilter(com.google.android.gms.drive.query.Filters.eq(SearchableField.TRASHED, false))
        .setSortOrder(dateFilter)
        .build()

    //here we list the appdata backups
    if (MainActivity.getApiClient(uploadThread.createContentsCallback.activity)!!.isConnected) {
      // Listing runs only while the API client reports isConnected true; otherwise old backups stay.
      com.google.android.gms.drive.Drive.DriveApi.getAppFolder(MainActivity.getApiClient(uploadThread.createContentsCallback.activity))!!
          .queryChildren(MainActivity.getApiClient(uploadThread.createContentsCallback.activity), query)
          .setResultCallback(BackupListCallback(this))
    }
  }
}
