/*
 * A dialog button handler that opens a chooser for a feedback email. The subject joins the app
 * name and the help header.
 */
package tools.bmirechner.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.crashlytics.android.Crashlytics
import tools.bmirechner.R

class SendFeedbackEmailListener(private val activity: MainActivity): MaterialDialog.SingleButtonCallback {
  override fun onClick(dialog: MaterialDialog, which: DialogAction) {

    val intent = Intent(Intent.ACTION_SEND)
    // This MIME type steers the chooser toward email apps rather than any app that accepts plain
    // text.
    intent.type = "message/rfc822"
    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
    intent.putExtra(Intent.EXTRA_SUBJECT,
        activity.getString(R.string.app_name) + " | " + activity.getString(R.string.hs__help_header))
    intent.putExtra(Intent.EXTRA_TEXT, "")

    try {
      activity.startActivity(Intent.createChooser(intent, "Send mail..."))
    } catch (ex: ActivityNotFoundException) {
      // When no app can send the mail, the error is only reported and nothing is shown to the
      // user.
      Crashlytics.logException(ex)
    }
  }
}
