package tools.bmirechner.ui.common

/**
 * alarmRequestCode is shared by BootReceiver and DailyAlarmReceiver so both address one alarm.
 */
object AlarmRequestCodes {
    // identification codes for the reminder alarm, its notification and its pending intent
    @JvmStatic
    val alarmRequestCode = 1000
    @JvmStatic
    val notificationId = 1010
    @JvmStatic
    val pendingRequestCode = 1100
}
