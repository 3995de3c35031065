/*
 * Main screen of a weight-logging app: it swaps pages in a content frame, draws a weight chart,
 * shows weight-entry dialogs and reads and writes weight entries in Firebase Realtime Database.
 * resetDataSource builds a DataHelper over a key-ordered query under the user's node that fills
 * dataAdapter, and the chart's line series is bound to that adapter when onResume posts
 * WeightChartFragmentEvent. Dialogs and EventBus events write, replace or remove entries under the
 * same path, keyed by a date string, and UpdateWeightChartAxisEvent then resets the chart's date
 * window and asks for a new value range. Profile and setting values come from, and go to, static
 * methods of a class loaded by reflection under the name decodeChars builds, and most literal
 * strings come from decodeString over the static byte table. Event handlers run on the main thread
 * and only between onStart, which registers with EventBus, and onStop, which unregisters.
 */
package com.dranodor.weightfit;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.appcompat.widget.Toolbar;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.dranodor.weightfit.events.EnterFirstWeightDialogEvent;
import com.dranodor.weightfit.events.GetDashboardStringListEvent;
import com.dranodor.weightfit.events.GetNumberRangeCompleteEvent;
import com.dranodor.weightfit.events.GetNumberRangeEvent;
import com.dranodor.weightfit.events.ManageRemoveAdsEvent;
import com.dranodor.weightfit.events.RemoveAdsEvent;
import com.dranodor.weightfit.events.logbook.AddFirstWeightEvent;
import com.dranodor.weightfit.events.logbook.AddWeightEvent;
import com.dranodor.weightfit.events.logbook.AllWeightsAddedEvent;
import com.dranodor.weightfit.events.logbook.ConnectFirebaseEvent;
import com.dranodor.weightfit.events.logbook.DeleteWeightEvent;
import com.dranodor.weightfit.events.logbook.ReplaceFragmentEvent;
import com.dranodor.weightfit.events.logbook.UpdateProviderEvent;
import com.dranodor.weightfit.events.logbook.UpdateWeightChartAxisEvent;
import com.dranodor.weightfit.events.logbook.UpdateWeightChartEvent;
import com.dranodor.weightfit.events.logbook.WeightChartFragmentEvent;
import com.dranodor.weightfit.firebase.objects.User;
import deprecated.firebase.objects.Weight;
import com.dranodor.weightfit.fragments.LoginFragment;
import com.dranodor.weightfit.fragments.ProfileFragment;
import com.dranodor.weightfit.fragments.WeightFragment;
import com.dranodor.weightfit.fragments.WeightListFragment;
import com.dranodor.weightfit.fragments.extra.SettingsFragment;
import com.dranodor.weightfit.widgets.MyNumberPicker;
import com.google.android.gms.appinvite.AppInviteInvitation;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.fitness.Fitness;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.roughike.bottombar.BottomBar;
import com.rentavan.charts.AxisStyle;
import com.rentavan.charts.ChartFragment;
import com.rentavan.charts.ChartStyle;
import com.rentavan.charts.DateFrequency;
import com.rentavan.charts.DateRange;
import com.rentavan.charts.DateTimeAxis;
import com.rentavan.charts.GridlineStyle;
import com.rentavan.charts.LineSeries;
import com.rentavan.charts.LineSeriesStyle;
import com.rentavan.charts.NumberAxis;
import com.rentavan.charts.NumberRange;
import com.rentavan.charts.PointStyle;
import com.rentavan.charts.ShinobiChart;
import com.rentavan.charts.SimpleDataAdapter;
import com.rentavan.charts.TickStyle;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import helpers.ActivityHelper;
import helpers.AxisHelper;
import helpers.AxisMotionStateListener;
import helpers.ChartGestureListener;
import helpers.DataHelper;
import helpers.DateCancelListener;
import helpers.DateSetListener;
import helpers.DialogHelper;
import helpers.DrawerHelper;
import helpers.EventHandler;
import helpers.EventHelper;
import helpers.FitConnectionCallbacks;
import helpers.FitConnectionFailedListener;
import helpers.GraphHelper;
import helpers.MainController;
import helpers.AlertDialog;
import helpers.PickerStyler;
import helpers.ProviderValueListener;
import helpers.ToolbarHost;
import helpers.WeightCancelListener;
import helpers.WeightDataObserver;
import helpers.WeightDialogCallback;
import helpers.WeightDismissListener;
import helpers.WeightNegativeCallback;
import helpers.WeightPickerListener;
import helpers.WeightPositiveCallback;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.ReadableInstant;
import org.joda.time.Years;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.ISODateTimeFormat;
import org.onepf.oms.OpenIabHelper;

import tools.bmirechner.fragments.calculator.BfpCalculatorFragment;
import tools.bmirechner.fragments.calculator.BmiCalculatorFragment;
import tools.bmirechner.fragments.calculator.WeightBmiCalculatorFragment;
import tools.bmirechner.fragments.calculator.WhtrCalculatorFragment;
import tools.bmirechner.managers.AsyncCalculationService;
import tools.bmirechner.utils.Helper;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;
import util.log.Logger;

/**
 * Screen state lives in instance fields that outside code reaches through the static accessors
 * below, each taking the activity as its first argument. The static fields hold the two decode
 * tables, the decoded string list and two counters shared by every instance.
 */
public class MainActivity extends ToolbarHost {

    /**
     * Input tables for decodeString and decodeChars. The index and offset arguments used throughout
     * depend on these values staying exactly as they are.
     */
    private static final short[] encodedShorts = {45, -38, 114, 75, -555, 554, -555, 576, -478, -492, -553, -439, -475, -490, -491,
            -483, -497, -555, -417, -508, -486, -492, -489, -478, -504, -487, -479, -560, -459, -470, -482, -485, -535,
            -456, -473, -501, -477, -503, -479, -485, -575, -421, -493};
    private static int decodeKey = 150;
    /**
     * Byte table read by decodeString. The static block assigns it before it builds
     * decodedStrings, and class initialization finishes before any instance exists, so the
     * constructor's decodeString calls can rely on it.
     */
    public static final byte[] encodedBytes;
    /**
     * Set to 41 in the static block and never assigned again. It is only used as a fixed operand
     * in decodeString arguments, such as activeSession | 0x5c0.
     */
    public static int activeSession;
    /**
     * stepCounter and decodeKeyC are moved forward by fixed steps modulo 128 in many methods, so
     * both always stay in 0..127. For example, decodeKeyC 100 plus 71 is 171, which is stored as
     * 43. Where the parity of such a sum chooses a branch, the branches make the same calls in the
     * same order.
     */
    public static int stepCounter;
    public static int decodeKeyC;
    /**
     * Seven strings decoded once in the static block. Arrays.asList gives a fixed-size list, so
     * add or remove on what getDecodedStrings returns throws UnsupportedOperationException.
     */
    private static final List<String> decodedStrings;
    /**
     * ButterKnife fills both view fields from the layout ids in their annotations.
     * updateViewsForFragment shows or hides them for each page.
     */
    @BindView(R.id.fab) public View fab;
    @BindView(R.id.chartLayout) public RelativeLayout chartLayout;
    private Toolbar toolbar;
    private DatePickerDialog datePickerDialog;
    private BottomBar bottomBar;
    private String dialogMessage;
    /**
     * The day of the open weight-entry dialog, set by showWeightDialog(). It carries the current
     * time of day, because the Calendar is only given a year, month and day.
     */
    private Date selectedDate;
    private MainActivity currentActivity;
    private DateSetListener dateListener;
    /**
     * The whole-number picker and the tenths picker of the weight dialog shown most recently. Both
     * dialog builders assign them again from their own custom views.
     */
    private MyNumberPicker weightPicker;
    private MyNumberPicker decimalPicker;
    /**
     * A year of 0 means no day has been chosen, and showWeightDialog() then fills all three fields
     * with today. month is zero-based, as Calendar and DatePickerDialog use it.
     */
    private int year;
    private int month;
    private int dayOfMonth;
    /**
     * Null until setPendingFlag stores a value. The RemoveAdsEvent handler starts the purchase
     * only when this is true, so null and false both lead to the message dialog.
     */
    private Boolean adsRemoved;
    private OpenIabHelper billingHelper;
    private DateTimeAxis dateAxis;
    private ShinobiChart chart;
    private NumberAxis numberAxis;
    private ChartFragment chartFragment;
    private LineSeries lineSeries;
    /**
     * Value preset for the next showWeightDialog(). Zero means no preset, and the dialog then
     * starts from the float getter reached by reflection.
     */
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
    /**
     * Start value of the tenths picker in the first-weight dialog.
     */
    private int counter;
    private boolean initialized;
    /**
     * When true, showWeightDialog(boolean) keeps dataKey, sliderValue and dialogMessage as they
     * are instead of choosing them again from the unit mode.
     */
    private boolean isDataLoaded;
    private int chartPaddingDp;
    private ProfileDrawerItem profileItem;
    public User user;
    public DatabaseReference databaseReference;
    public FirebaseAuth firebaseAuth;
    private String dataKey;
    private String label;
    /**
     * Start value of the whole-number picker in the first-weight dialog: 75 or 165, depending on
     * the unit mode that showWeightDialog(boolean) finds.
     */
    private int sliderValue;
    public ProgressDialog progressDialog;
    private GraphHelper graphHelper;
    private EventHandler eventHandler;
    private EventHelper eventHelper;
    /**
     * Despite its name, this holds the weight dialog that is on screen. Both showWeightDialog
     * variants write this one field, and the boolean variant shows the held dialog again instead
     * of building a new one whenever the field is not null.
     */
    private MaterialDialog chartDataHelper;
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
    private int ageValue; private ActivityHelper activityHelper; public GoogleApiClient apiClient = null;
    /**
     * Values that the UpdateProviderEvent handler merges into the user's provider node. While this
     * is null, that handler does nothing.
     */
    private HashMap dataMap;
    private boolean initialized2 ;
    private String decodedLabel ;
    /**
     * Points of the weight line. DataHelper fills it, the line series reads it, and its size
     * decides whether the date window, the sync service, the range request and axis panning take
     * place.
     */
    public SimpleDataAdapter<Date, Double> dataAdapter ;
    /**
     * Set on the first window focus gain, so the focus helper in onWindowFocusChanged runs at most
     * once for each activity instance.
     */
    private boolean focusHandled;
    private int counterA;
    private int counterB;
    /**
     * Read by showFragment to add fade-out animations, and set true again after every commit.
     */
    private boolean animateTransitions;
    private int tabIndex;
    private int scrollIndex;
    private int pageNumber;
    private int filterIndex = 0;
    private boolean loginChecked = false;
    private boolean handled = false;
    private boolean mFlag = false;
    /**
     * Stored in the saved-instance bundle, and cleared whenever a result for request code 1
     * arrives.
     */
    private boolean pendingFlag = false;
    public MainController controller;
    /**
     * Becomes true on the first ConnectFirebaseEvent. After that, only events whose connect flag
     * is true attach the provider listener again.
     */
    private boolean firebaseConnected = false;
    /**
     * Fill color of the target-weight line that the number-range handler adds to the chart.
     */
    private int targetLineColor;

    /**
     * Field setup runs before any lifecycle callback, so the adapter, the user object and the
     * event helpers exist before the first event or dialog uses them. The default sliderValue of
     * 75 and this dataKey are the same values that the first unit branch of
     * showWeightDialog(boolean) chooses.
     */
    public MainActivity() {
        this.label = "";
        this.decodedLabel = decodeString((byte) encodedBytes[14], (byte) encodedBytes[201], (short) 372);
        this.eventHandler = new EventHandler(this);
        // One adapter serves the whole activity. resetDataSource empties it rather than replacing
        // it, so the line series bound to it keeps working with the same object.
        this.dataAdapter = new SimpleDataAdapter<>();
        this.profileItem = new ProfileDrawerItem();
        this.user = new User();
        this.dataKey = decodeString((byte) encodedBytes[39], (byte) encodedBytes[772], (short) 1236);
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
        // currentActivity points at this same instance. showDatePicker uses it as the base context
        // for the Holo-themed date dialog.
        this.currentActivity = this;
        this.eventHelper = new EventHelper(this);
    }

    // Encoded string data and the decoded string table
    static {
        // encodedBytes is filled first because every decodeString call in the list below reads it.
        // A throwable from this block passes through rethrow unchanged, and the class then fails
        // to initialize.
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
            // Fixed starting values for the two counters and the activeSession operand.
            activeSession = 41;
            stepCounter = 0;
            decodeKeyC = 1;

            // Entry 0 is built from the same arguments as the purchase id in the RemoveAdsEvent
            // handler. Because decodeString interns its result, both give the same String
            // instance.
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
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds a new date dialog on each call, starting on the stored year, month and dayOfMonth. A
     * chosen day goes to DateSetListener, which stores it through setDate, and the cancel button
     * goes to DateCancelListener.
     */
    public static void showDatePicker(MainActivity activity) {
        ContextThemeWrapper context = activity;

        // A dialog that is already on screen is left alone, so repeated taps do not stack dialogs.
        if(activity.datePickerDialog != null) {
            if(activity.datePickerDialog.isShowing()) {
                return;
            }
        }

        // Holo dialog theme for one manufacturer on Android 5.0 and 5.1
        if(Build.MANUFACTURER.equalsIgnoreCase(decodeString((byte)encodedBytes[79], (byte)encodedBytes[79], (short) 1136))
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            context = new ContextThemeWrapper(activity.currentActivity, android.R.style.Theme_Holo_Light_Dialog);
        }

        activity.currentActivity = activity;
        activity.dateListener = new DateSetListener(activity);
        activity.datePickerDialog = new DatePickerDialog(context, activity.dateListener, activity.year, activity.month, activity.dayOfMonth);
        activity.datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getResources().getString(android.R.string.cancel), new DateCancelListener(activity));

        // Days after the current moment cannot be picked, so a weight can only be logged for today
        // or an earlier day.
        activity.datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

        activity.datePickerDialog.setTitle("");
        activity.datePickerDialog.show();

        // The dialog creates its buttons during show(), so they can only be colored after it. The
        // null checks cover a dialog that has no neutral button.
        Button neutralButton = activity.datePickerDialog.getButton(Dialog.BUTTON_NEUTRAL);
        Button positiveButton = activity.datePickerDialog.getButton(Dialog.BUTTON_POSITIVE);
        Button negativeButton = activity.datePickerDialog.getButton(Dialog.BUTTON_NEGATIVE);

        if (neutralButton  != null)neutralButton.setTextColor(0xFF43A047);
        if (positiveButton != null)positiveButton.setTextColor(0xFF43A047);
        if (negativeButton != null)negativeButton.setTextColor(0xFF43A047);
    }

