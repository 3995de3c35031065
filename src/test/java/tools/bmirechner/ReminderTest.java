/*
 * Checks the daily weight reminder from the settings switch to the alarm and the notification,
 * reading what was scheduled and posted through the Robolectric shadows of AlarmManager and
 * NotificationManager. Each test opens SettingsActivity with the user marked as started and keeps
 * its controller so the activity can be recreated. The alarm path is run by hand: fireAlarm calls
 * the receiver, takes the service intent it started, builds that service and calls its
 * onHandleIntent through reflection. Whether a notification is posted depends on the last-weight
 * time stored in prefs compared with today.
 */
package tools.bmirechner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Switch;
import java.lang.reflect.Method;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import tools.bmirechner.data.SharedPrefsStore;
import tools.bmirechner.ui.SettingsActivity;
import tools.bmirechner.ui.common.AlarmService;
import tools.bmirechner.ui.common.DailyAlarmReceiver;
import tools.bmirechner.ui.settings.ReminderTimeDialog;

/** The daily weight reminder: switch, alarm, notification, boot. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    /**
     * One day in milliseconds, taken from the platform constant.
     */
    private static final long DAY = AlarmManager.INTERVAL_DAY;
    private Application app;
    /**
     * Kept so a test can recreate the activity the way a rotation does.
     */
    private ActivityController<SettingsActivity> controller;
    private SettingsActivity settings;
    private ShadowAlarmManager alarms;

    @Before
    public void openSettings() {
        app = RuntimeEnvironment.getApplication();
        SharedPrefsStore.SharedPrefsAccessor.setUserStarted(true);
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        settings = controller.get();
        idle();
        // The shadow records every alarm the app sets or cancels, so counts below are of alarms
        // still scheduled.
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void switchingOnSchedulesAnExactAlarmAndOffCancelsIt() {
        Switch reminder = settings.findViewById(R.id.switchReminder);
        // The switch starts off here, so this click turns the reminder on, stores the flag and
        // schedules one alarm.
        reminder.performClick();
        assertTrue(SharedPrefsStore.SharedPrefsAccessor.getRemind());
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertTrue(alarm.isAllowWhileIdle()); // setExactAndAllowWhileIdle
        // The trigger is in the future, so a time already past today has moved to a later moment.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());

        reminder.performClick();
        assertFalse(SharedPrefsStore.SharedPrefsAccessor.getRemind());
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    @Test
    public void aTimeSetInTheDialogAfterARotationIsStoredAndScheduled() {
        // The flag is set straight in prefs, so the one alarm counted below comes from confirming
        // the dialog.
        SharedPrefsStore.SharedPrefsAccessor.setRemind(true);
        settings.findViewById(R.id.buttonReminderTime).performClick();
        idle();
        // recreate tears down and rebuilds the activity; the dialog fragment is then found again
        // under its tag in the new activity's fragment manager.
        controller.recreate();
        idle();
        ReminderTimeDialog dialog = (ReminderTimeDialog) controller.get().getSupportFragmentManager().findFragmentByTag("timePicker");
        TimePickerDialog picker = (TimePickerDialog) dialog.getDialog();
        // 7:30 is set on the picker and confirmed with its positive button.
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(7, SharedPrefsStore.SharedPrefsAccessor.getReminderHour());
        assertEquals(30, SharedPrefsStore.SharedPrefsAccessor.getReminderMinute());
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void withoutAReadingTodayTheAlarmNotifiesAndSchedulesTheNextDay() throws Exception {
        SharedPrefsStore.SharedPrefsAccessor.setRemind(true);
        // The key is written straight through the editor; two days ago counts as no reading today.
        SharedPrefsStore.SharedPrefsAccessor.getMainEditor().putLong("lastWeightTimeInMilliseconds", System.currentTimeMillis() - 2 * DAY).apply();
        fireAlarm();
        assertEquals(1, alarms.getScheduledAlarms().size());
        long next = alarms.getScheduledAlarms().get(0).getTriggerAtMs();
        // The next alarm lies after now and no later than two days ahead.
        assertTrue(next > System.currentTimeMillis() && next <= System.currentTimeMillis() + 2 * DAY);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        assertEquals(app.getString(R.string.reminder_text),
                shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText().toString());
    }

    @Test
    public void withAReadingTodayNothingIsPosted() throws Exception {
        SharedPrefsStore.SharedPrefsAccessor.setRemind(true);
        // A reading at this moment counts as a reading today.
        SharedPrefsStore.SharedPrefsAccessor.getMainEditor().putLong("lastWeightTimeInMilliseconds", System.currentTimeMillis()).apply();
        fireAlarm();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void bootCompletedRearmsTheReminder() {
        SharedPrefsStore.SharedPrefsAccessor.setRemind(true);
        // The boot broadcast reaches the app's receiver, which schedules the alarm again from the
        // stored flag.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    /** DailyAlarmReceiver as the alarm fires it, then the AlarmService it starts (its worker step run here). */
    private void fireAlarm() throws Exception {
        // The receiver is called directly with an explicit intent; the service it starts is
        // recorded by the shadow as the next started service.
        new DailyAlarmReceiver().onReceive(app, new Intent(app, DailyAlarmReceiver.class));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AlarmService.class.getName(), started.getComponent().getClassName());
        AlarmService service = Robolectric.buildService(AlarmService.class, started).create().get();
        // setAccessible lets the test call onHandleIntent whatever its access, and the work then
        // runs on the test thread.
        Method onHandleIntent = AlarmService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        onHandleIntent.setAccessible(true);
        onHandleIntent.invoke(service, started);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
