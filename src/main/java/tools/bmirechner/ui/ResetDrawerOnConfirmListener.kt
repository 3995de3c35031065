package tools.bmirechner.ui

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

class ResetDrawerOnConfirmListener(private val activity: MainActivity): MaterialDialog.SingleButtonCallback {
  override fun onClick(dialog: MaterialDialog, which: DialogAction) {
    // Clears the drawer selection (deselect(0)) when the confirm button is clicked; throws if drawer is null.
    activity.drawer!!.deselect(0)
  }
}
