package tools.bmirechner.ui

import android.content.DialogInterface

class ResetDrawerOnCancelListener(private val activity: MainActivity) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        // Clears the drawer selection (deselect(0)) when the dialog is cancelled; throws if drawer is null.
        activity.drawer!!.deselect(0)
    }
}