    /**
     * Reports initialized2, which the constructor sets to false.
     */
    public static boolean isLoggedIn(MainActivity activity) {
        return activity.initialized2;
    }

    public static EventHelper getEventHelper(MainActivity activity) {
        return activity.eventHelper;
    }

    /**
     * Returns the shared fixed-size list built in the static block.
     */
    public static List getDecodedStrings() {
        return decodedStrings;
    }

    public static OpenIabHelper getBillingHelper(MainActivity activity) {
        return activity.billingHelper;
    }

    /**
     * Returns decimalPicker, the tenths picker of the current weight dialog.
     */
    public static MyNumberPicker getHeightPicker(MainActivity activity) {
        return activity.decimalPicker;
    }

    /**
     * Returns dialogMessage, the content text of the first-weight dialog.
     */
    public static String getSelectedText(MainActivity activity) {
        return activity.dialogMessage;
    }

    public static DatabaseReference getDatabaseReference(MainActivity activity) {
        return activity.databaseReference;
    }

    /**
     * An assignment used as the return value: it sets isDataLoaded and returns true. markLoaded
     * does the same with two statements.
     */
    public static boolean markDataLoaded(MainActivity activity) {
        return activity.isDataLoaded = true;
    }

    /**
     * Presets the start value for the next showWeightDialog(). Passing 0 brings back the fallback
     * to the reflective float getter.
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
     * Despite its name, this stores the value in adsRemoved, which decides the branch taken by the
     * RemoveAdsEvent handler.
     */
    public static Boolean setPendingFlag(MainActivity activity, Boolean value) {
        return activity.adsRemoved = value;
    }

    /** The day the weight dialog is for (DateSetListener). */
    public static void setDate(MainActivity activity, int year, int month, int dayOfMonth) {
        activity.year = year;
        activity.month = month;
        activity.dayOfMonth = dayOfMonth;
    }

    /**
     * Sets the content text of the first-weight dialog. While isDataLoaded is false,
     * showWeightDialog(boolean) replaces it with a text chosen from the unit mode.
     */
    public static String setSelectedText(MainActivity activity, String text) {
        return activity.dialogMessage = text;
    }

    // ---- from piece 2
    public static int setFilterIndex(MainActivity activity, int value) {
        activity.filterIndex = value;
        return value;
    }

    public static ProfileDrawerItem getProfileItem(MainActivity activity) {
        return activity.profileItem;
    }

    public static String setDataKey(MainActivity activity, String param) {
        activity.dataKey = param;
        return param;
    }

    public static boolean isLoaded(MainActivity activity) {
        return activity.isDataLoaded;
    }

    /**
     * Clearing the reference makes the next showWeightDialog(boolean) build a new first-weight
     * dialog instead of showing the held one again.
     */
    public static MaterialDialog clearChartDataHelper(MainActivity activity) {
        activity.chartDataHelper = null;
        return null;
    }

    public static int setTabIndex(MainActivity activity, int value) {
        activity.tabIndex = value;
        return value;
    }

    /**
     * Returns the current DataHelper. resetDataSource replaces it, so a caller that keeps the
     * result across a refresh holds a detached helper.
     */
    public static DataHelper getQueryAdapter(MainActivity activity) {
        return activity.dataHelper;
    }

    public static int setScrollIndex(MainActivity activity, int value) {
        activity.scrollIndex = value;
        return value;
    }

    public static boolean markHandled(MainActivity activity) {
        activity.handled = true;
        return true;
    }

    /**
     * Shows the progress dialog, then rebuilds the weight query through resetDataSource.
     */
    public static void refreshWithLoading(MainActivity activity) {
        activity.refresh(true);
    }

    public static Date getSelectedDate(MainActivity activity) {
        return activity.selectedDate;
    }

    public static int getTabIndex(MainActivity activity) {
        return activity.tabIndex;
    }

    public static boolean isLoginChecked(MainActivity activity) {
        return activity.loginChecked;
    }

    public static int getScrollIndex(MainActivity activity) {
        return activity.scrollIndex;
    }

    public static int setPageNumber(MainActivity activity, int value) {
        activity.pageNumber = value;
        return value;
    }

    public static DateTimeAxis getDateAxis(MainActivity activity) {
        return activity.dateAxis;
    }

    public static boolean markLoaded(MainActivity activity) {
        activity.isDataLoaded = true;
        return true;
    }

    public static boolean isInitialized(MainActivity activity) {
        return activity.initialized;
    }

    public static int getPageNumber(MainActivity activity) {
        return activity.pageNumber;
    }

    /**
     * Despite its name, this opens the weight-entry dialog for the stored day.
     */
    public static void reload(MainActivity activity) {
        activity.showWeightDialog();
    }

    public static MyNumberPicker getNumberPicker(MainActivity activity) {
        return activity.weightPicker;
    }

    public static boolean markInitialized(MainActivity activity) {
        activity.initialized = true;
        return true;
    }

    /**
     * The toast text is a string resource looked up by its numeric id.
     */
    public static void showToast(MainActivity activity) {
        Toast.makeText(activity, activity.getResources().getString(2131099766), Toast.LENGTH_SHORT).show();
    }

