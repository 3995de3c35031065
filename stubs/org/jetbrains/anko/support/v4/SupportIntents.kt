// Stand-in for anko-support's Fragment intent helpers (org.jetbrains.anko.support.v4); not the
// real library. Works on androidx Fragment.
package org.jetbrains.anko.support.v4

import androidx.fragment.app.Fragment
import org.jetbrains.anko.email

fun Fragment.email(email: String, subject: String = "", text: String = ""): Boolean =
    requireActivity().email(email, subject, text)
