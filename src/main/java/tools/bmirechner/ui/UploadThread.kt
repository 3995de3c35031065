/*
 * A background thread that copies the local realm database file into the Drive contents received
 * from CreateContentsCallback. It then creates an appdata.realm file from those contents in the
 * app folder, passing itself to CreateFileResultCallback so later steps can reach the activity. A
 * missing realm, an unreadable file or a write error logs the problem and ends the thread before
 * any file is created.
 */
package tools.bmirechner.ui

import com.crashlytics.android.Crashlytics
import com.google.android.gms.drive.DriveContents
import com.google.android.gms.drive.MetadataChangeSet
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

class UploadThread(val createContentsCallback: CreateContentsCallback, val driveContents: DriveContents) : Thread() {
  override fun run() {

    val activity = createContentsCallback.activity

    val outputStream = driveContents.outputStream

    // Without a realm file to read nothing is uploaded, so no empty backup is created.
    val currentFile = if (MainActivity.getRealm(activity) != null) {
      try {
        val path = MainActivity.getRealm(activity)!!.path
        val oldFile = File(path)
        FileInputStream(oldFile)
      } catch (e: FileNotFoundException) {
        MainActivity.logException(e)
        e.printStackTrace()
        return
      }
    } else {
      Crashlytics.logException(Exception("uploadToDrive realm null"))
      return
    }

    // copy the realm file into the drive contents
    val bytes = ByteArray(1024)
    try {
      var read: Int = currentFile.read(bytes)
      while (read > 0) {
        outputStream.write(bytes, 0, read)
        read = currentFile.read(bytes)
      }
    } catch (e: IOException) {
      MainActivity.logException(e)
      e.printStackTrace()
      return
    }

    val changeSet = MetadataChangeSet.Builder()
        .setTitle("appdata.realm")
        .setMimeType("text/plain")
        .build()

    try {

      // create the backup file from the copied contents
      if (MainActivity.getApiClient(activity) != null && MainActivity.getApiClient(activity)!!.isConnected) {
        com.google.android.gms.drive.Drive.DriveApi.getAppFolder(MainActivity.getApiClient(activity))!!
            .createFile(MainActivity.getApiClient(activity), changeSet, driveContents)
            .setResultCallback(CreateFileResultCallback(this))
      }
    } catch (e: Exception) {
      Crashlytics.logException(e)
    }
  }
}
