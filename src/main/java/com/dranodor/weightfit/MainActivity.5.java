package com.dranodor.weightfit;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import com.dranodor.weightfit.events.logbook.AddFirstWeightEvent;
import com.dranodor.weightfit.events.logbook.AddWeightEvent;
import com.dranodor.weightfit.events.logbook.ConnectFirebaseEvent;
import com.dranodor.weightfit.events.logbook.DeleteWeightEvent;
import com.dranodor.weightfit.events.logbook.UpdateProviderEvent;
import com.dranodor.weightfit.firebase.objects.Weight;
import com.dranodor.weightfit.fragments.LoginFragment;
import com.dranodor.weightfit.fragments.ProfileFragment;
import com.dranodor.weightfit.fragments.WeightFragment;
import com.dranodor.weightfit.fragments.WeightListFragment;
import com.dranodor.weightfit.fragments.extra.SettingsFragment;
import com.google.android.gms.internal.zzqd;
import com.google.firebase.database.DatabaseReference;
import com.mikepenz.materialdrawer.Drawer;
import com.roughike.bottombar.BottomBar;
import com.rentavan.charts.ChartFragment;
import java.util.HashMap;
import o.DatePatterns;
import o.DateValue;
import o.DebugLog;
import o.ExtraCalculatorFragment;
import o.ExtraPageDetailFragment;
import o.ExtraPageFragment;
import o.MainController;
import o.MorePageFragment;
import o.ProviderValueListener;
import o.ReflectionLoader;
import o.Subscribe;
import o.ThreadMode;
import o.ToolbarHost;
import o.WeightDate;

import tools.bmirechner.fragments.calculator.BfpCalculatorFragment;
import tools.bmirechner.fragments.calculator.BmiCalculatorFragment;
import tools.bmirechner.fragments.calculator.WeightBmiCalculatorFragment;
import tools.bmirechner.fragments.calculator.WhtrCalculatorFragment;

public class MainActivity extends ToolbarHost {

    /**
     * Input tables for decodeString and decodeName. The index and offset arguments used throughout
     * depend on these values staying exactly as they are.
     */
    private static final short[] encodedShorts = {45, -38, 114, 75, -555, 554, -555, 576, -478, -492, -553, -439, -475, -490, -491,
            -483, -497, -555, -417, -508, -486, -492, -489, -478, -504, -487, -479, -560, -459, -470, -482, -485, -535,
            -456, -473, -501, -477, -503, -479, -485, -575, -421, -493};
    public static final byte[] encodedBytes;
    public static int stringKey;
    public static int branchSeed;
    public static int branchState;

    @BindView(2131558564)
    public RelativeLayout chartLayout;

    @BindView(2131558566)
    public View fab;

    public DatabaseReference database;

    public MainController controller;

    private ChartFragment chartFragment;

    private BottomBar bottomBar;

    private HashMap providerValues;

    private Drawer drawer = null;

    private boolean firebaseConnected = false;

    public zzqd gmsClient = null;

