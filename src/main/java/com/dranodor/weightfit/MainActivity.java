package com.dranodor.weightfit;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import com.dranodor.weightfit.firebase.objects.User;
import com.dranodor.weightfit.fragments.LoginFragment;
import com.dranodor.weightfit.fragments.ProfileFragment;
import com.dranodor.weightfit.fragments.WeightFragment;
import com.dranodor.weightfit.fragments.WeightListFragment;
import com.dranodor.weightfit.fragments.extra.SettingsFragment;
import com.dranodor.weightfit.widgets.MyNumberPicker;
import com.google.android.gms.internal.zzqd;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.roughike.bottombar.BottomBar;
import com.rentavan.charts.ChartFragment;
import com.rentavan.charts.DateTimeAxis;
import com.rentavan.charts.LineSeries;
import com.rentavan.charts.NumberAxis;
import com.rentavan.charts.ShinobiChart;
import com.rentavan.charts.SimpleDataAdapter;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import helpers.ActivityHelper;
import helpers.AxisHelper;
import helpers.ChartDataHelper;
import helpers.DataHelper;
import helpers.DateCancelListener;
import helpers.DateSetListener;
import helpers.DialogHelper;
import helpers.DrawerHelper;
import helpers.EventHandler;
import helpers.EventHelper;
import helpers.GraphHelper;
import helpers.ToolbarHost;

import org.onepf.oms.OpenIabHelper;

import tools.bmirechner.fragments.calculator.BfpCalculatorFragment;
import tools.bmirechner.fragments.calculator.BmiCalculatorFragment;
import tools.bmirechner.fragments.calculator.WeightBmiCalculatorFragment;
import tools.bmirechner.fragments.calculator.WhtrCalculatorFragment;

/**
 * Activity hosting the toolbar, chart, drawer and fragments. Its static helpers take the activity
 * as a parameter and read or write its private fields directly, so other classes can reach that
 * state without instance getters.
 */
public class MainActivity extends ToolbarHost {

    /**
     * Kept separate from encodedBytes. Nothing here indexes this table.
     */
    private static final short[] encodedShorts = {45, -38, 114, 75, -555, 554, -555, 576, -478, -492, -553, -439, -475, -490, -491,
            -483, -497, -555, -417, -508, -486, -492, -489, -478, -504, -487, -479, -560, -459, -470, -482, -485, -535,
            -456, -473, -501, -477, -503, -479, -485, -575, -421, -493};
    /**
     * Mutable static, so every instance shares whatever value is current.
     */
    private static int decodeKey = 150;
    public static final byte[] encodedBytes;
    public static int activeSession;
    public static int stepCounter;
    public static int decodeKeyC;
    private static final List<String> decodedStrings;
    @BindView(R.id.fab) public View fab;
    @BindView(R.id.chartLayout) public RelativeLayout chartLayout;
    private Toolbar toolbar;
    private DatePickerDialog datePickerDialog;
    private BottomBar bottomBar;
    private String dialogMessage;
    private Date selectedDate;
    private MainActivity currentActivity;
    private DateSetListener dateListener;
    private MyNumberPicker weightPicker;
    private MyNumberPicker decimalPicker;
    private int year;
    private int month;
    private int dayOfMonth;
    private Boolean adsRemoved;
    private OpenIabHelper billingHelper;
    private DateTimeAxis dateAxis;
    private ShinobiChart shinobiChart;
    private NumberAxis numberAxis;
    private ChartFragment chartFragment;
    private LineSeries lineSeries;
    private float currentWeight;
    private int gridColor;
    private int lineColor;
    private int accentColor;
    public DataHelper dataHelper;
    private DrawerHelper drawerHelper;
    private BmiCalculatorFragment bmiCalculatorFragment;
    private BfpCalculatorFragment bfpCalculatorFragment;
    private WhtrCalculatorFragment whtrCalculatorFragment;
    private WeightBmiCalculatorFragment bmiFragment;
    private int counter;
    private boolean initialized;
    private boolean isDataLoaded;
    private int chartPaddingDp;
    private ProfileDrawerItem profileItem;
    public User user;
    public DatabaseReference databaseReference;
    public FirebaseAuth firebaseAuth;
    private String dataKey;
    private String label;
    private int sliderValue;
    public ProgressDialog progressDialog;
    private GraphHelper graphHelper;
    private EventHandler eventHandler;
    private EventHelper eventHelper;
    private ChartDataHelper chartDataHelper;
    private AxisHelper axisHelper;
    private DialogHelper dialogHelper;
    public AccountHeader accountHeader;
    private Drawer drawer;
    private Typeface typeface;
    private int colorIndex;
    private boolean flagA;
    private boolean flagB;
    private LoginFragment loginFragment;
    private WeightListFragment weightListFragment;
    private WeightFragment weightFragment;
    private SettingsFragment settingsFragment;
    private ProfileFragment profileFragment;
    private int ageValue; private ActivityHelper activityHelper; public zzqd apiClient = null;
    private HashMap dataMap;
    private boolean initialized2 ;
    private String decodedLabel ;
    public SimpleDataAdapter<Date, Double> dataAdapter ;
    private boolean focusHandled;
    private int counterA;
    private int counterB;
    private boolean animateTransitions;

