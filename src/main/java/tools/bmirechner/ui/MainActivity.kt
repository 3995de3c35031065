/*
 * Runs the app's main screen once the intro is finished. onCreate either hands over to
 * IntroActivity and stops, or sets up the toolbar, drawer, bottom navigation and time-frame
 * spinner, then connects billing, the Drive backup and, when sync is on, Google Fit. The content
 * area holds one fragment at a time, swapped through replaceFragment, and back and the bottom
 * navigation find the pager by the tag it gives. Readings come from a date-sorted live Realm query
 * that feeds the single weight line in dataSets. showWeightDialog rewrites a reading, then
 * weightsChanged rebuilds that line and posts sticky EventBus events so the pages redraw.
 */
package tools.bmirechner.ui

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.android.billingclient.api.BillingClient
import com.crashlytics.android.Crashlytics
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.drive.Drive
import com.google.android.gms.fitness.Fitness
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.mikepenz.materialdrawer.Drawer
import com.mikepenz.materialdrawer.DrawerBuilder
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem
import deprecated.fragments.BfpCalculatorFragment
import deprecated.fragments.BmiCalculatorFragment
import deprecated.fragments.WhtrCalculatorFragment
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import org.greenrobot.eventbus.EventBus
import tools.bmirechner.BmiCalculatorApp
import tools.bmirechner.R
import tools.bmirechner.calc.AppUtils
import tools.bmirechner.data.RealmManager
import tools.bmirechner.data.SharedPrefsStore
import tools.bmirechner.fragments.BmrCalculatorFragment
import tools.bmirechner.managers.events.logbook.AllWeightsAddedEvent
import tools.bmirechner.model.entity.UnusedEntry
import tools.bmirechner.model2.Profile
import tools.bmirechner.ui.fragment.MainPagerFragment
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The launcher: toolbar, navigation drawer, bottom navigation and the content fragment, which
 * replaceFragment swaps by name. Before the intro is done it hands over to IntroActivity.
 */
open class MainActivity : AppCompatActivity(), BmrCalculatorFragment.FragmentListener {

    /**
     * Each SKU is a getter, so every access reads SettingsActivity's current value rather than a
     * copy taken when the companion initializes.
     */
    companion object {
        const val REQUEST_OAUTH = 1
        val adRemovalSku get() = SettingsActivity.adRemovalSku
        val removeAds099Sku get() = SettingsActivity.removeAds099Sku
        val removeAds199Sku get() = SettingsActivity.removeAds199Sku
        val removeAds299Sku get() = SettingsActivity.removeAds299Sku
        val premium099Sku get() = SettingsActivity.premium099Sku
        val premium199Sku get() = SettingsActivity.premium199Sku
        val premium299Sku get() = SettingsActivity.premium299Sku

        @JvmStatic
        fun getApiClient(activity: MainActivity): GoogleApiClient? = activity.apiClient

        /**
         * Null while repository is unset, as it stays when onCreate hands over to the intro before
         * assigning it.
         */
        @JvmStatic
        fun getRealm(activity: MainActivity): Realm? = activity.repository?.realm

        /**
         * Sends a caught exception to Crashlytics as a non-fatal report.
         */
        @JvmStatic
        fun logException(e: Exception) = Crashlytics.logException(e)
    }

    var drawer: Drawer? = null
    var repository: RealmManager? = null
    /**
     * A live Realm result of all readings, oldest first, so updateDataSets can map it again
     * without a new query and still see saves and deletes made on the main thread.
     */
    var weightReadings: RealmResults<Profile>? = null
    /**
     * The same list object for the activity's lifetime: updateDataSets clears and refills it, so a
     * reference obtained from chartDataSets shows the new line without being fetched again.
     */
    val dataSets: MutableList<ILineDataSet> = ArrayList()
    /**
     * Built only when syncWithGoogleFit is on; otherwise it stays null.
     */
    var fitnessClient: GoogleApiClient? = null
    var apiClient: GoogleApiClient? = null
    var billingClient: BillingClient? = null
    /**
     * Starts false; FitTest expects it to stay false when a failed Fit connection offers no
     * resolution.
     */
    var isRestoring = false
    /** True while the billing client is connected (BillingSetupListener sets it). */
    var weightChanged = false

