// Views of the layout fragment_main_overview.xml, looked up by id: what the Gradle-only kotlin-android-extensions plugin generated.
package kotlinx.android.synthetic.main.fragment_main_overview

import android.view.View
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.floatingactionbutton.FloatingActionButton
import tools.bmirechner.R

/**
 * Each property searches the fragment's view tree again on every read; requireView throws
 * IllegalStateException whenever the fragment has no view, before onCreateView returns or after
 * onDestroyView.
 */
val Fragment.radioGroup get() = requireView().findViewById<RadioGroup>(R.id.radioGroup)
/**
 * findViewById gives null when the id is absent from the inflated layout, and its platform return
 * type lets callers skip the null check.
 */
val Fragment.fab get() = requireView().findViewById<FloatingActionButton>(R.id.fab)
val Fragment.progressBar get() = requireView().findViewById<ProgressBar>(R.id.progressBar)
val Fragment.chart get() = requireView().findViewById<LineChart>(R.id.chart)
val Fragment.parent get() = requireView().findViewById<ConstraintLayout>(R.id.parent)
/**
 * Typed as plain View, so callers see none of the specific widget's members.
 */
val Fragment.constraintOne get() = requireView().findViewById<View>(R.id.constraintOne)
/**
 * Code that updates these text views together repeats one tree search per property read.
 */
val Fragment.textViewStart get() = requireView().findViewById<TextView>(R.id.textViewStart)
val Fragment.textViewCurrent get() = requireView().findViewById<TextView>(R.id.textViewCurrent)
val Fragment.textViewGoal get() = requireView().findViewById<TextView>(R.id.textViewGoal)
val Fragment.textViewRemaining get() = requireView().findViewById<TextView>(R.id.textViewRemaining)
val Fragment.textViewAverage get() = requireView().findViewById<TextView>(R.id.textViewAverage)
val Fragment.textViewAverageUnit get() = requireView().findViewById<TextView>(R.id.textViewAverageUnit)
val Fragment.textViewChange get() = requireView().findViewById<TextView>(R.id.textViewChange)
