package tools.bmirechner.ui

import b.a.a_2
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.drive.c

class CreateContentsCallback(val activity: MainActivity) : ResultCallback<c.a_2> {

  override fun onResult(result: c.a_2) {
    // On failure no upload thread starts and nothing is retried.
    if (!result.b().c()) {
      a_2.a("Error while trying to create new file contents")
      return
    }
    UploadThread(this, result.c()).start()
  }
}