    /**
     * The static initializer has already finished before this runs, so encodedBytes is filled in
     * and decodeString can index it here.
     */
    public MainActivity() {
        this.label = "";
        // Decoded once per instance. The index arguments must stay within encodedBytes, or
        // construction throws.
        this.decodedLabel = decodeString((byte) encodedBytes[14], (byte) encodedBytes[201], (short) 372);
        this.eventHandler = new EventHandler(this);
        this.dataAdapter = new SimpleDataAdapter<>();
        this.profileItem = new ProfileDrawerItem();
        this.user = new User();
        // Same rule as decodedLabel: any change to the indexes or the short argument changes the
        // resulting key.
        this.dataKey = decodeString((byte) encodedBytes[39], (byte) encodedBytes[772], (short) 1236);
        // Starting slider value until setSliderValue replaces it.
        this.sliderValue = 75;
        this.counter = 0;
        this.initialized = false;
        this.isDataLoaded = false;
        this.accountHeader = null;
        this.drawer = null;
        this.flagA = false;
        this.flagB = false;
        this.apiClient = null;
        this.initialized2 = false;
        this.animateTransitions = true;
        // Self reference. showDatePicker uses it as the base context for the themed wrapper.
        this.currentActivity = this;
        this.eventHelper = new EventHelper(this);
    }

