/*
 * Drives MainActivity's weight dialog, its pager pages and its drawer, then checks both the Realm
 * store and the views bound from it. Before each test the store is emptied and gets one female
 * user of height 168 cm with a target of 65.0 kg plus a start reading of 80.0 kg from 60 days ago;
 * MainActivity is then built, and it is torn down after the test. Readings are added only through
 * showWeightDialog, as addReading does, so the dialog's date picker and its checks lie on every
 * path. getAllReadings returns readings newest first, and the history and chart are read from
 * fragments held by the pager adapter.
 */
package tools.bmirechner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.textfield.TextInputLayout;
import java.util.Calendar;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import java.time.Duration;
import org.junit.Test;
import deprecated.fragments.BmiCalculatorFragment;
import tools.bmirechner.ui.SettingsActivity;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import org.robolectric.shadows.ShadowDialog;
import tools.bmirechner.data.RealmManager;
import tools.bmirechner.data.SharedPrefsStore;
import tools.bmirechner.model2.Profile;
import tools.bmirechner.model2.UserProfile;
import tools.bmirechner.ui.MainActivity;
import tools.bmirechner.ui.common.RealmRecyclerAdapter;
import tools.bmirechner.ui.fragment.MainPagerFragment;

/** The weight log: adding, refusing, editing and deleting readings, and the pages that show them. */
@RunWith(RobolectricTestRunner.class)
public class WeightLogTest {
    /**
     * Kept so the activity can be paused, stopped and destroyed after each test.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private RealmManager db;

    @Before
    public void startedUser() {
        SharedPrefsStore.SharedPrefsAccessor.setUserStarted(true);
        db = ((BmiCalculatorApp) RuntimeEnvironment.getApplication()).getRealmManager();
        // The store outlives each test, so it is emptied before the user and start reading are
        // saved.
        RealmManager.clearRealmData();
        UserProfile user = new UserProfile();
        user.setGender("female");
        user.setSex(34); // the age
        // 168 cm is the 1.68 m used in the BMI worked numbers below.
        user.setHeightCm(168.0);
        user.setWaistUnit("kg");
        user.setWeightKg(65.0); // the target weight
        db.saveUser(user);
        Profile start = new Profile();
        start.setWeight(80.0);
        start.setDate(daysAgo(60));
        // The start reading is the point from which the overview measures progress.
        start.setStart(true);
        db.saveReading(start);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle();
    }

    @After
    public void close() {
        // Tears down in lifecycle order so the next test builds its own activity.
        controller.pause().stop().destroy();
        idle();
    }

    @Test
    public void readingsAreAddedThroughTheDialog() {
        // The reading from 20 days ago goes in first; the store still lists the one from today
        // first.
        addReading("75", 20);
        addReading("72.5", 0);
        List<Profile> readings = db.getAllReadings();
        assertEquals(3, readings.size());
        assertEquals(72.5, readings.get(0).getWeight(), 0.001);
        assertEquals(75.0, readings.get(1).getWeight(), 0.001);
        assertTrue(readings.get(2).isStart());
    }

    @Test
    public void anEmptyWeightIsRefused() {
        // -1 opens the dialog for a new reading; the positive button with an empty weight sets an
        // error on the input layout and leaves the dialog open.
        main.showWeightDialog(-1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        TextInputLayout input = dialog.findViewById(R.id.weightInput);
        assertEquals(main.getString(R.string.enter_weight), String.valueOf(input.getError()));
        assertTrue(dialog.isShowing());
        // Only the start reading is stored, so nothing was saved.
        assertEquals(1, db.getAllReadings().size());
    }

    @Test
    public void statisticsShowTheBmiOfTheLatestReading() {
        addReading("72.5", 0);
        // Page 1 is the statistics page.
        pager().showPage(1);
        idle();
        // 72.5 kg / (1.68 m)² = 25.69 → 25.7
        TextView bmi = page(1).requireView().findViewById(R.id.textViewBmiResult);
        assertEquals("25.7", bmi.getText().toString());
    }

    @Test
    public void inPoundsTheDashboardStillTakesTheBmiFromKilograms() {
        UserProfile user = db.getUser();
        // The user is replaced by a copy with every field kept and "lb" as the last argument;
        // readings stay in kilograms.
        db.updateUser(new UserProfile(user.getAge(), user.getGender(), user.getSex(), user.getHeightCm(),
                user.getBirthday(), user.getWeightKg(), "lb"));
        addReading("72.5", 0);
        // 72.5 kg / (1.68 m)² = 25.69 → 25.7
        assertEquals(25.7f, SharedPrefsStore.SharedPrefsAccessor.getBmiResult(), 0.001f);
        // 72.5 kg = 159.8 lb, the target 65 kg = 143.3 lb: 16.5 lb to go, half the way from 80 kg = 176.4 lb
        View overview = page(0).requireView();
        assertEquals("159.8 lb", ((TextView) overview.findViewById(R.id.textViewCurrent)).getText().toString());
        assertEquals("16.5 lb", ((TextView) overview.findViewById(R.id.textViewRemaining)).getText().toString());
        assertEquals(50, ((android.widget.ProgressBar) overview.findViewById(R.id.progressBar)).getProgress());
        // the history in pounds too
        assertEquals("159.8 lb", historyRow(0));
    }

    @Test
    public void historyShowsReadingsNewestFirst() {
        addReading("75", 20);
        addReading("72.5", 0);
        assertEquals("72.5 kg", historyRow(0));
        assertEquals("75.0 kg", historyRow(1));
        assertEquals("80.0 kg", historyRow(2));
    }

    @Test
    public void editingAndDeletingARowUpdateTheLog() {
        addReading("75", 20);
        addReading("72.5", 0);

        // Position 0 is the newest reading, so the edit dialog opens filled with 72.5.
        main.showWeightDialog(0);
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText weight = edit.findViewById(R.id.weightEditText);
        assertEquals("72.5", weight.getText().toString());
        weight.setText("71");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(3, db.getAllReadings().size());
        assertEquals("71.0 kg", historyRow(0));

        // Position 1 is the 75 kg reading; the neutral button deletes it.
        main.showWeightDialog(1);
        AlertDialog delete = (AlertDialog) ShadowDialog.getLatestDialog();
        delete.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        List<Profile> readings = db.getAllReadings();
        assertEquals(2, readings.size());
        assertEquals(71.0, readings.get(0).getWeight(), 0.001);
        assertEquals(80.0, readings.get(1).getWeight(), 0.001);
        // After the delete the 80 kg start reading moves up to row 1.
        assertEquals("80.0 kg", historyRow(1));
    }

    @Test
    public void rangeButtonsChangeWhatTheChartHolds() {
        addReading("75", 20);
        addReading("72.5", 0);
        Fragment overview = page(0);
        LineChart chart = overview.requireView().findViewById(R.id.chart);

        // Only today's 72.5 lies within the last 14 days, since 75 is 20 days old and 80 is 60, so
        // the average entry below is 72.5.
        overview.requireView().findViewById(R.id.radioButton0).performClick(); // two weeks
        idle();
        assertEquals(14, SharedPrefsStore.SharedPrefsAccessor.getDateSpan());
        // [0] the weights, [1] the average over the range, [2] the target
        assertEquals(3, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(72.5f, chart.getData().getDataSetByIndex(1).getEntryForIndex(0).getY(), 0.001f);
        assertEquals(65f, chart.getData().getDataSetByIndex(2).getEntryForIndex(0).getY(), 0.001f);

        // With all readings, getDateSpan stores 0.
        overview.requireView().findViewById(R.id.radioButton5).performClick(); // all
        idle();
        assertEquals(0, SharedPrefsStore.SharedPrefsAccessor.getDateSpan());
        // (80 + 75 + 72.5) / 3 = 75.83 → 75.8
        assertEquals(75.8f, chart.getData().getDataSetByIndex(1).getEntryForIndex(0).getY(), 0.001f);
    }

    @Test
    public void drawerItemsOpenSettingsAndTheCalculators() {
        // Drawer item 0 starts SettingsActivity.
        main.getDrawer().setSelection(0, true);
        idle();
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.getDrawer().setSelection(1, true);
        // idleFor gives the drawer's delayed work time to run before the container is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof BmiCalculatorFragment);
        assertEquals(View.GONE, main.findViewById(R.id.navigation).getVisibility());

        // Back from a calculator swaps the pager in again and shows the bottom navigation.
        main.onBackPressed(); // back from a calculator leads to the pager
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MainPagerFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.navigation).getVisibility());
    }

    @Test
    public void theSettingsTabAndTheOverflowItemOpenTheSettings() {
        // The settings tab of the bottom navigation starts SettingsActivity.
        main.<BottomNavigationView>findViewById(R.id.navigation).setSelectedItemId(R.id.navigation_settings);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The overflow item reaches the pager fragment as a RoboMenuItem carrying its id.
        pager().onOptionsItemSelected(new RoboMenuItem(R.id.settingsItem));
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Through the dialog of the add button: the date via its date picker, then the weight. */
    private void addReading(String kg, int daysAgo) {
        main.showWeightDialog(-1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // With daysAgo 0 the picker is skipped and the dialog's own date is kept, which the tests
        // treat as today.
        if (daysAgo != 0) {
            dialog.findViewById(R.id.dateButton).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            Calendar day = Calendar.getInstance();
            day.setTime(daysAgo(daysAgo));
            // Calendar.MONTH is zero based, as updateDate also expects, so the value passes
            // through unchanged.
            picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
        ((EditText) dialog.findViewById(R.id.weightEditText)).setText(kg);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // A closed dialog means the weight was accepted; a refused one stays open.
        assertFalse(dialog.isShowing());
    }

    /** The weight text of a history row, as the list binds it. */
    private String historyRow(int position) {
        RecyclerView list = page(2).requireView().findViewById(R.id.realmRecyclerView);
        RealmRecyclerAdapter adapter = (RealmRecyclerAdapter) list.getAdapter();
        // A holder of view type 0 is created and bound by hand, so the row text is read without
        // the list laying out.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder((RealmRecyclerAdapter.WeightViewHolder) holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.textViewWeightKg)).getText().toString();
    }

    private MainPagerFragment pager() {
        // The pager fragment is found by the tag it was added under.
        return (MainPagerFragment) main.getSupportFragmentManager().findFragmentByTag("ViewPagerFragment");
    }

    private Fragment page(int position) {
        // Pages come from the pager's adapter: 0 the overview, 1 the statistics, 2 the history.
        return pager().getPagerAdapter().getItem(position);
    }

    private static java.util.Date daysAgo(int days) {
        // Calendar.add carries across month and year ends, so 60 days back lands on the right day.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -days);
        return day.getTime();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
