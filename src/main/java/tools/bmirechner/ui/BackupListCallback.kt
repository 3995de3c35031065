package tools.bmirechner.ui

import b.a.a_2
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.drive.c
import tools.bmirechner.model2.DriveFileInfo

class BackupListCallback(private val createFileCallback: CreateFileResultCallback) : ResultCallback<c.b_2> {
  /**
   * Never filled here; the loop reads title and createDate but only driveId is used.
   */
  private val results = ArrayList<DriveFileInfo>()

  /**
   * Will keep up to 3 backups and delete the rest.
   */
  override fun onResult(result: c.b_2) {
    val buffer = result.c()
    val count = buffer.b()

    a_2.a("getBackupsFromDrive() buffer.getCount()=$count")
    for (i in 0 until count) {
      val metadata = buffer.b(i)
      val driveId = metadata.a()
      val title = metadata.c()
      val createDate = metadata.b()

      // Indices 0 to 2 are kept and every later entry is deleted, so a list of 5 deletes two.
      if (i > 2) {
        driveId.b().b(MainActivity.getApiClient(createFileCallback.uploadThread.createContentsCallback.activity))
            .a(DeleteFromDriveResultCallback())
      }
    }
  }
}
