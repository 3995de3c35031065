/*
 * Hosts a ViewPager fed by MainPagerAdapter whose current page, 0 to 3, decides the toolbar title
 * and the options menu. Swiping is off, so pages change through showPage or the reset in onResume.
 * Each change runs the listener set in onViewCreated, which retitles the toolbar and invalidates
 * the options menu, and that makes onPrepareOptionsMenu rebuild the menu from
 * viewPager.currentItem. Menu taps either open the weight dialog on MainActivity or start
 * SettingsActivity.
 */
package tools.bmirechner.ui.fragment

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.viewpager.widget.ViewPager
import com.crashlytics.android.Crashlytics
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Date
import kotlinx.android.synthetic.main.fragment_main_view_pager.*
import tools.bmirechner.BmiCalculatorApp
import tools.bmirechner.R
import tools.bmirechner.data.SharedPrefsStore
import tools.bmirechner.ui.MainActivity
import tools.bmirechner.ui.SettingsActivity
import tools.bmirechner.ui.common.BaseFragment
import tools.bmirechner.ui.common.MainPagerAdapter

class MainPagerFragment : BaseFragment() {

    private var startPage: Int = 0
    private var title: String? = null


    /**
     * Assigned in onViewCreated; as a lateinit property it throws if read before then.
     */
    lateinit var pagerAdapter: MainPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both keys are written by newInstance, which always stores 0 as the start page; a
        // fragment created without that arguments bundle fails on the !! here.
        startPage = arguments!!.getInt("someInt", 0)
        title = arguments!!.getString("someTitle")
    }

    override fun onResume() {
        super.onResume()
        Crashlytics.setString("current_fragment", "ViewPagerFragment")
        FirebaseAnalytics.getInstance(this.attachedActivity)
                .setCurrentScreen(this.attachedActivity,"main", "ViewPagerFragment")
        // more than two minutes after app launch: go back to the overview
        if (Date().time - (attachedActivity.applicationContext as BmiCalculatorApp).launchTime > 1000 * 60 * 2) {
            // The limit is 1000 * 60 * 2 = 120000 ms, so a resume 121000 ms after launchTime takes
            // this branch while one at exactly 120000 ms does not; the bottom navigation selection
            // and the pager page are both reset so the two stay in step.
            val bottomNavigationView = ((attachedActivity as MainActivity).getCachedView(R.id.navigation)) as BottomNavigationView?
            bottomNavigationView?.setSelectedItemId(R.id.navigation_overview)

            if (viewPager != null) viewPager.setCurrentItem(0) //set to overview

        }

        SharedPrefsStore.fragmentName = "ViewPagerFragment"
        (attachedActivity as MainActivity).showToolbar()
        (attachedActivity as MainActivity).showBottomNavigation()
        (attachedActivity as MainActivity).drawer!!.deselect(0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view=inflater.inflate(R.layout.fragment_main_view_pager, container, false)
        if (attachedActivity.supportActionBar != null) {
            (attachedActivity as MainActivity).setToolbarTitle(R.string.overview)
        }
        // Without this the framework would not call onPrepareOptionsMenu or onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        pagerAdapter = MainPagerAdapter(childFragmentManager, this.attachedActivity)

        // A limit of 3 with positions 0 to 3 keeps every other page alive beside the current one,
        // so switching pages does not recreate them.
        viewPager!!.offscreenPageLimit=3
        // With swiping disabled, pages are switched by setCurrentItem calls such as showPage
        // rather than by gestures.
        viewPager!!.setSwipeable(false)
        viewPager!!.setAdapter(pagerAdapter)
        viewPager!!.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Each case sets that page's title (0 overview, 1 statistics, 2 history, 3
                // settings) and invalidates the options menu so onPrepareOptionsMenu rebuilds it
                // for the new page; other positions change nothing.
                when (position) {
                    0 -> {
                        if (attachedActivity.supportActionBar != null) {
                            (attachedActivity as MainActivity).setToolbarTitle(R.string.overview)
                        }
                        attachedActivity.invalidateOptionsMenu() //redraw ActionBar elements

                    }
                    1 -> {
                        if (attachedActivity.supportActionBar != null) {
                            (attachedActivity as MainActivity).setToolbarTitle(R.string.statistics)
                        }
                        attachedActivity.invalidateOptionsMenu()

                    }
                    2 -> {
                        if (attachedActivity.supportActionBar != null) {
                            (attachedActivity as MainActivity).setToolbarTitle(R.string.history)
                        }
                        attachedActivity.invalidateOptionsMenu()

                    }
                    3 -> {
                        if (attachedActivity.supportActionBar != null) {
                            (attachedActivity as MainActivity).setToolbarTitle(R.string.settings)
                        }
                        attachedActivity.invalidateOptionsMenu()
                    }
                }
            }
        })
    }

    companion object {

        fun newInstance(title: String): MainPagerFragment {
            val f = MainPagerFragment()
            val args = Bundle()
            args.putInt("someInt", 0)
            args.putString("someTitle", title)
            f.arguments = args
            f.setHasOptionsMenu(true)
            return f
        }
    }


    override fun onPrepareOptionsMenu(menu: Menu) {
        // The menu is cleared first because this runs after every invalidateOptionsMenu, and items
        // from the previous page would otherwise remain.
        menu!!.clear()
        val activity = attachedActivity
        var inflater: MenuInflater = MenuInflater(activity)
        if (activity != null) {
            // Above API 15 the activity's own inflater is used; on older versions the MenuInflater
            // built on the activity is kept.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                inflater = activity.menuInflater
            }
            // Page 0 gets the spinner menu and shows timeFrameSpinner, page 3 inflates nothing and
            // hides the spinner, and pages 1 and 2 get the add-weight item with its icon tinted
            // white and the spinner hidden.
            if (viewPager!!.currentItem == 0) {
                inflater.inflate(R.menu.android_action_bar_spinner_menu, menu)
                (attachedActivity as MainActivity).getCachedView(R.id.timeFrameSpinner)!!.visibility=View.VISIBLE
            }else if(viewPager!!.currentItem == 3){ //if settings page --> hide timeFrameSpinner
                (attachedActivity as MainActivity).getCachedView(R.id.timeFrameSpinner)!!.visibility=View.GONE
            }else {
                inflater.inflate(R.menu.menu_main_add_weight, menu) //statistics and history pages
                val item = menu.findItem(R.id.addWeightItem)
                val icon: Drawable = DrawableCompat.wrap(item.icon)
                DrawableCompat.setTint(
                        icon,
                        ContextCompat.getColor(attachedActivity, R.color.white)
                )
                (attachedActivity as MainActivity).getCachedView(R.id.timeFrameSpinner)!!.visibility=View.GONE
            }
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val menuItem = item!!.itemId // get menu selection id

        // An add weight tap goes to showWeightDialog(-1) on MainActivity.
        if (menuItem == R.id.addWeightItem) {
            (attachedActivity as MainActivity).showWeightDialog(-1)
        }
        if (menuItem == R.id.settingsItem) {
            startActivity(Intent(activity!!.applicationContext,SettingsActivity::class.java))
        }
        // The superclass result is returned even after an item has been handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // the bottom navigation shows its page through this
    fun showPage(page: Int) {
        // Moving to a different page fires onPageSelected, which updates the title and menu; the
        // pager view must already exist when this is called.
        viewPager.currentItem = page
    }

}
