package com.dranodor.weightfit;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Build;
import android.view.KeyEvent;
import com.dranodor.weightfit.events.logbook.ReplaceFragmentEvent;
import com.dranodor.weightfit.events.logbook.UpdateWeightChartEvent;
import com.dranodor.weightfit.events.logbook.WeightChartFragmentEvent;
import com.dranodor.weightfit.firebase.objects.User;
import com.dranodor.weightfit.firebase.objects.Weight;
import com.dranodor.weightfit.fragments.LoginFragment;
import com.dranodor.weightfit.fragments.ProfileFragment;
import com.dranodor.weightfit.fragments.WeightFragment;
import com.dranodor.weightfit.fragments.WeightListFragment;
import com.dranodor.weightfit.fragments.extra.SettingsFragment;
import com.google.firebase.database.DatabaseReference;
import com.mikepenz.materialdrawer.R;
import com.rentavan.charts.SimpleDataAdapter;
import java.util.Date;
import shared.GraphFragment;
import shared.AxisFragment;
import shared.DialogScreenFragment;
import shared.DateFormats;
import shared.EventHandler;
import shared.ClassResolver;
import shared.DeliveryThread;
import shared.DateTimeValue;
import shared.BaseActivity;
import shared.TimeInstant;
import shared.DrawerFragment;
import shared.DataHelper;

