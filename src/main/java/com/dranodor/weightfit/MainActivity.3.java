package com.dranodor.weightfit;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.RelativeLayout;
import com.dranodor.weightfit.events.logbook.WeightChartFragmentEvent;
import com.dranodor.weightfit.fragments.LoginFragment;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.appinvite.AppInviteInvitation;
import com.google.android.gms.internal.zzqd;
import com.google.firebase.database.DatabaseReference;
import com.roughike.bottombar.BottomBar;
import com.rentavan.charts.AxisStyle;
import com.rentavan.charts.ChartFragment;
import com.rentavan.charts.ChartStyle;
import com.rentavan.charts.DateTimeAxis;
import com.rentavan.charts.GridlineStyle;
import com.rentavan.charts.LineSeries;
import com.rentavan.charts.LineSeriesStyle;
import com.rentavan.charts.NumberAxis;
import com.rentavan.charts.PointStyle;
import com.rentavan.charts.ShinobiChart;
import com.rentavan.charts.TickStyle;
import support.AxisMotionStateListener;
import support.ChartGestureListener;
import support.DebugLog;
import support.EventBus;
import support.ReflectionLoader;
import support.ToolbarHost;

import org.onepf.oms.OpenIabHelper;

public class MainActivity extends ToolbarHost {

    // encoded data from which the class's strings are decoded
    private static final short[] ENCODED_SHORTS = {45, -38, 114, 75, -555, 554, -555, 576, -478, -492, -553, -439, -475, -490, -491,
            -483, -497, -555, -417, -508, -486, -492, -489, -478, -504, -487, -479, -560, -459, -470, -482, -485, -535,
            -456, -473, -501, -477, -503, -479, -485, -575, -421, -493};
    public static final byte[] ENCODED_BYTES;
    public static int encodingSeed;
    public static int flowCounter;
    public static int flowState;

    public DatabaseReference databaseReference;
    private Typeface myFont;
    private NumberAxis numAxis;
    private DateTimeAxis dateAxis;
    private ChartFragment fragment;
    private ShinobiChart chart;
    private LineSeries lineSeries;

    private boolean mFlag = false;

    private boolean pendingFlag = false;

    private LoginFragment loginFragment;


    private OpenIabHelper mHelper;
    private BottomBar bottomBar;
    private int mChartIgnoredLeftPaddingDp;
    private int userAge;

    private int mGridColor;
    private int mAccentColor, mLineColor;
    public zzqd mApiClient = null;

private void setupChart() {
    try {
        // Any failure in the setup below is only logged, so the chart can be left partly
        // configured and lineSeries can stay null.
        fragment = (ChartFragment) getFragmentManager().findFragmentById(R.id.chartfragment1);
        chart = fragment.getShinobiChart();
        // Set your license key.
        byte keyByte = ENCODED_BYTES[0];
        // The license key is set right after the chart is obtained, before any style, series or
        // axis is applied.
        chart.setLicenseKey(decryptString(ENCODED_BYTES[499], keyByte, (short) (keyByte | 0x58a)));

        // Provide a ChartStyle to the ShinobiChart - this controls the appearance of the Chart.
        ChartStyle chartStyle = new ChartStyle();

        // userAge is passed as a color value, so plot area and canvas share one background.
        chartStyle.setPlotAreaBackgroundColor(userAge);
        chartStyle.setCanvasBackgroundColor(userAge);

        chart.setStyle(chartStyle);

        PointStyle pointStyle = new PointStyle();
        pointStyle.setPointsShown(true);
        pointStyle.setRadius(4.0f);
        pointStyle.setInnerRadius(0f);
        pointStyle.setColor(mAccentColor);
        // Outer and inner point colors match, so with an inner radius of 0 each point is a solid
        // accent dot of radius 4.
        pointStyle.setInnerColor(mAccentColor);

        // create a style for the series line
        LineSeriesStyle lineStyle = new LineSeriesStyle();
        lineStyle.setLineColor(mLineColor);
        lineStyle.setLineWidth(2.8f);
        lineStyle.setPointStyle(pointStyle);

        lineSeries = new LineSeries();
        lineSeries.setStyle(lineStyle);


        // Add the LineSeries to the chart.
        chart.addSeries(lineSeries);

        AxisStyle axisStyleX = new AxisStyle();
        AxisStyle axisStyleY = new AxisStyle();
        TickStyle tickStyle = new TickStyle();


        axisStyleX.setLineWidth(0);
        // A width of 0 hides both axis lines; only the labels and the Y gridlines stay visible.
        axisStyleY.setLineWidth(0);

        tickStyle.setMajorTicksShown(false);
        tickStyle.setMinorTicksShown(false);

        tickStyle.setLabelColor(mGridColor);

        // One TickStyle instance is shared by both axes, so a change to it restyles X and Y labels
        // together.
        tickStyle.setLabelTypeface(myFont);
        // mChartIgnoredLeftPaddingDp doubles as the label text size here.
        tickStyle.setLabelTextSize(mChartIgnoredLeftPaddingDp);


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
        numAxis = new NumberAxis();

        dateAxis.setStyle(axisStyleX);
        numAxis.setStyle(axisStyleY);
        byte labelKeyByte = ENCODED_BYTES[0];
        // The expected longest label sizes the Y label area up front so it does not resize as
        // values change.
        numAxis.setExpectedLongestLabel(decryptString(ENCODED_BYTES[22], labelKeyByte, (short) (labelKeyByte | 0x109)));

        // Keeping the displayed range on update stops new data from resetting the user's current
        // zoom or pan.
        dateAxis.setCurrentDisplayedRangePreservedOnUpdate(true);
        numAxis.setCurrentDisplayedRangePreservedOnUpdate(true);

        dateAxis.allowPanningOutOfMaxRange(true);
        numAxis.allowPanningOutOfMaxRange(true);

        chart.setOnGestureListener(new ChartGestureListener(this));

        chart.setOnAxisMotionStateChangeListener(new AxisMotionStateListener(this));

        chart.setXAxis(dateAxis);
        chart.setYAxis(numAxis);

        // One redraw after all styles, listeners and axes are in place applies everything at once.
        chart.redrawChart();
    } catch (Exception e){
        Crashlytics.logException(e);
    }
}

