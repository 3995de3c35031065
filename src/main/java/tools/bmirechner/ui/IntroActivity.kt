/*
 * Runs the first-start intro flow: a single activity whose `R.id.container` shows one intro screen
 * at a time. `showFragment` is the only place that swaps screens, chosen by a string key. Welcome
 * is always the root with an empty back stack, and each later screen is pushed onto it. Back and
 * the toolbar Up arrow both go through `goBack`, which pops one screen. Fragments use
 * `setToolbarTitle` and `hideKeyboard` on this activity.
 */
package tools.bmirechner.ui

import android.app.ActivityManager
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import util.log.Logger
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import kotlinx.android.synthetic.main.activity_intro.*
import tools.bmirechner.R
import tools.bmirechner.data.SharedPrefsStore
import tools.bmirechner.ui.intro.AgeFragment
import tools.bmirechner.ui.intro.GenderFragment
import tools.bmirechner.ui.intro.HeightFragment
import tools.bmirechner.ui.intro.StartWeightFragment
import tools.bmirechner.ui.intro.WelcomeFragment

class IntroActivity : AppCompatActivity() {

    /**
     * The ViewPump wrap has to happen here, before `onCreate` inflates any layout, so that all
     * view inflation in this activity passes through ViewPump.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_intro)

        // `TaskDescription` exists only from API 21, so older devices keep the default entry in
        // the recent-apps list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val title = resources.getString(R.string.app_name)
            val icon = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
            val colorPrimary = resources.getColor(R.color.insta_toolbar_grey)
            setTaskDescription(ActivityManager.TaskDescription(title, icon, colorPrimary))
        }

        // After recreation the FragmentManager restores the current fragment and back stack
        // itself, so showing Welcome again would replace the restored screen and clear its stack.
        if (savedInstanceState == null) showFragment("WelcomeFragment")

        // The title stays blank until a fragment calls `setToolbarTitle`.
        with(toolbar!!) {
            title = ""
            subtitle = ""
            setTitleTextColor(this@IntroActivity.resources.getColor(R.color.white))
        }

        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * `titleId` must be a string resource id; an unknown id makes `getString` throw.
     */
    fun setToolbarTitle(titleId: Int) {
        val t = resources.getString(titleId)
        toolbar!!.title = t
    }

    fun hideKeyboard() {
        // With no focused view there is no window token to close the keyboard against, so it
        // returns silently.
        val view = currentFocus ?: return
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onBackPressed() {
        /* only pops the back stack, so back press
           does nothing while on the root fragment */
        goBack()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == android.R.id.home) {
            goBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * With zero entries (Welcome showing) nothing happens and the activity is not finished.
     * `popBackStack` is asynchronous, so the previous screen appears on the next frame.
     */
    private fun goBack() {
        val fm = supportFragmentManager
        val count = fm.backStackEntryCount
        if (count > 0) {
            fm.popBackStack()
        }
    }

    /**
     * For example, "AgeFragment" replaces the container and pushes an entry named "AgeFragment",
     * so one back press returns to the screen shown before. A key that matches no branch leaves
     * the transaction uncommitted and changes nothing.
     */
    fun showFragment(backStateName: String) {
        Logger.log("UserPreferences.getMainFragment(): " + SharedPrefsStore.fragmentName)
        Logger.log("replaceFragment: $backStateName")
        var transactionCommit = false
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        when(backStateName) {
            "WelcomeFragment" -> {
                transaction.replace(R.id.container, WelcomeFragment(), "WelcomeFragment")
                // Popping with a null name and INCLUSIVE clears every entry. This leaves Welcome
                // as the root with nothing beneath it, so back does nothing there.
                manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                transactionCommit = true
            }
            "GenderFragment" -> {
                transaction.replace(R.id.container, GenderFragment(), "GenderFragment")
                transaction.addToBackStack(backStateName)
                transactionCommit = true
            }

            "AgeFragment" -> {
                transaction.replace(R.id.container, AgeFragment(), "AgeFragment")
                transaction.addToBackStack(backStateName)
                transactionCommit = true
            }
            "HeightFragment" -> {
                transaction.replace(R.id.container, HeightFragment(), "HeightFragment")
                transaction.addToBackStack(backStateName)
                transactionCommit = true
            }
            "StartWeightFragment" -> {
                transaction.replace(R.id.container, StartWeightFragment(), "StartWeightFragment")
                transaction.addToBackStack(backStateName)
                transactionCommit = true
            }
        }
        if (transactionCommit) {
            transaction.commit()
        }
    }
}