    /**
     * Every handler in this class is declared sticky, so registering here also delivers the latest
     * event of each handled type that was posted with postSticky. Events sent with plain post, as
     * this class sends them, reach the activity only while it is registered, that is between
     * onStart and onStop.
     */
    @Override
    public void onStart() {
        try {
            super.onStart();
            Logger.log(decodeString((byte) encodedBytes[711], (byte) encodedBytes[6], (short) 856));
            EventBus.getDefault().register(this);
            if (activityHelper != null) {
                firebaseAuth.addAuthStateListener(activityHelper);
            }
            Logger.log(decodeString((byte) encodedBytes[21], (byte) encodedBytes[479], (short) 1304));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * The first call creates the map with one fixed entry whose value is a string resource, then
     * adds the given pair. A repeated key replaces the earlier value, as HashMap does. The map is
     * written only when an UpdateProviderEvent is handled, so it holds the values put before that
     * event.
     */
    public final void putParam(String key, String value) {
        if (dataMap == null) {
            dataMap = new HashMap<>();
            dataMap.put(decodeString((byte) encodedBytes[6], (byte) encodedBytes[77], (short) 940), getResources().getString(2131099772));
        }
        dataMap.put(key, value);
    }

    /**
     * Replaces the weight query with a new one over the same adapter. The adapter is emptied, the
     * old DataHelper's listener is removed and its key and item lists are cleared, and then a
     * DataHelper over a key-ordered query is built and WeightDataObserver is registered on it.
     */
    public final void resetDataSource() {
        try {
            if (dataAdapter != null) {
                // control-flow counters
                decodeKeyC = (stepCounter + 123) % 128;
                dataAdapter.clear();
                decodeKeyC = (stepCounter + 99) % 128;
            }
            if (dataHelper != null) {
                DataHelper adapter = dataHelper;
                // The listener is removed before the lists are cleared, so the old query cannot
                // fill them again after they are emptied.
                adapter.query.removeEventListener(adapter.listener);
                adapter.keys.clear();
                adapter.items.clear();
            }
            try {
                // The query path is a fixed child of the database root, followed by the key from
                // the reflective String getter. The add, first-add, delete and chart-update
                // handlers write under the same two steps, so this query sees their changes.
                DatabaseReference reference = databaseReference.child(decodeString((byte) encodedBytes[28], (byte) encodedBytes[4], (short) 609));
                String childKey;
                // the child key comes from a static method looked up by reflection
                try {
                    childKey = (String) Class.forName(decodeChars((byte) 1, 2, (byte) 0)).getMethod("\u02b3", null).invoke(null, null);
                } catch (Throwable e) {
                    // InvocationTargetException wraps whatever the invoked method threw, and
                    // getCause unwraps it so that the method's own exception travels on. The same
                    // pattern guards every reflective call in this class.
                    throw e.getCause();
                }
                Query query = reference.child(childKey).orderByKey();
                dataHelper = new DataHelper(query, this, dataAdapter);
                dataHelper.registerDataSetObserver(new WeightDataObserver(this));
            } catch (Exception e) {
                // If building the path, the key or the query fails, the Exception is only logged.
                // dataHelper then still holds the detached helper from above, and the adapter
                // stays empty.
                Crashlytics.logException(e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Unregistering first keeps events away from the handlers while the activity winds down. The
     * Fit client is disconnected and the weight query is detached and emptied, and the query
     * delivers data again only after resetDataSource runs.
     */
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
        // The auth listener is detached only when activityHelper exists. onStart adds it under
        // the same check.
        if (activityHelper != null) {
            firebaseAuth.removeAuthStateListener(activityHelper);
        }
        if (apiClient != null && apiClient.isConnected()) {
            apiClient.disconnect();
        }
        if (dataHelper != null) {
            DataHelper adapter = dataHelper;
            adapter.query.removeEventListener(adapter.listener);
            adapter.keys.clear();
            adapter.items.clear();
        }
    }

    /**
     * Starts AsyncCalculationService only when the reflective boolean flag is true. Both callers
     * shown, the chart-axis handler and postNumberRangeEvent, call it only when the adapter has
     * entries.
     */
    private void startSyncService() {
        try {
            boolean enabled;
            // the flag comes from a static method looked up by reflection
            try {
                enabled = (Boolean) Class.forName(decodeChars((byte) 1, 2, (byte) 0)).getMethod("\u02b4", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            if (enabled) {
                byte b = (byte) encodedBytes[87];
                byte b1 = (byte) encodedBytes[1283];
                Logger.log(decodeString(b, b1, (short) (b1 | 0x5e5)));
                startService(new Intent(getBaseContext(), AsyncCalculationService.class));
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // ---- from piece 3
private void setupChart() {
    // Gets the chart from the fragment with id chartfragment1 and sets up one line series with
    // dots, a date X axis without gridlines and a number Y axis with thin light-gray gridlines. An
    // Exception anywhere here is logged and the rest is skipped, which can leave chart, the axes
    // or lineSeries null. updateDateRange checks chart for null before using it.
    try {
        chartFragment = (ChartFragment) getFragmentManager().findFragmentById(R.id.chartfragment1);
        chart = chartFragment.getShinobiChart();
        // Set your license key.
        byte keyByte = encodedBytes[0];
        chart.setLicenseKey(decodeString(encodedBytes[499], keyByte, (short) (keyByte | 0x58a)));

        // Provide a ChartStyle to the ShinobiChart - this controls the appearance of the Chart.
        ChartStyle chartStyle = new ChartStyle();

        // ageValue is passed as a color value, so plot area and canvas share one background.
        chartStyle.setPlotAreaBackgroundColor(ageValue);
        chartStyle.setCanvasBackgroundColor(ageValue);

        chart.setStyle(chartStyle);

        PointStyle pointStyle = new PointStyle();
        pointStyle.setPointsShown(true);
        // A radius of 4 with an inner radius of 0, and the same color inside and outside, draws
        // solid dots in the accent color.
        pointStyle.setRadius(4.0f);
        pointStyle.setInnerRadius(0f);
        pointStyle.setColor(accentColor);
        pointStyle.setInnerColor(accentColor);

        // create a style for the series line
        LineSeriesStyle lineStyle = new LineSeriesStyle();
        lineStyle.setLineColor(lineColor);
        lineStyle.setLineWidth(2.8f);
        lineStyle.setPointStyle(pointStyle);

        lineSeries = new LineSeries();
        lineSeries.setStyle(lineStyle);


        // Add the LineSeries to the chart.
        chart.addSeries(lineSeries);

        // Both axis lines get a width of 0, so only the labels and the Y gridlines mark the axes.
        AxisStyle axisStyleX = new AxisStyle();
        AxisStyle axisStyleY = new AxisStyle();
        // One TickStyle serves both axes, so a change to it restyles the X labels and the Y labels
        // together.
        TickStyle tickStyle = new TickStyle();


        axisStyleX.setLineWidth(0);
        axisStyleY.setLineWidth(0);

        tickStyle.setMajorTicksShown(false);
        tickStyle.setMinorTicksShown(false);

        tickStyle.setLabelColor(gridColor);

        tickStyle.setLabelTypeface(typeface);
        // chartPaddingDp doubles as the label text size here.
        tickStyle.setLabelTextSize(chartPaddingDp);


        GridlineStyle gridlineStyleX = new GridlineStyle();
        GridlineStyle gridlineStyleY = new GridlineStyle();


        gridlineStyleX.setGridlinesShown(false);
        gridlineStyleY.setGridlinesShown(true);
        gridlineStyleY.setLineColor(Color.LTGRAY);
        gridlineStyleY.setLineWidth(0.4f);

        axisStyleX.setGridlineStyle(gridlineStyleX);
        axisStyleX.setTickStyle(tickStyle);

        axisStyleY.setGridlineStyle(gridlineStyleY);
        axisStyleY.setTickStyle(tickStyle);

        dateAxis = new DateTimeAxis();
        numberAxis = new NumberAxis();

        dateAxis.setStyle(axisStyleX);
        numberAxis.setStyle(axisStyleY);
        byte labelKeyByte = encodedBytes[0];
        // The space for Y labels is sized from a sample label string rather than from the data.
        numberAxis.setExpectedLongestLabel(decodeString(encodedBytes[22], labelKeyByte, (short) (labelKeyByte | 0x109)));

        // Both axes keep the user's current pan and zoom when the data changes, instead of jumping
        // back to the full range.
        dateAxis.setCurrentDisplayedRangePreservedOnUpdate(true);
        numberAxis.setCurrentDisplayedRangePreservedOnUpdate(true);

        // Panning may move past the data range. The chart-axis handler sets this again on the date
        // axis each time it runs.
        dateAxis.allowPanningOutOfMaxRange(true);
        numberAxis.allowPanningOutOfMaxRange(true);

        // Touch gestures and axis motion go to listeners built with this activity.
        chart.setOnGestureListener(new ChartGestureListener(this));

        chart.setOnAxisMotionStateChangeListener(new AxisMotionStateListener(this));

        chart.setXAxis(dateAxis);
        chart.setYAxis(numberAxis);

        chart.redrawChart();
    } catch (Exception e){
        Crashlytics.logException(e);
    }
}

    /**
     * May switch to the weight page and may call ten reflective float setters with 0. It then
     * posts WeightChartFragmentEvent with the line series, and because registration already
     * happened in onStart, the handler in this activity binds the series to dataAdapter during
     * this call.
     */
    @Override
    public void onResume() {
        try {
            super.onResume();

            String userUid;
            try {
                userUid = (String) Class.forName(decodeChars((byte) 1, 2, (byte) 0))
                        .getMethod("\u02ce").invoke(null);
            } catch (Throwable e) {
                throw e.getCause();
            }

            // When the reflective String getter returns the name that showFragment maps to
            // WeightFragment, that page is shown again.
            if (userUid.equals(decodeString(encodedBytes[17], encodedBytes[87], (short) 1090))) {
                showFragment(decodeString(encodedBytes[17], encodedBytes[87], (short) 1090));
            }

            Logger.log(decodeString(encodedBytes[19], encodedBytes[6], (short) 752));

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.setMargins(getResources().getDimensionPixelSize(2131230832),
                    getResources().getDimensionPixelSize(2131230832),
                    getResources().getDimensionPixelSize(2131230832),
                    getResources().getDimensionPixelSize(2131230832));

            boolean primaryState;
            try {
                primaryState = (Boolean) Class.forName(decodeChars((byte) 1, 2, (byte) 0))
                        .getMethod("\u02bb").invoke(null);
            } catch (Throwable e) {
                throw e.getCause();
            }

            // The ten setters run only when both reflective boolean checks return false.
            if (!primaryState) {
                boolean secondaryState;
                try {
                    secondaryState = (Boolean) Class.forName(decodeChars((byte) 1, 2, (byte) 0))
                            .getMethod("\u141d").invoke(null);
                } catch (Throwable e) {
                    throw e.getCause();
                }

                if (!secondaryState) {
                    // reset every float value of the reflected class to zero
                    try {
                        Class.forName(decodeChars((byte) 1, 2, (byte) 0))
                                .getMethod("\u02ca", float.class).invoke(null, 0.0F);
                        Class.forName(decodeChars((byte) 1, 2, (byte) 0))
                                .getMethod("\u02cb", float.class).invoke(null, 0.0F);
                        Class.forName(decodeChars((byte) 1, 2, (byte) 0))
                                .getMethod("\u02ce", float.class).invoke(null, 0.0F);
                        Class.forName(decodeChars((byte) 1, 2, (byte) 0))
                                .getMethod("\u02cf", float.class).invoke(null, 0.0F);
                        Class.forName(decodeChars((byte) 1, 2, (byte) 0))
                                .getMethod("\u141d", float.class).invoke(null, 0.0F);
                        Class.forName(decodeChars((byte) 1, 2, (byte) 0))
                                .getMethod("\u02bb", float.class).invoke(null, 0.0F);
                        Class.forName(decodeChars((byte) 1, 2, (byte) 0))
                                .getMethod("\u02bc", float.class).invoke(null, 0.0F);
                        Class.forName(decodeChars((byte) 1, 2, (byte) 0))
                                .getMethod("\u02bd", float.class).invoke(null, 0.0F);
                        Class.forName(decodeChars((byte) 1, 2, (byte) 0))
                                .getMethod("\u037a", float.class).invoke(null, 0.0F);
                        Class.forName(decodeChars((byte) 1, 2, (byte) 0))
                                .getMethod("\u1fbe", float.class).invoke(null, 0.0F);
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                }
            }

            EventBus.getDefault().post(new WeightChartFragmentEvent(lineSeries));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * mFlag is cleared whenever the activity leaves the foreground.
     */
    @Override
    public void onPause() {
        mFlag = false;
        super.onPause();
    }

    /**
     * If dispose throws, the failure is logged and the field still holds the helper, because the
     * null assignment is skipped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            if (billingHelper != null) {
                billingHelper.dispose();
            }
            billingHelper = null;
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Handles results in three stages, and each stage catches its own failures. Invitation ids for
     * code 917 are logged, the billing helper gets the first claim on every result and the login
     * fragment is told as well, and a successful result for code 1 reconnects the Fit client.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        try {
            Logger.log(decodeString(encodedBytes[930], encodedBytes[6], (short) (activeSession | 0x150)) + requestCode
                    + decodeString(encodedBytes[21], (byte) -encodedBytes[978], (short) 1444) + resultCode);

            switch (requestCode) {
                case 917:
                    if (resultCode == RESULT_OK) {
                        // 917 is the request code sendAppInvite starts the invite screen with.
                        // Each returned invitation id is logged.
                        String[] ids = AppInviteInvitation.getInvitationIds(resultCode, data);
                        for (String id : ids) {
                            byte keyByte = encodedBytes[6];
                            Logger.log(decodeString(encodedBytes[1505], keyByte, (short) (keyByte | 0x445)) + id);
                        }
                    }
                    break;

                default: break;
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        try {
            // If billingHelper is null this throws; the NullPointerException is caught below, so the
            // login fragment is then not notified either.
            if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }

            // The login fragment gets the result whether or not billing handled it.
            if(loginFragment != null){
                loginFragment.onActivityResult(requestCode, resultCode, data);
            }
        } catch (NullPointerException e) {
            Crashlytics.logException(e);
        }

        switch (requestCode) {
            case 1:
                try {
                    // The flag is cleared before the result code is checked, so a cancelled
                    // request clears it as well.
                    pendingFlag = false;
                    if (resultCode == RESULT_OK) {


                        // connect runs only when the client exists and is neither connecting nor
                        // connected, so a result for code 1 never starts a second connection
                        // attempt.
                        if (apiClient != null){

                            if(!apiClient.isConnecting()) {

                                if (!apiClient.isConnected()) {

                                    apiClient.connect();
                                }
                            }
                        }

                    }
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
                break;

        }
    }

    /**
     * The key for pendingFlag comes from decodeString, so any code that reads the value back must
     * decode it with the same arguments.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(decodeString(encodedBytes[108], encodedBytes[1283], (short) 224), pendingFlag);
        // The selected bottom bar tab is saved under a literal key, only when bottomBar exists.
        if (bottomBar != null) {
            outState.putInt("STATE_CURRENT_SELECTED_TAB", bottomBar.getCurrentTabPosition());
        }
    }




    // ---- from piece 4
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On devices whose Build.BRAND matches a decoded name, ignoring case, the menu key press
        // is consumed here and onKeyUp opens the options menu. All other devices get the default
        // handling for both.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (decodeString((byte) encodedBytes[4], (byte) encodedBytes[271], (short) 634).equalsIgnoreCase(Build.BRAND)) {
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (!decodeString((byte) encodedBytes[4], (byte) encodedBytes[271], (short) 634).equalsIgnoreCase(Build.BRAND)) {
                return super.onKeyUp(keyCode, event);
            }
            openOptionsMenu();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Calligraphy's wrapper lets its font settings reach the views this activity inflates. It has
     * to wrap the context here, before any view is created.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Writes event.value as a Weight stamped with the current time, not with a date from the
     * event, under the user's weight path. The key is the current time printed with a decoded
     * pattern, so two writes whose times print to the same key replace each other.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(UpdateWeightChartEvent event) {
        try {
            Date date = new Date();
            ReadableInstant dateTime = new DateTime(date);
            String dtString = dateTime.toString();
            String pattern = decodeString((byte) encodedBytes[28], (byte) encodedBytes[46],
                    (short) (encodedBytes[46] | 0x5e0));
            String dayString = pattern == null ? dateTime.toString() : DateTimeFormat.forPattern(pattern).print(dateTime);

            double value = event.value;

            // When the user's unit matches the string checked here, the value is stored multiplied
            // by 0.45359237, the pound-to-kilogram factor. For example, 176 becomes about 79.83.
            if (user.getWeightUnit().equals(decodeString((byte) encodedBytes[39], (byte) encodedBytes[17], (short) 1456))) {
                value = value * 0.45359237; // convert pounds to kg
            }

            // The Weight keeps the full timestamp string; only the path key uses the pattern.
            Weight weight = new Weight(value, dtString);

            DatabaseReference reference = databaseReference.child(
                    decodeString((byte) encodedBytes[28], (byte) encodedBytes[4], (short) 609));
            String childKey;
            try {
                childKey = (String) Class.forName(decodeChars((byte) 1, 2, (byte) 0))
                        .getMethod("\u02b3", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            // setValue replaces whatever is stored at that key.
            reference.child(childKey).child(dayString).setValue(weight);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Lets other code switch pages by name through the event bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(ReplaceFragmentEvent event) {
        showFragment(event.fragmentName);
    }

    /**
     * Binds the posted series to the shared adapter, so the entries DataHelper adds appear in that
     * series.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(final WeightChartFragmentEvent event) {
        event.series.setDataAdapter(dataAdapter);
    }

    /**
     * Replaces the content frame with the page whose decoded name matches. Every page except the
     * profile page reuses a cached instance. The transaction joins the back stack under a decoded
     * prefix followed by the page name.
     */
    public final void showFragment(String fragmentName) {
        try {
            boolean initialFlag;
            try {
                initialFlag = ((Boolean) Class.forName(decodeChars((byte) 1, 2, (byte) 0))
                        .getMethod("\u02bd", null).invoke(null, null)).booleanValue();
            } catch (Throwable e) {
                throw e.getCause();
            }

            if (!initialFlag
                    && !fragmentName.equals(decodeString((byte) encodedBytes[21], (byte) encodedBytes[271], (short) 1078))) {
                try {
                    ((Boolean) Class.forName(decodeChars((byte) 1, 2, (byte) 0))
                            .getMethod("\u02bd", null).invoke(null, null)).booleanValue();
                } catch (Throwable e) {
                    throw e.getCause();
                }
            }

            String backStateName = decodeString((byte) encodedBytes[188], (byte) encodedBytes[499],
                    (short) encodedBytes[264]) + fragmentName;
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Only exit animations are set: the old page fades out and the new one appears without
            // an effect.
            if (animateTransitions)
                fragmentTransaction.setCustomAnimations(0, android.R.animator.fade_out, 0, android.R.animator.fade_out);

            if (fragmentName.equals(decodeString((byte) encodedBytes[1178], (byte) encodedBytes[87], (short) 1238))) {
                if (bmiFragment == null) {
                    bmiFragment = new WeightBmiCalculatorFragment();
                }
                fragmentTransaction.replace(R.id.content_frame, bmiFragment);
            }

            if (fragmentName.equals(decodeString((byte) encodedBytes[189], (byte) (encodedBytes[189] | 0x23),
                    (short) (activeSession | 0x5c0)))) {
                if (bmiCalculatorFragment == null) {
                    bmiCalculatorFragment = new BmiCalculatorFragment();
                }
                fragmentTransaction.replace(R.id.content_frame, bmiCalculatorFragment);
            }

            if (fragmentName.equals(decodeString((byte) encodedBytes[77], (byte) encodedBytes[87], (short) 406))) {
                if (whtrCalculatorFragment == null) {
                    whtrCalculatorFragment = new WhtrCalculatorFragment();
                }
                fragmentTransaction.replace(R.id.content_frame, whtrCalculatorFragment);
            }

            if (fragmentName.equals(decodeString((byte) encodedBytes[189], (byte) (encodedBytes[189] | 0x23),
                    (short) 1198))) {
                if (bfpCalculatorFragment == null) {
                    bfpCalculatorFragment = new BfpCalculatorFragment();
                }
                fragmentTransaction.replace(R.id.content_frame, bfpCalculatorFragment);
            }
            if (fragmentName.equals(decodeString((byte) encodedBytes[189], (byte) (encodedBytes[189] | 0x23),
                    (short) 677))) {
                if (drawerHelper == null) {
                    drawerHelper = new DrawerHelper();
                }
                fragmentTransaction.replace(R.id.content_frame, drawerHelper);
            }

            if (fragmentName.equals(decodeString((byte) encodedBytes[21], (byte) encodedBytes[271], (short) 1078))) {
                if (loginFragment == null)
                    loginFragment = new LoginFragment();
                fragmentTransaction.replace(R.id.content_frame, loginFragment);
            }

            // A new ProfileFragment is created on every call, so the profile page starts fresh
            // each time it is shown.
            if (fragmentName.equals(decodeString((byte) encodedBytes[196], (byte) activeSession, (short) 1039))) {
                profileFragment = new ProfileFragment();
                fragmentTransaction.replace(R.id.content_frame, profileFragment);
            }

            // The weight page needs the reflective boolean check to be true. Otherwise the method
            // calls itself to show the login page, which commits its own transaction.
            if (fragmentName.equals(decodeString((byte) encodedBytes[17], (byte) encodedBytes[87], (short) 1090))) {
                boolean flag;
                try {
                    flag = ((Boolean) Class.forName(decodeChars((byte) 1, 2, (byte) 0))
                            .getMethod("\u02b4", null).invoke(null, null)).booleanValue();
                } catch (Throwable e) {
                    throw e.getCause();
                }
                if (!flag) {
                    // without this flag the login screen is shown instead
                    showFragment(decodeString((byte) encodedBytes[21], (byte) encodedBytes[271], (short) 1078));
                } else {
                    if (weightFragment == null) {
                        weightFragment = new WeightFragment();
                    }
                    fragmentTransaction.replace(R.id.content_frame, weightFragment);
                }
            }

            // The list page is placed only when the same check is true. Otherwise this name adds
            // nothing to the transaction.
            if (fragmentName.equals(decodeString((byte) encodedBytes[108], (byte) encodedBytes[87], (short) 1413))) {
                boolean flag;
                try {
                    flag = ((Boolean) Class.forName(decodeChars((byte) 1, 2, (byte) 0))
                            .getMethod("\u02b4", null).invoke(null, null)).booleanValue();
                } catch (Throwable e) {
                    throw e.getCause();
                }
                if (flag) {
                    if (weightListFragment == null) {
                        weightListFragment = new WeightListFragment();
                    }

                    fragmentTransaction.replace(R.id.content_frame, weightListFragment);
                }
            }

            if (fragmentName.equals(decodeString((byte) encodedBytes[13], (byte) encodedBytes[483], (short) 1289))) {
                if (graphHelper == null) {
                    graphHelper = new GraphHelper();
                }
                fragmentTransaction.replace(R.id.content_frame, graphHelper);
            }

            if (fragmentName.equals(decodeString((byte) encodedBytes[196], (byte) activeSession, (short) 259))) {
                if (axisHelper == null) {
                    axisHelper = new AxisHelper();
                }
                fragmentTransaction.replace(R.id.content_frame, axisHelper);
            }

            if (fragmentName.equals(decodeString((byte) encodedBytes[17], (byte) encodedBytes[1492], (short) 881))) {
                if (dialogHelper == null) {
                    dialogHelper = new DialogHelper();
                }
                fragmentTransaction.replace(R.id.content_frame, dialogHelper);
            }

            if (fragmentName.equals(decodeString((byte) encodedBytes[13], (byte) encodedBytes[19], (short) 290))) {
                if (settingsFragment == null) {
                    settingsFragment = new SettingsFragment();
                }

                fragmentTransaction.replace(R.id.content_frame, settingsFragment);
            }

            fragmentTransaction.addToBackStack(backStateName);
            // commitAllowingStateLoss lets this run after onSaveInstanceState, for example from a
            // sticky event. The cost is that the change is lost if the activity is later restored
            // from saved state.
            fragmentTransaction.commitAllowingStateLoss();
            animateTransitions = true;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // ---- from piece 5
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Otherwise the page name from the reflective getter
        // picks the target: the BMI-weight, list and profile pages lead to the weight page, the
        // graph page leads to the dialog page, and the axis page leads to settings. Login,
        // settings and the dialog page fall through to the sign-in check below, and any other page
        // finishes the activity. super.onBackPressed is never called, so Back does not pop the
        // fragment back stack, and each move is a new showFragment call.
        try {
            // class name of the fragment currently shown
            String currentFragment;
            try {
                currentFragment = (String) Class.forName(decodeChars((byte) 1, 2, (byte) 0))
                        .getMethod("\u02cf", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            if (this.drawer != null && this.drawer.isDrawerOpen()) {
                this.drawer.closeDrawer();
                return;
            }
            if (currentFragment.equals(decodeString((byte) encodedBytes[1178], (byte) encodedBytes[87], (short) 1238))
                    || currentFragment.equals(decodeString((byte) encodedBytes[108], (byte) encodedBytes[87], (short) 1413))) {
                showFragment(decodeString((byte) encodedBytes[17], (byte) encodedBytes[87], (short) 1090));
                return;
            }
            if (currentFragment.equals(decodeString((byte) encodedBytes[196], (byte) activeSession, (short) 1039))) {
                int i = decodeKeyC + 71;
                stepCounter = i % 128;
                showFragment(decodeString((byte) encodedBytes[17], (byte) encodedBytes[87], (short) 1090));
                return;
            }
            if (!currentFragment.equals(decodeString((byte) encodedBytes[21], (byte) encodedBytes[271], (short) 1078))) {
                int i = stepCounter + 95;
                decodeKeyC = i % 128;
                if (!currentFragment.equals(decodeString((byte) encodedBytes[13], (byte) encodedBytes[19], (short) 290))
                        && !currentFragment.equals(decodeString((byte) encodedBytes[17], (byte) encodedBytes[1492], (short) 881))) {
                    if (currentFragment.equals(decodeString((byte) encodedBytes[13], (byte) encodedBytes[483], (short) 1289))) {
                        int i1 = stepCounter + 65;
                        decodeKeyC = i1 % 128;
                        showFragment(decodeString((byte) encodedBytes[17], (byte) encodedBytes[1492], (short) 881));
                        return;
                    }
                    byte b = encodedBytes[196];
                    if (currentFragment.equals(decodeString((byte) b, (byte) activeSession, (short) 259))) {
                        showFragment(decodeString((byte) encodedBytes[13], (byte) encodedBytes[19], (short) 290));
                        return;
                    }
                    finish();
                    return;
                }
            }
            boolean signedIn;
            try {
                signedIn = ((Boolean) Class.forName(decodeChars((byte) 1, 2, (byte) 0))
                        .getMethod("\u02b4", null).invoke(null, null)).booleanValue();
            } catch (Throwable e) {
                throw e.getCause();
            }
            // When signed out and the stored page is the weight page, back goes to the BMI
            // calculator page instead. In every other case it goes to whatever page the getter
            // returns.
            if (!signedIn) {
                int i = decodeKeyC + 101;
                stepCounter = i % 128;
                String fallbackFragment;
                try {
                    fallbackFragment = (String) Class.forName(decodeChars((byte) 1, 2, (byte) 0))
                            .getMethod("\u02ce", null).invoke(null, null);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                if (fallbackFragment.equals(decodeString((byte) encodedBytes[17], (byte) encodedBytes[87], (short) 1090))) {
                    if (i % 2 == 0) {
                        int i1 = stepCounter + 119;
                        decodeKeyC = i1 % 128;
                    }
                    byte b = (byte) encodedBytes[189];
                    showFragment(decodeString(b, (byte) (b | 0x23), (short) (activeSession | 0x5c0)));
                    return;
                }
            }
            String fallbackFragment;
            try {
                fallbackFragment = (String) Class.forName(decodeChars((byte) 1, 2, (byte) 0))
                        .getMethod("\u02ce", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            showFragment(fallbackFragment);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Compares the page's class name and adjusts the surrounding views. The chart and its layout
     * show only on the weight page and only when the reflective check is true. The bottom bar
     * shows for the weight, list, BMI-weight and profile pages under the same check. The floating
     * button shows only on the weight page.
     */
    public final void updateViewsForFragment(String str) throws Throwable {
        if (str.equals(WeightFragment.class.getName())) {
            boolean signedIn;
            try {
                signedIn = (Boolean) Class.forName(decodeChars((byte) 1, 2, (byte) 0))
                        .getMethod("\u02b4", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            if (signedIn) {
                this.chartFragment.getView().setVisibility(View.VISIBLE);
                this.chartLayout.setVisibility(View.VISIBLE);
                this.bottomBar.setVisibility(View.VISIBLE);
            } else {
                this.chartFragment.getView().setVisibility(View.GONE);
                this.chartLayout.setVisibility(View.GONE);
                this.bottomBar.setVisibility(View.GONE);
            }
        } else {
            this.chartFragment.getView().setVisibility(View.GONE);
            this.chartLayout.setVisibility(View.GONE);
            this.bottomBar.setVisibility(View.GONE);
        }
        // This second block decides the bottom bar's final visibility and overrides what the first
        // block set.
        if (str.equals(WeightFragment.class.getName()) || str.equals(WeightListFragment.class.getName())
                || str.equals(WeightBmiCalculatorFragment.class.getName()) || str.equals(ProfileFragment.class.getName())) {
            boolean signedIn;
            try {
                signedIn = (Boolean) Class.forName(decodeChars((byte) 1, 2, (byte) 0))
                        .getMethod("\u02b4", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            if (signedIn) {
                this.bottomBar.setVisibility(View.VISIBLE);
            } else {
                this.bottomBar.setVisibility(View.GONE);
            }
        } else {
            this.bottomBar.setVisibility(View.GONE);
        }
        // Defaults for every page: no floating button, no up arrow and the drawer icon shown. The
        // branches below change these per page.
        this.fab.setVisibility(View.GONE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        this.drawer.getActionBarDrawerToggle().setDrawerIndicatorEnabled(true);
        if (str.equals(WeightFragment.class.getName())) {
            // Tab positions are weight 0, BMI-weight 1, list 2 and profile 3. These pages use
            // drawer id 100, the calculators use ids 200 to 203, and the settings-type pages use
            // ids from 300 up.
            this.bottomBar.selectTabAtPosition(0);
            this.drawer.setSelection(100L, false);
            this.fab.setVisibility(View.VISIBLE);
        } else if (str.equals(WeightListFragment.class.getName())) {
            this.bottomBar.selectTabAtPosition(2);
            this.drawer.setSelection(100L, false);
        } else if (str.equals(WeightBmiCalculatorFragment.class.getName())) {
            this.bottomBar.selectTabAtPosition(1);
            this.drawer.setSelection(100L, false);
        } else if (str.equals(ProfileFragment.class.getName())) {
            this.bottomBar.selectTabAtPosition(3);
            this.drawer.setSelection(100L, false);
        } else if (str.equals(LoginFragment.class.getName())) {
            this.drawer.setSelection(100L, false);
        } else if (str.equals(BmiCalculatorFragment.class.getName())) {
            this.drawer.setSelection(200L, false);
        } else if (str.equals(WhtrCalculatorFragment.class.getName())) {
            this.drawer.setSelection(201L, false);
        } else if (str.equals(BfpCalculatorFragment.class.getName())) {
            this.drawer.setSelection(202L, false);
        } else if (str.equals(DrawerHelper.class.getName())) {
            this.drawer.setSelection(203L, false);
        }
        // these pages show a back arrow instead of the drawer indicator
        if (str.equals(SettingsFragment.class.getName())) {
            this.drawer.setSelection(300L, false);
            this.drawer.getActionBarDrawerToggle().setDrawerIndicatorEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            return;
        }
        if (str.equals(DialogHelper.class.getName())) {
            this.drawer.setSelection(301L, false);
            this.drawer.getActionBarDrawerToggle().setDrawerIndicatorEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            return;
        }
        if (str.equals(GraphHelper.class.getName())) {
            this.drawer.setSelection(301L, false);
            this.drawer.getActionBarDrawerToggle().setDrawerIndicatorEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            return;
        }
        if (str.equals(AxisHelper.class.getName())) {
            this.drawer.setSelection(302L, false);
            this.drawer.getActionBarDrawerToggle().setDrawerIndicatorEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(UpdateProviderEvent updateProviderEvent) {
        try {
            // An event that arrives before the database reference or the map exists writes
            // nothing.
            if (this.databaseReference == null) {
                return;
            }
            if (this.dataMap == null) {
                return;
            }
            DatabaseReference reference = this.databaseReference;
            byte b = (byte) encodedBytes[22];
            // The provider node path is a fixed child, followed by the user key from the same
            // reflective getter that resetDataSource uses.
            DatabaseReference providerReference = reference.child(decodeString(b, (byte) b, (short) 673));
            String userId;
            try {
                userId = (String) Class.forName(decodeChars((byte) 1, 2, (byte) 0))
                        .getMethod("\u02b3", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            // updateChildren merges only the keys in dataMap into this user's node. Other
            // children stay untouched.
            providerReference.child(userId).updateChildren(this.dataMap);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(ConnectFirebaseEvent connectFirebaseEvent) throws Throwable {
        // The first event goes through whatever its flag says. After that, only events with
        // connect true run again, and each such run adds another ProviderValueListener on the same
        // node. For example: false first attaches a listener, a second false is ignored, and a
        // later true attaches one more.
        boolean z = connectFirebaseEvent.connect;
        if (this.firebaseConnected) {
            int i = stepCounter + 29;
            decodeKeyC = i % 128;
            if (!z) {
                return;
            }
        }
        this.firebaseConnected = true;
        Logger.log(decodeString((byte) encodedBytes[1505], (byte) encodedBytes[6], (short) 534));
        DatabaseReference reference = this.databaseReference;
        byte b = (byte) encodedBytes[22];
        DatabaseReference providerReference = reference.child(decodeString(b, (byte) b, (short) 673));
        String userId;
        try {
            userId = (String) Class.forName(decodeChars((byte) 1, 2, (byte) 0))
                    .getMethod("\u02b3", null).invoke(null, null);
        } catch (Throwable e) {
            throw e.getCause();
        }
        providerReference.child(userId).addValueEventListener(new ProviderValueListener(this));
        // The provider map is built after the listener is attached. Until then the update handler
        // returns early because dataMap is null.
        buildProviderValues();
    }

    /**
     * Stores the event's weight as given, without unit conversion, keyed by the event's date
     * printed with the decoded pattern. DeleteWeightEvent builds its key the same way, so the
     * pattern must stay the same in all these handlers for deletes to find the entries that adds
     * wrote.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(AddWeightEvent addWeightEvent) throws Throwable {
        DateTime weightDate = new DateTime(addWeightEvent.date);
        String weightString = weightDate.toString();
        byte b = (byte) encodedBytes[28];
        byte b2 = (byte) encodedBytes[46];
        String pattern = decodeString(b, b2, (short) (b2 | 0x5e0));
        String key = pattern == null ? weightDate.toString() : DateTimeFormat.forPattern(pattern).print(weightDate);
        Weight weight = new Weight(addWeightEvent.weight, weightString);
        DatabaseReference reference = this.databaseReference.child(decodeString((byte) encodedBytes[28], (byte) encodedBytes[4], (short) 609));
        String userId;
        try {
            userId = (String) Class.forName(decodeChars((byte) 1, 2, (byte) 0))
                    .getMethod("\u02b3", null).invoke(null, null);
        } catch (Throwable e) {
            throw e.getCause();
        }
        reference.child(userId).child(key).setValue(weight);
    }

    /**
     * Same write as the AddWeightEvent handler, but any failure goes out through rethrow instead
     * of a throws clause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(AddFirstWeightEvent addFirstWeightEvent) {
        try {
            DateTime weightDate = new DateTime(addFirstWeightEvent.date);
            String weightString = weightDate.toString();
            byte b = (byte) encodedBytes[28];
            byte b2 = (byte) encodedBytes[46];
            String pattern = decodeString(b, b2, (short) (b2 | 0x5e0));
            String key = pattern == null ? weightDate.toString() : DateTimeFormat.forPattern(pattern).print(weightDate);
            Weight weight = new Weight(addFirstWeightEvent.weight, weightString);
            DatabaseReference reference = this.databaseReference.child(decodeString((byte) encodedBytes[28], (byte) encodedBytes[4], (short) 609));
            String userId;
            try {
                userId = (String) Class.forName(decodeChars((byte) 1, 2, (byte) 0))
                        .getMethod("\u02b3", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            reference.child(userId).child(key).setValue(weight);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds the key from the event date exactly as the add handlers do, then removes only the
     * entry at that key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(DeleteWeightEvent deleteWeightEvent) throws Throwable {
        Logger.log(decodeString((byte) encodedBytes[36], (byte) encodedBytes[496], (short) 822));
        ReadableInstant weightDate = new DateTime(deleteWeightEvent.date);
        byte b = (byte) encodedBytes[28];
        byte b2 = (byte) encodedBytes[46];
        String pattern = decodeString(b, b2, (short) (b2 | 0x5e0));
        String key = pattern == null ? weightDate.toString() : DateTimeFormat.forPattern(pattern).print(weightDate);
        DatabaseReference reference = this.databaseReference.child(decodeString((byte) encodedBytes[28], (byte) encodedBytes[4], (short) 609));
        String userId;
        try {
            userId = (String) Class.forName(decodeChars((byte) 1, 2, (byte) 0))
                    .getMethod("\u02b3", null).invoke(null, null);
        } catch (Throwable e) {
            throw e.getCause();
        }
        reference.child(userId).child(key).removeValue();
    }

    // ---- from piece 6
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(final RemoveAdsEvent event) {
        // When adsRemoved is true, the purchase flow starts with request code 10001 and
        // eventHandler receives the outcome. When it is null or false, a message dialog is shown.
        // Failures in either branch are logged, not thrown.
        if (adsRemoved != null && adsRemoved) {
            try {
                billingHelper.launchPurchaseFlow(this, decodeString((byte)encodedBytes[28], (byte)encodedBytes[1283], (short)1316), 10001, eventHandler, "");
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        } else {
            AlertDialog.AlertDialogBuilder alertDialogBuilder;
            String message;
            String title = getString(R.string.remove_ads);
            try {
                alertDialogBuilder = new AlertDialog.AlertDialogBuilder(this);
                alertDialogBuilder.params.title = title;
                message = getString(R.string.remove_ads_removed_message);
                alertDialogBuilder.params.message = message;
                alertDialogBuilder.params.clickListener = null;
                alertDialogBuilder.create().show();
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }

    }

    /**
     * Opens a view intent on a decoded URI prefix followed by the package name. If no app handles
     * it, a second prefix is tried, and a failure of that second start is not caught here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(final ManageRemoveAdsEvent event) {
        final String appPackageName = this.getPackageName();
        try {
            byte increment = (byte)encodedBytes[21];
            this.startActivity(new Intent(decodeString((byte)encodedBytes[711], (byte)encodedBytes[1283], (short)1457), Uri.parse(decodeString((byte)encodedBytes[201], increment, (short)(increment | 0x242)) + appPackageName)));
        } catch (ActivityNotFoundException e2) {
            Crashlytics.logException(e2);
            byte increment = (byte)encodedBytes[108];
            this.startActivity(new Intent(decodeString((byte)encodedBytes[711], (byte)encodedBytes[1283], (short)1457), Uri.parse(decodeString((byte)encodedBytes[88], increment, (short)(increment | 0x2a8)) + appPackageName)));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(EnterFirstWeightDialogEvent event) {
        showWeightDialog(event.enabled);
    }

    /**
     * Shows the first-weight dialog only when dataExists is true and the reflective check is true.
     * Otherwise it hides the held dialog, if there is one. The unit mode decides dataKey and the
     * start value: the first mode gives 75, the second gives 165, and any other mode is first set
     * to the second through the reflective String setter and then handled like it.
     */
    private void showWeightDialog(final boolean dataExists) {
        try {
            Logger.log(decodeString((byte)encodedBytes[189], (byte)encodedBytes[6], (short)309));
            byte sizeKey = (byte)encodedBytes[711];
            byte sizeIncrement = (byte) -encodedBytes[1183];
            Logger.log(decodeString(sizeKey, sizeIncrement, (short)(sizeIncrement | 0x1ac)) + dataAdapter.size());
            if (dataExists) {
                boolean ready;
                try {
                    ready = ((Boolean) Class.forName(decodeChars((byte) 1, 2, (byte) 0)).getMethod("\u02b4", null).invoke(null, null)).booleanValue();
                } catch (Throwable e) {
                    throw e.getCause();
                }
                if (ready) {
                    Logger.log(decodeString((byte)encodedBytes[711], (byte)encodedBytes[6], (short)encodedBytes[15]));
                    // Runs only while isDataLoaded is false, so the unit choice and the message
                    // stay fixed once the data has loaded.
                    if (!isDataLoaded) {
                        String currentWeightMode;
                        try {
                            currentWeightMode = (String) Class.forName(decodeChars((byte) 1, 2, (byte) 0)).getMethod("\u02cd", null).invoke(null, null);
                        } catch (Throwable e) {
                            throw e.getCause();
                        }
                        if (currentWeightMode.equals(decodeString((byte)encodedBytes[39], (byte)encodedBytes[772], (short)1236))) {
                            dataKey = decodeString((byte)encodedBytes[39], (byte)encodedBytes[772], (short)1236);
                            sliderValue = 75;
                            dialogMessage = getResources().getString(R.string.enter_first_weight_message) + decodeString((byte)encodedBytes[22], (byte)(encodedBytes[199] + 1), (short)894);
                        } else {
                            String currentWeightMode2;
                            try {
                                currentWeightMode2 = (String) Class.forName(decodeChars((byte) 1, 2, (byte) 0)).getMethod("\u02cd", null).invoke(null, null);
                            } catch (Throwable e) {
                                throw e.getCause();
                            }
                            if (currentWeightMode2.equals(decodeString((byte)encodedBytes[39], (byte)encodedBytes[271], (short)1443))) {
                                dataKey = decodeString((byte)encodedBytes[39], (byte)encodedBytes[271], (short)1443);
                                sliderValue = 165;
                                dialogMessage = getResources().getString(2131099755) + decodeString((byte)encodedBytes[22], (byte)(encodedBytes[199] + 1), (short)305);
                            } else {
                                String currentLanguageType5 = decodeString((byte)encodedBytes[39], (byte)encodedBytes[271], (short)1443);
                                try {
                                    Class.forName(decodeChars((byte) 1, 2, (byte) 0)).getMethod("\u141d", String.class).invoke(null, new Object[] { currentLanguageType5 });
                                } catch (Throwable e) {
                                    throw e.getCause();
                                }
                                dataKey = decodeString((byte)encodedBytes[39], (byte)encodedBytes[271], (short)1443);
                                sliderValue = 165;
                                dialogMessage = getResources().getString(2131099755) + decodeString((byte)encodedBytes[22], (byte)(encodedBytes[199] + 1), (short)305);
                            }
                        }
                    }
                    // cancelable(false) keeps back presses and outside taps from closing the
                    // dialog. The positive button's result goes to WeightDialogCallback.
                    if (chartDataHelper == null) {
                        chartDataHelper = new MaterialDialog.Builder(this).title(R.string.new_weight).customView(R.layout.dialog_first_weight, false).positiveText(R.string.save).content(dialogMessage).positiveColor(accentColor).negativeColor(accentColor).widgetColor(accentColor).callback(new WeightDialogCallback(this)).cancelable(false).show();
                    } else {
                        Logger.log(decodeString((byte) -encodedBytes[787], (byte)encodedBytes[6], (short)115));
                        chartDataHelper.show();
                    }
                    View view = chartDataHelper.getCustomView();
                    weightPicker = (MyNumberPicker) view.findViewById(R.id.picker);
                    decimalPicker = (MyNumberPicker) view.findViewById(R.id.picker_decimal);
                    TextView weightTypeTextView = (TextView) view.findViewById(R.id.tv_weight);
                    PickerStyler.style(weightPicker);
                    PickerStyler.style(decimalPicker);
                    // Whole numbers run from 15 to 770 and tenths from 0 to 9. The pickers start
                    // at sliderValue and counter until a stored weight replaces those values
                    // below.
                    weightPicker.setMaxValue(770);
                    weightPicker.setMinValue(15);
                    decimalPicker.setMaxValue(9);
                    decimalPicker.setMinValue(0);
                    weightPicker.setValue(sliderValue);
                    decimalPicker.setValue(counter);
                    String currentLanguageType6;
                    try {
                        currentLanguageType6 = (String) Class.forName(decodeChars((byte) 1, 2, (byte) 0)).getMethod("\u02cd", null).invoke(null, null);
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                    float lastWeight;
                    if (currentLanguageType6.equals(decodeString((byte)encodedBytes[39], (byte)encodedBytes[772], (short)1236))) {
                        try {
                            lastWeight = (Float) Class.forName(decodeChars((byte) 1, 2, (byte) 0)).getMethod("\u05d9", null).invoke(null, null);
                        } catch (Throwable e) {
                            throw e.getCause();
                        }
                    } else {
                        String str6;
                        try {
                            str6 = (String) Class.forName(decodeChars((byte) 1, 2, (byte) 0)).getMethod("\u02cd", null).invoke(null, null);
                        } catch (Throwable e) {
                            throw e.getCause();
                        }
                        if (str6.equals(decodeString((byte)encodedBytes[39], (byte)encodedBytes[271], (short)1443))) {
                            try {
                                lastWeight = (Float) Class.forName(decodeChars((byte) 1, 2, (byte) 0)).getMethod("\u05d9", null).invoke(null, null);
                            } catch (Throwable e) {
                                throw e.getCause();
                            }
                        } else {
                            // Combined from a larger unit (14 per unit) plus the remainder
                            float scaledPart;
                            try {
                                scaledPart = (Float) Class.forName(decodeChars((byte) 1, 2, (byte) 0)).getMethod("\u0674", null).invoke(null, null) * 14.0F;
                            } catch (Throwable e) {
                                throw e.getCause();
                            }
                            float remainderPart;
                            try {
                                remainderPart = (Float) Class.forName(decodeChars((byte) 1, 2, (byte) 0)).getMethod("\u1d35", null).invoke(null, null);
                            } catch (Throwable e) {
                                throw e.getCause();
                            }
                            // For example, 10 and 5 from the two getters give 10 × 14 + 5 = 145.
                            lastWeight = scaledPart + remainderPart;
                        }
                    }
                    // Splits the weight across the two pickers: 72.4 gives a fraction near 0.4, a
                    // tenth of 4 and a whole number of 72. A whole number below 20 leaves the
                    // start values in place, which also covers a stored 0.
                    double weight = lastWeight;
                    double decimal = weight % 1.0;
                    int decimalPart = (int) Math.round(10.0 * decimal);
                    int whole = (int) Math.round(weight - decimal);
                    if (whole >= 20) {
                        weightPicker.setValue(whole);
                        decimalPicker.setValue(decimalPart);
                    }
                    weightPicker.setOnValueChangedListener(new WeightPickerListener(this));
                    String str7;
                    try {
                        str7 = (String) Class.forName(decodeChars((byte) 1, 2, (byte) 0)).getMethod("\u02cd", null).invoke(null, null);
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                    // The unit label is the mode string in lower case, except for one mode, which
                    // shows a fixed decoded label instead.
                    if (!str7.equals(decodeString((byte)encodedBytes[79], (byte)encodedBytes[19], (short)816))) {
                        String str8;
                        try {
                            str8 = (String) Class.forName(decodeChars((byte) 1, 2, (byte) 0)).getMethod("\u02cd", null).invoke(null, null);
                        } catch (Throwable e) {
                            throw e.getCause();
                        }
                        weightTypeTextView.setText(str8.toLowerCase());
                    } else {
                        weightTypeTextView.setText(decodeString((byte)encodedBytes[39], (byte)encodedBytes[17], (short)1456));
                    }
                    return;
                }
            }
            Logger.log(decodeString((byte)encodedBytes[711], (byte)encodedBytes[6], (short)1053));
            if (chartDataHelper != null) {
                chartDataHelper.hide();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // ---- from piece 7
    // Pushes the latest weight and the user's profile values to a reflectively loaded class.
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(AllWeightsAddedEvent event) {
        // The labeled blocks and the counter-parity switches lead to the same calls in the same
        // order whatever the parity is. In order: post UpdateWeightChartAxisEvent; if the adapter
        // has entries, pass the last Y value to a float setter; stop unless the reflective boolean
        // check is true; pass that value on again if it is above 20; set the unit mode from the
        // weight unit; pass the age if it is above 0; set the gender string; pass the height
        // values by unit. The first Exception ends the run and is logged.
        try {
            Logger.log(decodeString((byte) encodedBytes[1492], (byte) encodedBytes[6], (short) -encodedBytes[1002]));
            Exception e;
            failure: {
                Exception rethrown;
                weightDone: {
                    float f;
                    applyWeight: {
                        checkWeight: {
                            firstCheck: {
                                try {
                                    EventBus.getDefault().post(new UpdateWeightChartAxisEvent());
                                    int size = dataAdapter.size();
                                    f = 0.0F;
                                    // An empty adapter keeps f at 0, which later fails the
                                    // above-20 test, so no weight is passed on.
                                    switch (size <= 0 ? 7 : 95) {
                                        case 7:
                                            break firstCheck;
                                        default:
                                            {
                                                // The last adapter entry is taken as the latest
                                                // weight, and its Y value is the weight.
                                                float lastWeight = f = (float) ((Double) dataAdapter.get(size - 1).getY()).doubleValue();
                                                try {
                                                    Object[] args = {lastWeight};
                                                    Class.forName(decodeChars((byte) 1, 2, (byte) 0)).getMethod("\u02cc", float.class)
                                                            .invoke(null, args);
                                                    break;
                                                } catch (Throwable caught) {
                                                    throw caught.getCause();
                                                }
                                            }
                                    }
                                } catch (Exception caught) {
                                    e = caught;
                                    break failure;
                                }
                                int i = MainActivity.stepCounter + 87;
                                decodeKeyC = i % 128;
                                switch (i % 2 == 0 ? 1 : 0) {
                                    case 1:
                                        break;
                                    default:
                                        {
                                            int j;
                                            try {
                                                // A false check returns from the whole handler, so
                                                // none of the profile values below are sent.
                                                j = !((Boolean) Class.forName(decodeChars((byte) 1, 2, (byte) 0))
                                                        .getMethod("\u141d", null).invoke(null, null)).booleanValue()
                                                        ? 79 : 48;
                                            } catch (Throwable caught) {
                                                try {
                                                    throw caught.getCause();
                                                } catch (Exception cause) {
                                                    e = cause;
                                                    break failure;
                                                }
                                            }
                                            switch (j) {
                                                case 79:
                                                    return;
                                                default:
                                                    break checkWeight;
                                            }
                                        }
                                }
                            }
                            try {
                                int i;
                                try {
                                    i = !((Boolean) Class.forName(decodeChars((byte) 1, 2, (byte) 0)).getMethod("\u141d", null)
                                            .invoke(null, null)).booleanValue() ? 70 : 25;
                                } catch (Throwable caught) {
                                    throw caught.getCause();
                                }
                                switch (i) {
                                    case 70:
                                        return;
                                    default:
                                        break;
                                }
                            } catch (Exception caught) {
                                e = caught;
                                break failure;
                            }
                            int counter;
                            try {
                                counter = MainActivity.stepCounter;
                            } catch (Exception caught) {
                                throw caught;
                            }
                            int i = counter + 51;
                            int j = i % 128;
                            int k;
                            try {
                                decodeKeyC = j;
                                k = i % 2 == 0 ? 24 : 84;
                            } catch (Exception caught) {
                                rethrown = caught;
                                throw rethrown;
                            }
                            try {
                                switch (k) {
                                    case 24:
                                        break;
                                    default:
                                        Logger.log(decodeString((byte) encodedBytes[17], (byte) encodedBytes[8], (short) 927));
                                        // A weight above 20 leads to the float setter after these
                                        // blocks, while 20 or less skips it. For example, 19.5 is
                                        // skipped and 72.4 is passed.
                                        switch (!(f > 20.0F) ? 81 : 11) {
                                            case 81:
                                                break weightDone;
                                            default:
                                                break applyWeight;
                                        }
                                }
                            } catch (Exception caught) {
                                e = caught;
                                break failure;
                            }
                        }
                        try {
                            Logger.log(decodeString((byte) encodedBytes[17], (byte) encodedBytes[8], (short) 927));
                            switch (!(f > 20.0F) ? 51 : 69) {
                                case 69:
                                    break;
                                default:
                                    break weightDone;
                            }
                        } catch (Exception caught) {
                            e = caught;
                            break failure;
                        }
                    }
                    try {
                        try {
                            Object[] args = {f};
                            Class.forName(decodeChars((byte) 1, 2, (byte) 0)).getMethod("\u141d", float.class).invoke(null, args);
                        } catch (Throwable caught) {
                            throw caught.getCause();
                        }
                    } catch (Exception caught) {
                        e = caught;
                        break failure;
                    }
                }
                afterAge: {
                    ageKnown: {
                        unitAlt: {
                            unitMatched: {
                                try {
                                    // The user's weight unit decides which of two decoded mode
                                    // strings goes to the String setter.
                                    boolean equals = user.getWeightUnit()
                                            .equals(decodeString((byte) encodedBytes[39], (byte) encodedBytes[196], (short) 1237));
                                    unitOther: {
                                        if (equals) {
                                            switch (31) {
                                                case 31:
                                                    break unitMatched;
                                                case 69:
                                                    break unitOther;
                                                default:
                                                    break;
                                            }
                                        }
                                        while (true) {
                                            switch (69) {
                                                case 31:
                                                    break unitMatched;
                                                case 69:
                                                    break;
                                                default:
                                                    continue;
                                            }
                                            break;
                                        }
                                    }
                                    String s = decodeString((byte) encodedBytes[39], (byte) encodedBytes[271], (short) 1443);
                                    try {
                                        Object[] args = {s};
                                        Class.forName(decodeChars((byte) 1, 2, (byte) 0)).getMethod("\u141d", String.class)
                                                .invoke(null, args);
                                    } catch (Throwable caught) {
                                        throw caught.getCause();
                                    }
                                } catch (Exception caught) {
                                    e = caught;
                                    break failure;
                                }
                                int i = decodeKeyC + 87;
                                MainActivity.stepCounter = i % 128;
                                int j = i % 2 != 0 ? 0 : 1;
                                while (true) {
                                    switch (j) {
                                        case 0:
                                            break unitAlt;
                                        case 1:
                                            try {
                                                // Without a birthday the age step is skipped.
                                                int k = user.getBirthday() == null ? 14 : 7;
                                                while (true) {
                                                    switch (k) {
                                                        case 7:
                                                            break ageKnown;
                                                        case 14:
                                                            break afterAge;
                                                        default:
                                                            k = 7;
                                                            continue;
                                                    }
                                                }
                                            } catch (Exception caught) {
                                                e = caught;
                                                break failure;
                                            }
                                        default:
                                            j = 1;
                                            continue;
                                    }
                                }
                            }
                            int i;
                            try {
                                i = decodeKeyC;
                            } catch (Exception caught) {
                                rethrown = caught;
                                throw rethrown;
                            }
                            int j = i + 81;
                            int k = j % 128;
                            try {
                                MainActivity.stepCounter = k;
                            } catch (Exception caught) {
                                rethrown = caught;
                                throw rethrown;
                            }
                            int m = j % 2;
                            try {
                                String s = decodeString((byte) encodedBytes[39], (byte) encodedBytes[772], (short) 1236);
                                try {
                                    Object[] args = {s};
                                    Class.forName(decodeChars((byte) 1, 2, (byte) 0)).getMethod("\u141d", String.class)
                                            .invoke(null, args);
                                } catch (Throwable caught) {
                                    throw caught.getCause();
                                }
                            } catch (Exception caught) {
                                e = caught;
                                break failure;
                            }
                        }
                        try {
                            if (user.getBirthday() != null) {
                                switch (91) {
                                    case 14:
                                        break afterAge;
                                    case 91:
                                        break ageKnown;
                                    default:
                                        break;
                                }
                            }
                            while (true) {
                                switch (14) {
                                    case 14:
                                        break afterAge;
                                    case 91:
                                        break;
                                    default:
                                        continue;
                                }
                                break;
                            }
                        } catch (Exception caught) {
                            e = caught;
                            break failure;
                        }
                    }
                    Years age;
                    int i;
                    try {
                        // The birthday plus a decoded suffix is parsed as an ISO date-time, and
                        // whole years up to today are counted: a birthday 30 years and a few days
                        // back gives 30. A birthday that cannot be parsed throws, which ends the
                        // handler, and the failure is logged.
                        String s = user.getBirthday() + decodeString((byte) encodedBytes[162], (byte) encodedBytes[900], (short) 241);
                        DateTime birthDateTime = ISODateTimeFormat.dateTimeParser().parseDateTime(s).toDateTime();
                        Date date = new Date(birthDateTime.getMillis());
                        age = Years.yearsBetween(new LocalDate(date), new LocalDate());
                        // An age of 0 or less, from a birthday less than a year back or in the
                        // future, is not passed on.
                        i = age.getYears() <= 0 ? 47 : 0;
                    } catch (Exception caught) {
                        e = caught;
                        break failure;
                    }
                    ageLoop: while (true) {
                        switch (i) {
                            case 0:
                                {
                                    int j = MainActivity.stepCounter + 111;
                                    decodeKeyC = j % 128;
                                    int k = j % 2 == 0 ? 40 : 97;
                                    while (true) {
                                        switch (k) {
                                            case 40:
                                                try {
                                                    float f = age.getYears();
                                                    try {
                                                        Object[] args = {f};
                                                        Class.forName(decodeChars((byte) 1, 2, (byte) 0))
                                                                .getMethod("\u02ca", float.class).invoke(null, args);
                                                        break;
                                                    } catch (Throwable caught) {
                                                        throw caught.getCause();
                                                    }
                                                } catch (Exception caught) {
                                                    e = caught;
                                                    break failure;
                                                }
                                            case 97:
                                                try {
                                                    float f = age.getYears();
                                                    try {
                                                        Object[] args = {f};
                                                        Class.forName(decodeChars((byte) 1, 2, (byte) 0))
                                                                .getMethod("\u02ca", float.class).invoke(null, args);
                                                        break;
                                                    } catch (Throwable caught) {
                                                        throw caught.getCause();
                                                    }
                                                } catch (Exception caught) {
                                                    e = caught;
                                                    break failure;
                                                }
                                            default:
                                                k = 97;
                                                continue;
                                        }
                                        break ageLoop;
                                    }
                                }
                            case 47:
                                break;
                            default:
                                i = 0;
                                continue;
                        }
                        break;
                    }
                }
                int i;
                try {
                    // Logs the profile fields, separated by a decoded separator.
                    String s = decodeString((byte) encodedBytes[196], (byte) encodedBytes[8], (short) 1222);
                    String birthday = user.getBirthday();
                    byte key1 = (byte) encodedBytes[46];
                    String sep1 = decodeString(key1, (byte) (key1 | 0x59), (short) 534);
                    String gender = user.getGender();
                    byte key2 = (byte) encodedBytes[46];
                    String sep2 = decodeString(key2, (byte) (key2 | 0x59), (short) 534);
                    double heightCm = user.getHeightCm();
                    byte key3 = (byte) encodedBytes[46];
                    String sep3 = decodeString(key3, (byte) (key3 | 0x59), (short) 534);
                    String heightUnit = user.getHeightUnit();
                    byte key4 = (byte) encodedBytes[46];
                    Logger.log(s + birthday + sep1 + gender + sep2 + heightCm + sep3 + heightUnit
                            + decodeString(key4, (byte) (key4 | 0x59), (short) 534) + user.getWeightUnit());
                    // A null gender skips the gender step and goes straight to height.
                    i = user.getGender() == null ? 62 : 45;
                } catch (Exception caught) {
                    e = caught;
                    break failure;
                }
                profileLoop: while (true) {
                    genderSwitch: switch (i) {
                        case 45:
                            {
                                int j = decodeKeyC + 67;
                                MainActivity.stepCounter = j % 128;
                                int k = j % 2 != 0 ? 0 : 1;
                                genderOther: while (true) {
                                    genderMatched: switch (k) {
                                        case 0:
                                            try {
                                                // A gender equal to the decoded string that also
                                                // fills decodedLabel is passed on as that string.
                                                // Any other gender is replaced by a second decoded
                                                // string.
                                                if (user.getGender()
                                                        .equals(decodeString((byte) encodedBytes[14], (byte) encodedBytes[201], (short) 372))) {
                                                    switch (1) {
                                                        case 0:
                                                            break genderOther;
                                                        case 1:
                                                            break genderMatched;
                                                        default:
                                                            break;
                                                    }
                                                }
                                                while (true) {
                                                    switch (0) {
                                                        case 0:
                                                            break genderOther;
                                                        case 1:
                                                            break genderMatched;
                                                        default:
                                                            continue;
                                                    }
                                                }
                                            } catch (Exception caught) {
                                                e = caught;
                                                break profileLoop;
                                            }
                                        case 1:
                                            try {
                                                if (user.getGender()
                                                        .equals(decodeString((byte) encodedBytes[14], (byte) encodedBytes[201], (short) 372))) {
                                                    switch (87) {
                                                        case 4:
                                                            break genderOther;
                                                        case 87:
                                                            break genderMatched;
                                                        default:
                                                            break;
                                                    }
                                                }
                                                while (true) {
                                                    switch (4) {
                                                        case 4:
                                                            break genderOther;
                                                        case 87:
                                                            break genderMatched;
                                                        default:
                                                            continue;
                                                    }
                                                }
                                            } catch (Exception caught) {
                                                e = caught;
                                                break profileLoop;
                                            }
                                        default:
                                            k = 1;
                                            continue;
                                    }
                                    try {
                                        Logger.log(decodeString((byte) encodedBytes[189], (byte) encodedBytes[8], (short) 1009));
                                        String s = decodeString((byte) encodedBytes[14], (byte) encodedBytes[201], (short) 372);
                                        try {
                                            Object[] args = {s};
                                            Class.forName(decodeChars((byte) 1, 2, (byte) 0)).getMethod("\u037a", String.class)
                                                    .invoke(null, args);
                                        } catch (Throwable caught) {
                                            throw caught.getCause();
                                        }
                                    } catch (Exception caught) {
                                        e = caught;
                                        break profileLoop;
                                    }
                                    int m = decodeKeyC + 103;
                                    MainActivity.stepCounter = m % 128;
                                    int n = m % 2;
                                    break genderSwitch;
                                }
                                try {
                                    Logger.log(decodeString((byte) encodedBytes[162], (byte) encodedBytes[8], (short) 838));
                                    String s = decodeString((byte) encodedBytes[31], (byte) encodedBytes[21], (short) 898);
                                    try {
                                        Object[] args = {s};
                                        Class.forName(decodeChars((byte) 1, 2, (byte) 0)).getMethod("\u037a", String.class)
                                                .invoke(null, args);
                                        break;
                                    } catch (Throwable caught) {
                                        throw caught.getCause();
                                    }
                                } catch (Exception caught) {
                                    e = caught;
                                    break profileLoop;
                                }
                            }
                        case 62:
                            break;
                        default:
                            i = 45;
                            continue;
                    }
                    double heightCm;
                    try {
                        heightCm = user.getHeightCm();
                        // A null height unit ends the handler. For the unit matched here, one mode
                        // string goes to the String setter, and if heightCm is above 20 the
                        // centimeters go to a float setter. For any other unit, another mode
                        // string is set, Helper.convertCmToFtString splits the height into feet
                        // and inches, and both are passed on when heightCm is above 20.
                        heightSwitch: switch (user.getHeightUnit() == null ? 45 : 11) {
                            case 11:
                                switch (!user.getHeightUnit().equals(decodeString((byte) encodedBytes[39], (byte) encodedBytes[499], (short) 1372)) ? 57
                                        : 65) {
                                    case 65:
                                        {
                                            String s = decodeString((byte) encodedBytes[39], (byte) encodedBytes[479], (short) 1373);
                                            int j;
                                            try {
                                                Object[] args = {s};
                                                Class.forName(decodeChars((byte) 1, 2, (byte) 0)).getMethod("\u02cf", String.class)
                                                        .invoke(null, args);
                                                j = !(heightCm > 20.0) ? 49 : 71;
                                            } catch (Throwable caught) {
                                                throw caught.getCause();
                                            }
                                            switch (j) {
                                                case 71:
                                                    break heightSwitch;
                                                default:
                                                    return;
                                            }
                                        }
                                    default:
                                        {
                                            String s = decodeString((byte) encodedBytes[79], (byte) encodedBytes[483], (short) 1374);
                                            try {
                                                Object[] args = {s};
                                                Class.forName(decodeChars((byte) 1, 2, (byte) 0)).getMethod("\u02cf", String.class)
                                                        .invoke(null, args);
                                            } catch (Throwable caught) {
                                                throw caught.getCause();
                                            }
                                            String[] parts = Helper.convertCmToFtString(heightCm);
                                            // Float.valueOf throws NumberFormatException if a part
                                            // is not a number. It is caught as an Exception, ends
                                            // the handler and is logged.
                                            Float feet = Float.valueOf(parts[0]);
                                            Float inches = Float.valueOf(parts[1]);
                                            switch (!(heightCm > 20.0) ? 8 : 96) {
                                                case 96:
                                                    {
                                                        float feetValue = feet;
                                                        try {
                                                            Object[] args = {feetValue};
                                                            Class.forName(decodeChars((byte) 1, 2, (byte) 0))
                                                                    .getMethod("\u02ce", float.class).invoke(null, args);
                                                        } catch (Throwable caught) {
                                                            throw caught.getCause();
                                                        }
                                                        float inchesValue = inches;
                                                        try {
                                                            Object[] args = {inchesValue};
                                                            Class.forName(decodeChars((byte) 1, 2, (byte) 0))
                                                                    .getMethod("\u02cf", float.class).invoke(null, args);
                                                            return;
                                                        } catch (Throwable caught) {
                                                            throw caught.getCause();
                                                        }
                                                    }
                                                default:
                                                    return;
                                            }
                                        }
                                }
                            default:
                                return;
                        }
                    } catch (Exception caught) {
                        e = caught;
                        break;
                    }
                    int j = MainActivity.stepCounter + 101;
                    decodeKeyC = j % 128;
                    switch (j % 2 == 0 ? 62 : 35) {
                        case 35:
                            {
                                float f = (float) heightCm;
                                try {
                                    Object[] args = {f};
                                    Class.forName(decodeChars((byte) 1, 2, (byte) 0)).getMethod("\u02cb", float.class).invoke(null, args);
                                    return;
                                } catch (Throwable caught) {
                                    try {
                                        throw caught.getCause();
                                    } catch (Exception cause) {
                                        e = cause;
                                        break;
                                    }
                                }
                            }
                        default:
                            {
                                float f = (float) heightCm;
                                try {
                                    Object[] args = {f};
                                    Class.forName(decodeChars((byte) 1, 2, (byte) 0)).getMethod("\u02cb", float.class).invoke(null, args);
                                    return;
                                } catch (Throwable caught) {
                                    try {
                                        throw caught.getCause();
                                    } catch (Exception cause) {
                                        e = cause;
                                        break;
                                    }
                                }
                            }
                    }
                    break;
                }
            }
            // Reached only through a failure break, because every successful path returns before
            // this point.
            Crashlytics.logException(e);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }


    // ---- from piece 8
    private void updateDateRange() {
        // Sets the date axis window from the day count that the reflective int getter returns. A
        // count of 0 means all data: two days before the first entry up to two days after today,
        // and nothing at all when the adapter is empty. Counts of 365, 180, 90, 30 and 14 reach
        // that many days back from today, with 24, 12, 6, 2 or 1 days of padding after today and
        // on both axis ends. For example, 90 gives today − 90 up to today + 6, with 6 days of
        // padding. Any other count leaves range null and the axis as it was.
        try {
            if (chart != null) {
                Date currentDate = new Date();
                DateRange range = null;
                int rangeDays;
                try {
                    rangeDays = (Integer) Class.forName(decodeChars((byte) 1, 2, (byte) 0))
                            .getMethod("\u02c7", (Class<?>[]) null).invoke(null, (Object[]) null);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                if (rangeDays == 0) {
                    // From two days before the first entry up to two days after today
                    if (dataAdapter.size() > 0) {
                        Date firstDate = (Date) dataAdapter.get(0).getX();
                        Calendar leftPadCal = Calendar.getInstance();
                        leftPadCal.setTime(firstDate);
                        leftPadCal.add(Calendar.DATE, -2);
                        Date leftPadDay = leftPadCal.getTime();
                        Calendar rightPadCalendar = Calendar.getInstance();
                        rightPadCalendar.setTime(currentDate);
                        rightPadCalendar.add(Calendar.DATE, 2);
                        Date rightPadDay = rightPadCalendar.getTime();
                        range = new DateRange(leftPadDay, rightPadDay);
                        int i1 = stepCounter + 105;
                        decodeKeyC = i1 % 128;
                    }
                } else {
                    int i1 = decodeKeyC + 31;
                    stepCounter = i1 % 128;
                    int daysBack;
                    try {
                        daysBack = (Integer) Class.forName(decodeChars((byte) 1, 2, (byte) 0))
                                .getMethod("\u02c7", (Class<?>[]) null).invoke(null, (Object[]) null);
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                    Calendar leftPadCalendar = Calendar.getInstance();
                    leftPadCalendar.setTime(currentDate);
                    leftPadCalendar.add(Calendar.DATE, -daysBack);
                    Date leftPadDate = leftPadCalendar.getTime();
                    // The padding after today and on both axis ends grows with the selected range
                    int selectedDays;
                    try {
                        selectedDays = (Integer) Class.forName(decodeChars((byte) 1, 2, (byte) 0))
                                .getMethod("\u02c7", (Class<?>[]) null).invoke(null, (Object[]) null);
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                    if (selectedDays == 365) {
                        Calendar rightPadCalendar = Calendar.getInstance();
                        rightPadCalendar.setTime(currentDate);
                        rightPadCalendar.add(Calendar.DATE, 24);
                        range = new DateRange(leftPadDate, rightPadCalendar.getTime());
                        // Padding stays on the axis for later updates, including a later count of
                        // 0, which sets none.
                        dateAxis.setRangePaddingHigh(new DateFrequency(24, DateFrequency.Denomination.DAYS));
                        dateAxis.setRangePaddingLow(new DateFrequency(24, DateFrequency.Denomination.DAYS));
                    } else {
                        try {
                            selectedDays = (Integer) Class.forName(decodeChars((byte) 1, 2, (byte) 0))
                                    .getMethod("\u02c7", (Class<?>[]) null).invoke(null, (Object[]) null);
                        } catch (Throwable e) {
                            throw e.getCause();
                        }
                        if (selectedDays == 180) {
                            Calendar rightPadCalendar = Calendar.getInstance();
                            rightPadCalendar.setTime(currentDate);
                            rightPadCalendar.add(Calendar.DATE, 12);
                            range = new DateRange(leftPadDate, rightPadCalendar.getTime());
                            dateAxis.setRangePaddingHigh(new DateFrequency(12, DateFrequency.Denomination.DAYS));
                            dateAxis.setRangePaddingLow(new DateFrequency(12, DateFrequency.Denomination.DAYS));
                        } else {
                            try {
                                selectedDays = (Integer) Class.forName(decodeChars((byte) 1, 2, (byte) 0))
                                        .getMethod("\u02c7", (Class<?>[]) null).invoke(null, (Object[]) null);
                            } catch (Throwable e) {
                                throw e.getCause();
                            }
                            if (selectedDays == 90) {
                                Calendar rightPadCalendar = Calendar.getInstance();
                                rightPadCalendar.setTime(currentDate);
                                rightPadCalendar.add(Calendar.DATE, 6);
                                range = new DateRange(leftPadDate, rightPadCalendar.getTime());
                                dateAxis.setRangePaddingHigh(new DateFrequency(6, DateFrequency.Denomination.DAYS));
                                dateAxis.setRangePaddingLow(new DateFrequency(6, DateFrequency.Denomination.DAYS));
                            } else {
                                try {
                                    selectedDays = (Integer) Class.forName(decodeChars((byte) 1, 2, (byte) 0))
                                            .getMethod("\u02c7", (Class<?>[]) null).invoke(null, (Object[]) null);
                                } catch (Throwable e) {
                                    throw e.getCause();
                                }
                                if (selectedDays == 30) {
                                    Calendar rightPadCalendar = Calendar.getInstance();
                                    rightPadCalendar.setTime(currentDate);
                                    rightPadCalendar.add(Calendar.DATE, 2);
                                    range = new DateRange(leftPadDate, rightPadCalendar.getTime());
                                    dateAxis.setRangePaddingHigh(new DateFrequency(2, DateFrequency.Denomination.DAYS));
                                    dateAxis.setRangePaddingLow(new DateFrequency(2, DateFrequency.Denomination.DAYS));
                                } else {
                                    try {
                                        selectedDays = (Integer) Class.forName(decodeChars((byte) 1, 2, (byte) 0))
                                                .getMethod("\u02c7", (Class<?>[]) null).invoke(null, (Object[]) null);
                                    } catch (Throwable e) {
                                        throw e.getCause();
                                    }
                                    if (selectedDays == 14) {
                                        Calendar rightPadCalendar = Calendar.getInstance();
                                        rightPadCalendar.setTime(currentDate);
                                        rightPadCalendar.add(Calendar.DATE, 1);
                                        range = new DateRange(leftPadDate, rightPadCalendar.getTime());
                                        dateAxis.setRangePaddingHigh(new DateFrequency(1, DateFrequency.Denomination.DAYS));
                                        dateAxis.setRangePaddingLow(new DateFrequency(1, DateFrequency.Denomination.DAYS));
                                    }
                                }
                            }
                        }
                    }
                    int i2 = stepCounter + 85;
                    decodeKeyC = i2 % 128;
                }
                byte b = encodedBytes[499];
                byte b1 = encodedBytes[22];
                Logger.log(decodeString(b, b1, (short) (b1 | 0x542)));
                if (range == null) {
                    return;
                }
                dateAxis.requestCurrentDisplayedRange(range.getMinimum(), range.getMaximum(), true, false);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(GetNumberRangeCompleteEvent event) {
        if (event.range != null) {
            NumberRange range = event.range;
            byte b = encodedBytes[499];
            byte b1 = encodedBytes[22];
            Logger.log(decodeString(b, b1, (short) (b1 | 0x233)));
            try {
                if (range.getMinimum() != range.getMaximum()) {
                    Logger.log(decodeString(encodedBytes[108], encodedBytes[22], (short) 273));
                    numberAxis.requestCurrentDisplayedRange(range.getMinimum(), range.getMaximum(), true, false);
                    int i = decodeKeyC + 89;
                    stepCounter = i % 128;
                }

                if (user.getTargetWeightKg() > 0) {

                    // Adds an Annotation to the chart showing the user's target weight.
                    int i = stepCounter + 123;
                    decodeKeyC = i % 128;
                    double target = user.getTargetWeightKg();
                    if (user.getWeightUnit().equals(decodeString(encodedBytes[39], encodedBytes[17], (short) 1456))) {
                        int i1 = stepCounter + 23;
                        decodeKeyC = i1 % 128;
                        target *= 2.20462262;
                        int i2 = decodeKeyC + 109;
                        stepCounter = i2 % 128;
                    }
                    chart.getAnnotationsManager().removeAllAnnotations();
                    chart.getAnnotationsManager()
                            .addHorizontalLineAnnotation(target, 2.2F, chart.getXAxis(), chart.getYAxis())
                            .getStyle().setBackgroundColor(targetLineColor);
                    chart.redrawChart();
                }
            } catch (Exception e) {
                byte b2 = encodedBytes[162];
                byte b3 = encodedBytes[22];
                Logger.log(decodeString(b2, b3, (short) (b3 | 0x28b)) + e.getMessage());
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Refreshes the date window. With at least one entry, it starts the sync service and asks, as
     * of now, for the number range and the dashboard strings. With two or more entries, it turns
     * on swiping and flinging of the date axis. Every stage except updateDateRange catches its own
     * Exception, so a failure in one stage does not skip the next, while updateDateRange rethrows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(UpdateWeightChartAxisEvent event) {
        byte b = encodedBytes[711];
        byte b1 = encodedBytes[8];
        Logger.log(decodeString(b, b1, (short) (b1 | 0x452)));
        try {
            dateAxis.allowPanningOutOfMaxRange(true);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        updateDateRange();
        try {
            if (dataAdapter.size() > 0) {
                startSyncService();
                b = encodedBytes[711];
                b1 = encodedBytes[79];
                Logger.log(decodeString(b, b1, (short) 333));
                EventBus.getDefault().post(new GetNumberRangeEvent(this, new Date()));
                EventBus.getDefault().post(new GetDashboardStringListEvent(this));
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        try {
            if (dataAdapter.size() > 1) {
                try {
                    dateAxis.enableGesturePanning(true);
                    dateAxis.enableMomentumPanning(true);
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            try {
                dateAxis.enableGesturePanning(true);
                dateAxis.enableMomentumPanning(true);
            } catch (Exception e1) {
                Crashlytics.logException(e1);
            }
        }
    }

    /**
     * Builds a Google API client with the Fitness history and config APIs and one decoded scope.
     * Connection results go to FitConnectionCallbacks and failures to FitConnectionFailedListener,
     * and the client is stored in apiClient and starts connecting. onStop disconnects it, and a
     * successful result for request code 1 connects it again.
     */
    public final void connectFitClient() {
        Logger.log(decodeString(encodedBytes[77], encodedBytes[499], (short) 152));
        Logger.log(decodeString(encodedBytes[201], (byte) -encodedBytes[284], (short) 636));
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this).addApi(Fitness.HISTORY_API).addApi(Fitness.CONFIG_API);
        Scope scope = new Scope(decodeString((byte) -encodedBytes[97], encodedBytes[108], (short) 452));
        Preconditions.checkNotNull(scope, "Scope must not be null");
        builder.addScope(scope);
        FitConnectionCallbacks callbacks = new FitConnectionCallbacks(this);
        Preconditions.checkNotNull(callbacks, "Listener must not be null");
        builder.addConnectionCallbacks(callbacks);
        FitConnectionFailedListener failedListener = new FitConnectionFailedListener(this);
        Preconditions.checkNotNull(failedListener, "Listener must not be null");
        builder.addOnConnectionFailedListener(failedListener);
        apiClient = builder.build();
        if (apiClient != null) {
            apiClient.connect();
        }
    }

    /**
     * The helper runs only on the first focus gain. focusHandled is set before it runs, so a
     * failure inside it is not retried on a later focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        try {
            Logger.log(decodeString(encodedBytes[201], encodedBytes[6], (short) 1331));
            if (hasFocus) {
                int i = decodeKeyC + 3;
                stepCounter = i % 128;
                // Runs only on the first time the window gains focus
                if (!focusHandled) {
                    focusHandled = true;
                    Object focusTask;
                    try {
                        // The helper is built with this activity and a null DefaultConstructorMarker,
                        // then its method is invoked on that same instance.
                        focusTask = Class.forName(decodeChars((byte) 0, 0, (byte) 1))
                                .getDeclaredConstructor(MainActivity.class, DefaultConstructorMarker.class)
                                .newInstance(this, null);
                    } catch (Throwable th) {
                        throw th.getCause();
                    }
                    try {
                        Class.forName(decodeChars((byte) 0, 0, (byte) 1))
                                .getMethod("\u02ca", (Class<?>[]) null).invoke(focusTask, (Object[]) null);
                    } catch (Throwable th) {
                        throw th.getCause();
                    }
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Clearing currentWeight and year makes the dialog open for today, starting from the
     * reflective float getter rather than any preset.
     */
    @OnClick(R.id.fab)
    public void fabClicked() {
        byte b = encodedBytes[28];
        byte b1 = encodedBytes[201];
        Logger.log(decodeString(b, b1, (short) 1000));
        currentWeight = 0.0F;
        year = 0;
        showWeightDialog();
    }

    // ---- from piece 9
    /* Shows the weight entry dialog for the selected date. */
    private void showWeightDialog () {
        
        // A fresh dialog is built on every call, with a short localized date as its title. Filling
        // the day here also means later calls keep today until fabClicked or setDate changes year.
        if (year == 0) {
            int step = stepCounter + 111;
            decodeKeyC = step % 128;
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        }
        
        Calendar calendar = Calendar.getInstance();
        // set keeps the current time of day, so selectedDate carries the time at which the dialog
        // opened.
        calendar.set(year, month, dayOfMonth);
        this.selectedDate = calendar.getTime();
        String date = DateFormat.getDateInstance (DateFormat.SHORT, Locale.getDefault ()).format (calendar.getTime ());
        
        this.chartDataHelper = new MaterialDialog.Builder (this)
                .customView (R.layout.dialog_weight, false)
                .positiveText (android.R.string.ok)
                .title (date)
                .negativeText (2131099797)
                .positiveColor (this.accentColor)
                .negativeColor (this.accentColor)
                .widgetColor (this.accentColor)
                .cancelable (true)
                .onPositive (new WeightPositiveCallback (this))
                .onNegative (new WeightNegativeCallback (this))
                .dismissListener (new WeightDismissListener (this))
                .cancelListener (new WeightCancelListener (this))
                .show ();

        View view = chartDataHelper.getCustomView ();
        this.weightPicker = (MyNumberPicker) view.findViewById (R.id.weight_picker);
        this.decimalPicker = (MyNumberPicker) view.findViewById (R.id.decimal_picker);
        
        TextView iconWeight = (TextView) view.findViewById (R.id.weight_icon_text_view);
        String units;
        try {
            units = (String) Class.forName (decodeChars ((byte)1, 2, (byte)0)).getMethod ("\u02cd", null).invoke (null, null);
        } catch (Throwable e) {
            throw rethrow (e.getCause ());
        }
        // The unit label is one of two decoded strings, chosen by the unit mode from the
        // reflective getter.
        if (units.equals (decodeString ((byte) encodedBytes[39], (byte) encodedBytes[772], (short)1236)))
            iconWeight.setText (decodeString ((byte) encodedBytes[39], (byte) encodedBytes[196], (short)1237));
        else
            iconWeight.setText (decodeString ((byte) encodedBytes[39], (byte) encodedBytes[17], (short)1456));

        PickerStyler.style (this.weightPicker);
        PickerStyler.style (this.decimalPicker);
        
        float weight;
        if (currentWeight != 0.000f) {
            weight = currentWeight;
        } else {
            try {
                weight = (Float) Class.forName (decodeChars ((byte)1, 2, (byte)0)).getMethod ("\u06e5", null).invoke (null, null);
            } catch (Throwable e) {
                throw rethrow (e.getCause ());
            }
        }
        // For example, 80.3 gives a remainder near 0.3, decimalInt 3 and weightInt 80.
        double remainder = weight % 1;
        double whole = weight - remainder;
        final int decimalInt = (int) Math.round (remainder * 10);
        final int weightInt = (int) Math.round (whole);

        Logger.log (decodeString ((byte) encodedBytes[343], (byte) encodedBytes[611], (short)1167) + remainder + decodeString ((byte) encodedBytes[17], (byte)(encodedBytes[199] + 1), (short)1430) + whole);
        Logger.log (decodeString ((byte) encodedBytes[1505], (byte) encodedBytes[611], (short)1380) + decimalInt + decodeString ((byte) encodedBytes[196], (byte) encodedBytes[82], (short)358) + weightInt);
            
        weightPicker.setMaxValue (770);
        weightPicker.setMinValue (15);
        weightPicker.setValue (weightInt);
        decimalPicker.setMaxValue (9);
        decimalPicker.setMinValue (0);
        decimalPicker.setValue (decimalInt);
    }

    /**
     * Does the same as the middle stage of the chart-axis handler, but for a given date and
     * without the dashboard request. Nothing happens while the adapter is empty.
     */
    public static void postNumberRangeEvent (MainActivity act, Date date) {
        try {
            if (act.dataAdapter.size() <= 0) return;
            act.startSyncService ();
            Logger.log (decodeString ((byte) encodedBytes[711], (byte) encodedBytes[79], (short)(activeSession | 0x182)));
            EventBus.getDefault().post (new GetNumberRangeEvent (act, date));
        } catch (Exception e) {
            Crashlytics.logException (e);
        }
    }

    /**
     * Builds the invite from the app name plus a decoded suffix and from a call-to-action string,
     * then starts it with request code 917. A message over 100 characters, or a button text
     * shorter than 2 or longer than 20 characters, throws IllegalArgumentException, which the
     * catch only logs, so no invite screen opens.
     */
    public static void sendAppInvite (MainActivity act) {
        try {
            AppInviteInvitation.IntentBuilder builder = new AppInviteInvitation.IntentBuilder (act.getResources ().getString (R.string.invitation_title));
            String appName = act.getResources ().getString (com.mikepenz.materialdrawer.R.string.app_name);
            byte seed = (byte) encodedBytes[46];
            CharSequence message = appName + decodeString (seed, (byte)(seed | 0x59), (short)534);
            if (message != null && message.length () > 100) {
                throw new IllegalArgumentException (String.format ("Message must be %d chars or less.", 100));
            }
            builder.setMessage (message);
            CharSequence buttonText = act.getResources ().getString (R.string.invitation_text);
            if (buttonText == null || buttonText.length () < 2 || buttonText.length () > 20) {
                throw new IllegalArgumentException (String.format ("Text must be between %d and %d chars in length.", 2, 20));
            }
            builder.setCallToActionText (buttonText);
            if (!TextUtils.isEmpty (null)) {
                Preconditions.checkNotNull (null, "Email html content must be set when email subject is set.");
                Preconditions.checkState (builder.build ().getData () == null, "Custom image must not be set when email html content is set.");
                Preconditions.checkState (TextUtils.isEmpty (builder.build ().getCharSequenceExtra ("com.google.android.gms.appinvite.BUTTON_TEXT")),
                        "Call to action text must not be set when email html content is set.");
                builder.build ().putExtra ("com.google.android.gms.appinvite.EMAIL_SUBJECT", (String) null);
                builder.build ().putExtra ("com.google.android.gms.appinvite.EMAIL_CONTENT", (String) null);
            } else if (!TextUtils.isEmpty (null)) {
                throw new IllegalArgumentException ("Email subject must be set when email html content is set.");
            }
            act.startActivityForResult(builder.build (), 917);

            // The analytics events follow the start call, so they are logged whether or not the
            // user goes on to send an invite.
            Bundle payload = new Bundle ();
            payload.putString (decodeString ((byte) encodedBytes[79], (byte) encodedBytes[36], (short)(activeSession | 0x504)), decodeString ((byte) encodedBytes[27], (byte) encodedBytes[285], (short)501));
            FirebaseAnalytics.getInstance (act).logEvent (decodeString ((byte) encodedBytes[22], (byte) encodedBytes[79], (short)1218), payload);
            Answers.getInstance().logCustom (new CustomEvent (decodeString ((byte) encodedBytes[27], (byte) encodedBytes[285], (short)501)));
        } catch (Exception e) {
            Crashlytics.logException (e);
        }
    }




    
    /* Decodes an obfuscated string from the short table. */
    private static String decodeChars (byte byte1, int byte2, byte byte3) {
        // Builds a char array: byte3 sets the length to byte3 × 33 + 3, byte1 sets the first char
        // to 99 + 12 × byte1, and byte2 sets the first table index to 8 − 2 × byte2. Each later
        // char is the one before plus the next table entry plus 490, cut to 16 bits. For example,
        // byte3 = 2 gives 69 chars, which read 68 entries starting from that index.
        int short1 = 99 + byte1*12;
        int shortIndex;
        int slen = byte3*33 + 3;
        char[] rv = new char[slen];
        int endslen = slen - 1;
        int shortpos = 8 - byte2*2;
        short[] sets = encodedShorts;
        
        if (sets == null) {
            short1 = endslen + shortpos + 490;
            shortpos++;
        }
        shortIndex = shortpos;
            
        for (int charpos=0; ; short1+=sets[shortIndex]+490, charpos++, shortIndex++)
        {
            rv[charpos] = (char) short1;
            if (charpos == endslen)
                return new String (rv);
        }
    }

    /* Decodes an obfuscated string from the byte table. */
    public static String decodeString (short byte1, short byte2, short offset)
    {
        // Builds byte1 + 1 bytes, so byte1 must be 0 or more. The first byte is 121 − byte2, and
        // each later byte is the one before plus a table entry minus 1, read from index offset + 5
        // onward. For example, byte1 = 2, byte2 = 20 and entries 5 and 3 give bytes 101, 105 and
        // 107.
        int index = -1;
        byte[] sets = encodedBytes;
        byte[] tempbuf = new byte[byte1 + 1];
        int value = 121 - byte2;
        int endindex = tempbuf.length - 1;
        int setIndex = offset + 4;
        while (true)
        {
            index++;
            setIndex++;
            tempbuf[index] = (byte) value;
            if (index == endindex)
            {
                try {
                    // The String(byte[], int) constructor with a high byte of 0 turns each byte
                    // into one char in 0..255. intern makes equal results share one instance.
                    String st = new String (tempbuf, 0);
                    return st.intern ();
                }
                catch (Exception e) { throw e; }
            }
            // The int sum is cut to 8 bits when it is stored, so steps wrap around.
            value = sets[setIndex] + value - 1;
        }
    }

    /* Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow (Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked throwable passes through without being
        // declared. Callers write "throw rethrow(...)" only so the compiler treats the branch
        // as ending.
        throw (T) thrown;
    }

    /** The fragments report the screen they show; the views follow it (updateViewsForFragment) without a checked throw. */
    public final void updateForFragment(String fragmentName) {
        // Wraps updateViewsForFragment and passes any throwable on through rethrow, so callers
        // need no throws clause.
        try {
            updateViewsForFragment(fragmentName);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** Rebuilds the weight query; with showLoading the progress dialog shows until WeightDataObserver sees the data. */
    private void refresh(boolean showLoading) {
        if (showLoading) {
            // The progress dialog is created once and then reused on later refreshes.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
            }
            progressDialog.show();
        }
        resetDataSource();
    }

    /** The provider values (the map putParam fills) are made ready, then written under the user's node. */
    private void buildProviderValues() {
        if (dataMap == null) {
            dataMap = new HashMap<>();
        }
        // The post reaches the UpdateProviderEvent handler while the activity is registered, and
        // that handler now finds the map not null and writes it.
        EventBus.getDefault().post(new UpdateProviderEvent());
    }
}
