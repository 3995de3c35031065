/*
 * First step of the Drive backup chain. Once new file contents are created, it starts an
 * UploadThread to fill them; on failure it logs and stops.
 */
package tools.bmirechner.ui

import timber.log.Timber
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.drive.DriveApi

class CreateContentsCallback(val activity: MainActivity) : ResultCallback<DriveApi.DriveContentsResult> {

  override fun onResult(result: DriveApi.DriveContentsResult) {
    if (!result.status.isSuccess) {
      Timber.d("Error while trying to create new file contents")
      return
    }
    UploadThread(this, result.driveContents).start()
  }
}
