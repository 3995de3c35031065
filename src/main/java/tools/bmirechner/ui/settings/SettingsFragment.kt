/*
 * Shows the settings screen inside SettingsActivity and connects each button and switch to an
 * action. onCreateView inflates the layout and takes the RealmManager from the application.
 * onViewCreated then attaches click listeners, most of which cast the host to SettingsActivity to
 * swap fragments, start the rating or invite flows, reschedule the reminder or connect Google Fit.
 * The reminder, Google Fit and login state live in SharedPrefsStore: the switches write it and
 * onResume reads it back. For a logged-in user, deleting all data goes through a confirm dialog
 * whose positive button is handled by ResetAllDataListener, which restarts at IntroActivity and
 * wipes Realm and the stored profile.
 */
package tools.bmirechner.ui.settings

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Switch
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.google.android.gms.appinvite.AppInviteInvitation
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import org.jetbrains.anko.browse
import tools.bmirechner.BmiCalculatorApp
import tools.bmirechner.R
import tools.bmirechner.data.RealmManager
import tools.bmirechner.data.SharedPrefsStore
import tools.bmirechner.ui.BackupActivity
import tools.bmirechner.ui.IntroActivity
import tools.bmirechner.ui.SettingsActivity
import tools.bmirechner.ui.common.BaseFragment
import util.log.Logger

/**
 * Fragment hosted by SettingsActivity, which it casts to so it can call showFragment,
 * scheduleDailyReminder and connectFitnessClient; any other host makes those casts throw
 * ClassCastException.
 */
class SettingsFragment : BaseFragment() {

    companion object {}

    /**
     * The Up arrow is routed to the activity's back handling, but the method still returns the
     * superclass result, so the item is not reported as consumed here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> (appCompatActivity() as SettingsActivity).onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs on every return to the fragment, so the reminder label and switch are re-read from
     * SharedPrefsStore rather than kept from the first layout.
     */
    override fun onResume() {
        super.onResume()
        // Tags Crashlytics reports with the screen that was visible when a crash happened.
        Crashlytics.setString("current_fragment", "SettingsFragment")

        updateReminderText()

        val switchReminder = requireView().findViewById<Switch>(R.id.switchReminder)
        switchReminder.isChecked = SharedPrefsStore.remind
    }

    /**
     * Formats the stored reminder hour and minute in the device's short time style and writes it
     * onto the reminder button.
     */
    fun updateReminderText() {
        val hour = SharedPrefsStore.reminderHour
        val min = SharedPrefsStore.reminderMinute

        val cal = Calendar.getInstance()
        // Only the time of day is formatted, so the date fields just need to be valid; day 0 is
        // accepted leniently as the last day of the previous month.
        cal.set(2000, 0, 0, hour, min, 0)

        val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT)
        // For example, hour 18 and minute 5 give "6:05 PM" in a US locale and "18:05" in a German
        // one.
        val time = timeFormat.format(cal.time)

