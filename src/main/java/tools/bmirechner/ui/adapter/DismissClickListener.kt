/*
 * Click listener that closes its given dialog; used for the Cancel button.
 */
package tools.bmirechner.ui.adapter

import android.app.Dialog
import android.view.View

internal class DismissClickListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(p0: View?) {
        dialog.dismiss()
    }
}
