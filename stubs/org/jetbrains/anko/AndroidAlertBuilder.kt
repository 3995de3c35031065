// Stand-in for Anko's AndroidAlertBuilder (org.jetbrains.anko); not the real library. Only the
// wrapped platform builder is offered; the caller sets it up and shows the dialog itself.
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context

class AndroidAlertBuilder(val ctx: Context) {
    val builder: AlertDialog.Builder = AlertDialog.Builder(ctx)
}