    // Encoded string data and the decoded string table
    static {
        // encodedBytes must be assigned before the decodedStrings list below is built, because
        // every decodeString call indexes into it. Moving that list above this assignment would
        // read a null array.
        try {
            encodedBytes = new byte[]{64, 122, 107, -20, 2, -10, 10, -39, 36, 10, 2, 2, -28, 15, 5, -1, 2, 13, -47,
                    38, -7, 12, 4, -7, -70, 52, -10, 8, 9, -12, 9, 3, 8, -16, -3, 4, 16, -64, 8, 1, 13, -1,
                    -62, 52, 16, 1, 0, 8, -6, -64, 74, -17, 5, -1, 2, 13, -13, 4, 12, -69, 57, 13, -16, 7,
                    7, -7, 10, 7, 0, -68, 0, -40, 50, -16, 10, 7, -38, 21, 9, 6, -25, 21, 11, -12, -3, 4,
                    -67, 34, 44, 1, -20, 15, 5, -1, 2, 13, 0, -49, 36, 1, 2, 0, -30, 50, -16, 10, 7, -83,
                    17, -12, 9, 3, 8, -16, -3, 4, 16, -66, 10, 1, 2, -10, 10, -39, 36, 10, 2, 2, -28, 15, 5,
                    -1, 2, 13, -47, 38, -7, 12, 4, -7, -70, 83, -12, -17, -10, 8, 9, 3, -12, 9, -3, 13, -7,
                    -13, -44, 8, 1, 13, 0, 1, -8, -1, 18, -45, 36, 12, -5, -8, 15, 1, -47, 42, -2, -3, 10,
                    7, -75, 2, 3, -12, 9, -3, 13, -7, -13, -46, 10, 1, 30, 20, -18, -64, 74, 6, 6, -13, 14,
                    3, -83, 88, -21, 19, -82, 84, 3, -17, 1, 3, 15, 1, -12, 16, -8, -74, 0, 69, -2, 20, -18,
                    -13, 19, 16, -83, 84, -9, 18, -20, -42, -25, 21, 0, -11, -8, 21, 2, -18, 20, -14, -5,
                    18, -10, 10, -9, 6, 6, -6, -34, 2, 9, -6, 0, 9, -4, -1, -4, 4, 9, 1, -13, 6, 3, 9, -9,
                    1, 35, -12, 9, -3, 13, -7, -38, 45, -16, 7, 7, -7, 10, 7, -4, -11, -2, 20, -14, -11,
                    -23, 56, -14, 11, -82, 69, 12, -13, 2, 11, -6, 19, 16, 1, -10, 6, -6, 13, -44, 45, -16,
                    7, 7, -7, 10, 7, 9, 36, -3, -29, 2, -10, 10, -39, 36, 10, 2, 2, -28, 15, 5, -1, 2, 13,
                    -47, 38, -7, 12, 4, -7, 1, 1, -10, 12, -15, 13, 4, -12, -29, 31, 16, -37, 40, -7, -10,
                    4, 14, -31, 16, 14, -6, -1, -31, 50, -16, 10, 7, -83, 18, 8, -7, -10, 4, 14, -40, 38, 7,
                    -14, 3, 12, -16, 12, -75, 0, 9, -11, 12, -6, 0, -44, 35, 18, -10, 14, -12, 12, 6, -38,
                    20, 15, 3, -8, 9, -57, -25, 83, -12, 13, 5, -15, 15, 2, -48, 45, -10, 2, -39, 18, 13,
                    -1, -46, 31, 12, -8, 19, -8, -10, 20, -4, 4, -43, 45, -16, 7, 7, -7, 10, 7, -15, 13, 4,
                    -12, -29, 31, 16, -37, 40, -7, -10, 4, 14, -31, 16, 14, -6, -1, -31, 50, -16, 10, 7,
                    -83, 19, 13, 1, -3, 4, -56, -10, 1, 73, 1, 1, -72, 58, 9, 1, -7, 6, -6, -3, 16, -6, 11,
                    -68, 54, 13, -1, -61, 51, 21, 0, -11, -56, 56, 4, 12, -5, -8, 15, 1, -68, 53, 14, -10,
                    22, -74, 74, -4, -8, 12, -14, 48, 1, -38, 38, 9, -12, 12, -14, 80, -17, 5, -1, 2, 13,
                    -47, 30, 20, -18, -31, 36, -2, 16, 5, -14, 14, -67, 70, -9, 18, -20, -60, 2, -8, 0, -44,
                    53, 0, -11, -20, 34, -18, 20, -14, -33, 38, -6, 14, -6, -1, 0, -67, 68, 13, 0, 1, -8,
                    -1, 18, -45, 36, 10, -12, -2, 0, 19, -13, -4, -11, -2, 20, -14, -11, -23, 56, -14, 11,
                    -82, 86, -4, -11, -2, 20, -14, -11, -23, 56, -14, 11, 6, -11, 18, -6, -5, 16, -57, -10,
                    1, 54, 2, 16, -18, 9, 4, 8, -51, 43, -4, -38, -17, 5, -1, 2, 13, -39, 30, 11, 2, 34, 8,
                    -6, 16, -10, 6, -6, -70, 66, 12, 1, -75, 69, -2, 20, -18, -4, -1, 20, -11, 4, -7, -29,
                    36, 12, -5, -8, 15, 1, -47, 42, -2, -3, 10, 7, -75, 2, -4, -11, -2, 20, -14, -11, -23,
                    56, -14, 11, -12, -4, 9, 4, -6, 0, -41, -25, -1, -13, 14, 2, 44, 6, -46, 31, 12, -8, 19,
                    -8, -10, 20, -4, 4, -43, 45, -16, 7, 7, -7, 10, 7, 13, 1, -3, -53, -10, 1, 66, -3, -10,
                    25, -74, 58, 9, 1, -7, 6, -6, -54, 54, 13, -1, -61, 69, 2, -4, 4, -12, -53, 51, 16, 1,
                    4, -67, 54, 2, 16, -18, 9, 4, 8, -51, 43, -4, -38, 6, 3, 6, 0, -20, 15, -7, 16, -11, 8,
                    -10, 0, -44, 53, 0, -11, -2, 10, 7, -10, -5, -1, 20, -14, 0, -67, 46, 21, 9, 6, -44, 35,
                    18, -10, 14, -12, 12, 6, -88, 80, 0, -27, 20, 15, 3, -7, -7, -60, 2, 20, -7, 0, 4, 3,
                    -44, 41, 1, -7, 6, -6, -30, 36, 12, -83, 88, -17, 5, -1, 2, 13, -14, 0, -34, 52, -83, 2,
                    -51, 12, -10, 45, -9, 34, 8, -6, 16, -14, -13, 15, 5, -1, 2, 13, -46, 50, -16, 10, 7,
                    31, -13, -24, 36, -7, -4, 14, 1, -3, -38, 30, 20, -18, -64, 78, -11, 12, -6, 0, -44, 53,
                    0, -11, -20, 34, -18, 20, -14, -33, 38, -6, 14, -6, -1, 0, -67, 80, 0, -26, 34, -18, 18,
                    3, 16, 20, -10, 6, -6, -32, 45, -16, 7, 7, -7, 10, 7, 9, 37, -9, -24, -11, 12, -6, 20,
                    -7, 0, 4, 3, -44, 41, 1, -7, 6, -6, -30, 36, 12, -83, 88, -17, 5, -1, 2, 13, -14, 0,
                    -24, 29, -70, 31, -13, -24, 36, -7, -4, 14, 1, -3, -38, 30, 20, -18, 6, 11, -2, -3, -10,
                    25, -42, 20, 13, -7, 38, 6, -13, 14, 3, -10, 6, -6, -70, 85, -11, -2, -68, 69, -2, 20,
                    -18, 19, -13, 16, -83, 74, 6, -77, 85, -11, -2, -68, 41, 34, 11, 2, -4, 4, 8, -88, 34,
                    16, -6, -12, 9, 3, 8, -16, -3, 4, 16, -65, 9, 1, -4, 2, -30, 42, -2, -5, 9, -5, 0, 31,
                    -13, -24, 36, -7, -4, 14, 1, -3, -38, 30, 20, -18, -64, 71, 0, 9, -11, 12, -6, 3, -12,
                    9, -3, 13, -7, -13, -45, 9, 1, 35, -2, -8, 4, 4, -6, -30, 45, -16, 7, 7, -7, 10, 7, 2,
                    -10, 10, -39, 36, 10, 2, 2, -28, 15, 5, -1, 2, 13, -47, 38, -7, 12, 4, -7, -70, 41, 2,
                    -4, 2, 36, -7, 3, 6, -39, 45, -16, 7, 7, -7, 10, 7, 15, 5, -1, 2, 13, -45, 45, -16, 7,
                    7, -7, 10, 7, 0, -44, 35, 18, -10, 14, -12, 12, 6, -38, 20, 15, 3, -8, 9, -57, -25, 84,
                    -13, 10, 7, -83, 74, 6, 9, -12, 12, -18, 20, -10, 7, 0, -77, -17, 13, 7, 3, -6, -6, 28,
                    -11, -2, 20, -14, -13, 15, 5, -1, 2, 13, -48, 38, -6, 18, 3, -50, 56, -14, 11, -45, 50,
                    -16, 10, 7, 40, -7, -10, 4, 14, -33, 26, -5, 9, -5, 14, -81, 84, -13, 16, -83, 71, 13,
                    -16, 3, 18, -10, 7, 0, -12, 12, -27, 18, 18, 3, -83, 37, 11, -44, 31, 12, -8, 19, -8,
                    -10, 20, -4, 4, -43, 45, -16, 7, 7, -7, 10, 7, -10, -6, 18, -12, 31, -13, -24, 36, -7,
                    -4, 14, 1, -3, -38, 30, 20, -18, -64, -3, -3, 15, 5, -1, 2, 13, -49, 44, -3, -37, 31,
                    12, -8, 19, -8, -10, 20, -4, 4, -43, 45, -16, 7, 7, -7, 10, 7, -9, -1, 8, -36, 38, -30,
                    36, -46, 48, -12, -3, 20, -14, -22, 24, 19, -53, 35, 1, 13, 7, -6, 7, -57, -25, 32, 1,
                    0, -1, 0, 3, 9, -36, 45, -16, 7, 7, -7, 10, 7, 45, 0, 1, -8, -1, 18, -10, 6, -6, -56, 1,
                    1, 4, -4, 20, -12, 9, 3, 8, -20, 12, 12, -14, 9, -13, 11, -4, 0, -22, 19, 6, -9, 12, 9,
                    -48, 42, -11, 19, -1, -47, 38, -6, 14, -6, -1, 0, -4, -11, -2, 20, -14, -12, -22, 56,
                    -14, 11, -82, 86, -4, -11, -2, 20, -14, -12, -22, 56, -14, 11, 11, 11, 15, -51, 12, -10,
                    42, 6, 40, -7, -10, 4, 14, -33, 26, -5, 9, -5, 14, -81, 84, -13, 16, -83, 79, 8, -7,
                    -10, 4, 14, -43, 45, -16, 3, 18, -10, 7, 0, -12, 12, -75, 15, 5, -1, 2, 13, -39, 30, 11,
                    2, -45, 45, -16, 7, 7, -7, 10, 7, 74, 6, 7, -14, 3, 12, -16, 12, -27, 18, 18, 3, -83,
                    -9, -11, 83, -12, 15, 3, -8, 9, -48, 45, -10, 2, -39, -9, 14, -9, 15, -2, -5, -4, -53,
                    60, 6, 7, -14, 10, 7, -69, 52, 3, 18, -10, 7, 0, -63, 41, -12, -3, 19, 1, 28, -32, 38,
                    -42, 39, -2, -1, 9, -18, -21, 44, -18, 6, -4, 10, -32, 11, 33, -10, -10, 26, 1, 1, 1,
                    -75, 33, 1, -31, 56, 1, 44, -3, -37, 31, 12, -8, 19, -8, -10, 20, -4, 4, -43, 45, -16,
                    7, 7, -7, 10, 7, 19, 7, -10, -10, 17, 2, -18, 18, 3, -50, 51, 7, -10, -10, -31, 31, 12,
                    -8, 19, -8, -10, 20, -10, 7, 0, -26, 19, 14, 5, -12, -5, 3, -68, 18};
            // Plain statics, set in the same block so they are ready before any instance exists.
            activeSession = 41;
            stepCounter = 0;
            decodeKeyC = 1;

            // Every index used here must be smaller than encodedBytes.length. An out-of-range
            // index throws during class initialization, and the JVM then reports it as
            // ExceptionInInitializerError on first use of MainActivity. The resulting list has a
            // fixed size, so add and remove on it throw.
            decodedStrings = Arrays.asList(
                    decodeString((byte) encodedBytes[28], (byte) encodedBytes[1283], (short) 1316),
                    decodeString((byte) encodedBytes[82], (byte) encodedBytes[63], (short) 104),
                    decodeString((byte) encodedBytes[82], (byte) encodedBytes[63], (short) 989),
                    decodeString((byte) encodedBytes[82], (byte) encodedBytes[63], (short) encodedBytes[1283]),
                    decodeString((byte) encodedBytes[6], (byte) encodedBytes[28], (short) (((byte) encodedBytes[28]) | 0xa4)),
                    decodeString((byte) encodedBytes[6], (byte) encodedBytes[28], (short) 1029),
                    decodeString((byte) encodedBytes[6], (byte) encodedBytes[28], (short) 142)
            );
        } catch (Throwable undeclared) {
            // Written as a throw statement so the compiler sees that this path never completes
            // normally. Without it, the final fields encodedBytes and decodedStrings would not be
            // definitely assigned on the catch path, and the class would not compile.
            throw rethrow(undeclared);
        }
    }

