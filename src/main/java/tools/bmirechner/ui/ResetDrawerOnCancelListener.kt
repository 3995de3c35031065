package tools.bmirechner.ui

import android.content.DialogInterface

class ResetDrawerOnCancelListener(private val activity: MainActivity) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        // Calls a(0) on the drawer when the dialog is cancelled; throws if drawer is null.
        activity.drawer!!.a(0)
    }
}
