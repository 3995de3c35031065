/*
 * Hosts the settings screen, one container whose content showFragment switches among settings,
 * profile, target weight, pro upgrade, feedback and rating fragments, keeping the toolbar title in
 * step; navigateBack undoes one step or returns to MainActivity. At creation it connects a Play
 * billing client, and onPurchasesUpdated turns a completed ad-removal purchase into premium status
 * through grantPremium, while SkuDetailsListener stores a price. A Google Fit client is connected
 * on demand; a failed connection with a resolution starts a result activity, guarded by the
 * resolving flag and finished in onActivityResult. scheduleDailyReminder sets or cancels the daily
 * reminder alarm from stored preferences, and the nested rating callbacks send a star rating to
 * the store page or a contact mail.
 */
package tools.bmirechner.ui

import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.app.Activity
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.fitness.Fitness

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import java.util.Calendar

import kotlinx.android.synthetic.main.activity_settings.*

import me.zhanghai.android.materialratingbar.MaterialRatingBar

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.email

import util.log.Logger

import tools.bmirechner.BmiCalculatorApp
import tools.bmirechner.R
import tools.bmirechner.data.RealmManager
import tools.bmirechner.data.SharedPrefsStore
import tools.bmirechner.calc.AppUtils
import tools.bmirechner.model.ModelRoot
import tools.bmirechner.ui.common.AlarmRequestCodes
import tools.bmirechner.ui.common.DailyAlarmReceiver
import tools.bmirechner.ui.fragment.ProfileFragment
import tools.bmirechner.ui.fragment.ProfileTargetWeightFragment
import tools.bmirechner.ui.settings.FeedbackFragment
import tools.bmirechner.ui.settings.ProFragment
import tools.bmirechner.ui.settings.RatingFragment
import tools.bmirechner.ui.settings.SettingsFragment

class SettingsActivity  : AppCompatActivity(), PurchasesUpdatedListener {

    companion object {
        /**
         * Marks the user as premium at most once per transition. The stored flag is checked first,
         * so a second purchase callback for the same SKU neither logs the analytics event again
         * nor rewrites the preference.
         */
        @JvmStatic
        fun grantPremium() {
            if (!SharedPrefsStore.premium) {
                Answers.getInstance().logCustom(CustomEvent("BillingService").putCustomAttribute("ProVersion", "UserPreferences.setPremium(true)"))
                SharedPrefsStore.setPremium()
            }
        }

        /**
         * Only this SKU is compared in onPurchasesUpdated. Purchases of the other removeAds SKUs
         * below are logged there but do not grant premium.
         */
        var adRemovalSku: String             = "ad_removal"
        var removeAds099Sku: String          = "removeads099"
        var removeAds199Sku: String          = "removeads199"
        var removeAds299Sku: String          = "removeads299"

        @Suppress("Unused")
        var premium099Sku: String            = "premium_099"

        @Suppress("Unused")
        var premium199Sku: String            = "premium_199"

        @Suppress("Unused")
        var premium299Sku: String            = "premium_299"
        /**
         * The request code passed to startResolutionForResult. onActivityResult uses it to
         * recognise the end of a Google Fit connection resolution.
         */
        var resolveRequestCode:    Int       = 1
        /**
         * The request code that onActivityResult checks to read the ids of sent app invitations.
         */
        var inviteRequestCode:     Int       = 917

        private const val authStatePending    = "auth_state_pending"
    }

