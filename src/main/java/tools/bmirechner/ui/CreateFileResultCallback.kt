package tools.bmirechner.ui

import b.a.a_2
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.drive.f
import com.google.android.gms.drive.query.d
import com.google.android.gms.drive.query.e
import tools.bmirechner.data.SharedPrefsStore
import java.util.Date

class CreateFileResultCallback(val uploadThread: UploadThread) : ResultCallback<f.a_2> {

  override fun onResult(result: f.a_2) {
    // On failure nothing is saved or listed, so lastAutoBackupTime keeps its old value.
    if (!result.b().c()) {
      val error = "Error while trying to create the file " + result.b().a()
      a_2.a(error)
      return
    }
    a_2.a("Success while trying to create the file")
    Answers.getInstance().logCustom(CustomEvent("Backup").putCustomAttribute("uploadBackup", "completed"))
    val time = Date().time
    // Two getMainEditor() calls; the put only lands if both return the same editor.
    SharedPrefsStore.getMainEditor().putLong("lastAutoBackupTime", time)
    SharedPrefsStore.getMainEditor().apply()

    val dateFilter = e.a_2()
        .a(com.google.android.gms.drive.query.f.c)
        .a()

    // Matches files named appdata.realm with the d.c flag false, combined with the dateFilter
    // sort.
    val query = com.google.android.gms.drive.query.c.a_2()
        .a(com.google.android.gms.drive.query.b_2.a(d.a, "appdata.realm"))
        .a(com.google.android.gms.drive.query.b_2.a(d.c, false))
        .a(dateFilter)
        .a()

    //here we list the appdata backups
    if (MainActivity.getApiClient(uploadThread.createContentsCallback.activity)!!.d()) {
      // Listing runs only while the API client reports d() true; otherwise old backups stay.
      com.google.android.gms.drive.b_2.f.b(MainActivity.getApiClient(uploadThread.createContentsCallback.activity))!!
          .a(MainActivity.getApiClient(uploadThread.createContentsCallback.activity), query)
          .a(BackupListCallback(this))
    }
  }
}
