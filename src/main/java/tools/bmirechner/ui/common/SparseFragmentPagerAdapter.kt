package tools.bmirechner.ui.common

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pager adapter that records, in a SparseArray keyed by position, the fragment instantiated for
 * each page. The record lasts until destroyItem removes it. Subclasses supply the pages through
 * getItem and getCount.
 */
abstract class SparseFragmentPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
    private val fragments = SparseArray<Fragment>()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The base returns either the fragment already in the FragmentManager or a new one from
        // getItem; both cases are recorded.
        val fragment = super.instantiateItem(container, position) as Fragment
        fragments.put(position, fragment)
        return fragment
    }

    // drops the page's fragment from the array before passing the call on
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        fragments.remove(position)
        super.destroyItem(container, position, `object`)
    }
}
