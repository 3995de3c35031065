/*
 * First data screen of the intro. It shows the toolbar, tints the status bar on Lollipop and
 * later, and lets the user pick a gender with one of two buttons. Either button sets gender on the
 * fragment's own UserProfile, saves it through the app's RealmManager, asks IntroActivity to show
 * the age screen and records the same value in shared preferences.
 */
package tools.bmirechner.ui.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.widget.Toolbar

import com.crashlytics.android.Crashlytics

import kotlinx.android.synthetic.main.fragment_intro_gender.*

import tools.bmirechner.R
import tools.bmirechner.data.RealmManager
import tools.bmirechner.model2.UserProfile
import tools.bmirechner.ui.common.BaseFragment

class GenderFragment : BaseFragment() {
    /**
     * Created once per fragment instance, so every press saves this same object, and a later press
     * overwrites the gender set by an earlier one.
     */
    private val profile = UserProfile()
    private lateinit var db: RealmManager

    override fun onResume() {
        super.onResume()
        timber.log.Timber.d("onAuthenticated onResume()")

        val activity = this.appCompatActivity() as tools.bmirechner.ui.IntroActivity
        // Made visible here because the welcome screen can hide the same toolbar.
        val toolbar = activity.findViewById(tools.bmirechner.R.id.toolbar) as Toolbar

        toolbar.visibility = View.VISIBLE

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            val window = activity.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = activity.resources.getColor(R.color.colorPrimaryDark)
        }

        Crashlytics.setString("current_fragment", "GenderFragment")
        if (appCompatActivity().supportActionBar != null) {
            (this.appCompatActivity() as tools.bmirechner.ui.IntroActivity).setToolbarTitle(R.string.gender)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflated = inflater.inflate(R.layout.fragment_intro_gender, container, false)

        val app = activity!!.applicationContext as tools.bmirechner.BmiCalculatorApp
        // db is assigned before onViewCreated attaches the listeners that use it, so the lateinit
        // field is set by the time either button fires.
        db = app.realmManager

        return inflated
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.buttonFemale.setOnClickListener {
            profile.gender = "female"
            db.saveUser(profile)
            (this.appCompatActivity() as tools.bmirechner.ui.IntroActivity).showFragment("AgeFragment")
            tools.bmirechner.data.SharedPrefsStore.SharedPrefsAccessor.gender = "female"
        }
        this.buttonMale.setOnClickListener {
            profile.gender = "male"
            db.saveUser(profile)
            (this.appCompatActivity() as tools.bmirechner.ui.IntroActivity).showFragment("AgeFragment")
            tools.bmirechner.data.SharedPrefsStore.SharedPrefsAccessor.gender = "male"
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
