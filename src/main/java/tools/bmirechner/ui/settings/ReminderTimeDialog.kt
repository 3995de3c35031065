/*
 * Lets the user pick the daily reminder time with the platform time picker. The picker opens at
 * the hour and minute held in shared preferences and follows the device's 12/24-hour setting. When
 * a time is chosen, both values are written through the main preferences editor. The fragment
 * tagged "SettingsFragment" is then found through the current activity so its reminder text can be
 * refreshed. Finally, the activity reschedules the daily reminder.
 */
package tools.bmirechner.ui.settings

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import tools.bmirechner.data.SharedPrefsStore
import tools.bmirechner.ui.SettingsActivity

/**
 * The no-argument constructor is what the framework uses when recreating the dialog; onTimeSet
 * takes both fields from the current activity, whose settings screen may be a new one by then.
 */
class ReminderTimeDialog() : DialogFragment(), TimePickerDialog.OnTimeSetListener {
    lateinit var settingsActivity: SettingsActivity
    lateinit var settingsFragment: SettingsFragment

    @SuppressLint("ValidFragment")
    constructor(settingsActivity: SettingsActivity, settingsFragment: SettingsFragment) : this() {
        this.settingsActivity = settingsActivity
        this.settingsFragment = settingsFragment
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val c = Calendar.getInstance()
        val hour = SharedPrefsStore.SharedPrefsAccessor.reminderHour
        val minute = SharedPrefsStore.SharedPrefsAccessor.reminderMinute
        val is24HourFormat = DateFormat.is24HourFormat(activity)
        // Passing this dialog as the listener routes the picked time to onTimeSet, with the hour
        // in the 0–23 range whatever format is shown.
        return TimePickerDialog(activity, this, hour, minute, is24HourFormat)
    }

    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        // Each putInt is followed by its own apply, so the hour and minute are stored as two
        // separate writes. SharedPreferences applies each write to memory at once and writes it to
        // disk asynchronously.
        SharedPrefsStore.SharedPrefsAccessor.mainEditor.putInt("reminderHour", hourOfDay)
        SharedPrefsStore.SharedPrefsAccessor.mainEditor.apply()
        SharedPrefsStore.SharedPrefsAccessor.mainEditor.putInt("reminderMinute", minute)
        SharedPrefsStore.SharedPrefsAccessor.mainEditor.apply()
        settingsActivity = activity as SettingsActivity
        settingsFragment = settingsActivity.supportFragmentManager.findFragmentByTag("SettingsFragment") as SettingsFragment
        settingsFragment.updateReminderText()
        settingsActivity.scheduleDailyReminder()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
