// Views of the layout activity_intro.xml, looked up by id: what the Gradle-only kotlin-android-extensions plugin generated.
package kotlinx.android.synthetic.main.activity_intro

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import tools.bmirechner.R

/**
 * Looked up again on each read; null when the current layout has no such id.
 */
val Activity.toolbar get() = this.findViewById<Toolbar>(R.id.toolbar)
