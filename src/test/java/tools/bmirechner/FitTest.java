/*
 * Runs MainActivity and SettingsActivity under Robolectric against a stored user and three log
 * readings, then checks the Fit weight list. It covers the export with sync on, nothing sent with
 * sync off, an import when the settings switch turns sync on, and the error dialog on a failed
 * connection. Background results are awaited by waitFor, which idles the main looper between short
 * sleeps.
 */
package tools.bmirechner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.Switch;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import tools.bmirechner.data.RealmManager;
import tools.bmirechner.data.SharedPrefsStore;
import tools.bmirechner.model2.Profile;
import tools.bmirechner.model2.UserProfile;
import tools.bmirechner.ui.MainActivity;
import tools.bmirechner.ui.SettingsActivity;

/** Google Fit: MainActivity exports the log's weights while sync is on; the settings switch imports Fit's weights. */
@RunWith(RobolectricTestRunner.class)
public class FitTest {
    /**
     * Milliseconds in a day: 24 × 60 × 60 × 1000.
     */
    private static final long DAY = 86_400_000L;
    /**
     * Oldest first; setup fills dates[i] for kg[i].
     */
    private final double[] kg = {74.0, 73.4, 72.5};
    private final long[] dates = new long[3];
    private RealmManager db;
    private List<DataPoint> fit;

    /**
     * userStarted must be set before any MainActivity starts, or onCreate hands over to the intro.
     * The readings are 40, 10 and 0 days old, the oldest marked as start. The Fit list is emptied
     * so each test begins with no points.
     */
    @Before
    public void threeReadings() {
        SharedPrefsStore.SharedPrefsAccessor.setUserStarted(true);
        db = ((BmiCalculatorApp) RuntimeEnvironment.getApplication()).getRealmManager();
        RealmManager.clearRealmData();
        // In UserProfile order: age 35, gender, sex 1, height 180 cm, no birthday, weightKg 74,
        // unit kg.
        db.saveUser(new UserProfile(35, "male", 1, 180.0, null, 74.0, "kg"));
        int[] daysAgo = {40, 10, 0};
        for (int i = 0; i < 3; i++) {
            Profile p = new Profile();
            p.setWeight(kg[i]);
            dates[i] = System.currentTimeMillis() - daysAgo[i] * DAY;
            p.setDate(new Date(dates[i]));
            p.setStart(i == 0);
            db.saveReading(p);
        }
        fit = Fitness.storedPoints(DataType.TYPE_WEIGHT);
        fit.clear();
    }

    @Test
    public void withSyncOnTheStartReplacesFitsWeightsByTheLog() throws Exception {
        // The 99 kg point from 100 days ago must be gone afterwards. The wait needs exactly three
        // points and a first one that is not 99, since three points could also be the old one plus
        // two new ones.
        fit.add(point(99f, System.currentTimeMillis() - 100 * DAY)); // old data in the range: deleted
        SharedPrefsStore.SharedPrefsAccessor.setSyncWithGoogleFit(true);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> fit.size() == 3 && fit.get(0).getValue(Field.FIELD_WEIGHT).asFloat() != 99f);
        // Points come back oldest first, matching kg and dates index by index. 300000 ms is five
        // minutes, well above the Float rounding of current epoch milliseconds.
        for (int i = 0; i < 3; i++) {
            assertEquals(kg[i], fit.get(i).getValue(Field.FIELD_WEIGHT).asFloat(), 0.01);
            // the chart's x is a float of epoch ms: the time to within a few minutes
            assertTrue(Math.abs(fit.get(i).getTimestamp(TimeUnit.MILLISECONDS) - dates[i]) < 300_000);
        }
    }

    @Test
    public void withSyncOffNothingIsSent() throws Exception {
        // The sleep between idles gives any background export time to run before the list is
        // checked.
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        Thread.sleep(200);
        idle();
        assertTrue(fit.isEmpty());
    }

    @Test
    public void switchingFitOnImportsAWeightTheLogLacks() throws Exception {
        // The point is 5 days old, between the 10-day and today readings. In getAllReadings,
        // newest first, it lands at index 1 of 4.
        fit.add(point(73.0f, System.currentTimeMillis() - 5 * DAY));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        Switch fitSwitch = settings.findViewById(R.id.switchGoogleFit);
        fitSwitch.performClick();
        assertTrue(SharedPrefsStore.SharedPrefsAccessor.getSyncWithGoogleFit());
        waitFor(() -> new RealmManager(settings).getAllReadings().size() == 4);
        assertEquals(73.0, new RealmManager(settings).getAllReadings().get(1).getWeight(), 0.01);
    }

    @Test
    public void aFailedConnectionShowsTheErrorDialog() {
        SharedPrefsStore.SharedPrefsAccessor.setSyncWithGoogleFit(true);
        // Makes the next connect fail with SERVICE_MISSING.
        GoogleApiClient.failNextConnection(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertFalse(main.isRestoring()); // no resolution offered, so none is started
        assertTrue(fit.isEmpty());
    }

    private static DataPoint point(float weight, long time) {
        // A raw weight point attributed to another app's package, like data another source wrote
        // to Fit.
        DataSet set = DataSet.create(new DataSource.Builder().setAppPackageName("other.app")
                .setDataType(DataType.TYPE_WEIGHT).setType(DataSource.TYPE_RAW).build());
        DataPoint point = set.createDataPoint().setTimestamp(time, TimeUnit.MILLISECONDS);
        point.getValue(Field.FIELD_WEIGHT).setFloat(weight);
        return point;
    }

    private static void idle() {
        // Runs the tasks queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The export and the import run on Anko's background thread, their results on the main looper. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 2000 times with 25 ms sleeps, roughly 50 s, then asserts so that a timeout
        // fails the test.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }
}
