/*
 * Supplies the four main pages: overview, statistics, history and settings. All four fragments are
 * built once, when the adapter is created, and are returned by position. The FragmentPagerAdapter
 * base asks getItem only for pages it has no fragment for yet. Arguments are attached before any
 * page is added.
 */
package tools.bmirechner.ui.common

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import tools.bmirechner.ui.fragment.HistoryFragment
import tools.bmirechner.ui.fragment.StatisticsFragment
import tools.bmirechner.ui.main.OverviewFragment
import tools.bmirechner.ui.settings.SettingsFragment

class MainPagerAdapter(fragmentManager: FragmentManager, private val context: Context) : SparseFragmentPagerAdapter(fragmentManager) {

    /**
     * The overview page gets keys "page" and "title", while the next two pages use "someInt" and
     * "someTitle".
     */
    private val pageOne: Fragment = OverviewFragment().apply {
        val args = Bundle()
        args.putInt("page", 0)
        args.putString("title", "Page # 1")
        arguments = args
    }

    private val pageTwo: Fragment = StatisticsFragment().apply {
        val args = Bundle()
        args.putInt("someInt", 1)
        args.putString("someTitle", "Page # 2")
        arguments = args
    }

    private val pageThree: Fragment = HistoryFragment().apply {
        val args = Bundle()
        args.putInt("someInt", 2)
        args.putString("someTitle", "Page # 3")
        arguments = args
    }

    private val pageFour: Fragment = SettingsFragment()

    // fragment shown at the given page
    override fun getItem(i: Int): Fragment {
        // Any position outside 0 to 3 falls back to the overview page.
        return when (i) {
            0 -> pageOne
            1 -> pageTwo
            2 -> pageThree
            3 -> pageFour
            else -> pageOne
        }
    }

    // number of pages
    override fun getCount(): Int {
        // Must match the number of positions handled in getItem.
        return pageCount
    }

    companion object PagerCompanion {

        // number of fragments in the viewpager
        private val pageCount = 4
    }

}
