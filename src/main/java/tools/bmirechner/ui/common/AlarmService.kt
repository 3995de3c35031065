/*
 * Posts a daily weigh-in reminder notification when reminding is switched on and no weight was
 * recorded today. It runs on the IntentService worker thread each time it is started
 * (DailyAlarmReceiver starts it after every alarm). It reads the "remind" flag and the last
 * weigh-in time from the "calcappdata" preferences. When it notifies, it builds a pending intent
 * back to MainActivity and makes sure the "weight" channel exists on Android O and later. Then it
 * posts under a fixed id.
 */
package tools.bmirechner.ui.common

import android.app.IntentService
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import util.log.Logger
import tools.bmirechner.R
import tools.bmirechner.calc.AppUtils
import tools.bmirechner.ui.MainActivity
import java.util.Date

class AlarmService : IntentService("ALARM THREAD") {

    override fun onHandleIntent(intent: Intent?) {
        // check if a reminder is necessary

        val sharedPref = getSharedPreferences("calcappdata", Context.MODE_PRIVATE)
        // The default is false, so with no stored setting nothing is ever posted.
        val shouldRemind = sharedPref.getBoolean("remind", false)
        if (shouldRemind) {
            // A missing value falls back to 0, the epoch, so the comparison below runs against
            // 1970 instead of failing.
            val lastWeightTimeInMillis = sharedPref.getLong("lastWeightTimeInMilliseconds", 0)
            val lastWeightTime = Date(lastWeightTimeInMillis)
            val today = Date()
            Logger.log("lastWeighted= $lastWeightTime")
            Logger.log("today= $today")
            Logger.log("Helper.sameDay= " + AppUtils.isSameDay(lastWeightTime, today))
            if (AppUtils.isSameDay(lastWeightTime, today)) {
                // the user has already done a weight update today
                // no reminder is necessary
            } else {

                // prepare and display reminder notification
                val mainActivityIntent = Intent(this, MainActivity::class.java)
                // Together with CLEAR_TOP, a MainActivity already on the task is brought forward
                // and reused instead of a second copy being stacked on top.
                mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // FLAG_CANCEL_CURRENT drops any earlier pending intent with the same request code,
                // so a tap always uses this freshly built intent.
                val mainActivityPendingIntent = PendingIntent.getActivity(this, AlarmRequestCodes.pendingRequestCode, mainActivityIntent, PendingIntent.FLAG_CANCEL_CURRENT)

                // The channel id "weight" must match the channel created below, or the
                // notification has no channel on O and later.
                val builder = NotificationCompat.Builder(this, "weight")
                        .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
                        .setSmallIcon(R.drawable.ic_bell_white)
                        .setAutoCancel(true)
                        .setTicker("ticker")
                        .setContentTitle(resources.getString(R.string.app_name))
                        .setContentText(resources.getString(R.string.reminder_text))
                        .setContentIntent(mainActivityPendingIntent)

                val notification = builder.build()

                val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

                // notification channels are needed from Android O on
                // The higher the importance, the more interruptive the notifications will be
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val importance = NotificationManager.IMPORTANCE_DEFAULT
                    val channelName = this.getString(R.string.weight)
                    // This runs on every reminder; registering an id that already exists keeps the
                    // existing channel rather than adding a second one.
                    val notificationChannel = NotificationChannel("weight", channelName, importance)
                    notificationManager.createNotificationChannel(notificationChannel)
                }

                // The fixed id makes a new reminder replace one still showing instead of stacking
                // a second notification.
                notificationManager.notify(AlarmRequestCodes.notificationId, notification)

            }
        }
    }
}
