// Views of the layout fragment_intro_age.xml, looked up by id: what the Gradle-only kotlin-android-extensions plugin generated.
package kotlinx.android.synthetic.main.fragment_intro_age

import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import tools.bmirechner.R

/**
 * requireView throws IllegalStateException before onCreateView returns or after the view is
 * destroyed, so these work only while the view exists.
 */
val Fragment.editTextAgeInput get() = requireView().findViewById<TextInputLayout>(R.id.editTextAgeInput)
val Fragment.editTextAge get() = requireView().findViewById<EditText>(R.id.editTextAge)
val Fragment.nextAgeButton get() = requireView().findViewById<Button>(R.id.nextAgeButton)
