/*
 * Re-arms the daily reminder alarm after a reboot, because scheduled alarms do not survive a
 * restart. It builds the same broadcast pending intent as DailyAlarmReceiver, with the same target
 * and request code. It then schedules it for the stored reminder hour and minute.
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
 * This needs to be registered in the Manifest to respond to a user
 * reboot. In this case the reminder needs to be scheduled again.
 */
class BootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val alarmIntent = Intent(context, DailyAlarmReceiver::class.java)
        val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val pendingIntent = PendingIntent.getBroadcast(context, AlarmRequestCodes.alarmRequestCode,
                alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        val reminderHour = SharedPrefsStore.reminderHour
        val reminderMinute = SharedPrefsStore.reminderMinute

        val calendar = Calendar.getInstance()
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MINUTE, reminderMinute)
        // HOUR is the 12-hour field; with AM_PM fixed to AM, the lenient calendar counts the
        // stored hour from midnight, so hour 19 lands at 19:00.
        calendar.set(Calendar.HOUR, reminderHour)
        calendar.set(Calendar.AM_PM, Calendar.AM)

        Logger.log("Boot reminder time " + calendar.time + "+ 1 day")
        // On M and later the alarm fires even in Doze; from KitKat set() is inexact, so setExact
        // is used there, and set() is used only on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // One day is added to today's reminder time, so after a reboot at 07:00 with reminder
            // 08:00 the first alarm comes tomorrow at 08:00.
            manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis + AlarmManager.INTERVAL_DAY, pendingIntent)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            manager.setExact(AlarmManager.RTC_WAKEUP, calendar.timeInMillis + AlarmManager.INTERVAL_DAY, pendingIntent)
        } else {
            manager.set(AlarmManager.RTC_WAKEUP, calendar.timeInMillis + AlarmManager.INTERVAL_DAY, pendingIntent)
        }

    }

}
