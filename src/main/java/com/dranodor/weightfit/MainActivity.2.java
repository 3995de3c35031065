package com.dranodor.weightfit;

import android.content.Intent;
import android.widget.Toast;
import com.dranodor.weightfit.firebase.objects.User;
import com.dranodor.weightfit.fragments.LoginFragment;
import com.dranodor.weightfit.fragments.WeightFragment;
import com.dranodor.weightfit.fragments.WeightListFragment;
import com.dranodor.weightfit.fragments.extra.SettingsFragment;
import com.dranodor.weightfit.widgets.MyNumberPicker;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.internal.zzqd;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.rentavan.charts.ChartFragment;
import com.rentavan.charts.DateTimeAxis;
import com.rentavan.charts.SimpleDataAdapter;
import java.util.Date;
import java.util.HashMap;
import helpers.ActivityHelper;
import helpers.AxisHelper;
import helpers.ChartDataHelper;
import helpers.DebugLog;
import helpers.DialogHelper;
import helpers.EventDispatcher;
import helpers.GraphHelper;
import helpers.MainEventHandler;
import helpers.QueryAdapter;
import helpers.ReflectionLoader;
import helpers.SyncService;
import helpers.ToolbarHost;
import helpers.WeightDataObserver;
import helpers.WeightQueryAdapter;

import org.onepf.oms.OpenIabHelper;
import tools.bmirechner.fragments.calculator.WeightBmiCalculatorFragment;

public class MainActivity extends ToolbarHost {
    private static final short[] encodedShorts = {45, -38, 114, 75, -555, 554, -555, 576, -478, -492, -553, -439, -475, -490, -491,
            -483, -497, -555, -417, -508, -486, -492, -489, -478, -504, -487, -479, -560, -459, -470, -482, -485, -535,
            -456, -473, -501, -477, -503, -479, -485, -575, -421, -493};
    public static final byte[] encodedBytes;
    public static int flowState;
    public static int flowSeed;
    public static int flowValue;
    public FirebaseAuth firebaseAuth;
    public DatabaseReference databaseReference;
    public WeightQueryAdapter dataHelper;
    private OpenIabHelper iabHelper;
    private int tabIndex;
    private ChartFragment chartFragment;
    private int scrollIndex;
    private GraphHelper graphHelper;
    private int pageNumber;
    private AxisHelper axisHelper;
    private DialogHelper dialogHelper;
    private Date selectedDate;
    private ChartDataHelper chartDataHelper;
    private WeightFragment weightFragment;
    private SettingsFragment settingsFragment;
    private ActivityHelper activityHelper;
    private WeightBmiCalculatorFragment bmiFragment;
    private HashMap cache;
    private DateTimeAxis dateAxis;
    private WeightListFragment weightListFragment;
    private MyNumberPicker weightPicker;
    private LoginFragment loginFragment;
    private String label = decodeString((byte) encodedBytes[14], (byte) encodedBytes[201], (short) 372);
    private MainEventHandler eventHandler = new MainEventHandler(this);
    public SimpleDataAdapter<Date, Double> dataAdapter = new SimpleDataAdapter<>();
    private ProfileDrawerItem profileItem = new ProfileDrawerItem();
    public User user = new User();
    private String dataKey = decodeString((byte) encodedBytes[39], (byte) encodedBytes[772], (short) 1236);
    private int filterIndex = 0;
    private boolean loaded = false;
    private boolean loginChecked = false;
    public AccountHeader accountHeader = null;
    private boolean initialized = false;
    public zzqd apiClient = null;
    private boolean handled = false;

