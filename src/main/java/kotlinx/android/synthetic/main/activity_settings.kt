// Views of the layout activity_settings.xml, looked up by id: what the Gradle-only kotlin-android-extensions plugin generated.
package kotlinx.android.synthetic.main.activity_settings

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import tools.bmirechner.R

/**
 * Each read calls findViewById again. Nothing is cached, and a missing id gives null.
 */
val Activity.appBarLayout get() = this.findViewById<AppBarLayout>(R.id.appBarLayout)
val Activity.toolbarTitle get() = this.findViewById<TextView>(R.id.toolbarTitle)
val Activity.toolbar get() = this.findViewById<Toolbar>(R.id.toolbar)
