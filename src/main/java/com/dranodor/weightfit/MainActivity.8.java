package com.dranodor.weightfit;

import butterknife.OnClick;
import com.dranodor.weightfit.events.GetDashboardStringListEvent;
import com.dranodor.weightfit.events.GetNumberRangeCompleteEvent;
import com.dranodor.weightfit.events.GetNumberRangeEvent;
import com.dranodor.weightfit.events.logbook.UpdateWeightChartAxisEvent;
import com.dranodor.weightfit.firebase.objects.User;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.zzab;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.internal.zzqd;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.rentavan.charts.DateFrequency;
import com.rentavan.charts.DateRange;
import com.rentavan.charts.DateTimeAxis;
import com.rentavan.charts.NumberAxis;
import com.rentavan.charts.NumberRange;
import com.rentavan.charts.ShinobiChart;
import com.rentavan.charts.SimpleDataAdapter;
import java.util.Calendar;
import java.util.Date;
import o.ClassResolver;
import o.ConstructorMarker;
import o.DataHelper;
import o.DebugLog;
import o.EventBus;
import o.FitConnectionCallbacks;
import o.FitConnectionFailedListener;
import o.ReflectionLoader;
import o.Subscribe;
import o.ThreadMode;
import o.ToolbarHost;

public class MainActivity extends ToolbarHost {

    private final static short[] encodedShorts = {45, -38, 114, 75, -555, 554, -555, 576, -478, -492, -553, -439, -475, -490, -491, -483, -497, -555, -417, -508, -486, -492, -489, -478, -504, -487, -479, -560, -459, -470, -482, -485, -535, -456, -473, -501, -477, -503, -479, -485, -575, -421, -493 };
    public final static byte[] encodedBytes;
    public static int activeSession;
    public static int stepCounter;
    public static int decodeKeyC;
    private float currentWeight;
    public FirebaseAuth firebaseAuth;
    public DatabaseReference databaseReference;
    public DataHelper dataHelper;
    private int year;
    private int targetLineColor;
    private DateTimeAxis dateAxis;
    private NumberAxis valueAxis;
    private ShinobiChart chart;
    private boolean focusHandled;
    public SimpleDataAdapter<Date, Double> dataAdapter = new SimpleDataAdapter<>();
    public User user = new User();
    public zzqd apiClient = null;

