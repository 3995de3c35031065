/*
 * Entry screen of the intro with two routes: the next button goes to the gender screen, and the
 * login button opens BackupActivity once Google Play services check out. onResume hides the
 * toolbar and greys the status bar when the saved fragment name marks this screen. On every resume
 * it also switches the window to pan mode, which AgeFragment may later change to resize.
 */
package tools.bmirechner.ui.intro

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import com.crashlytics.android.Crashlytics
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import kotlinx.android.synthetic.main.fragment_intro_welcome.*

import tools.bmirechner.R
import tools.bmirechner.ui.common.BaseFragment

class WelcomeFragment : BaseFragment() {

    override fun onResume() {
        super.onResume()
        timber.log.Timber.d("onAuthenticated onResume()")

        // The toolbar and status bar change only when shared preferences name this screen;
        // otherwise they stay as the previous screen left them.
        if (tools.bmirechner.data.SharedPrefsStore.SharedPrefsAccessor.fragmentName == "WelcomeFragment") {
            val activity = this.appCompatActivity() as tools.bmirechner.ui.IntroActivity
            val toolbar = activity.findViewById(tools.bmirechner.R.id.toolbar) as Toolbar

            toolbar.visibility = View.GONE

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                val window = activity.window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = activity.resources.getColor(R.color.grey)
            }
        }

        // Runs on every resume regardless of the check above, so coming back here replaces the
        // resize mode that AgeFragment may have set.
        this.appCompatActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        Crashlytics.setString("current_fragment", "WelcomeFragment")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_intro_welcome, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.nextButton.setOnClickListener {
            (this.appCompatActivity() as tools.bmirechner.ui.IntroActivity).showFragment("GenderFragment")
        }

        // The backup screen needs Google Play services; offer a fix or tell the user otherwise.
        this.loginButton.setOnClickListener {
            // There are three outcomes. SUCCESS opens the backup screen, a user-resolvable error
            // shows the Play services error dialog with request code 9000, and any other result
            // logs an error and shows a short toast. Only SUCCESS sets openBackupUi.
            val apiAvailability = GoogleApiAvailability.getInstance()

            var openBackupUi = false
            val connectionResult = apiAvailability.isGooglePlayServicesAvailable(this.appCompatActivity())
            if (connectionResult != ConnectionResult.SUCCESS) {
                if (apiAvailability.isUserResolvableError(connectionResult)) {
                    apiAvailability.getErrorDialog(
                        this.appCompatActivity(),
                        connectionResult,
                        9000
                    ).show()
                } else {
                    timber.log.Timber.e("This device is not supported.")
                    Toast.makeText(this.activity!!.applicationContext, R.string.activity_main_error_play_services, Toast.LENGTH_SHORT).show()
                }
            } else {
                openBackupUi = true
            }
            if (openBackupUi) {
                startActivity(Intent(this.activity!!.applicationContext, tools.bmirechner.ui.BackupActivity::class.java))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