    @Override
    public void onBackPressed() {
        try {
            // class name of the fragment currently shown
            String currentFragment;
            try {
                // Reads the name of the fragment now shown. The later equality checks call equals
                // on it, so a null here ends in a NullPointerException.
                currentFragment = (String) ReflectionLoader.loadClass(decodeName((byte) 1, 2, (byte) 0))
                        .getMethod("\u02cf", null).invoke(null, null);
            } catch (Throwable e) {
                // Reflective calls wrap failures in InvocationTargetException, so the cause is
                // rethrown to surface the callee's own exception. A null cause would make this
                // throw a NullPointerException instead.
                throw e.getCause();
            }
            // An open drawer takes the back press first, so no fragment switch or finish happens
            // until it is closed.
            if (this.drawer.isDrawerOpen()) {
                this.drawer.closeDrawer();
                return;
            }
            if (currentFragment.equals(decodeString((byte) encodedBytes[1178], (byte) encodedBytes[87], (short) 1238))
                    || currentFragment.equals(decodeString((byte) encodedBytes[108], (byte) encodedBytes[87], (short) 1413))) {
                showFragment(decodeString((byte) encodedBytes[17], (byte) encodedBytes[87], (short) 1090));
                return;
            }
            if (currentFragment.equals(decodeString((byte) encodedBytes[196], (byte) stringKey, (short) 1039))) {
                int i = branchState + 71;
                branchSeed = i % 128;
                showFragment(decodeString((byte) encodedBytes[17], (byte) encodedBytes[87], (short) 1090));
                return;
            }
            if (!currentFragment.equals(decodeString((byte) encodedBytes[21], (byte) encodedBytes[271], (short) 1078))) {
                int i = branchSeed + 95;
                branchState = i % 128;
                if (!currentFragment.equals(decodeString((byte) encodedBytes[13], (byte) encodedBytes[19], (short) 290))
                        && !currentFragment.equals(decodeString((byte) encodedBytes[17], (byte) encodedBytes[1492], (short) 881))) {
                    if (currentFragment.equals(decodeString((byte) encodedBytes[13], (byte) encodedBytes[483], (short) 1289))) {
                        int i1 = branchSeed + 65;
                        branchState = i1 % 128;
                        showFragment(decodeString((byte) encodedBytes[17], (byte) encodedBytes[1492], (short) 881));
                        return;
                    }
                    byte b = encodedBytes[196];
                    if (currentFragment.equals(decodeString((byte) b, (byte) stringKey, (short) 259))) {
                        showFragment(decodeString((byte) encodedBytes[13], (byte) encodedBytes[19], (short) 290));
                        return;
                    }
                    // Any fragment not matched above ends the activity rather than navigating.
                    finish();
                    return;
                }
            }
            boolean signedIn;
            try {
                signedIn = ((Boolean) ReflectionLoader.loadClass(decodeName((byte) 1, 2, (byte) 0))
                        .getMethod("\u02b4", null).invoke(null, null)).booleanValue();
            } catch (Throwable e) {
                throw e.getCause();
            }
            // When the user is not signed in and the fallback equals the fragment chosen at line
            // 93, a different target is shown instead, so back does not land on a page that needs
            // sign-in.
            if (!signedIn) {
                int i = branchState + 101;
                branchSeed = i % 128;
                String fallbackFragment;
                try {
                    fallbackFragment = (String) ReflectionLoader.loadClass(decodeName((byte) 1, 2, (byte) 0))
                            .getMethod("\u02ce", null).invoke(null, null);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                if (fallbackFragment.equals(decodeString((byte) encodedBytes[17], (byte) encodedBytes[87], (short) 1090))) {
                    if (i % 2 == 0) {
                        int i1 = branchSeed + 119;
                        branchState = i1 % 128;
                    }
                    byte b = (byte) encodedBytes[189];
                    showFragment(decodeString(b, (byte) (b | 0x23), (short) (stringKey | 0x5c0)));
                    return;
                }
            }
            // Reached when the current fragment matched the check at line 102 or one of the two at
            // line 105 without being redirected. The fallback name supplied by the loaded class is
            // shown as is.
            String fallbackFragment;
            try {
                fallbackFragment = (String) ReflectionLoader.loadClass(decodeName((byte) 1, 2, (byte) 0))
                        .getMethod("\u02ce", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            showFragment(fallbackFragment);
        } catch (Throwable thrown) {
            // Every checked exception from reflection is funnelled through rethrow, because
            // onBackPressed cannot declare Throwable.
            throw rethrow(thrown);
        }
    }

    /**
     * Syncs the chart, bottom bar, FAB, drawer selection and up arrow with the fragment given by
     * its class name. Unknown names leave the chart, bottom bar and FAB hidden and the drawer
     * selection unchanged.
     */
    public final void updateViewsForFragment(String str) throws Throwable {
        if (str.equals(WeightFragment.class.getName())) {
            boolean signedIn;
            try {
                signedIn = (Boolean) ReflectionLoader.loadClass(decodeName((byte) 1, 2, (byte) 0))
                        .getMethod("\u02b4", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            // 0 and 8 are View.VISIBLE and View.GONE. The chart is only shown on the weight page
            // for a signed-in user.
            if (signedIn) {
                this.chartFragment.getView().setVisibility(0);
                this.chartLayout.setVisibility(0);
                this.bottomBar.setBarVisibility(0);
            } else {
                this.chartFragment.getView().setVisibility(8);
                this.chartLayout.setVisibility(8);
                this.bottomBar.setBarVisibility(8);
            }
        } else {
            this.chartFragment.getView().setVisibility(8);
            this.chartLayout.setVisibility(8);
            this.bottomBar.setBarVisibility(8);
        }
        // This block sets the bottom bar's visibility again after the first block, so the second
        // decision wins. The bar shows on the four tabbed pages only when signed in.
        if (str.equals(WeightFragment.class.getName()) || str.equals(WeightListFragment.class.getName())
                || str.equals(WeightBmiCalculatorFragment.class.getName()) || str.equals(ProfileFragment.class.getName())) {
            boolean signedIn;
            try {
                signedIn = (Boolean) ReflectionLoader.loadClass(decodeName((byte) 1, 2, (byte) 0))
                        .getMethod("\u02b4", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            if (signedIn) {
                this.bottomBar.setBarVisibility(0);
            } else {
                this.bottomBar.setBarVisibility(8);
            }
        } else {
            this.bottomBar.setBarVisibility(8);
        }
        // The FAB and up arrow are reset here so that only the branches below turn them back on.
        // Without the reset, state from the previous page would leak.
        this.fab.setVisibility(8);
        getSupportBar().setDisplayHomeAsUpEnabled(false);
        this.drawer.getActionBarDrawerToggle().ˊ(true);
        if (str.equals(WeightFragment.class.getName())) {
            // Tab indices are 0 weight, 1 BMI, 2 list, 3 profile. They must match the bottom bar's
            // tab order.
            this.bottomBar.ˊ(0);
            // Drawer identifiers are grouped: 100 for the tracking section, 200 to 203 for the
            // calculators, 300 to 302 for settings and extra pages. Selection is set with false so
            // that no click listener fires again.
            this.drawer.setSelection(100L, false);
            this.fab.setVisibility(0);
        } else if (str.equals(WeightListFragment.class.getName())) {
            this.bottomBar.ˊ(2);
            this.drawer.setSelection(100L, false);
        } else if (str.equals(WeightBmiCalculatorFragment.class.getName())) {
            this.bottomBar.ˊ(1);
            this.drawer.setSelection(100L, false);
        } else if (str.equals(ProfileFragment.class.getName())) {
            this.bottomBar.ˊ(3);
            this.drawer.setSelection(100L, false);
        } else if (str.equals(LoginFragment.class.getName())) {
            this.drawer.setSelection(100L, false);
        } else if (str.equals(BmiCalculatorFragment.class.getName())) {
            this.drawer.setSelection(200L, false);
        } else if (str.equals(WhtrCalculatorFragment.class.getName())) {
            this.drawer.setSelection(201L, false);
        } else if (str.equals(BfpCalculatorFragment.class.getName())) {
            this.drawer.setSelection(202L, false);
        } else if (str.equals(ExtraCalculatorFragment.class.getName())) {
            this.drawer.setSelection(203L, false);
        }
        // these pages show a back arrow instead of the drawer indicator
        if (str.equals(SettingsFragment.class.getName())) {
            this.drawer.setSelection(300L, false);
            this.drawer.getActionBarDrawerToggle().ˊ(false);
            getSupportBar().setDisplayHomeAsUpEnabled(true);
            return;
        }
        if (str.equals(ExtraPageFragment.class.getName())) {
            this.drawer.setSelection(301L, false);
            this.drawer.getActionBarDrawerToggle().ˊ(false);
            getSupportBar().setDisplayHomeAsUpEnabled(true);
            return;
        }
        if (str.equals(ExtraPageDetailFragment.class.getName())) {
            // The detail page shares identifier 301 with its parent, so the parent drawer item
            // stays highlighted.
            this.drawer.setSelection(301L, false);
            this.drawer.getActionBarDrawerToggle().ˊ(false);
            getSupportBar().setDisplayHomeAsUpEnabled(true);
            return;
        }
        if (str.equals(MorePageFragment.class.getName())) {
            this.drawer.setSelection(302L, false);
            this.drawer.getActionBarDrawerToggle().ˊ(false);
            getSupportBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Sticky events are delivered again on registration. The null guards below drop the event
     * until the database reference and provider map exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(UpdateProviderEvent updateProviderEvent) {
        try {
            if (this.database == null) {
                return;
            }
            if (this.providerValues == null) {
                return;
            }
            DatabaseReference reference = this.database;
            byte b = (byte) encodedBytes[22];
            DatabaseReference providerReference = reference.child(decodeString(b, (byte) b, (short) 673));
            String userId;
            try {
                userId = (String) ReflectionLoader.loadClass(decodeName((byte) 1, 2, (byte) 0))
                        .getMethod("\u02b3", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            // updateChildren merges only the keys in providerValues into this user's node. Other
            // children stay untouched.
            providerReference.child(userId).updateChildren(this.providerValues);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(ConnectFirebaseEvent connectFirebaseEvent) throws Throwable {
        boolean z = connectFirebaseEvent.reconnect;
        // Connecting is idempotent. A second event attaches another listener only when reconnect
        // is true, and each such call adds a listener without removing the old one.
        if (this.firebaseConnected) {
            int i = branchSeed + 29;
            branchState = i % 128;
            if (!z) {
                return;
            }
        }
        // The flag is set before the listener is attached, so a re-entrant event during setup does
        // not attach a second one.
        this.firebaseConnected = true;
        DebugLog.log(decodeString((byte) encodedBytes[1505], (byte) encodedBytes[6], (short) 534));
        DatabaseReference reference = this.database;
        byte b = (byte) encodedBytes[22];
        DatabaseReference providerReference = reference.child(decodeString(b, (byte) b, (short) 673));
        String userId;
        try {
            userId = (String) ReflectionLoader.loadClass(decodeName((byte) 1, 2, (byte) 0))
                    .getMethod("\u02b3", null).invoke(null, null);
        } catch (Throwable e) {
            throw e.getCause();
        }
        providerReference.child(userId).addValueEventListener(new ProviderValueListener(this));
        // The provider map is built after the listener is attached. Until then the update handler
        // returns early because providerValues is null.
        buildProviderValues();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(AddWeightEvent addWeightEvent) throws Throwable {
        // The stored Weight keeps the full toString of the date, while the node key comes from the
        // date pattern. If the pattern is coarser than the full date, entries with the same key
        // overwrite each other through setValue.
        WeightDate weightDate = new WeightDate(addWeightEvent.date);
        String weightString = weightDate.toString();
        byte b = (byte) encodedBytes[28];
        byte b2 = (byte) encodedBytes[46];
        String pattern = decodeString(b, b2, (short) (b2 | 0x5e0));
        // A null pattern falls back to toString, which then serves as both key and stored value.
        String key = pattern == null ? weightDate.toString() : DatePatterns.forPattern(pattern).format(weightDate);
        Weight weight = new Weight(addWeightEvent.weight, weightString);
        DatabaseReference reference = this.database.child(decodeString((byte) encodedBytes[28], (byte) encodedBytes[4], (short) 609));
        String userId;
        try {
            userId = (String) ReflectionLoader.loadClass(decodeName((byte) 1, 2, (byte) 0))
                    .getMethod("\u02b3", null).invoke(null, null);
        } catch (Throwable e) {
            throw e.getCause();
        }
        // The key here must match the key built in the delete handler, or removeValue would target
        // a different node.
        reference.child(userId).child(key).setValue(weight);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(AddFirstWeightEvent addFirstWeightEvent) {
        try {
            WeightDate weightDate = new WeightDate(addFirstWeightEvent.date);
            String weightString = weightDate.toString();
            byte b = (byte) encodedBytes[28];
            byte b2 = (byte) encodedBytes[46];
            String pattern = decodeString(b, b2, (short) (b2 | 0x5e0));
            String key = pattern == null ? weightDate.toString() : DatePatterns.forPattern(pattern).format(weightDate);
            Weight weight = new Weight(addFirstWeightEvent.weight, weightString);
            DatabaseReference reference = this.database.child(decodeString((byte) encodedBytes[28], (byte) encodedBytes[4], (short) 609));
            String userId;
            try {
                userId = (String) ReflectionLoader.loadClass(decodeName((byte) 1, 2, (byte) 0))
                        .getMethod("\u02b3", null).invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            reference.child(userId).child(key).setValue(weight);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(DeleteWeightEvent deleteWeightEvent) throws Throwable {
        DebugLog.log(decodeString((byte) encodedBytes[36], (byte) encodedBytes[496], (short) 822));
        DateValue weightDate = new WeightDate(deleteWeightEvent.date);
        byte b = (byte) encodedBytes[28];
        byte b2 = (byte) encodedBytes[46];
        String pattern = decodeString(b, b2, (short) (b2 | 0x5e0));
        // Built the same way as the add handlers, so a delete for a date removes exactly the entry
        // stored for that key. Deleting a key that is not there is a no-op in Firebase.
        String key = pattern == null ? weightDate.toString() : DatePatterns.forPattern(pattern).format(weightDate);
        DatabaseReference reference = this.database.child(decodeString((byte) encodedBytes[28], (byte) encodedBytes[4], (short) 609));
        String userId;
        try {
            userId = (String) ReflectionLoader.loadClass(decodeName((byte) 1, 2, (byte) 0))
                    .getMethod("\u02b3", null).invoke(null, null);
        } catch (Throwable e) {
            throw e.getCause();
        }
        reference.child(userId).child(key).removeValue();
    }
}
