// Stand-in for Anko's intent helpers (org.jetbrains.anko browse/email); not the real library.
// Both hand the intent to the platform and return false when no app can take it.
package org.jetbrains.anko

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

fun Context.browse(url: String, newTask: Boolean = false): Boolean {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return start(intent)
}

fun Context.email(email: String, subject: String = "", text: String = ""): Boolean {
    // Anko uses ACTION_SENDTO with a mailto: URI instead.
    val intent = Intent(Intent.ACTION_SEND).setType("message/rfc822")
        .putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
    if (subject.isNotEmpty()) intent.putExtra(Intent.EXTRA_SUBJECT, subject)
    if (text.isNotEmpty()) intent.putExtra(Intent.EXTRA_TEXT, text)
    return start(intent)
}

private fun Context.start(intent: Intent): Boolean = try {
    startActivity(intent)
    true
} catch (e: ActivityNotFoundException) {
    false
}