    /**
     * Created lazily by connectFitnessClient and reused afterwards, so the same connection
     * callbacks stay registered across repeated connect calls.
     */
    var googleApiClient: GoogleApiClient? = null
    var billingClient: BillingClient? = null
    var premiumStatus: Boolean? = null
    /**
     * True while a connection-resolution activity is pending. ConnectionFailedListener sets it
     * before launching the resolution and ignores further failures while it holds.
     * onActivityResult clears it when the resolution request returns.
     */
    private var resolving = false
    /**
     * Reassigned on every scheduleDailyReminder call, so these two fields hold whatever the last
     * call built.
     */
    private var alarmManager: AlarmManager? = null
    private var alarmIntent: PendingIntent? = null
    private lateinit var realmManager: RealmManager

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context lets ViewPump intercept view inflation for every layout this
        // activity inflates, including the one set in onCreate.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    // color the status bar on Lollipop and later
    override fun onResume() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // finally change the color
            window.statusBarColor = resources.getColor(R.color.colorPrimaryDark)
        }
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // keep a fixed app bar elevation
            val stateListAnimator = StateListAnimator()
            // An empty state set matches every view state, so this single animator keeps the app
            // bar at 4 dp (converted to pixels) whatever state it is in, such as pressed or
            // scrolled.
            stateListAnimator.addState(IntArray(0), ObjectAnimator.ofFloat(appBarLayout, "elevation", AppUtils.dpToPx(this, 4f)))
            appBarLayout.stateListAnimator = stateListAnimator
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val taskDesc = ActivityManager.TaskDescription(resources.getString(R.string.app_name), BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher), resources.getColor(R.color.colorPrimary))
            setTaskDescription(taskDesc)
        }

        // The activity itself is the purchase listener, so every purchase result arrives in
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this)
            .setListener(this)
            .build()

        billingClient?.startConnection(BillingListener(this))

        val typeface = Typeface.createFromAsset(assets, "fonts/Roboto-Medium.ttf")
        // toolbarTitle is a separate view from the Toolbar's own title. The Toolbar title is
        // blanked just below so that only this view shows text.
        toolbarTitle!!.setTypeface(typeface)

        toolbar!!.title = ""
        toolbar!!.subtitle = ""
        toolbar!!.setTitleTextColor(resources.getColor(R.color.white))
        setSupportActionBar(toolbar)
        supportActionBar!!.show()

        // Must run before any fragment is shown, because realmManager is lateinit and reading it
        // earlier would throw.
        realmManager = (applicationContext as BmiCalculatorApp).realmManager

        // The caller picks the start screen with the int extra "fragment": 3 opens the pro upgrade
        // without a back-stack entry, so back leaves the activity. A missing extra becomes -1, as
        // does any other value, and opens the settings list.
        when (intent.extras?.getInt("fragment") ?:-1) {
            3 -> showFragment("ProFragmentDirect")
            else -> showFragment("SettingsFragment")
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onBackPressed() {
        navigateBack()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                navigateBack()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun navigateBack() {
        // Each back-stack entry sits above the root SettingsFragment, so popping one step always
        // lands back in settings and the title is reset to match. With an empty stack the activity
        // closes and MainActivity is started explicitly instead of relying on the task's previous
        // screen.
        val fragmentManager = supportFragmentManager
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack() // pop top state back to show previous fragment
            toolbarTitle!!.setText(R.string.settings)
        } else {
            finish()
            startActivity(Intent(applicationContext, MainActivity::class.java))
        }
    }

    /**
     * If a back-stack entry named type already exists, popBackStackImmediate(type, 0) pops the
     * entries above it and leaves it on top, returning true; then no new fragment is created.
     * Otherwise a transaction replaces the container content, and every type except
     * SettingsFragment and ProFragmentDirect is pushed under its own name, so a later call with
     * the same name finds it. An unknown type leaves transactionNeeded false, and nothing is
     * committed.
     */
    fun showFragment(type: String) {
        try {
            Logger.log("UserPreferences.getMainFragment(): ${SharedPrefsStore.fragmentName}")
            var transactionNeeded = false
            Logger.log("replaceFragment: $type")
            val fragmentManager = supportFragmentManager
            var fragmentPopped: Boolean
            try {
                // A pop can throw, for example once the fragment manager has saved its state. The
                // exception is only logged and treated as "not found", so a fresh transaction is
                // tried.
                fragmentPopped = fragmentManager.popBackStackImmediate(type, 0)
            } catch (e: Exception) {
                Crashlytics.logException(e)
                fragmentPopped = false
            }

            if (!fragmentPopped) {
                val transaction = fragmentManager.beginTransaction()
                when (type) {
                    "SettingsFragment" -> {
                        try {
                            transaction.replace(R.id.container, SettingsFragment(), "SettingsFragment")
                            // Flag 1 is POP_BACK_STACK_INCLUSIVE; with a null name every entry is
                            // popped, so the settings list becomes the root and back from it
                            // finishes the activity. The replace above is only recorded, not
                            // committed, until after this pop.
                            fragmentManager.popBackStackImmediate(null, 1)
                            toolbarTitle!!.setText(R.string.settings)
                        } catch (e: Exception) {
                            Crashlytics.logException(e)
                            // Returning here skips the commit, so a failure while clearing the
                            // stack leaves the current screen unchanged.
                            return
                        }

                        transactionNeeded = true
                    }
                    "ProfileFragment" -> {
                        transaction.replace(R.id.container, ProfileFragment(), "ProfileFragment")
                        transaction.addToBackStack(type)
                        toolbarTitle!!.setText(R.string.profile)
                        transactionNeeded = true
                    }
                    "ProfileTargetWeightFragment" -> {
                        transaction.replace(R.id.container, ProfileTargetWeightFragment(), "ProfileTargetWeightFragment")
                        transaction.addToBackStack(type)
                        toolbarTitle!!.setText(R.string.target)
                        transactionNeeded = true
                    }
                    "ProFragment" -> {
                        transaction.replace(R.id.container, ProFragment(), "ProFragment")
                        transaction.addToBackStack(type)
                        toolbarTitle!!.setText(R.string.pro_upgrade)
                        transactionNeeded = true
                    }
                    "ProFragmentDirect" -> {
                        // direct route to the pro fragment, not added to the back stack
                        transaction.replace(R.id.container, ProFragment(), "ProFragment")
                        toolbarTitle!!.setText(R.string.pro_upgrade)
                        transactionNeeded = true
                    }
                    "FeedbackFragment" -> {
                        transaction.replace(R.id.container, FeedbackFragment(), "FeedbackFragment")
                        transaction.addToBackStack(type)
                        toolbarTitle!!.setText(R.string.hs__help_header)
                        transactionNeeded = true
                    }
                    "RatingFragment" -> {
                        transaction.replace(R.id.container, RatingFragment(), "RatingFragment")
                        transaction.addToBackStack(type)
                        toolbarTitle!!.setText(R.string.hs__help_header)
                        transactionNeeded = true
                    }
                }
                if (transactionNeeded) {
                    transaction.commit()
                }
            }
        } catch (e: Exception) {
            Crashlytics.logException(e)
        }

    }

    /**
     * Two separate try blocks, so an exception while reading invitation ids cannot stop the Google
     * Fit resolution from being handled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            Logger.log("onActivityResult: requestCode=$requestCode, resultCode=$resultCode")
            if (requestCode == inviteRequestCode) {
                if (resultCode == Activity.RESULT_OK) {
                    // data is assumed non-null when the result is OK. A null would throw here and
                    // be logged by the surrounding catch.
                    val ids = com.google.android.gms.appinvite.AppInviteInvitation.getInvitationIds(resultCode, data!!)
                    for (id: String in ids) {
                        Logger.log("onActivityResult: sent invitation $id")
                    }
                }
            }
        } catch (e: Exception) {
            Crashlytics.logException(e)
        }


        try {
            if (requestCode == resolveRequestCode) {
                // Cleared for any result code, so a cancelled resolution lets the next connection
                // failure start a new one.
                resolving = false
                if (resultCode == Activity.RESULT_OK
                        && googleApiClient != null) {
                    // Reconnects only when no connection is under way or established, so a second
                    // result cannot start a duplicate connect.
                    if (!googleApiClient!!.isConnecting && !googleApiClient!!.isConnected) {
                        googleApiClient!!.connect()
                    }
                }
            }
        } catch (e: Exception) {
            Crashlytics.logException(e)
        }

    }

    fun connectFitnessClient() {
        if (googleApiClient == null) {
            googleApiClient = GoogleApiClient.Builder(this)
                .addApi(Fitness.HISTORY_API)
                .addScope(Fitness.SCOPE_BODY_READ_WRITE)
                .addConnectionCallbacks(ConnectionCallbacks(this))
                .addOnConnectionFailedListener(ConnectionFailedListener(this))
                .build()
        }
        // Called on every invocation, so each call can trigger onConnected again and with it a new
        // Google Fit import.
        googleApiClient!!.connect()
    }

    class ConnectionCallbacks(private val activity: SettingsActivity) : GoogleApiClient.ConnectionCallbacks {

        override fun onConnected(bundle: Bundle?) {
            Logger.log("Connected")
            Logger.log("syncGoogleFit")
            Toast.makeText(activity.applicationContext, activity.resources.getString(R.string.sync_with_google_fit), Toast.LENGTH_LONG).show()

            Logger.log("buildFitnessClient importGoogleFit")
            // The import runs off the main thread through Anko's doAsync; the toast above is shown
            // first on the main thread.
            activity.doAsync(task = GoogleFitImporter(activity))
        }

        override fun onConnectionSuspended(cause: Int) {
            if (cause == GoogleApiClient.ConnectionCallbacks.CAUSE_NETWORK_LOST)
                Logger.log("Connection lost.  Cause: Network Lost.")
            else if (cause == GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED)
                Logger.log("Connection lost.  Reason: Service Disconnected")
        }

    }

    class ConnectionFailedListener(private val activity: SettingsActivity) : GoogleApiClient.OnConnectionFailedListener {

        /**
         * Three outcomes: with no resolution the Play Services error dialog is shown; with a
         * resolution already in progress the failure is ignored; otherwise resolving is set and
         * the resolution activity is started, and its result comes back in onActivityResult under
         * resolveRequestCode.
         */
        override fun onConnectionFailed(result: ConnectionResult) {
            Logger.log("Connection failed. Cause: $result")
            if (!result.hasResolution()) {
                // Show the localized error dialog
                GooglePlayServicesUtil.getErrorDialog(result.errorCode,
                    activity, 0).show()
                return
            }
            // If there is an existing resolution error being displayed or a resolution
            // activity has started before, do nothing and wait for resolution
            // progress to be completed.
            if (activity.resolving) {
                return
            }
            try {
                Logger.log("Attempting to resolve failed connection")
                activity.resolving = true
                result.startResolutionForResult(activity, resolveRequestCode)
            } catch (e: IntentSender.SendIntentException) {
                Logger.log("Exception while starting resolution activity" + e.message)
            }
        }
    }

    fun scheduleDailyReminder() {
        val receiver = DailyAlarmReceiver::class.java
        val intent = Intent (this, receiver)
        alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The same request code and target with FLAG_UPDATE_CURRENT give the same PendingIntent
        // identity each time, so a new alarm replaces the earlier one and cancel below removes it.
        alarmIntent = PendingIntent.getBroadcast(this, AlarmRequestCodes.alarmRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        if (SharedPrefsStore.remind) {
            val hour = SharedPrefsStore.reminderHour
            val minute = SharedPrefsStore.reminderMinute

            // Starts from today's date with the stored hour and minute in the AM half of the day.
            // One day is then added, so the first reminder is always tomorrow: hour 8, minute 30
            // gives 08:30:00 today plus 86,400,000 ms, which is 08:30 tomorrow.
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MINUTE, minute)
            calendar.set(Calendar.HOUR, hour)
            calendar.set(Calendar.AM_PM, Calendar.AM)

            Logger.log("Initial reminder time hour minute $hour $minute")
            Logger.log("Initial reminder time ${calendar.time}+ 1 day")

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Device is running Marshmallow or higher
                alarmManager!!.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis + AlarmManager.INTERVAL_DAY, alarmIntent)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Device is running Kitkat or higher
                alarmManager!!.setExact(AlarmManager.RTC_WAKEUP, calendar.timeInMillis + AlarmManager.INTERVAL_DAY, alarmIntent)
            } else {
                // Devices prior to KitKat have no exact alarms
                alarmManager!!.set(AlarmManager.RTC_WAKEUP, calendar.timeInMillis + AlarmManager.INTERVAL_DAY, alarmIntent)
            }
        } else {
            // reminder was switched off
            alarmManager!!.cancel(alarmIntent)
        }
    }

    /**
     * On an OK response with a non-null list, each purchase logs one Billing event. Only a
     * purchase whose SKU equals adRemovalSku grants premium and resets the screen to the settings
     * list. An OK response with a null list falls to the error branch.
     */
    override fun onPurchasesUpdated(responseCode: Int, purchases: MutableList<Purchase>?) {
        when {
            responseCode == BillingClient.BillingResponse.OK && purchases != null -> {
                for (purchase in purchases) {
                    Answers.getInstance().logCustom(CustomEvent("Billing").putCustomAttribute("BillingResponse", "OK"))
                    if (purchase.sku == adRemovalSku) {
                        grantPremium()
                        Answers.getInstance().logCustom(CustomEvent("Billing Completed"))
                        showFragment("SettingsFragment")
                    }
                }
            }
            responseCode == BillingClient.BillingResponse.USER_CANCELED ->
                Answers.getInstance().logCustom(CustomEvent("Billing").putCustomAttribute("BillingResponse", "USER_CANCELED"))
            else ->
                Answers.getInstance().logCustom(CustomEvent("Billing").putCustomAttribute("BillingResponse", "ERROR $responseCode"))
        }
    }

    /**
     * A sticky subscription also receives the last posted ModelRoot right after registration. The
     * event content is ignored; receiving one always opens the app's store page.
     */
    @Suppress("UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventMainThread(event: ModelRoot) {
        val appPackageName = packageName
        val googlePlayStoreUri = "market://details?id=$appPackageName"
        try {
            // Tries the Play Store app through the market scheme first. Without an app to handle
            // it, ActivityNotFoundException is caught and the same page is opened through the web
            // URL.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(googlePlayStoreUri)))
        } catch (anfe: android.content.ActivityNotFoundException) {
            Crashlytics.logException(anfe)
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$appPackageName")))
        }
    }

    // the rating dialogs of SettingsFragment: stars from 4 on lead to the store review, fewer to the contact mail
    class RatingChangeListener(private val dialog: MaterialDialog) : MaterialRatingBar.OnRatingChangeListener {
        /**
         * Any change of the stars clicks the dialog's positive button at once, so
         * RatingChoiceCallback runs without a separate confirm tap.
         */
        override fun onRatingChanged(ratingBar: MaterialRatingBar, rating: Float) {
            dialog.getActionButton(DialogAction.POSITIVE).performClick()
        }
    }

    class RatingChoiceCallback(private val positive: MaterialDialog, private val negative: MaterialDialog) : MaterialDialog.SingleButtonCallback {
        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
            val rating = dialog.customView!!.findViewById<MaterialRatingBar>(R.id.materialRatingBar).rating
            // The rating is read from the custom view's MaterialRatingBar. 4 or more shows the
            // positive dialog; 3.5, for example, shows the negative one.
            if (rating >= 4) positive.show() else negative.show()
        }
    }

    /**
     * Only logs the delay it was given. The cancel button and the cancel listener below leave the
     * stored preferences unchanged.
     */
    class RatingCancelCallback(private val delayMs: Long) : MaterialDialog.SingleButtonCallback {
        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
            Logger.log("rating dialog cancelled, rating_dialog_delay_ms = $delayMs")
        }
    }

    class RatingCancelListener(private val delayMs: Long) : DialogInterface.OnCancelListener {
        override fun onCancel(dialog: DialogInterface?) {
            Logger.log("rating dialog cancelled, rating_dialog_delay_ms = $delayMs")
        }
    }

    class RatingWriteReviewCallback(private val activity: SettingsActivity) : MaterialDialog.SingleButtonCallback {
        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
            // Records that the rating prompt has been shown before opening the store page. The
            // page is opened by calling the event handler directly with a new ModelRoot rather
            // than posting an event.
            SharedPrefsStore.setAppRatingShown()
            activity.onEventMainThread(ModelRoot())
        }
    }

    object RatingNotNowCallback : MaterialDialog.SingleButtonCallback {
        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        }
    }

    class RatingContactUsCallback(private val activity: SettingsActivity) : MaterialDialog.SingleButtonCallback {
        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
            activity.email("feedback@app.example", activity.getString(R.string.hs__help_header) + " | ", "")
        }
    }

    object RatingDismissCallback : MaterialDialog.SingleButtonCallback {
        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        }
    }

    object SkuDetailsListener : SkuDetailsResponseListener {
        /**
         * A null list logs the failure and stops. Otherwise only the first entry's price is stored
         * as proPrice. An empty list stores nothing but is still logged as successful; the
         * response code itself is not checked.
         */
        override fun onSkuDetailsResponse(responseCode: Int, skuDetailsList: List<SkuDetails>?) {
            if (skuDetailsList == null) {
                Answers.getInstance().logCustom(CustomEvent("BillingClient SkuDetailsResponse")
                        .putCustomAttribute("onSkuDetailsResponse", "skuDetailsList == null"))
                return
            }
            if (skuDetailsList.size > 0) {
                SharedPrefsStore.proPrice = skuDetailsList[0].price
            }
            Answers.getInstance().logCustom(CustomEvent("BillingClient SkuDetailsResponse")
                    .putCustomAttribute("onSkuDetailsResponse", "successful"))
        }
    }

}
