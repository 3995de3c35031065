/*
 * Handles each daily reminder alarm. It first schedules the next alarm, because every alarm set
 * here fires only once. Then it starts AlarmService, which decides whether a notification is
 * needed. BootReceiver starts this same chain after a reboot.
 */
package tools.bmirechner.ui.common

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import util.log.Logger
import tools.bmirechner.data.SharedPrefsStore
import java.util.Calendar

/**
 * This needs to be registered in the Manifest to respond to an
 * alarm broadcasted by AlarmManager
 */
class DailyAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Logger.log("onReceive")

        // Same target and request code as in BootReceiver, so FLAG_UPDATE_CURRENT reuses one
        // pending intent and the new alarm replaces the old one instead of adding a second.
        val alarmIntent = Intent(context, DailyAlarmReceiver::class.java)
        val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val pendingIntent = PendingIntent.getBroadcast(context, AlarmRequestCodes.alarmRequestCode,
                alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        // Loads the preferences before they are read, since the receiver can run while no other
        // part of the app has started.
        SharedPrefsStore.initPreferences(context)
        val reminderHour = SharedPrefsStore.reminderHour
        val reminderMinute = SharedPrefsStore.reminderMinute

        val calendar = Calendar.getInstance()
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MINUTE, reminderMinute)
        // With AM_PM set to AM, the lenient calendar treats the stored hour as counting from
        // midnight, so 19 becomes 19:00.
        calendar.set(Calendar.HOUR, reminderHour)
        calendar.set(Calendar.AM_PM, Calendar.AM)

        Logger.log("Next reminder time " + calendar.time + "+ 1 day")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The alarm firing Monday at 08:00 with reminder 08:00 gives Monday 08:00:00 plus one
            // day, so the next alarm is Tuesday 08:00.
            manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis + AlarmManager.INTERVAL_DAY, pendingIntent)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            manager.setExact(AlarmManager.RTC_WAKEUP, calendar.timeInMillis + AlarmManager.INTERVAL_DAY, pendingIntent)
        } else {
            manager.set(AlarmManager.RTC_WAKEUP, calendar.timeInMillis + AlarmManager.INTERVAL_DAY, pendingIntent)
        }

        // start the service that shows the reminder if necessary
        val serviceIntent = Intent(context, AlarmService::class.java)
        context.startService(serviceIntent)
    }

}
