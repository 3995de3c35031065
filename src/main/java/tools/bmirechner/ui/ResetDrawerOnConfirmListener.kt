package tools.bmirechner.ui

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

class ResetDrawerOnConfirmListener(private val activity: MainActivity): MaterialDialog.SingleButtonCallback {
  override fun onClick(dialog: MaterialDialog, which: DialogAction) {
    // Calls a(0) on the drawer when the confirm button is clicked; throws if drawer is null.
    activity.drawer!!.a(0)
  }
}
