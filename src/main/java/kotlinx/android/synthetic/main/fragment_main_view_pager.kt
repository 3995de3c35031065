// Views of the layout fragment_main_view_pager.xml, looked up by id: what the Gradle-only kotlin-android-extensions plugin generated.
package kotlinx.android.synthetic.main.fragment_main_view_pager

import androidx.fragment.app.Fragment
import tools.bmirechner.R
import tools.bmirechner.ui.common.LockableViewPager

/**
 * Valid only while the fragment's view exists; each read looks the pager up again.
 */
val Fragment.viewPager get() = requireView().findViewById<LockableViewPager>(R.id.viewPager)
