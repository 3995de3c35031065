/*
 * A singleton dialog button callback with an empty body, for a neutral button that needs no
 * action.
 */
package tools.bmirechner.ui

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

object NeutralDialogListener : MaterialDialog.SingleButtonCallback {
  override fun onClick(dialog: MaterialDialog, which: DialogAction) {
    // nothing to do here.
  }
}