    @Override
    public void onResume() {
        try {
            super.onResume();

            String userUid;
            try {
                userUid = (String) ReflectionLoader.loadClass(decodeClassName((byte) 1, 2, (byte) 0))
                        .getMethod("\u02ce").invoke(null);
            } catch (Throwable e) {
                // Reflective calls wrap the real exception in InvocationTargetException; getCause
                // rethrows the original.
                throw e.getCause();
            }

            // When the decoded user id equals this decoded value, the fragment of the same name is
            // shown.
            if (userUid.equals(decryptString(ENCODED_BYTES[17], ENCODED_BYTES[87], (short) 1090))) {
                showFragment(decryptString(ENCODED_BYTES[17], ENCODED_BYTES[87], (short) 1090));
            }

            DebugLog.log(decryptString(ENCODED_BYTES[19], ENCODED_BYTES[6], (short) 752));

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // The same dimension resource is used as the margin on all four sides.
            params.setMargins(getResources().getDimensionPixelSize(2131230832),
                    getResources().getDimensionPixelSize(2131230832),
                    getResources().getDimensionPixelSize(2131230832),
                    getResources().getDimensionPixelSize(2131230832));

            boolean primaryState;
            try {
                primaryState = (Boolean) ReflectionLoader.loadClass(decodeClassName((byte) 1, 2, (byte) 0))
                        .getMethod("\u02bb").invoke(null);
            } catch (Throwable e) {
                throw e.getCause();
            }

            // The float reset below runs only when both reflected states are false.
            if (!primaryState) {
                boolean secondaryState;
                try {
                    secondaryState = (Boolean) ReflectionLoader.loadClass(decodeClassName((byte) 1, 2, (byte) 0))
                            .getMethod("\u141d").invoke(null);
                } catch (Throwable e) {
                    throw e.getCause();
                }

                // Every float setter of the reflected class receives 0.0F, in this fixed order.
                if (!secondaryState) {
                    // reset every float value of the reflected class to zero
                    try {
                        ReflectionLoader.loadClass(decodeClassName((byte) 1, 2, (byte) 0))
                                .getMethod("\u02ca", float.class).invoke(null, 0.0F);
                        ReflectionLoader.loadClass(decodeClassName((byte) 1, 2, (byte) 0))
                                .getMethod("\u02cb", float.class).invoke(null, 0.0F);
                        ReflectionLoader.loadClass(decodeClassName((byte) 1, 2, (byte) 0))
                                .getMethod("\u02ce", float.class).invoke(null, 0.0F);
                        ReflectionLoader.loadClass(decodeClassName((byte) 1, 2, (byte) 0))
                                .getMethod("\u02cf", float.class).invoke(null, 0.0F);
                        ReflectionLoader.loadClass(decodeClassName((byte) 1, 2, (byte) 0))
                                .getMethod("\u141d", float.class).invoke(null, 0.0F);
                        ReflectionLoader.loadClass(decodeClassName((byte) 1, 2, (byte) 0))
                                .getMethod("\u02bb", float.class).invoke(null, 0.0F);
                        ReflectionLoader.loadClass(decodeClassName((byte) 1, 2, (byte) 0))
                                .getMethod("\u02bc", float.class).invoke(null, 0.0F);
                        ReflectionLoader.loadClass(decodeClassName((byte) 1, 2, (byte) 0))
                                .getMethod("\u02bd", float.class).invoke(null, 0.0F);
                        ReflectionLoader.loadClass(decodeClassName((byte) 1, 2, (byte) 0))
                                .getMethod("\u037a", float.class).invoke(null, 0.0F);
                        ReflectionLoader.loadClass(decodeClassName((byte) 1, 2, (byte) 0))
                                .getMethod("\u1fbe", float.class).invoke(null, 0.0F);
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                }
            }

            // The series is posted on every resume; it is null here if setupChart failed before
            // creating it.
            EventBus.getInstance().post(new WeightChartFragmentEvent(lineSeries));
        } catch (Throwable thrown) {
            // Every throwable from resume, checked ones included, leaves through rethrow.
            throw rethrow(thrown);
        }
    }

    @Override
    public void onPause() {
        // The flag is cleared before super.onPause so it is already false while the pause runs.
        mFlag = false;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs first and the helper is disposed afterwards.
        super.onDestroy();

        try {
            if (mHelper != null) {
                mHelper.dispose();
            }
            // The helper is nulled even when it was already null, so a later access sees null
            // rather than a disposed helper.
            mHelper = null;
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        try {
            DebugLog.log(decryptString(ENCODED_BYTES[930], ENCODED_BYTES[6], (short) (encodingSeed | 0x150)) + requestCode
                    + decryptString(ENCODED_BYTES[21], (byte) -ENCODED_BYTES[978], (short) 1444) + resultCode);

            switch (requestCode) {
                // Only request code 917 with RESULT_OK is treated as an invitation result; every
                // other case is ignored here.
                case 917:
                    if (resultCode == RESULT_OK) {
                        String[] ids = AppInviteInvitation.getInvitationIds(resultCode, data);
                        // Each returned invitation id is logged on its own line.
                        for (String id : ids) {
                            byte keyByte = ENCODED_BYTES[6];
                            DebugLog.log(decryptString(ENCODED_BYTES[1505], keyByte, (short) (keyByte | 0x445)) + id);
                        }
                    }
                    break;

                default: break;
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        try {
            // If mHelper is null this throws; the NullPointerException is caught below, so the
            // login fragment is then not notified either.
            if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }

            if(loginFragment != null){
                // The login fragment receives every result, whether or not the helper handled it.
                loginFragment.onActivityResult(requestCode, resultCode, data);
            }
        } catch (NullPointerException e) {
            Crashlytics.logException(e);
        }

        switch (requestCode) {
            case 1:
                try {
                    // The pending flag is cleared for any result of request 1, including
                    // cancellation.
                    pendingFlag = false;
                    if (resultCode == RESULT_OK) {


                        // connect is called only when the client exists and is neither connecting
                        // nor connected, so no second connection attempt starts.
                        if (mApiClient != null){

                            if(!mApiClient.isConnecting()) {

                                if (!mApiClient.isConnected()) {

                                    mApiClient.connect();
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

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The pending flag is stored under a decoded key so it can survive recreation.
        outState.putBoolean(decryptString(ENCODED_BYTES[108], ENCODED_BYTES[1283], (short) 224), pendingFlag);
        // The selected bottom bar tab is saved under a literal key; bottomBar must be non-null
        // here or saving state throws.
        outState.putInt("STATE_CURRENT_SELECTED_TAB", bottomBar.ˋ);
    }



}