    private void updateDateRange() {
        try {
            if (chart != null) {
                Date currentDate = new Date();
                DateRange range = null;
                int rangeDays;
                try {
                    rangeDays = (Integer) ReflectionLoader.loadClass(decodeChars((byte) 1, 2, (byte) 0))
                            .getMethod("\u02c7", (Class<?>[]) null).invoke(null, (Object[]) null);
                } catch (Throwable e) {
                    // Reflection wraps the callee's own exception in an InvocationTargetException,
                    // so getCause() rethrows the real failure rather than the reflection wrapper.
                    throw e.getCause();
                }
                // A range of zero days means "show everything": the window is built from the first
                // data point, and with no data points no range is set and the method returns
                // early.
                if (rangeDays == 0) {
                    // From two days before the first entry up to two days after today
                    if (dataAdapter.size() > 0) {
                        // Index 0 is taken as the earliest entry, so this relies on the adapter
                        // holding points in date order.
                        Date firstDate = (Date) dataAdapter.get(0).getX();
                        Calendar leftPadCal = Calendar.getInstance();
                        leftPadCal.setTime(firstDate);
                        // Example: a first entry on the 10th and today on the 20th give a window
                        // from the 8th to the 22nd.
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
                        daysBack = (Integer) ReflectionLoader.loadClass(decodeChars((byte) 1, 2, (byte) 0))
                                .getMethod("\u02c7", (Class<?>[]) null).invoke(null, (Object[]) null);
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                    // The left edge is today minus the selected number of days; each size below
                    // only chooses how far past today the window reaches.
                    Calendar leftPadCalendar = Calendar.getInstance();
                    leftPadCalendar.setTime(currentDate);
                    leftPadCalendar.add(Calendar.DATE, -daysBack);
                    Date leftPadDate = leftPadCalendar.getTime();
                    // The padding after today and on both axis ends grows with the selected range
                    int selectedDays;
                    try {
                        selectedDays = (Integer) ReflectionLoader.loadClass(decodeChars((byte) 1, 2, (byte) 0))
                                .getMethod("\u02c7", (Class<?>[]) null).invoke(null, (Object[]) null);
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                    // Padding after today and on both axis ends is about a fifteenth of the range:
                    // 24 days for 365, 12 for 180, 6 for 90, 2 for 30 and 1 for 14.
                    if (selectedDays == 365) {
                        Calendar rightPadCalendar = Calendar.getInstance();
                        rightPadCalendar.setTime(currentDate);
                        rightPadCalendar.add(Calendar.DATE, 24);
                        range = new DateRange(leftPadDate, rightPadCalendar.getTime());
                        dateAxis.setRangePaddingHigh(new DateFrequency(24, DateFrequency.Denomination.DAYS));
                        dateAxis.setRangePaddingLow(new DateFrequency(24, DateFrequency.Denomination.DAYS));
                    } else {
                        try {
                            selectedDays = (Integer) ReflectionLoader.loadClass(decodeChars((byte) 1, 2, (byte) 0))
                                    .getMethod("\u02c7", (Class<?>[]) null).invoke(null, (Object[]) null);
                        } catch (Throwable e) {
                            throw e.getCause();
                        }
                        // The selection is read again before each comparison, so every test sees
                        // the value current at that moment.
                        if (selectedDays == 180) {
                            Calendar rightPadCalendar = Calendar.getInstance();
                            rightPadCalendar.setTime(currentDate);
                            rightPadCalendar.add(Calendar.DATE, 12);
                            range = new DateRange(leftPadDate, rightPadCalendar.getTime());
                            dateAxis.setRangePaddingHigh(new DateFrequency(12, DateFrequency.Denomination.DAYS));
                            dateAxis.setRangePaddingLow(new DateFrequency(12, DateFrequency.Denomination.DAYS));
                        } else {
                            try {
                                selectedDays = (Integer) ReflectionLoader.loadClass(decodeChars((byte) 1, 2, (byte) 0))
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
                                    selectedDays = (Integer) ReflectionLoader.loadClass(decodeChars((byte) 1, 2, (byte) 0))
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
                                        selectedDays = (Integer) ReflectionLoader.loadClass(decodeChars((byte) 1, 2, (byte) 0))
                                                .getMethod("\u02c7", (Class<?>[]) null).invoke(null, (Object[]) null);
                                    } catch (Throwable e) {
                                        throw e.getCause();
                                    }
                                    // Any size other than 365, 180, 90, 30 or 14 leaves range
                                    // null, so the displayed range is not changed.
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
                DebugLog.log(decodeBytes(b, b1, (short) (b1 | 0x542)));
                // No range is requested when none was built, which keeps the current view
                // unchanged.
                if (range == null) {
                    return;
                }
                // The whole window is set in one request so that both ends change together.
                dateAxis.requestCurrentDisplayedRange(range.getMinimum(), range.getMaximum(), true, false);
            }
        } catch (Throwable undeclared) {
            // Reflective calls declare Throwable, which this method cannot declare, so anything
            // caught here is rethrown unchecked and still reaches the caller.
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Sticky delivery on the main thread means a range posted before this activity subscribed is
     * still applied, and the chart views are only touched on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(GetNumberRangeCompleteEvent event) {
        if (event.range != null) {
            NumberRange range = event.range;
            byte b = encodedBytes[499];
            byte b1 = encodedBytes[22];
            DebugLog.log(decodeBytes(b, b1, (short) (b1 | 0x233)));
            try {
                // A range whose minimum equals its maximum, as from a single weight, would give a
                // zero-height axis, so the value axis keeps its current range then.
                if (range.getMinimum() != range.getMaximum()) {
                    DebugLog.log(decodeBytes(encodedBytes[108], encodedBytes[22], (short) 273));
                    valueAxis.requestCurrentDisplayedRange(range.getMinimum(), range.getMaximum(), true, false);
                    int i = decodeKeyC + 89;
                    stepCounter = i % 128;
                }

                // A target of zero or less counts as not set, and no target line is drawn.
                if (user.getTargetWeightKg() > 0) {

                    // Adds an Annotation to the chart showing the user's target weight.
                    int i = stepCounter + 123;
                    decodeKeyC = i % 128;
                    // The target is stored in kilograms; it is converted when the user's unit
                    // compares equal to the decoded unit name, so the line matches the plotted
                    // values.
                    double target = user.getTargetWeightKg();
                    if (user.getWeightUnit().equals(decodeBytes(encodedBytes[39], encodedBytes[17], (short) 1456))) {
                        int i1 = stepCounter + 23;
                        decodeKeyC = i1 % 128;
                        // Kilograms to pounds: 70 kg × 2.20462262 ≈ 154.3 lb.
                        target *= 2.20462262;
                        int i2 = decodeKeyC + 109;
                        stepCounter = i2 % 128;
                    }
                    // Existing annotations are removed first so that repeated events never stack
                    // several target lines.
                    chart.getAnnotationsManager().removeAllAnnotations();
                    chart.getAnnotationsManager()
                            .addHorizontalLineAnnotation(target, 2.2F, chart.getXAxis(), chart.getYAxis())
                            .getStyle().setBackgroundColor(targetLineColor);
                    chart.redrawChart();
                }
            } catch (Exception e) {
                byte b2 = encodedBytes[162];
                byte b3 = encodedBytes[22];
                DebugLog.log(decodeBytes(b2, b3, (short) (b3 | 0x28b)) + e.getMessage());
                Crashlytics.logException(e);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(UpdateWeightChartAxisEvent event) {
        byte b = encodedBytes[711];
        byte b1 = encodedBytes[8];
        DebugLog.log(decodeBytes(b, b1, (short) (b1 | 0x452)));
        try {
            // Panning beyond the maximum range is allowed before the window is moved, so the
            // padded days before and after the data stay reachable.
            dateAxis.allowPanningOutOfMaxRange(true);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        updateDateRange();
        try {
            // Syncing and the range and dashboard requests only run once there is at least one
            // entry; with an empty adapter none of them is posted.
            if (dataAdapter.size() > 0) {
                startSyncService();
                b = encodedBytes[711];
                b1 = encodedBytes[79];
                DebugLog.log(decodeBytes(b, b1, (short) 333));
                // The value-axis range comes back asynchronously through
                // GetNumberRangeCompleteEvent, which then positions the axis and draws the target
                // line.
                EventBus.getDefault().post(new GetNumberRangeEvent(this, new Date()));
                EventBus.getDefault().post(new GetDashboardStringListEvent(this));
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        try {
            // Panning is enabled only with two or more entries; if the size check itself throws,
            // panning is enabled anyway in the handler.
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

    public final void connectFitClient() {
        DebugLog.log(decodeBytes(encodedBytes[77], encodedBytes[499], (short) 152));
        DebugLog.log(decodeBytes(encodedBytes[201], (byte) -encodedBytes[284], (short) 636));
        // Two Fitness APIs are added to one client, so a single connection serves both of them.
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this).addApi(Fitness.ˎ).addApi(Fitness.ˊ);
        Scope scope = new Scope(decodeBytes((byte) -encodedBytes[97], encodedBytes[108], (short) 452));
        // Every scope and listener is checked for null before it is added to the builder's lists,
        // so a missing one fails here, with its message, instead of at connect time.
        zzab.ˊ(scope, "Scope must not be null");
        builder.ˊ.add(scope);
        FitConnectionCallbacks callbacks = new FitConnectionCallbacks(this);
        zzab.ˊ(callbacks, "Listener must not be null");
        builder.ˎ.add(callbacks);
        FitConnectionFailedListener failedListener = new FitConnectionFailedListener(this);
        zzab.ˊ(failedListener, "Listener must not be null");
        builder.ˏ.add(failedListener);
        // Connection results are delivered to FitConnectionCallbacks and
        // FitConnectionFailedListener, which both hold this activity.
        apiClient = builder.ˋ();
        // Connecting is skipped if the builder returns no client.
        if (apiClient != null) {
            apiClient.connect();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        try {
            DebugLog.log(decodeBytes(encodedBytes[201], encodedBytes[6], (short) 1331));
            if (hasFocus) {
                int i = decodeKeyC + 3;
                stepCounter = i % 128;
                // Runs only on the first time the window gains focus
                if (!focusHandled) {
                    // The flag is set before the work starts, so a second focus change during that
                    // work cannot start it twice.
                    focusHandled = true;
                    Object focusTask;
                    try {
                        // The helper is built with this activity and a null ConstructorMarker,
                        // then its method is invoked on that same instance.
                        focusTask = ClassResolver.findClass(decodeChars((byte) 0, 0, (byte) 1))
                                .getDeclaredConstructor(MainActivity.class, ConstructorMarker.class)
                                .newInstance(this, null);
                    } catch (Throwable th) {
                        throw th.getCause();
                    }
                    try {
                        ClassResolver.findClass(decodeChars((byte) 0, 0, (byte) 1))
                                .getMethod("\u02ca", (Class<?>[]) null).invoke(focusTask, (Object[]) null);
                    } catch (Throwable th) {
                        throw th.getCause();
                    }
                }
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    @OnClick(R.id.fab)
    public void fabClicked() {
        byte b = encodedBytes[28];
        byte b1 = encodedBytes[201];
        DebugLog.log(decodeBytes(b, b1, (short) 1000));
        // The weight and year are reset before the dialog opens, so a new entry never starts from
        // values left over from an earlier one.
        currentWeight = 0.0F;
        year = 0;
        showWeightDialog();
    }
}
