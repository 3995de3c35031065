/*
 * Lists Drive backups, one row per `DriveFileInfo`, showing when each was modified and its size.
 * Tapping a row opens a dialog repeating those values with restore, cancel and delete buttons.
 * Restore and delete cast the adapter's context to `BackupActivity` and call into it, so the
 * adapter must be built with that activity as its context.
 */
package tools.bmirechner.ui.adapter

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import java.text.DateFormat
import java.text.SimpleDateFormat
import kotlin.math.ln
import kotlin.math.pow
import tools.bmirechner.R
import tools.bmirechner.calc.AppContextHolder
import tools.bmirechner.model2.DriveFileInfo
import tools.bmirechner.ui.BackupActivity

/**
 * The list type allows nulls, but `getView` asserts each item non-null, so a null entry throws
 * when its row is drawn.
 */
class BackupHistoryAdapter(mContext: Context, items: List<DriveFileInfo?>) : ArrayAdapter<DriveFileInfo>(
        mContext, R.layout.view_preferences_backup, items) {
    private val hostContext: Context = mContext
    private val formatter = AppContextHolder(mContext)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled `convertView` is reused as is; both text views and the click listener are
        // overwritten below for the new position.
        var _child: View = convertView ?: LayoutInflater.from(context).inflate(R.layout.view_backup_drive_restore_item, parent, false)

        val data = getItem(position)!!

        val driveId = data.driveId
        val modifiedDate = data.modifiedDate!!
        val dateFormat = DateFormat.getDateInstance(DateFormat.SHORT)
        // Date uses the locale's SHORT style, and the time pattern follows the device's 12/24-hour
        // setting.
        val timeFormat = if (android.text.format.DateFormat.is24HourFormat(formatter.appContext)) SimpleDateFormat("HH:mm") else SimpleDateFormat("hh:mm a")
        val result = dateFormat.format(modifiedDate) + " " + timeFormat.format(modifiedDate)

        // human-readable size with 1000-based units
        val size = data.size
        val unit = 1000
        val resultSize: String
        if (size < unit) {
            resultSize = "$size B"
        } else {
            // Here size ≥ 1000, so `exp` is at least 1 and picks the prefix at `exp - 1`. For
            // example, 1,500,000 bytes gives log base 1000 ≈ 2.05, so `exp` is 2, the prefix is
            // "M", and 1500000 / 1000² yields "1.5 MB". A size of 999 takes the branch above and
            // reads "999 B".
            val exp = (ln(size.toDouble()) / ln(unit.toDouble())).toInt()
            val pre = "kMGTPE"[exp - 1].toString() + ""
            resultSize = String.format("%.1f %sB", size / unit.toDouble().pow(exp.toDouble()), pre)
        }

        _child.run {
            val time = findViewById<TextView>(R.id.item_history_time)
            val type = findViewById<TextView>(R.id.item_history_type)
            time.text = result
            type.text = resultSize
        }

        // The listener captures this row's formatted strings and `driveId`; because it is set
        // again on every `getView` call, a recycled view never keeps a previous item's values.
        _child.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val dialog = Dialog(hostContext)
                dialog.setContentView(R.layout.view_dialog_backup_restore)
                val date = dialog.findViewById<TextView>(R.id.dialog_backup_restore_created)
                val size = dialog.findViewById<TextView>(R.id.dialog_backup_restore_size)
                val restore = dialog.findViewById<Button>(R.id.dialog_backup_restore_button_restore)
                val cancel = dialog.findViewById<Button>(R.id.dialog_backup_restore_button_cancel)
                val delete = dialog.findViewById<Button>(R.id.dialog_backup_restore_button_delete)

                date.text = result
                size.text = resultSize

                // Restore requires a non-null `driveId`. It shows the restart notice, logs a
                // "Backup" event, then hands the file to the activity before closing the dialog.
                restore.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        Toast.makeText(hostContext, R.string.activity_backup_drive_message_restart, Toast.LENGTH_LONG).show()
                        Answers.getInstance().logCustom(CustomEvent("Backup").putCustomAttribute("restore", "started"))
                        (hostContext as BackupActivity).downloadFile(driveId!!.asDriveFile())
                        dialog.dismiss()
                    }
                })
                cancel.setOnClickListener(DismissClickListener(dialog))
                // Delete also requires a non-null `driveId` and leaves the actual removal to
                // `BackupActivity`.
                delete.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        (hostContext as BackupActivity).apply {
                            deleteFromDrive(driveId!!)
                            dialog.dismiss()
                        }
                    }
                })
                dialog.show()
            }
        })

        return _child
    }
}
