// Views of the layout fragment_intro_gender.xml, looked up by id: what the Gradle-only kotlin-android-extensions plugin generated.
package kotlinx.android.synthetic.main.fragment_intro_gender

import android.widget.Button
import androidx.fragment.app.Fragment
import tools.bmirechner.R

/**
 * Valid only while the fragment's view exists, because requireView throws otherwise.
 */
val Fragment.buttonFemale get() = requireView().findViewById<Button>(R.id.buttonFemale)
val Fragment.buttonMale get() = requireView().findViewById<Button>(R.id.buttonMale)