    /**
     * Opens a date picker that starts on the stored year, month and dayOfMonth. The picker cannot
     * go past today.
     */
    public static void showDatePicker(MainActivity activity) {
        ContextThemeWrapper context = activity;

        // If the dialog is already showing, the method returns early, so repeated taps never stack
        // a second picker.
        if(activity.datePickerDialog != null) {
            if(activity.datePickerDialog.isShowing()) {
                return;
            }
        }

        // Holo dialog theme for one manufacturer on Android 5.0 and 5.1
        if(Build.MANUFACTURER.equalsIgnoreCase(decodeString((byte)encodedBytes[79], (byte)encodedBytes[79], (short) 1136))
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Only that device and API 21 to 22 get the Holo Light dialog theme. Every other
            // device uses the activity's own theme.
            context = new ContextThemeWrapper(activity.currentActivity, android.R.style.Theme_Holo_Light_Dialog);
        }

        // Reset to the activity passed in, so later uses see the current instance.
        activity.currentActivity = activity;
        activity.dateListener = new DateSetListener(activity);
        // A new dialog and listener are built on every call, so the date shown always matches the
        // current year, month and dayOfMonth fields.
        activity.datePickerDialog = new DatePickerDialog(context, activity.dateListener, activity.year, activity.month, activity.dayOfMonth);
        // Replaces the default negative button so that cancelling goes through DateCancelListener
        // instead of just dismissing.
        activity.datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getResources().getString(android.R.string.cancel), new DateCancelListener(activity));

