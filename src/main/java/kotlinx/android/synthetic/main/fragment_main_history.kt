// Views of the layout fragment_main_history.xml, looked up by id: what the Gradle-only kotlin-android-extensions plugin generated.
package kotlinx.android.synthetic.main.fragment_main_history

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import tools.bmirechner.R

/**
 * Valid only while the view exists; each read searches the tree again.
 */
val Fragment.realmRecyclerView get() = requireView().findViewById<RecyclerView>(R.id.realmRecyclerView)