        // Produces a label such as "Time: 18:05", with the prefix taken from the localized time
        // string.
        requireView().findViewById<Button>(R.id.buttonReminderTime).text = "${resources.getString(R.string.time)}: $time"
    }

    /**
     * The layout is inflated with attachToRoot false because the fragment manager attaches the
     * returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_settings, container, false)
        // activity!! throws if the fragment is not attached at this point.
        db = (activity!!.applicationContext as BmiCalculatorApp).realmManager

        return rootView
    }

    /**
     * requireView() is safe to call in here because the view returned by onCreateView already
     * exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        requireView().findViewById<Button>(R.id.buttonProfile).setOnClickListener {
            (appCompatActivity() as SettingsActivity).showFragment("ProfileFragment")
        }

        requireView().findViewById<Button>(R.id.buttoTargetWeight).setOnClickListener {
            (appCompatActivity() as SettingsActivity).showFragment("ProfileTargetWeightFragment")
        }

        requireView().findViewById<Button>(R.id.buttonHelpAndFeedback).setOnClickListener {
            (appCompatActivity() as SettingsActivity).showFragment("RatingFragment")
        }

        requireView().findViewById<Button>(R.id.buttonRateApp).setOnClickListener {
            (appCompatActivity() as SettingsActivity).apply {
                val appRatingShown = SharedPrefsStore.appRatingShown

                // FirebaseRemoteConfig returns 0 when no value is set for this key; the delay is
                // only forwarded to the cancel callbacks below.
                val ratingDialogMs = FirebaseRemoteConfig.getInstance().getLong("rating_dialog_delay_ms")
                Logger.debug("ratingDialogMs = $ratingDialogMs")

                val today = Date(System.currentTimeMillis()).time
                val firstStartTime = SharedPrefsStore.firstStartTime

                // Initialize the new dialogs
                var positiveDialog: MaterialDialog = MaterialDialog.Builder(this)
                        .customView(R.layout.view_rating_positive, false)
                        .positiveText(R.string.write_review)
                        .negativeText(R.string.not_now)
                        .onPositive(SettingsActivity.RatingWriteReviewCallback(this))
                        .onNegative(SettingsActivity.RatingNotNowCallback)
                        .cancelable(false).build()

                // Both follow-up dialogs are built in advance so that RatingChoiceCallback can
                // show one of them. They cannot be cancelled, so the user must pick a button.
                var negativeDialog: MaterialDialog = MaterialDialog.Builder(this)
                        .customView(R.layout.view_rating_negative, false)
                        .positiveText(R.string.hs__contact_us_btn)
                        .negativeText(R.string.not_now)
                        .onPositive(SettingsActivity.RatingContactUsCallback(this))
                        .onNegative(SettingsActivity.RatingDismissCallback)
                        .cancelable(false).build()

                // Initialize the original rating dialog
                var dialog = MaterialDialog.Builder(this)
                        .customView(R.layout.view_rating, false)
                        .negativeText(android.R.string.cancel)
                        .onPositive(SettingsActivity.RatingChoiceCallback(positiveDialog, negativeDialog))
                        .onNegative(SettingsActivity.RatingCancelCallback(ratingDialogMs))
                        .cancelListener(SettingsActivity.RatingCancelListener(ratingDialogMs))
                        .cancelable(true)
                        .build()

                // customView is non-null here because the builder was given a custom layout.
                val view: View = dialog.customView!!

                val mrb = view.findViewById<MaterialRatingBar>(R.id.materialRatingBar)
                // The rating bar's listener receives the dialog so the choice made on the stars
                // can act on it.
                mrb.setOnRatingChangeListener(SettingsActivity.RatingChangeListener(dialog))

                dialog.show()
            }
        }

        requireView().findViewById<Button>(R.id.buttonShareApp).setOnClickListener {
            (appCompatActivity() as SettingsActivity).apply {
                try {
                    // Builds an app invite whose deep link points to the store listing. The result
                    // comes back to the activity under inviteRequestCode.
                    val intent = AppInviteInvitation.IntentBuilder(resources.getString(R.string.share_this_app))
                            .setMessage(resources.getString(R.string.app_name) + " ")
                            .setDeepLink(Uri.parse("https://play.google.com/store/apps/details?id=tools.bmirechner"))
                            .setCallToActionText(resources.getString(R.string.install))
                            .build()
                    startActivityForResult(intent, SettingsActivity.inviteRequestCode)

                    val event = Bundle()
                    event.putString("item_id", "AppInvite")
                    Answers.getInstance().logCustom(CustomEvent("AppInvite"))
                } catch (e: Exception) {
                    // Any failure while building or starting the invite is only reported to
                    // Crashlytics, so the button does nothing visible.
                    Crashlytics.logException(e)
                }
            }
        }

        requireView().findViewById<Button>(R.id.buttonMoreApps).setOnClickListener {
            // If no app can open the store page, the exception is swallowed and nothing is shown.
            try {
                requireActivity().browse("https://play.google.com/store/apps/dev?id=1000000000000000000")
            } catch (e: ActivityNotFoundException) {
                // No app available to open the store page
            }
        }

        // The initial visibility of the time button and its divider mirrors the stored remind
        // flag, in the same way as the switch handler below.
        if (!SharedPrefsStore.remind) {
            requireView().findViewById<Button>(R.id.buttonReminderTime).visibility = View.GONE
            requireView().findViewById<View>(R.id.viewDivider1).visibility = View.GONE
        } else {
            requireView().findViewById<Button>(R.id.buttonReminderTime).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.viewDivider1).visibility = View.VISIBLE
        }
        requireView().findViewById<Button>(R.id.buttonReminderTime).setOnClickListener {
            // The dialog gets both the activity and this fragment; it is shown through the
            // activity's fragment manager under the tag "timePicker".
            val newFragment = ReminderTimeDialog(appCompatActivity() as SettingsActivity, this)
            newFragment.show(appCompatActivity().supportFragmentManager, "timePicker")
        }

        requireView().findViewById<Button>(R.id.deleteAllRecordsButton).setOnClickListener {
            try {
                // Deleting requires a logged-in user; anyone else is sent to the login fragment
                // instead.
                if (SharedPrefsStore.isUserLoggedIn) {
                    // Ask if the user is really sure.
                    alertView = appCompatActivity().layoutInflater.inflate(R.layout.view_alertdialog_are_you_really_sure, null)

                    weightAlert = AlertDialog.Builder(appCompatActivity())

                    // Will Delete all data
                    weightAlert.setTitle(resources.getString(R.string.delete_all_data))

                    // Adding a view that already has a parent would throw IllegalStateException,
                    // so in that case the dialog is built without the custom body.
                    if (alertView!!.parent == null) {
                        weightAlert.setView(alertView)
                    } else {
                        alertView = null
                        weightAlert.setView(alertView)
                    }

                    // Add the buttons
                    weightAlert.setPositiveButton(resources.getString(R.string.yes), YesClickListener)
                    weightAlert.setNegativeButton(resources.getString(R.string.cncl), CancelClickListener)

                    // Create the AlertDialog
                    weightDialog = weightAlert.create()
                    weightDialog.show()

                    // Change the color
                    val positiveButton = weightDialog.getButton(AlertDialog.BUTTON_NEUTRAL)
                    val negativeButton = weightDialog.getButton(AlertDialog.BUTTON_POSITIVE)

                    if (positiveButton != null) {
                        positiveButton.setTextColor(appCompatActivity().resources.getColor(R.color.primary))
                    }

                    if (negativeButton != null) {
                        negativeButton.setTextColor(appCompatActivity().resources.getColor(R.color.primary))
                    }

                    // Replacing the button's own View listener keeps the dialog from closing by
                    // itself, which is why both listeners call dismiss explicitly.
                    weightDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(ResetAllDataListener(this))
                    weightDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(DismissDialogListener(this))
                } else {
                    (appCompatActivity() as SettingsActivity).showFragment("LoginFragment")
                }
            } catch (e: Exception) {
                Crashlytics.logException(e)
            }
        }

        val removeAdsButton = requireView().findViewById<Button>(R.id.removeAdsButton)
        removeAdsButton.setOnClickListener {
            (appCompatActivity() as SettingsActivity).showFragment("ProFragment")
            Answers.getInstance().logCustom(CustomEvent("Pro Upgrade Settings"))
        }

        // category: Reminder
        requireView().findViewById<Switch>(R.id.switchReminder).setOnClickListener {
            // The listener runs after the toggle, so isChecked is already the new state. It is
            // saved, the time row is shown or hidden, and the reminder is rescheduled in either
            // case.
            if (!requireView().findViewById<Switch>(R.id.switchReminder).isChecked) {
                SharedPrefsStore.remind = false
                requireView().findViewById<Button>(R.id.buttonReminderTime).visibility = View.GONE
                requireView().findViewById<View>(R.id.viewDivider1).visibility = View.GONE
            } else {
                SharedPrefsStore.remind = true
                requireView().findViewById<Button>(R.id.buttonReminderTime).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.viewDivider1).visibility = View.VISIBLE
            }
            (appCompatActivity() as SettingsActivity).scheduleDailyReminder()
        }
        // category: Google Login
        requireView().findViewById<Button>(R.id.loginButton).setOnClickListener {
            // Check if we already got play services
            val gApi = GoogleApiAvailability.getInstance()
            // Any result other than SUCCESS means Play services are missing, outdated or disabled
            // on this device.
            val result = gApi.isGooglePlayServicesAvailable(appCompatActivity())
            var noPlayServices = false
            if (result != ConnectionResult.SUCCESS) {
                if (gApi.isUserResolvableError(result)) {
                    // For errors the user can resolve, Play services shows its own dialog, passing
                    // 9000 as the request code.
                    gApi.getErrorDialog(appCompatActivity(), result, 9000).show()
                } else {
                    Logger.error("This device is not supported.")
                    Toast.makeText(activity!!.applicationContext, R.string.activity_main_error_play_services, Toast.LENGTH_SHORT).show()
                }
            } else {
                // The flag is set only when Play services are available, and only then is
                // BackupActivity started.
                noPlayServices = true
            }

            if (noPlayServices) {
                startActivity(Intent(activity!!.applicationContext, BackupActivity::class.java))
            }
        }
        // category: Google Fit
        run {
            // The switch starts from the stored sync flag. A click stores the new state, but only
            // turning sync on triggers a connection; turning it off just saves false.
            val switchGoogleFit = requireView().findViewById<Switch>(R.id.switchGoogleFit)
            switchGoogleFit.isChecked = SharedPrefsStore.syncWithGoogleFit
            requireView().findViewById<Switch>(R.id.switchGoogleFit).setOnClickListener {
                val sGoogleFit = it as Switch

                SharedPrefsStore.syncWithGoogleFit = sGoogleFit.isChecked
                if (sGoogleFit.isChecked) {
                    Answers.getInstance().logCustom(CustomEvent("Google Fit sync enabled"))
                    (appCompatActivity() as SettingsActivity).connectFitnessClient()
                }
            }
        }
    }

    /**
     * Placeholder listeners: the positive and negative buttons need a listener when added, but the
     * real positive action is attached after show().
     */
    private object YesClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, i: Int) {
        }
    }

    private object CancelClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
        }
    }

    /**
     * Performs the full reset once the user confirms, holding the fragment so it can reach its
     * dialog and host activity.
     */
    private class ResetAllDataListener(internal var fragment: SettingsFragment) : View.OnClickListener {

        override fun onClick(view: View) {
            // Make sure the dialog gets dismissed
            fragment.weightDialog.dismiss()

            // finishAffinity exists from API 16 on and closes every activity in the task; older
            // versions only finish this activity.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                (fragment.appCompatActivity() as SettingsActivity).finishAffinity()
            } else {
                (fragment.appCompatActivity() as SettingsActivity).finish()
            }
            // Go straight to the welcome activity
            val intent = Intent(fragment.activity!!.applicationContext, IntroActivity::class.java)
            // The intent uses the application context, so IntroActivity is started before any data
            // is cleared.
            fragment.startActivity(intent)

            // Clears all Realm records; the preferences below reset the profile so the app starts
            // again from the welcome screen.
            RealmManager.clearRealmData()

            // Each numeric profile value is stored as 0f, and backup and Google Fit sync are
            // turned off.
            val emptyValue = 0f
            SharedPrefsStore.ageNew = emptyValue
            SharedPrefsStore.heightCm = emptyValue
            SharedPrefsStore.heightFt = emptyValue
            SharedPrefsStore.heightIn = emptyValue
            SharedPrefsStore.weightKgLb = emptyValue
            SharedPrefsStore.weightSt = emptyValue
            SharedPrefsStore.weightLb = emptyValue
            SharedPrefsStore.waistCmIn = emptyValue
            SharedPrefsStore.neckCmIn = emptyValue
            SharedPrefsStore.hipCmIn = emptyValue
            SharedPrefsStore.userStarted = false
            SharedPrefsStore.fragmentName = "WelcomeFragment"
            SharedPrefsStore.autoBackup = false
            SharedPrefsStore.syncWithGoogleFit = false
        }
    }

    /**
     * Closes the confirm dialog without changing any data.
     */
    private class DismissDialogListener(internal var fragment: SettingsFragment) : View.OnClickListener {
        override fun onClick(view: View) {
            fragment.weightDialog.dismiss()
        }
    }

    /**
     * Custom body of the delete confirmation, inflated again on each delete click.
     */
    var alertView: View? = null
    /**
     * Assigned only in the delete handler; the listeners above read it, and reading it before that
     * click throws UninitializedPropertyAccessException.
     */
    lateinit var weightDialog: AlertDialog
    lateinit var weightAlert: AlertDialog.Builder
    /**
     * Taken from the application in onCreateView.
     */
    private lateinit var db: RealmManager
}