        // Caps selection at the current moment, so no entry can be dated in the future.
        activity.datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

        // An empty title suppresses the default date heading.
        activity.datePickerDialog.setTitle("");
        // Must come before getButton. AlertDialog creates its buttons during show(), so reading
        // them earlier would return null.
        activity.datePickerDialog.show();

        // Neutral may not exist on this dialog, hence the null checks below.
        Button neutralButton = activity.datePickerDialog.getButton(Dialog.BUTTON_NEUTRAL);
        Button positiveButton = activity.datePickerDialog.getButton(Dialog.BUTTON_POSITIVE);
        Button negativeButton = activity.datePickerDialog.getButton(Dialog.BUTTON_NEGATIVE);

        // ARGB value: alpha FF (opaque), red 43, green A0, blue 47, a green tint applied to all
        // three buttons.
        if (neutralButton  != null)neutralButton.setTextColor(0xFF43A047);
        if (positiveButton != null)positiveButton.setTextColor(0xFF43A047);
        if (negativeButton != null)negativeButton.setTextColor(0xFF43A047);
    }

    /**
     * Reports the initialized2 flag. The constructor sets it to false.
     */
    public static boolean isLoggedIn(MainActivity activity) {
        return activity.initialized2;
    }

    public static EventHelper getEventHelper(MainActivity activity) {
        return activity.eventHelper;
    }

    /**
     * Returns the shared fixed-size list built in the static initializer.
     */
    public static List getDecodedStrings() {
        return decodedStrings;
    }

    public static OpenIabHelper getBillingHelper(MainActivity activity) {
        return activity.billingHelper;
    }

    /**
     * Returns decimalPicker, whatever the method name says.
     */
    public static MyNumberPicker getHeightPicker(MainActivity activity) {
        return activity.decimalPicker;
    }

    /**
     * Returns dialogMessage. It is null until setSelectedText is called.
     */
    public static String getSelectedText(MainActivity activity) {
        return activity.dialogMessage;
    }

    public static DatabaseReference getDatabaseReference(MainActivity activity) {
        return activity.databaseReference;
    }

    /**
     * Always returns true, the value just assigned.
     */
    public static boolean markDataLoaded(MainActivity activity) {
        return activity.isDataLoaded = true;
    }

    /**
     * Like the other setters below, this returns the value it assigns, so callers can chain the
     * call into an expression.
     */
    public static float setWeightValue(MainActivity activity, float value) {
        return activity.currentWeight = value;
    }

    public static int setSliderValue(MainActivity activity, int value) {
        return activity.sliderValue = value;
    }

    public static User getUser(MainActivity activity) {
        return activity.user;
    }

    public static User setUser(MainActivity activity, User user) {
        return activity.user = user;
    }

    /**
     * Stores into adsRemoved. Being a Boolean, the field can also hold null.
     */
    public static Boolean setPendingFlag(MainActivity activity, Boolean value) {
        return activity.adsRemoved = value;
    }

    /**
     * Stores into dialogMessage, which getSelectedText reads back.
     */
    public static String setSelectedText(MainActivity activity, String text) {
        return activity.dialogMessage = text;
    }
}
