/*
 * Drives the backup screen and the main screen under Robolectric, then checks the outcome by
 * listing the .properties files in files/drive-appfolder, where each file name without its
 * extension is a backup id. Before each test the Realm store is emptied and one user is saved, so
 * every reading a test sees was added by that test. Uploads run on other threads, so each step
 * that starts one is followed by waitFor, which keeps idling the main looper until a condition
 * holds. The tests cover a manual backup and restore, automatic backups on each MainActivity start
 * with only three kept, deleting from the list, and a failed upload.
 */
package tools.bmirechner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Switch;
import com.jakewharton.processphoenix.ProcessPhoenix;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import tools.bmirechner.data.RealmManager;
import tools.bmirechner.data.SharedPrefsStore;
import tools.bmirechner.model2.Profile;
import tools.bmirechner.model2.UserProfile;
import tools.bmirechner.ui.BackupActivity;
import tools.bmirechner.ui.MainActivity;

/** Backup to the Drive app folder (stand-in: files/drive-appfolder), restore, automatic rotation, delete. */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    /**
     * The Robolectric application, cast to the app class so the tests can reach its RealmManager.
     */
    private final BmiCalculatorApp app = (BmiCalculatorApp) RuntimeEnvironment.getApplication();

    @Before
    public void userHasStarted() {
        SharedPrefsStore.SharedPrefsAccessor.setUserStarted(true);
        // Called only for its side effect: the manager is created before the static clearRealmData
        // runs.
        app.getRealmManager();
        RealmManager.clearRealmData(); // the store outlives each test's app
        app.getRealmManager().saveUser(new UserProfile(35, "male", 1, 180.0, null, 80.0, "cm"));
    }

    /**
     * Builds a reading dated daysAgo whole days before now; for daysAgo 2 that is now minus
     * 172_800_000 ms, and the long literal keeps the product from overflowing int. Only the
     * reading three days old is flagged as the start reading.
     */
    private static Profile reading(double kg, int daysAgo) {
        Profile p = new Profile();
        p.setWeight(kg);
        p.setDate(new Date(System.currentTimeMillis() - daysAgo * 86_400_000L));
        p.setStart(daysAgo == 3);
        return p;
    }

    /** The backups in the app folder, oldest first (ids are creation times). */
    private List<String> backups() {
        List<String> ids = new ArrayList<>();
        // File.list returns null when the folder does not exist yet, so a missing folder reads as
        // no backups.
        String[] names = new File(app.getFilesDir(), "drive-appfolder").list();
        for (String name : names != null ? names : new String[0]) {
            // Only .properties files count; for example 12345.properties gives the id 12345.
            if (name.endsWith(".properties")) ids.add(name.substring(0, name.length() - ".properties".length()));
        }
        // Ids are creation times, so a string sort puts the oldest first as long as all ids have
        // the same number of digits.
        Collections.sort(ids);
        return ids;
    }

    /** Upload threads run off the main looper: idle it until the condition holds. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 400 rounds of 25 ms, about ten seconds, each running queued main-looper work so
        // callbacks posted by the upload threads are delivered.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // A last idle, then the assert fails the test if the condition never held within the
        // limit.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    private static ListView backupList(BackupActivity activity) {
        return activity.findViewById(R.id.activity_backup_drive_listview_restore);
    }

    @Test
    public void restoringABackupBringsItsReadingsBack() throws Exception {
        RealmManager db = app.getRealmManager();
        db.saveReading(reading(80.0, 3));
        db.saveReading(reading(79.5, 2));
        db.saveReading(reading(79.0, 1));

        // setup() runs the activity through create, start and resume; the idle then runs whatever
        // the screen posted while loading.
        BackupActivity backup = Robolectric.buildActivity(BackupActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        backup.findViewById(R.id.createBackupButton).performClick();
        ListView list = backupList(backup);
        // The list has no adapter until the backups have been read, so null is checked before the
        // count.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals(1, backups().size());

        // A fourth reading made after the backup, which the restore has to drop again.
        db.saveReading(reading(78.5, 0));
        assertEquals(4, app.getRealmManager().getAllReadings().size());

        // The only row opens the restore dialog, and its restore button starts the restore.
        list.getAdapter().getView(0, null, list).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_backup_restore_button_restore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // idleFor moves the main looper's clock on by two seconds so delayed work posted by the
        // restore also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // A new Realm instance reads the restored file: the three readings of the backup.
        List<Profile> readings = app.getRealmManager().getAllReadings();
        // getAllReadings lists newest first: 79.0 from one day ago at index 0, 80.0 from three
        // days ago at index 2.
        assertEquals(3, readings.size());
        assertEquals(79.0, readings.get(0).getWeight(), 1e-9);
        assertEquals(80.0, readings.get(2).getWeight(), 1e-9);
        // ... and the app restarts into MainActivity.
        Intent rebirth = shadowOf(app).getNextStartedActivity();
        // The restart goes through ProcessPhoenix, whose intent carries the restart intents; the
        // first of them opens MainActivity.
        assertEquals(ProcessPhoenix.class.getName(), rebirth.getComponent().getClassName());
        ArrayList<Intent> next = rebirth.getParcelableArrayListExtra("phoenix_restart_intents");
        assertEquals(MainActivity.class.getName(), next.get(0).getComponent().getClassName());
    }

    @Test
    public void automaticBackupsKeepTheNewestThreeAndTheListDeletes() throws Exception {
        app.getRealmManager().saveReading(reading(80.0, 1));
        BackupActivity backup = Robolectric.buildActivity(BackupActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Switch automatic = backup.findViewById(R.id.activity_backup_drive_button_backup);
        // The switch starts off here, so this click turns automatic backup on.
        automatic.performClick(); // on: saved, and a first backup is made at once
        assertTrue(SharedPrefsStore.SharedPrefsAccessor.getAutoBackup());
        waitFor(() -> backups().size() == 1);
        List<String> made = new ArrayList<>(backups());

        // each start of the main screen backs up through MainDriveConnector -> ... -> BackupListCallback
        for (int i = 0; i < 3; i++) {
            List<String> before = backups();
            Robolectric.buildActivity(MainActivity.class).setup();
            // Waits for an id not seen before and a count one higher, capped at three: with two
            // before it waits for three, and with three before it waits for three again but with a
            // new id in the list.
            waitFor(() -> !before.containsAll(backups()) && backups().size() == Math.min(before.size() + 1, 3));
            List<String> now = backups();
            // What remains is the id this start made; an id rotated out of the folder is not
            // added.
            now.removeAll(before);
            made.addAll(now);
        }
        // One backup from the switch plus three from the starts gives four ids; keeping the newest
        // three means made[0] was removed.
        assertEquals(4, made.size());
        assertEquals(made.subList(1, 4), backups());

        ListView list = backupList(backup);
        // Reloads the list so the screen shows the backups the main screen made meanwhile.
        backup.loadBackupsFromDrive();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // The list shows the newest first, so deleting row 2 leaves made[2] and made[3].
        list.getAdapter().getView(2, null, list).performClick(); // the oldest
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_backup_restore_button_delete).performClick();
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(made.subList(2, 4), backups());

        automatic.performClick(); // off: a start makes no backup
        assertFalse(SharedPrefsStore.SharedPrefsAccessor.getAutoBackup());
        Robolectric.buildActivity(MainActivity.class).setup();
        // There is no condition to wait for when nothing should happen, so a fixed sleep and an
        // idle give any started upload time to land before the count.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(made.subList(2, 4), backups());
    }

    @Test
    public void withoutTheDatabaseFileTheUploadFailsAndMakesNoBackup() throws Exception {
        BackupActivity backup = Robolectric.buildActivity(BackupActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting the Realm file of the open configuration leaves nothing to upload; the assert
        // checks that the file existed and is gone.
        assertTrue(new File(app.getRealmManager().getRealmConfiguration().getPath()).delete());
        backup.findViewById(R.id.createBackupButton).performClick();
        // The failure is seen only through the text of the latest toast.
        waitFor(() -> app.getString(R.string.activity_backup_drive_failed).equals(ShadowToast.getTextOfLatestToast()));
        // Waits a little longer so a late upload would show up in the folder before it is counted.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, backups().size());
    }
}
