// Views of the layout fragment_intro_welcome.xml, looked up by id: what the Gradle-only kotlin-android-extensions plugin generated.
package kotlinx.android.synthetic.main.fragment_intro_welcome

import android.widget.Button
import androidx.fragment.app.Fragment
import tools.bmirechner.R

/**
 * Valid only while the fragment's view exists, because requireView throws otherwise.
 */
val Fragment.nextButton get() = requireView().findViewById<Button>(R.id.nextButton)
val Fragment.loginButton get() = requireView().findViewById<Button>(R.id.loginButton)
