/*
 * Receives the listing of stored backups and deletes every entry after the first three. It reaches
 * the API client through the activity held by the create-file callback chain.
 */
package tools.bmirechner.ui

import timber.log.Timber
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.drive.DriveApi
import tools.bmirechner.model2.DriveFileInfo

class BackupListCallback(private val createFileCallback: CreateFileResultCallback) : ResultCallback<DriveApi.MetadataBufferResult> {
  private val results = ArrayList<DriveFileInfo>()

  /**
   * Will keep up to 3 backups and delete the rest.
   */
  override fun onResult(result: DriveApi.MetadataBufferResult) {
    val buffer = result.metadataBuffer
    val count = buffer.count

    Timber.d("getBackupsFromDrive() buffer.getCount()=$count")
    for (i in 0 until count) {
      val metadata = buffer.get(i)
      val driveId = metadata.driveId
      val title = metadata.title
      val createDate = metadata.createdDate

      // Indices 0 to 2 are kept. The query in CreateFileResultCallback sorts newest first, so a
      // listing of five deletes the two oldest backups.
      if (i > 2) {
        driveId.asDriveFile().delete(MainActivity.getApiClient(createFileCallback.uploadThread.createContentsCallback.activity))
            .setResultCallback(DeleteFromDriveResultCallback())
      }
    }
  }
}