    /**
     * These static accessors give outside classes access to private fields. Setters and mark
     * methods return the value they store so callers can use the assignment inside an expression.
     */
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
        return activity.loaded;
    }

    /**
     * This always returns null, the value just assigned.
     */
    public static ChartDataHelper clearChartDataHelper(MainActivity activity) {
        activity.chartDataHelper = null;
        return null;
    }

    public static int setTabIndex(MainActivity activity, int value) {
        activity.tabIndex = value;
        return value;
    }

    public static WeightQueryAdapter getQueryAdapter(MainActivity activity) {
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
     * This refreshes with the flag true. Other refresh paths are reached through refresh directly.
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
        activity.loaded = true;
        return true;
    }

    public static boolean isInitialized(MainActivity activity) {
        return activity.initialized;
    }

    public static int getPageNumber(MainActivity activity) {
        return activity.pageNumber;
    }

    /**
     * Despite its name, this only opens the weight dialog.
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
     * The toast text comes from a fixed resource id and is shown briefly.
     */
    public static void showToast(MainActivity activity) {
        Toast.makeText(activity, activity.getResources().getString(2131099766), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        try {
            super.onStart();
            DebugLog.log(decodeString((byte) encodedBytes[711], (byte) encodedBytes[6], (short) 856));
            // Registration and the auth listener added here are undone in onStop, so each start is
            // matched by one stop.
            EventDispatcher.getInstance().register(this);
            firebaseAuth.addAuthStateListener(activityHelper);
            DebugLog.log(decodeString((byte) encodedBytes[21], (byte) encodedBytes[479], (short) 1304));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public final void putParam(String key, String value) {
        // The map is created lazily on first use, and one resource-backed entry is stored before
        // the caller's pair. A caller passing that same key overwrites it.
        if (cache == null) {
            cache = new HashMap<>();
            cache.put(decodeString((byte) encodedBytes[6], (byte) encodedBytes[77], (short) 940), getResources().getString(2131099772));
        }
        cache.put(key, value);
    }

    public final void resetDataSource() {
        try {
            if (dataAdapter != null) {
                // control-flow counters
                flowValue = (flowSeed + 123) % 128;
                dataAdapter.clear();
                flowValue = (flowSeed + 99) % 128;
            }
            // Removing the old listener and emptying its keys and items before a new adapter is
            // built keeps the old query from pushing rows into the shared dataAdapter, which the
            // new adapter reuses and which was cleared just above.
            if (dataHelper != null) {
                QueryAdapter adapter = dataHelper;
                adapter.query.removeEventListener(adapter.listener);
                adapter.keys.clear();
                adapter.items.clear();
            }
            try {
                DatabaseReference reference = databaseReference.child(decodeString((byte) encodedBytes[28], (byte) encodedBytes[4], (short) 609));
                String childKey;
                // the child key comes from a static method looked up by reflection
                try {
                    childKey = (String) ReflectionLoader.loadClass(decodeChars((byte) 1, 2, (byte) 0)).getMethod("\u02b3", null).invoke(null, null);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                Query query = reference.child(childKey).orderByKey();
                // The observer is registered on each new adapter. Older adapters are dropped with
                // their listener removed, so they stop delivering changes.
                dataHelper = new WeightQueryAdapter(query, this, dataAdapter);
                dataHelper.registerDataSetObserver(new WeightDataObserver(this));
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public void onStop() {
        // Unregistering from the dispatcher first stops events from reaching the activity while
        // the rest of the teardown runs.
        EventDispatcher.getInstance().unregister(this);
        super.onStop();
        // The auth listener is detached only when activityHelper exists. onStart adds it without
        // such a check, so it must be set before onStart runs.
        if (activityHelper != null) {
            firebaseAuth.removeAuthStateListener(activityHelper);
        }
        // apiClient starts as null, and disconnecting happens only when it exists and is
        // connected.
        if (apiClient != null && apiClient.isConnected()) {
            apiClient.disconnect();
        }
        // Stopping detaches the query listener and empties the adapter's lists. The activity gets
        // no further updates until resetDataSource builds a new adapter.
        if (dataHelper != null) {
            QueryAdapter adapter = dataHelper;
            adapter.query.removeEventListener(adapter.listener);
            adapter.keys.clear();
            adapter.items.clear();
        }
    }

    private void startSyncService() {
        try {
            boolean enabled;
            // the flag comes from a static method looked up by reflection
            try {
                enabled = (Boolean) ReflectionLoader.loadClass(decodeChars((byte) 1, 2, (byte) 0)).getMethod("\u02b4", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            // The sync service is started only when the looked-up flag is true. Otherwise this
            // method only makes the reflective call.
            if (enabled) {
                byte b = (byte) encodedBytes[87];
                byte b1 = (byte) encodedBytes[1283];
                DebugLog.log(decodeString(b, b1, (short) (b1 | 0x5e5)));
                startService(new Intent(getBaseContext(), SyncService.class));
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
}