import tools.bmirechner.fragments.calculator.BfpCalculatorFragment;
import tools.bmirechner.fragments.calculator.BmiCalculatorFragment;
import tools.bmirechner.fragments.calculator.WeightBmiCalculatorFragment;
import tools.bmirechner.fragments.calculator.WhtrCalculatorFragment;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends BaseActivity {
    private static final short[] CLASS_NAME_DATA = {45, -38, 114, 75, -555, 554, -555, 576, -478, -492, -553, -439, -475,
            -490, -491, -483, -497, -555, -417, -508, -486, -492, -489, -478, -504, -487, -479, -560, -459, -470, -482,
            -485, -535, -456, -473, -501, -477, -503, -479, -485, -575, -421, -493};
    public static final byte[] STRING_DATA;
    public static int stringKey;
    public static int branchCounter;
    public static int branchState;
    public DataHelper dataHelper;
    public DatabaseReference databaseReference;
    /**
     * The adapter is created with the activity and shared with charts through
     * WeightChartFragmentEvent, so its data outlives individual chart fragments.
     */
    public SimpleDataAdapter<Date, Double> dataAdapter = new SimpleDataAdapter<>();

    public User user = new User();

    // Fragments
    private DrawerFragment drawerHelper;
    private LoginFragment loginFragment;
    private GraphFragment graphHelper;
    private AxisFragment axisHelper;
    private DialogScreenFragment dialogHelper;
    private SettingsFragment settingsFragment;
    private ProfileFragment profileFragment;
    private WeightFragment weightFragment;
    private WeightBmiCalculatorFragment bmiFragment;
    private BmiCalculatorFragment bmiCalculatorFragment;
    private WhtrCalculatorFragment whtrCalculatorFragment;
    private BfpCalculatorFragment bfpCalculatorFragment;
    private WeightListFragment weightListFragment;

    private boolean animateTransitions = true;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On matching devices the menu key press is consumed here, so the system does not act on
        // it. The options menu is then opened on key up instead.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (decryptString((byte) STRING_DATA[4], (byte) STRING_DATA[271], (short) 634).equalsIgnoreCase(Build.BRAND)) {
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // This must use the same brand check as onKeyDown, or a press consumed on the way down
            // would never open the menu.
            if (!decryptString((byte) STRING_DATA[4], (byte) STRING_DATA[271], (short) 634).equalsIgnoreCase(Build.BRAND)) {
                return super.onKeyUp(keyCode, event);
            }
            openOptionsMenu();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrapped context lets the font library apply its fonts to views inflated in this
        // activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Because the handler is sticky, it also receives the last posted event when it registers. A
     * weight posted before this activity subscribed is still saved once.
     */
    @EventHandler(threadMode = DeliveryThread.MAIN, sticky = true)
    public void onEventMainThread(UpdateWeightChartEvent event) {
        try {
            Date date = new Date();
            TimeInstant dateTime = new DateTimeValue(date);
            String dtString = dateTime.toString();
            String pattern = decryptString((byte) STRING_DATA[28], (byte) STRING_DATA[46],
                    (short) (STRING_DATA[46] | 0x5e0));
            // If no pattern is found, the key falls back to the full timestamp string, which gives
            // one entry per save instead of one per day.
            String dayString = pattern == null ? dateTime.toString() : DateFormats.forPattern(pattern).format(dateTime);

            double value = event.value;

            if (user.getWeightUnit().equals(decryptString((byte) STRING_DATA[39], (byte) STRING_DATA[17], (short) 1456))) {
                // Stored values are always in kilograms. For example, 150 lb × 0.45359237 = 68.04
                // kg. The chart and list rely on this single unit.
                value = value * 0.45359237; // convert pounds to kg
            }

            // The Weight keeps the full timestamp, while the path below uses only the day string.
            Weight weight = new Weight(value, dtString);

            DatabaseReference reference = databaseReference.child(
                    decryptString((byte) STRING_DATA[28], (byte) STRING_DATA[4], (short) 609));
            String childKey;
            try {
                childKey = (String) ClassResolver.resolve(decodeClassName((byte) 1, 2, (byte) 0))
                        .getMethod("\u02b3", null).invoke(null, null);
            } catch (Throwable e) {
                // The reflective call wraps anything thrown by the target method, so the cause is
                // rethrown to surface the real exception.
                throw e.getCause();
            }
            // Writing to a path keyed by the formatted day replaces any earlier entry for that
            // day, so one weight is kept per day, and the last one saved wins.
            reference.child(childKey).child(dayString).setValue(weight);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @EventHandler(threadMode = DeliveryThread.MAIN, sticky = true)
    public void onEventMainThread(ReplaceFragmentEvent event) {
        showFragment(event.fragmentName);
    }

    @EventHandler(threadMode = DeliveryThread.MAIN, sticky = true)
    public void onEventMainThread(final WeightChartFragmentEvent event) {
        // All chart series share the one adapter, so data added to it appears in every chart that
        // has been handed it.
        event.series.setDataAdapter(dataAdapter);
    }

    /**
     * The name checks are independent ifs rather than a chain, so every check runs. Each matching
     * branch replaces the content frame in the same transaction.
     */
    public final void showFragment(String fragmentName) {
        try {
            boolean initialFlag;
            try {
                initialFlag = ((Boolean) ClassResolver.resolve(decodeClassName((byte) 1, 2, (byte) 0))
                        .getMethod("\u02bd", null).invoke(null, null)).booleanValue();
            } catch (Throwable e) {
                throw e.getCause();
            }

            if (!initialFlag
                    && !fragmentName.equals(decryptString((byte) STRING_DATA[21], (byte) STRING_DATA[271], (short) 1078))) {
                try {
                    ((Boolean) ClassResolver.resolve(decodeClassName((byte) 1, 2, (byte) 0))
                            .getMethod("\u02bd", null).invoke(null, null)).booleanValue();
                } catch (Throwable e) {
                    throw e.getCause();
                }
            }

            // The back stack entry name carries the fragment name, so entries can later be found
            // or popped by it.
            String backStateName = decryptString((byte) STRING_DATA[188], (byte) STRING_DATA[499],
                    (short) STRING_DATA[264]) + fragmentName;
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The enter animation is 0, so the new fragment appears at once while the old one
            // fades out.
            if (animateTransitions)
                fragmentTransaction.setCustomAnimations(0, android.R.animator.fade_out, 0, android.R.animator.fade_out);

            if (fragmentName.equals(decryptString((byte) STRING_DATA[1178], (byte) STRING_DATA[87], (short) 1238))) {
                // The fragment instance is created once and reused, so it keeps its fields across
                // later visits.
                if (bmiFragment == null) {
                    bmiFragment = new WeightBmiCalculatorFragment();
                }
                fragmentTransaction.replace(R.id.content_frame, bmiFragment);
            }

            if (fragmentName.equals(decryptString((byte) STRING_DATA[189], (byte) (STRING_DATA[189] | 0x23),
                    (short) (stringKey | 0x5c0)))) {
                if (bmiCalculatorFragment == null) {
                    bmiCalculatorFragment = new BmiCalculatorFragment();
                }
                fragmentTransaction.replace(R.id.content_frame, bmiCalculatorFragment);
            }

            if (fragmentName.equals(decryptString((byte) STRING_DATA[77], (byte) STRING_DATA[87], (short) 406))) {
                if (whtrCalculatorFragment == null) {
                    whtrCalculatorFragment = new WhtrCalculatorFragment();
                }
                fragmentTransaction.replace(R.id.content_frame, whtrCalculatorFragment);
            }

            if (fragmentName.equals(decryptString((byte) STRING_DATA[189], (byte) (STRING_DATA[189] | 0x23),
                    (short) 1198))) {
                if (bfpCalculatorFragment == null) {
                    bfpCalculatorFragment = new BfpCalculatorFragment();
                }
                fragmentTransaction.replace(R.id.content_frame, bfpCalculatorFragment);
            }
            if (fragmentName.equals(decryptString((byte) STRING_DATA[189], (byte) (STRING_DATA[189] | 0x23),
                    (short) 677))) {
                if (drawerHelper == null) {
                    drawerHelper = new DrawerFragment();
                }
                fragmentTransaction.replace(R.id.content_frame, drawerHelper);
            }

            if (fragmentName.equals(decryptString((byte) STRING_DATA[21], (byte) STRING_DATA[271], (short) 1078))) {
                if (loginFragment == null)
                    loginFragment = new LoginFragment();
                fragmentTransaction.replace(R.id.content_frame, loginFragment);
            }

            if (fragmentName.equals(decryptString((byte) STRING_DATA[196], (byte) stringKey, (short) 1039))) {
                // Unlike the other screens, a new profile fragment is built on every visit, so it
                // never carries over earlier state.
                profileFragment = new ProfileFragment();
                fragmentTransaction.replace(R.id.content_frame, profileFragment);
            }

            if (fragmentName.equals(decryptString((byte) STRING_DATA[17], (byte) STRING_DATA[87], (short) 1090))) {
                boolean flag;
                try {
                    flag = ((Boolean) ClassResolver.resolve(decodeClassName((byte) 1, 2, (byte) 0))
                            .getMethod("\u02b4", null).invoke(null, null)).booleanValue();
                } catch (Throwable e) {
                    throw e.getCause();
                }
                // The nested call builds and commits its own transaction first. The outer
                // transaction still commits afterwards with no replace in it, which adds a second
                // back stack entry.
                if (!flag) {
                    // without this flag the login screen is shown instead
                    showFragment(decryptString((byte) STRING_DATA[21], (byte) STRING_DATA[271], (short) 1078));
                } else {
                    if (weightFragment == null) {
                        weightFragment = new WeightFragment();
                    }
                    fragmentTransaction.replace(R.id.content_frame, weightFragment);
                }
            }

            if (fragmentName.equals(decryptString((byte) STRING_DATA[108], (byte) STRING_DATA[87], (short) 1413))) {
                boolean flag;
                try {
                    flag = ((Boolean) ClassResolver.resolve(decodeClassName((byte) 1, 2, (byte) 0))
                            .getMethod("\u02b4", null).invoke(null, null)).booleanValue();
                } catch (Throwable e) {
                    throw e.getCause();
                }
                // When the flag is false, no fragment is placed, and the current screen stays.
                if (flag) {
                    if (weightListFragment == null) {
                        weightListFragment = new WeightListFragment();
                    }

                    fragmentTransaction.replace(R.id.content_frame, weightListFragment);
                }
            }

            if (fragmentName.equals(decryptString((byte) STRING_DATA[13], (byte) STRING_DATA[483], (short) 1289))) {
                if (graphHelper == null) {
                    graphHelper = new GraphFragment();
                }
                fragmentTransaction.replace(R.id.content_frame, graphHelper);
            }

            if (fragmentName.equals(decryptString((byte) STRING_DATA[196], (byte) stringKey, (short) 259))) {
                if (axisHelper == null) {
                    axisHelper = new AxisFragment();
                }
                fragmentTransaction.replace(R.id.content_frame, axisHelper);
            }

            if (fragmentName.equals(decryptString((byte) STRING_DATA[17], (byte) STRING_DATA[1492], (short) 881))) {
                if (dialogHelper == null) {
                    dialogHelper = new DialogScreenFragment();
                }
                fragmentTransaction.replace(R.id.content_frame, dialogHelper);
            }

            if (fragmentName.equals(decryptString((byte) STRING_DATA[13], (byte) STRING_DATA[19], (short) 290))) {
                if (settingsFragment == null) {
                    settingsFragment = new SettingsFragment();
                }

                fragmentTransaction.replace(R.id.content_frame, settingsFragment);
            }

            // This runs whatever branch matched, so even a name that matched nothing still pushes
            // a back stack entry.
            fragmentTransaction.addToBackStack(backStateName);
            // This allows the commit after the activity has saved its state, for example when an
            // event arrives in the background. The change may then be lost on recreation.
            fragmentTransaction.commitAllowingStateLoss();
            // This resets to the default, so a caller that turns animation off affects only this
            // one transition.
            animateTransitions = true;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
}
