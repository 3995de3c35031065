/*
 * Posts a reminder notification when the user has turned reminders on and has not recorded a
 * weight today. It runs each time it is started: it reads the saved settings, compares the last
 * weighing time with now, and, if they fall on different days, posts a notification that opens
 * MainActivity when tapped.
 */
package tools.bmirechner.managers.reminder;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import debug.log.Logger;

import java.util.Date;

import tools.bmirechner.MainActivity;
import tools.bmirechner.R;
import tools.bmirechner.utils.Helper;

public class AlarmService extends IntentService {

    /**
     * IntentService runs onHandleIntent on a worker thread under this name, so the preference
     * reads and notification work stay off the main thread.
     */
    public AlarmService() {
        super("ALARM THREAD");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Mode 0 is Context.MODE_PRIVATE; the file name must match the one the rest of the app
        // writes the remind flag and weighing time to.
        SharedPreferences calcAppData = getSharedPreferences("calcappdata", 0);
        // With no saved "remind" value the default false applies, so nothing is posted until
        // reminders are switched on.
        if (calcAppData.getBoolean("remind", false)) {
            // A missing timestamp defaults to 0, the epoch, which is never the same day as now, so
            // a user who has never weighed in still gets the reminder.
            long lastWeightTimeInMilliseconds = calcAppData.getLong("lastWeightTimeInMilliseconds", 0);
            Date lastWeighted = new Date(lastWeightTimeInMilliseconds);
            Date today = new Date();

            Logger.log("lastWeighted= " + lastWeighted);
            Logger.log("today= " + today);
            Logger.log("Helper.sameDay= " + Helper.sameDay(lastWeighted, today));

            if (!Helper.sameDay(lastWeighted, today)) {
                // Heute noch kein Gewicht erfasst
                Intent intentToMainActivity = new Intent(this, MainActivity.class);
                // SINGLE_TOP with CLEAR_TOP reuses a running MainActivity and removes activities
                // stacked above it, instead of opening a second copy.
                intentToMainActivity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intentToMainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with request code 1100 and
                // builds a fresh one for this notification.
                PendingIntent pendingIntentToMainActivity = PendingIntent.getActivity(this, 1100, intentToMainActivity, PendingIntent.FLAG_CANCEL_CURRENT);

                Notification notification = new NotificationCompat.Builder(this)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                        .setSmallIcon(R.drawable.ic_weight_grey)
                        .setDefaults(android.app.Notification.DEFAULT_SOUND)
                        .setTicker("ticker")
                        .setContentTitle(getResources().getString(R.string.app_name))
                        .setContentText(getResources().getString(R.string.reminder_text))
                        .setContentIntent(pendingIntentToMainActivity)
                        .setAutoCancel(true)
                        .build();
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // The fixed id 1010 makes a repeat reminder replace the one already shown instead
                // of adding another.
                manager.notify(1010, notification);
            }
        }
    }
}
