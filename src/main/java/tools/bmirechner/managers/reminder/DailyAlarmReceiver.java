/*
 * Handles each firing of the daily reminder alarm. It schedules the next alarm and then starts
 * AlarmService, which decides whether to post the notification. Because every run schedules its
 * own successor, the reminder repeats daily without a repeating alarm, and BootReceiver restarts
 * the chain after a reboot.
 */
package tools.bmirechner.managers.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import debug.log.Logger;

import java.util.Calendar;

import tools.bmirechner.AppData;

public class DailyAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log("onReceive");
        Intent tIntent = new Intent(context, DailyAlarmReceiver.class);
        AlarmManager alarmService = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The same request code and target as in BootReceiver, so the alarm set here replaces the
        // pending one rather than adding another.
        PendingIntent pi = PendingIntent.getBroadcast(context, 1000, tIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AppData.launch(context);
        int hour = AppData.getReminderHour();
        int min = AppData.getReminderMinute();

        Calendar startTime = Calendar.getInstance();
        startTime.set(Calendar.SECOND, 0);
        startTime.set(Calendar.MINUTE, min);
        startTime.set(Calendar.HOUR, hour);
        startTime.set(Calendar.AM_PM, Calendar.AM);
        // This is today at the reminder time, and INTERVAL_DAY is added when scheduling. For
        // example, a 20:00 reminder handled at 20:00 on one day is set for 20:00 on the next day.
        long alarmTime = startTime.getTimeInMillis();

        Logger.log("Next reminder time " + startTime.getTime() + "+ 1 day");

        if (Build.VERSION.SDK_INT>=23) {
            alarmService.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime + AlarmManager.INTERVAL_DAY, pi);
        } else if (Build.VERSION.SDK_INT>=19) {
            alarmService.setExact(AlarmManager.RTC_WAKEUP, alarmTime + AlarmManager.INTERVAL_DAY, pi);
        } else {
            alarmService.set(AlarmManager.RTC_WAKEUP, alarmTime + AlarmManager.INTERVAL_DAY, pi);
        }


        // Started after the next alarm is set, so the chain continues even if the service then
        // posts nothing.
        Intent intentToService = new Intent(context, AlarmService.class);
        context.startService(intentToService);
    }
}
