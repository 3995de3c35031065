/*
 * Re-arms the daily reminder alarm after the device boots, because alarms set through AlarmManager
 * do not survive a reboot. It loads AppData, builds today's date at the stored reminder hour and
 * minute, and schedules a wake-up broadcast to DailyAlarmReceiver one day after that.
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

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent mReceiver = new Intent(context, DailyAlarmReceiver.class);
        AlarmManager alarmService = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Request code 1000 and the DailyAlarmReceiver target match the PendingIntent built in
        // DailyAlarmReceiver, so the alarm set here replaces any alarm already scheduled with it.
        PendingIntent pendingMainIntent = PendingIntent.getBroadcast(context, 1000, mReceiver, PendingIntent.FLAG_UPDATE_CURRENT);
        // The boot broadcast starts a fresh process, so AppData is loaded before it is read.
        AppData.launch(context);
        int hour = AppData.getReminderHour();
        int min = AppData.getReminderMinute();
        Calendar startTime = Calendar.getInstance();
        startTime.set(Calendar.SECOND, 0);
        startTime.set(Calendar.MINUTE, min);
        // HOUR is the 12-hour field, and AM is forced below; with the default lenient Calendar, an
        // hour of 13 then resolves to 13:00. MILLISECOND is not reset and keeps the current value.
        startTime.set(Calendar.HOUR, hour);
        startTime.set(Calendar.AM_PM, Calendar.AM);
        long alarmTime = startTime.getTimeInMillis();

        Logger.log("Boot reminder time " + startTime.getTime() + "+ 1 day");

        // From API 23 setExactAndAllowWhileIdle also fires during Doze; from API 19 plain set is
        // inexact, so setExact is used; below 19 set is already exact.
        if (Build.VERSION.SDK_INT>=23) {
            alarmService.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime + AlarmManager.INTERVAL_DAY, pendingMainIntent);
        } else if (Build.VERSION.SDK_INT>=19) {
            alarmService.setExact(AlarmManager.RTC_WAKEUP, alarmTime + AlarmManager.INTERVAL_DAY, pendingMainIntent);
        } else {
            alarmService.set(AlarmManager.RTC_WAKEUP, alarmTime + AlarmManager.INTERVAL_DAY, pendingMainIntent);
        }
    }
}