    /**
     * Wrapping the base context here, before any view is inflated, routes this activity's
     * inflation through ViewPump.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * Order matters here. The intro check comes first so nothing is set up for a user who has not
     * finished it. repository must be set before the readings query. updateDataSets fills dataSets
     * before the Fit client connects and its callbacks read them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // finish() plus return leaves repository, drawer and every client null on this path;
        // FitTest sets userStarted so its activities skip it.
        if (!SharedPrefsStore.userStarted) {
            startActivity(Intent(this, IntroActivity::class.java))
            finish()
            return
        }
        (application as BmiCalculatorApp).launchTime = Date().time
        setContentView(R.layout.activity_main)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        repository = (application as BmiCalculatorApp).realmManager
        // Ascending dates give the chart increasing x values and put the oldest reading first, the
        // order FitTest expects in Fit point by point.
        weightReadings = repository!!.realm.where(Profile::class.java).sort("date", Sort.ASCENDING).findAll()
        // Each item carries a numeric identifier, which lets a click listener tell items apart
        // independently of their order in the list.
        drawer = DrawerBuilder().withActivity(this).withToolbar(toolbar)
            .addDrawerItems(
                PrimaryDrawerItem().withIdentifier(1).withName(R.string.bmi),
                PrimaryDrawerItem().withIdentifier(2).withName(R.string.whtr),
                PrimaryDrawerItem().withIdentifier(4).withName(R.string.bfp),
                PrimaryDrawerItem().withIdentifier(5).withName(R.string.bmr),
                PrimaryDrawerItem().withIdentifier(0).withName(R.string.settings),
                PrimaryDrawerItem().withIdentifier(6).withName(R.string.more_apps))
            .withOnDrawerItemClickListener(NavDrawerItemClickListener(this))
            .withOnDrawerListener(DrawerListener(this))
            .withOnDrawerNavigationListener(BackPressedListener(this))
            .build()
        setUpTimeFrameSpinner()
        // Returning false for settings leaves the current tab highlighted, because
        // BottomNavigationView selects an item only when its listener returns true. Statistics
        // maps to pager page 1, history to page 2 and any other tab to page 0.
        findViewById<BottomNavigationView>(R.id.navigation).setOnNavigationItemSelectedListener { item ->
            // the settings tab opens the settings screen, as the drawer's settings item does
            if (item.itemId == R.id.navigation_settings) {
                GlobalScope.launch(Dispatchers.Main) { OpenSettingsCoroutine(this@MainActivity).navigate() }
                return@setOnNavigationItemSelectedListener false
            }
            // Null while a calculator has replaced the pager; the tap then changes nothing but is
            // still reported as handled.
            val pager = supportFragmentManager.findFragmentByTag("ViewPagerFragment") as MainPagerFragment?
            pager?.showPage(when (item.itemId) {
                R.id.navigation_statistics -> 1
                R.id.navigation_history -> 2
                else -> 0
            })
            true
        }
        updateDataSets()
        // Owned ad-removal or premium purchases unlock premium (BillingSetupListener).
        billingClient = BillingClient.newBuilder(this).setListener { _, _ -> }.build()
        billingClient!!.startConnection(BillingSetupListener(this))
        // Drive: the connector builds apiClient; once connected, MainDriveConnector uploads a backup.
        val driveConnector = BmiCalculatorApp.createFallbackRepository()
        // initialize comes before client is read, and start() runs only with autoBackup on, so
        // apiClient is set even when no backup starts.
        driveConnector.initialize(this)
        apiClient = driveConnector.client
        if (SharedPrefsStore.autoBackup) driveConnector.start()
        // Google Fit: once connected, GoogleFitConnectionCallbacks replaces Fit's weights by dataSets[0].
        if (SharedPrefsStore.syncWithGoogleFit) {
            // With sync off this block is skipped, fitnessClient stays null and nothing reaches
            // Fit, as FitTest's sync-off case checks.
            fitnessClient = GoogleApiClient.Builder(this)
                .addApi(Fitness.HISTORY_API)
                .addScope(Fitness.SCOPE_BODY_READ_WRITE)
                .addConnectionCallbacks(GoogleFitConnectionCallbacks(this))
                .addOnConnectionFailedListener(GoogleFitConnectionFailedListener(this))
                .build()
            fitnessClient!!.connect()
        }
        // On recreation the fragment manager restores the previous fragment under its tag, so a
        // fresh replace is needed only on a first start.
        if (savedInstanceState == null) {
            replaceFragment("ViewPagerFragment")
        }
    }

    /** The time frame of the overview chart: the spinner's choice is stored as dateSpan in days (0 = all). */
    private fun setUpTimeFrameSpinner() {
        // spans[i] belongs to the i-th label below, so both arrays must keep the same order and
        // length. A stored 90 selects index 2; a value not in the list, such as 45, gives indexOf
        // -1, coerced to 0 (two weeks).
        val spans = intArrayOf(14, 30, 90, 180, 365, 0)
        val spinner = findViewById<Spinner>(R.id.timeFrameSpinner)
        spinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item,
            arrayOf(R.string.two_weeks, R.string.one_month, R.string.three_months, R.string.six_months, R.string.one_year, R.string.all).map { getString(it) })
        spinner.setSelection(spans.indexOf(SharedPrefsStore.dateSpan).coerceAtLeast(0))
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Comparing first means picking the span already stored neither writes nor posts.
                // A real change posts a sticky event, so pages that subscribe later still redraw
                // with the new span.
                if (SharedPrefsStore.dateSpan != spans[position]) {
                    SharedPrefsStore.dateSpan = spans[position]
                    EventBus.getDefault().postSticky(AllWeightsAddedEvent())
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Each fragment is tagged with its own name, which onBackPressed and the bottom navigation use
     * to find the pager. An unknown name returns before touching the views or the fragment
     * manager.
     */
    fun replaceFragment(name: String) {
        val fragment = when (name) {
            "ViewPagerFragment" -> MainPagerFragment.newInstance(getString(R.string.overview))
            "BmiCalculatorFragment" -> BmiCalculatorFragment()
            "WhtrCalculatorFragment" -> WhtrCalculatorFragment()
            "BfpCalculatorFragment" -> BfpCalculatorFragment()
            "BmrCalculatorFragment" -> BmrCalculatorFragment()
            else -> return
        }
        // Only the checked tab is set in this branch; showBottomNavigation is what makes the
        // navigation visible again.
        if (name == "ViewPagerFragment") {
            // a new pager starts on the overview
            findViewById<BottomNavigationView>(R.id.navigation).menu.findItem(R.id.navigation_overview).isChecked = true
        } else {
            // a calculator shows neither the overview's time frame nor the pager's navigation
            findViewById<View>(R.id.timeFrameSpinner).visibility = View.GONE
            findViewById<View>(R.id.navigation).visibility = View.GONE
        }
        // The transaction is not added to the back stack, so back never pops to the previous
        // fragment; onBackPressed handles the return instead.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment, name).commit()
    }

    // back from a calculator leads to the pager
    override fun onBackPressed() {
        // With the pager present, back behaves as usual, which with no back-stack entries finishes
        // the activity. From a calculator it stays in the activity and runs the pager navigation
        // on the main thread.
        if (supportFragmentManager.findFragmentByTag("ViewPagerFragment") != null) super.onBackPressed()
        else GlobalScope.launch(Dispatchers.Main) { NavigateViewPagerCoroutine(this@MainActivity).navigate() }
    }

    /**
     * Looks the id up in the activity's layout on every call; null when the layout has no such
     * view.
     */
    fun getCachedView(id: Int): View? = findViewById(id)

    fun showToolbar() {
        findViewById<View>(R.id.toolbar).visibility = View.VISIBLE
    }

    fun showBottomNavigation() {
        findViewById<View>(R.id.navigation).visibility = View.VISIBLE
    }

    /** Entering values (the older profile form): the toolbar shows, the bottom navigation gives way to the keyboard. */
    fun showInputState() {
        showToolbar()
        findViewById<View>(R.id.navigation).visibility = View.GONE
    }

    fun setToolbarTitle(resId: Int) {
        findViewById<android.widget.TextView>(R.id.toolbarTitle).setText(resId)
    }

    // The BMR screen passes its stored name: the title is the drawer's name for that screen.
    override fun onTitleChanged(title: String) {
        // Any other title is shown exactly as passed.
        findViewById<android.widget.TextView>(R.id.toolbarTitle).text = if (title == "BmrCalculatorFragment") getString(R.string.bmr) else title
    }

    /**
     * Without a focused view there is no window token to hide the keyboard from, so nothing
     * happens.
     */
    fun hideKeyboard() {
        val view = currentFocus ?: return
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Returns the list itself, so later rebuilds by updateDataSets show through.
     */
    fun chartDataSets(): MutableList<ILineDataSet> = dataSets

    /** Opens the weight dialog for the reading at this row of the history (newest first), or for a new reading with -1. */
    fun showWeightDialog(position: Int) {
        // A negative position means a new reading; an index past the list's end throws.
        val reading = if (position < 0) null else repository!!.getAllReadings()[position]
        val view = layoutInflater.inflate(R.layout.view_dialog_weight, null)
        val weightInput = view.findViewById<TextInputLayout>(R.id.weightInput)
        val weightText = view.findViewById<EditText>(R.id.weightEditText)
        val dateButton = view.findViewById<Button>(R.id.dateButton)
        // Starts at the current time, so a new reading defaults to now.
        val calendar = Calendar.getInstance()
        if (reading != null) {
            calendar.time = reading.date!!
            weightText.setText(AppUtils.doubleToString(reading.weight))
        }
        dateButton.text = java.text.DateFormat.getDateInstance().format(calendar.time)
        dateButton.setOnClickListener {
            // The picker's month is zero-based like Calendar's, so it passes straight through.
            // set(year, month, day) keeps the time of day already in calendar.
            DatePickerDialog(this, { _, year, month, day ->
                calendar.set(year, month, day)
                dateButton.text = java.text.DateFormat.getDateInstance().format(calendar.time)
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
        }
        // The positive button gets no listener here because AlertDialog would dismiss on every
        // tap. The validating listener is attached after show(), when getButton can return the
        // button.
        val builder = AlertDialog.Builder(this)
            .setTitle(if (reading == null) R.string.new_weight else R.string.edit_weight)
            .setView(view)
            .setPositiveButton(R.string.save, null)
            .setNegativeButton(android.R.string.cancel, null)
        if (reading != null) {
            // Deleting needs no validation, so the dialog's own dismissal after the click is fine.
            builder.setNeutralButton(R.string.delete) { _, _ ->
                repository!!.deleteReading(reading)
                weightsChanged()
            }
        }
        val dialog = builder.show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            // A decimal comma is accepted: "72,5" parses as 72.5. Empty text, other non-numbers,
            // zero and negatives set the error and keep the dialog open.
            val weight = weightText.text.toString().replace(',', '.').toDoubleOrNull()
            if (weight == null || weight <= 0) {
                weightInput.error = getString(R.string.enter_weight)
                return@setOnClickListener
            }
            // An edit is a delete plus a new save, so the start flag is carried over by hand; a
            // new reading is never the start.
            val isStart = reading?.isStart ?: false
            if (reading != null) repository!!.deleteReading(reading)
            val newReading = Profile()
            newReading.weight = weight
            newReading.date = calendar.time
            newReading.isStart = isStart
            repository!!.saveReading(newReading)
            // Stores the chosen date, not the moment of saving, so a back-dated reading stores an
            // earlier time.
            SharedPrefsStore.mainEditor.putLong("lastWeightTimeInMilliseconds", calendar.timeInMillis).apply()
            dialog.dismiss()
            weightsChanged()
        }
    }

    /** Rebuilds the chart's weight line from the readings and tells the pages to show them anew. */
    private fun weightsChanged() {
        // dataSets is rebuilt before the events go out, so subscribers that react at once read the
        // new line.
        updateDataSets()
        EventBus.getDefault().postSticky(AllWeightsAddedEvent())
        EventBus.getDefault().postSticky(UnusedEntry())
    }

    private fun updateDataSets() {
        // x is epoch milliseconds as a Float, and every reading must have a date. Near 1.7e12 ms a
        // Float's step is 131072 ms, so times round by up to about 66 s; FitTest allows five
        // minutes.
        val entries = weightReadings!!.map { Entry(it.date!!.time.toFloat(), it.weight.toFloat()) }
        dataSets.clear()
        dataSets.add(LineDataSet(entries, getString(R.string.weight)))
    }

    fun unlockPremium() = SettingsActivity.grantPremium()
}
