/*
 * Opens SettingsActivity under Robolectric over a known starting state and checks what each
 * settings screen stores or starts. The @Before method saves the age, height and started flag in
 * shared preferences, then a user profile and one weight reading through RealmManager, and only
 * then builds the activity, so the first screen reads that state. Each test moves through
 * fragments by clicking views inside the fragment held in R.id.container. The test then checks
 * preferences, Realm data, the intents the activity started or the dialogs it showed. The click
 * helper always drains the main looper, so fragment changes and posted billing callbacks have run
 * before any assertion.
 */
package tools.bmirechner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import java.util.Date;
import org.junit.Before;
import com.android.billingclient.api.BillingClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import tools.bmirechner.data.RealmManager;
import tools.bmirechner.data.SharedPrefsStore;
import tools.bmirechner.model2.Profile;
import tools.bmirechner.model2.UserProfile;
import tools.bmirechner.ui.IntroActivity;
import tools.bmirechner.ui.SettingsActivity;
import tools.bmirechner.ui.fragment.ProfileFragment;
import tools.bmirechner.ui.fragment.ProfileTargetWeightFragment;
import tools.bmirechner.data.Database;
import tools.bmirechner.ui.settings.FeedbackFragment;
import tools.bmirechner.ui.settings.ProFragment;
import tools.bmirechner.ui.settings.SettingsFragment;

/** Settings: profile, feedback, share, delete all records, Pro upgrade; started through SettingsActivity. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The app's own RealmManager, so the test and the screens read and write the same store.
     */
    private RealmManager db;
    private SettingsActivity settings;

    @Before
    public void openSettings() {
        // The cast holds only while the manifest's Application is BmiCalculatorApp.
        db = ((BmiCalculatorApp) RuntimeEnvironment.getApplication()).getRealmManager();
        RealmManager.clearRealmData(); // the store lives as long as the process
        SharedPrefsStore.SharedPrefsAccessor.setUserStarted(true);
        SharedPrefsStore.SharedPrefsAccessor.setAgeNew(34f);
        SharedPrefsStore.SharedPrefsAccessor.setHeightCm(170f);
        // The 34 is what getSex reads back in the tests, and the 60.0 is the target weight that
        // the target screen shows as "60".
        db.saveUser(new UserProfile(0, "female", 34, 170.0, "cm", 60.0, "kg"));
        // A reading weighing 70 and dated now, which gives the single record that
        // deleteAllRecordsOnlyAfterConfirming counts before the deletion.
        Profile reading = new Profile();
        reading.setWeight(70.0);
        reading.setDate(new Date());
        db.saveReading(reading);
        // setup() runs the activity up to resumed, and the idle after it lets SettingsFragment
        // attach before any test looks it up.
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
    }

    @Test
    public void settingsShowAndAProfileChangeIsStored() {
        assertTrue(shown() instanceof SettingsFragment);
        click(R.id.buttonProfile);
        assertTrue(shown() instanceof ProfileFragment);
        // The stored 34f appears as "34" with no decimals.
        EditText age = shown().requireView().findViewById(R.id.editTextProfileAge);
        assertEquals("34", age.getText().toString());
        age.setText("35");
        click(R.id.buttonSaveProfile);
        // One save writes the age to two places: the float preference and the Realm user.
        assertEquals(35f, SharedPrefsStore.SharedPrefsAccessor.getAgeNew(), 0f);
        assertEquals(35, db.getUser().getSex()); // UserProfile.sex holds the age
        assertTrue(shown() instanceof SettingsFragment);
    }

    @Test
    public void theTargetWeightIsStoredAsTheGoal() {
        click(R.id.buttoTargetWeight);
        assertTrue(shown() instanceof ProfileTargetWeightFragment);
        EditText target = shown().requireView().findViewById(R.id.editTextTargetWeight);
        assertEquals("60", target.getText().toString());
        target.setText("55.5");
        click(R.id.buttonSaveTargetWeight);
        // The target is read back through a Database over the same RealmManager, within 0.001.
        assertEquals(55.5, new Database(db).entry(0).targetWeight(), 0.001);
        assertEquals(34, db.getUser().getSex()); // the rest of the profile stays
        assertTrue(shown() instanceof SettingsFragment);
    }

    @Test
    public void feedbackSendsAnEmail() {
        click(R.id.buttonHelpAndFeedback);
        // The feedback screen is reached in two steps: first Help and Feedback, then the happy
        // button.
        click(R.id.happyButton);
        assertTrue(shown() instanceof FeedbackFragment);
        click(R.id.contactButton);
        Intent mail = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {"feedback@app.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void shareStartsTheInvite() {
        click(R.id.buttonShareApp);
        // The invite is started for a result, so it is taken from the for-result queue and matched
        // on the request code the activity declares.
        ShadowActivity.IntentForResult invite = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(SettingsActivity.Companion.getInviteRequestCode(), invite.requestCode);
        assertEquals(Intent.ACTION_SEND, invite.intent.getAction());
        assertTrue(invite.intent.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details?id=tools.bmirechner"));
    }

    @Test
    public void deleteAllRecordsOnlyAfterConfirming() {
        SharedPrefsStore.SharedPrefsAccessor.setUserLoggedIn();
        click(R.id.deleteAllRecordsButton);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling must close the dialog and change nothing: the one reading stays and the
        // activity keeps running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, db.getAllReadings().size());
        assertFalse(settings.isFinishing());

        click(R.id.deleteAllRecordsButton);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming clears every reading, finishes the activity, starts IntroActivity and resets
        // the started flag, so the next launch runs the intro again.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, db.getAllReadings().size());
        assertTrue(settings.isFinishing());
        assertEquals(IntroActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SharedPrefsStore.SharedPrefsAccessor.getUserStarted());
    }

    @Test
    public void proShowsThePriceAndAPurchaseAttemptEndsUnpaid() {
        click(R.id.removeAdsButton);
        assertTrue(shown() instanceof ProFragment);
        Button premium = shown().requireView().findViewById(R.id.buttonPremium);
        // The suffix is the single price that the billing stub quotes for every sku, appended to
        // the upgrade label.
        assertEquals(settings.getString(R.string.upgrade) + ": € 1,99", premium.getText().toString());
        premium.performClick(); // the stand-in store ends every purchase flow cancelled
        idle();
        assertFalse(SharedPrefsStore.SharedPrefsAccessor.getPremium());
    }

    @Test
    public void aPurchaseTheStoreReportsUnlocksPremium() {
        // Marks the ad-removal sku as owned, so the stub's purchase flow reports OK with that
        // purchase; the finally block clears it because the stub keeps owned skus in a static map
        // that later tests would see.
        BillingClient.setPurchasesForTest(BillingClient.SkuType.INAPP, SettingsActivity.Companion.getAdRemovalSku());
        try {
            click(R.id.removeAdsButton);
            shown().requireView().findViewById(R.id.buttonPremium).performClick();
            idle();
            assertTrue(SharedPrefsStore.SharedPrefsAccessor.getPremium());
        } finally {
            BillingClient.setPurchasesForTest(BillingClient.SkuType.INAPP);
        }
    }

    /**
     * May return null when no fragment is in the container; every caller dereferences the result.
     */
    private Fragment shown() {
        return settings.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private void click(int id) {
        // Needs a shown fragment with a created view that holds the id; otherwise the lookup or
        // the click throws.
        shown().requireView().findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        // Runs every task queued on the main looper, including the callbacks the billing stub
        // posts with a main-thread Handler.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
