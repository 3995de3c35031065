package tools.bmirechner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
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
import tools.bmirechner.ui.GoogleFitConnectionCallbacks;
import tools.bmirechner.ui.GoogleFitConnectionFailedListener;
import tools.bmirechner.ui.MainActivity;

/** Issue 9: on connecting, MainActivity's weights are sent to Google Fit; a failed connection shows the error dialog. */
@RunWith(RobolectricTestRunner.class)
public class FitTest {
    @Test
    public void connectingSendsTheWeightsAndAFailedConnectionShowsTheErrorDialog() throws Exception {
        BmiCalculatorApp app = (BmiCalculatorApp) RuntimeEnvironment.getApplication();
        SharedPrefsStore.SharedPrefsAccessor.setUserStarted(true);
        RealmManager db = app.getRealmManager();
        db.saveUser(new UserProfile(35, "male", 1, 180.0, null, 74.0, "cm"));
        double[] kg = {72.5, 73.4, 74.0};
        long[] dates = new long[3];
        for (int i = 0; i < 3; i++) {
            Profile p = new Profile();
            p.setWeight(kg[i]);
            dates[i] = System.currentTimeMillis() - (3 - i) * 86_400_000L;
            p.setDate(new Date(dates[i]));
            p.setStart(i == 0);
            db.saveReading(p);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<DataPoint> stored = Fitness.storedPoints(DataType.TYPE_WEIGHT);
        stored.clear();

        GoogleApiClient fit = new GoogleApiClient.Builder(main)
                .addApi(Fitness.HISTORY_API)
                .addScope(Fitness.SCOPE_BODY_READ_WRITE)
                .addConnectionCallbacks(new GoogleFitConnectionCallbacks(main))
                .addOnConnectionFailedListener(new GoogleFitConnectionFailedListener(main))
                .build();
        main.setFitnessClient(fit);
        fit.connect(); // onConnected: delete old weights, insert the chart's weights (off the main thread)
        for (int i = 0; i < 400 && stored.size() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(3, stored.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(kg[i], stored.get(i).getValue(Field.FIELD_WEIGHT).asFloat(), 0.01);
            // chart x is a float of epoch ms, so it holds the time to within a few minutes
            assertTrue(Math.abs(stored.get(i).getTimestamp(TimeUnit.MILLISECONDS) - dates[i]) < 300_000);
        }

        Dialog before = ShadowDialog.getLatestDialog();
        fit.disconnect();
        GoogleApiClient.failNextConnection(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
        fit.connect();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog error = ShadowDialog.getLatestDialog();
        assertNotSame(before, error);
        assertTrue(error.isShowing());
        assertFalse(main.isRestoring()); // no resolution offered, so none is started
        assertEquals(3, stored.size());
    }
}
