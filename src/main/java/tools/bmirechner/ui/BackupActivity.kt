/*
 * Backs up and restores the app's Realm database file through the Google Drive app folder.
 * onCreate sets up the toolbar, then creates, initializes and starts a DriveConnector, and wires
 * the backup button and the auto-backup switch to uploadBackupIfEnabled. An upload copies the
 * local database file into new Drive contents on a worker thread and creates an "appdata.realm"
 * file in the app folder. loadBackupsFromDrive lists those files, newest first, and each delete
 * path reloads that list. downloadFile overwrites the local database with a chosen backup, sets
 * startup flags in SharedPrefsStore and restarts the process; the uploading and rebooting flags
 * stop repeated uploads and reboots from this activity instance.
 */
package tools.bmirechner.ui

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.drive.Drive
import com.google.android.gms.drive.DriveApi
import com.google.android.gms.drive.DriveFile
import com.google.android.gms.drive.DriveId
import com.google.android.gms.drive.MetadataChangeSet
import com.google.android.gms.drive.OpenFileActivityBuilder
import com.google.android.gms.drive.query.Filters
import com.google.android.gms.drive.query.Query
import com.google.android.gms.drive.query.SearchableField
import com.google.android.gms.drive.query.SortOrder
import com.google.android.gms.drive.query.SortableField

import com.jakewharton.processphoenix.ProcessPhoenix
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.realm.RealmConfiguration

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import util.log.Logger
import tools.bmirechner.BmiCalculatorApp
import tools.bmirechner.R
import tools.bmirechner.data.SharedPrefsStore
import tools.bmirechner.drive.DriveConnector
import tools.bmirechner.model2.DriveFileInfo
import tools.bmirechner.ui.adapter.BackupHistoryAdapter

class BackupActivity : AppCompatActivity() {

    /**
     * Both DeleteBackupListener and DismissDialogListener dismiss this dialog, so it must be
     * assigned before either listener fires. Reading an unassigned lateinit property throws.
     */
    lateinit var weightDialog: AlertDialog
    internal lateinit var weightDialogView: View
    lateinit var dialogBuilder: AlertDialog.Builder
    /**
     * Activity-scoped preferences from getPreferences; only saveFolderId writes to them, under
     * folderPrefKey.
     */
    private var preferences: SharedPreferences? = null
    private var driveManager: DriveConnector? = null
    private var driveClient: GoogleApiClient? = null
    /**
     * Set to true after a successful upload, which makes uploadBackupIfEnabled skip further
     * uploads. Only a successful delete through DeleteBackupListener sets it back to false.
     */
    private var uploading = false
    /**
     * Set on the first completed restore so that only one delayed process restart is scheduled,
     * even if downloadFile completes more than once.
     */
    var rebooting = false
    private var backupSwitch: Switch? = null
    private var restoreListView: ExpandableHeightListView? = null
    /**
     * Its path names the single database file that an upload reads and a restore overwrites.
     */
    private var realmConfiguration: RealmConfiguration? = null

    /**
     * Cleared when a result for request code 2 arrives.
     */
    private var resolutionIntentSender: IntentSender? = null
    /**
     * Request codes matched in onActivityResult, next to the literal codes 1 and 2 handled there.
     */
    private val restoreRequestCode = 3
    private val folderRequestCode = 4
    private val folderPrefKey = "backup_folder"

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_backup)
        resources.getBoolean(R.bool.portrait_only)
        // Activity.getPreferences keys the file by this activity's class, so the saved folder id
        // is not shared with other activities.
        preferences = getPreferences(Context.MODE_PRIVATE)
        // The cast requires the application object to be BmiCalculatorApp; any other application
        // class throws ClassCastException here.
        realmConfiguration = applicationContext.let {
            (applicationContext as BmiCalculatorApp).realmManager.realmConfiguration
        }
        val tf = Typeface.createFromAsset(assets, "fonts/Roboto-Medium.ttf")
        val text = findViewById<TextView>(R.id.toolbarTitle)
        text.typeface = tf
        // Title and subtitle are blanked so that only the custom toolbarTitle view, with the
        // Roboto Medium face, shows text.
        findViewById<Toolbar>(R.id.toolbar).title = ""
        findViewById<Toolbar>(R.id.toolbar).subtitle = ""
        findViewById<Toolbar>(R.id.toolbar).setTitleTextColor(resources.getColor(R.color.white))
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.show()
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The connector must be initialized with this activity before connectDrive starts it.
        // driveClient is read only afterwards, so it holds the connector's client.
        driveManager = BmiCalculatorApp.createRepository()
        driveManager!!.initialize(this)
        connectDrive()
        driveClient = driveManager!!.client

        // Passes this activity to the companion method, which decides between reconnecting and
        // uploading.
        findViewById<Button>(R.id.createBackupButton)!!.setOnClickListener { uploadBackupIfEnabled(this) }
        backupSwitch = findViewById<Switch>(R.id.activity_backup_drive_button_backup)
        restoreListView = findViewById<ExpandableHeightListView>(R.id.activity_backup_drive_listview_restore)

        // Before the user has started, only the show-backups button is visible, and its click
        // shows nothing but a loading toast. After that, the create button and the auto-backup
        // switch replace it.
        if (!SharedPrefsStore.userStarted) {
            findViewById<Button>(R.id.showBackupsButton)!!.visibility = View.VISIBLE
            findViewById<Button>(R.id.createBackupButton)!!.visibility = View.GONE
            backupSwitch!!.visibility = View.GONE
        } else {
            findViewById<Button>(R.id.showBackupsButton)!!.visibility = View.GONE
            findViewById<Button>(R.id.createBackupButton)!!.visibility = View.VISIBLE
            backupSwitch!!.visibility = View.VISIBLE
        }
        findViewById<Button>(R.id.showBackupsButton)!!.setOnClickListener {
            Toast.makeText(
                applicationContext, R.string.loading,
                Toast.LENGTH_SHORT
            ).show()
        }
        // The switch mirrors the stored autoBackup flag. Turning it on stores true and starts an
        // upload at once; turning it off only stores false.
        backupSwitch!!.isChecked = SharedPrefsStore.autoBackup
        backupSwitch!!.setOnClickListener {
            if (backupSwitch!!.isChecked) {
                SharedPrefsStore.autoBackup = true
                uploadBackupIfEnabled(this)
            } else {
                SharedPrefsStore.autoBackup = false
            }
        }
        restoreListView!!.isExpanded = true
        // The Recents entry gets the app name, the launcher icon and the primary colour on API 21
        // and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Android L (API 21) and above.
            // Set the title, icon, and color of Lollipop's Recents entry
            val taskDescription = ActivityManager.TaskDescription(
                resources.getString(R.string.app_name), BitmapFactory.decodeResource(
                    resources,
                    R.mipmap.ic_launcher
                ), resources.getColor(R.color.colorPrimary)
            )
            setTaskDescription(taskDescription)
        }
    }

    /**
     * Connect drive
     */
    private fun connectDrive() {
        // Used both at creation and by uploadBackupIfEnabled when the client has dropped its
        // connection.
        driveManager!!.start()
    }

    /**
     * Load List with backup
     */
    fun loadBackupsFromDrive() {
        Logger.log("getBackupsFromDrive()")
        val activity = this
        // Create a query for files which are not trashed.
        val sortOrder = SortOrder.Builder()
            .addSortDescending(SortableField.CREATED_DATE).build()
        // Matches only untrashed files titled "appdata.realm", which is the title
        // createNewDriveContents gives each upload. Results are ordered by creation date, newest
        // first.
        val query = Query.Builder()
            .addFilter(
                Filters.eq(
                    SearchableField.TITLE, "appdata.realm"
                )
            )
            .addFilter(Filters.eq(SearchableField.TRASHED, false))
            .setSortOrder(sortOrder)
            .build()
        // When the client is not connected, no query runs and the list keeps whatever it showed
        // before.
        if (driveClient!!.isConnected) {
            val appFolder = Drive.DriveApi.getAppFolder(driveClient)
            appFolder!!.queryChildren(driveClient, query)
                .setResultCallback { result ->
                    if (!result.status.isSuccess) {
                        Logger.log("getBackupsFromDrive() Problem while retrieving results")
                        Answers.getInstance().logCustom(CustomEvent("Backup").putCustomAttribute("queryChildren", "failed"))
                        return@setResultCallback
                    }
                    Logger.log("getBackupsFromDrive() onResult result status=" + result.status)
                    val metadataBufferResult = result.metadataBuffer
                    // For example, 8 matching files are capped to 5, so indexes 0 to 4 are read:
                    // the five newest backups.
                    var count = metadataBufferResult.count
                    if (count != 0) {
                        //Show at most 5 backups in the stored list
                        if (count > 5) {
                            count = 5
                        }
                        val driveFileInfos = ArrayList<DriveFileInfo>()
                        for (i in 0..count - 1) {
                            val metadata = metadataBufferResult.get(i)
                            val id = metadata.driveId
                            // The creation date serves as the row label, so backups are told apart
                            // by when they were made.
                            val title = metadata.createdDate
                            val size = metadata.fileSize
                            driveFileInfos.add(DriveFileInfo(id, title, size))
                            // The adapter is rebuilt on each pass over the growing list, so after
                            // the loop it holds all count entries.
                            restoreListView!!.adapter =
                                BackupHistoryAdapter(activity, driveFileInfos)
                        }
                        if (count == 0) {
                            restoreListView!!.setAdapter(null)
                        }
                    }
                }
        }
    }

    /**
     * Delete a backup from the Drive app folder, then reload the list
     */
    fun deleteFromDrive(driveId: DriveId) {
        // The list is reloaded whether or not the delete succeeded; a failure only adds the toast.
        driveId.asDriveFile().delete(driveClient).setResultCallback { status ->
            if (!status.isSuccess) {
                showDriveFailedToast()
            }
            loadBackupsFromDrive()
        }
    }

    internal class DeleteBackupListener(
        private val activity: BackupActivity,
        private val driveId: DriveId
    ) :
        View.OnClickListener {

        /**
         * Starts the delete and dismisses the dialog at once, without waiting for the result. The
         * callback always reloads the list, and only on success clears uploading so that a new
         * upload may start.
         */
        override fun onClick(v: View) {
            val status = driveId.asDriveFile().delete(activity.driveClient)
            status.setResultCallback { status ->
                activity.loadBackupsFromDrive()
                if (!status.status.isSuccess) {
                    activity.showDriveFailedToast()
                    return@setResultCallback
                }
                activity.uploading = false
            }
            activity.weightDialog.dismiss()
        }
    }

    /**
     * Does nothing, so a dialog button using it just closes the dialog.
     */
    class DialogClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            // Noop
        }
    }

    internal class CancelDialogListener : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            // Noop
        }
    }

    /**
     * Only closes weightDialog, which must already be assigned.
     */
    internal class DismissDialogListener(private val activity: BackupActivity) :
        View.OnClickListener {

        override fun onClick(v: View) {
            activity.weightDialog.dismiss()
        }
    }

    /**
     * Restore the local db from google drive and restart app
     */
    fun downloadFile(file: DriveFile) {
        // Opens the chosen backup read-only; the copy runs in the result callback.
        val contentsResult = file.open(driveClient, DriveFile.MODE_READ_ONLY, null)
        contentsResult.setResultCallback(ResultCallback<DriveApi.DriveContentsResult> { result ->
            if (!result.status.isSuccess) {
                showDriveFailedToast()
                return@ResultCallback
            }
            val contents = result.driveContents
            val `is` = contents.inputStream
            try {
                // Opening a FileOutputStream on the database path truncates the current file, so
                // from here the local data is replaced.
                val out = FileOutputStream(File(realmConfiguration!!.path))
                try {
                    try {
                        // Copies in 4096-byte chunks until read returns -1 at end of stream. For
                        // example, a 10000-byte file takes writes of 4096, 4096 and 1808 bytes.
                        val buffer = ByteArray(4096)
                        var readBytes = `is`.read(buffer)
                        while (readBytes != -1) {
                            out.write(buffer, 0, readBytes)
                            readBytes = `is`.read(buffer)
                        }
                        out.flush()
                    } finally {
                        out.close()
                    }
                } catch (e: Exception) {
                    logException(e)
                    e.printStackTrace()
                    showDriveFailedToast()
                    return@ResultCallback
                }
            } catch (e: FileNotFoundException) {
                logException(e)
                e.printStackTrace()
                showDriveFailedToast()
                return@ResultCallback
            } finally {
                try {
                    `is`.close()
                } catch (e: IOException) {
                    logException(e)
                    e.printStackTrace()
                }

            }
            // This point is reached only when the copy above finished; a failed copy returns
            // early, otherwise the flags are set and the app reboots.
            Answers.getInstance().logCustom(CustomEvent("Backup").putCustomAttribute("restore", "completed"))
            //set flags to start viewpager fragment instead of first fragment
            SharedPrefsStore.fragmentName = "ViewPagerFragment"
            // These flags set up the next launch after the restart as a started, logged-in
            // session.
            SharedPrefsStore.userStarted = true
            SharedPrefsStore.setUserLoggedIn()
            //reboot app
            if (!rebooting) {
                rebooting = true
                Logger.log("Reboot app")
                //reboot app
                GlobalScope.launch(Dispatchers.Main) {
                    // Waits one second on the main thread, then finishes every activity in this
                    // task and relaunches the process into MainActivity.
                    delay(1000)

                    val mStartActivity = Intent(applicationContext, MainActivity::class.java)
                    androidx.core.app.ActivityCompat.finishAffinity(this@BackupActivity)

                    ProcessPhoenix.triggerRebirth(applicationContext!!, mStartActivity)
                }
            }
        })
    }

    /**
     * Create a new file and save it to Drive.
     */
    private fun createNewDriveContents() {
        // Start by creating a new contents, and setting a callback.
        Drive.DriveApi.newDriveContents(driveClient)
            .setResultCallback { result ->
                if (!result.status.isSuccess) {
                    // Handle error
                    Logger.log("Error while trying to create new file contents")
                    showDriveFailedToast()
                    return@setResultCallback
                }
                val fileContentContent = result.driveContents
                // File reading and stream copying run on a separate thread to keep them off the
                // main thread. Toasts from this thread go through runOnUiThread.
                object : Thread() {
                    override fun run() {
                        // Read the given file as a stream
                        val outputStream = fileContentContent.outputStream
                        var fileInputStream: FileInputStream? = null
                        try {
                            // If the file is missing, the toast is shown and nothing is
                            // uploaded.
                            fileInputStream = FileInputStream(File(realmConfiguration!!.path))
                        } catch (e: FileNotFoundException) {
                            logException(e)
                            runOnUiThread { showDriveFailedToast() }
                            e.printStackTrace()
                            return
                        }

                        // Create the buffer for Database content
                        val buf = ByteArray(1024)
                        var c = 0
                        if (fileInputStream != null) {
                            try {
                                while ({ c = fileInputStream!!.read(buf); c }() > 0) {
                                    // Write the data
                                    outputStream.write(buf, 0, c)
                                }
                            } catch (e: IOException) {
                                // A read failure part way through ends here, so no partial
                                // contents are uploaded.
                                runOnUiThread { showDriveFailedToast() }
                                e.printStackTrace()
                                return
                            }

                        }
                        // create the backup file on Drive
                        val changeSet = MetadataChangeSet.Builder()
                            .setTitle("appdata.realm")
                            .setMimeType("text/plain").build()
                        // The title "appdata.realm" matches the query in loadBackupsFromDrive, so
                        // a new upload appears there after the reload below.
                        val rootFolderDrive = Drive.DriveApi.getAppFolder(driveClient)
                        rootFolderDrive!!.createFile(driveClient, changeSet, fileContentContent)
                            .setResultCallback { result ->
                                if (!result.status.isSuccess) {
                                    Logger.log("Error while trying to create the file ".plus(result.status.statusMessage))
                                    showDriveFailedToast()
                                    return@setResultCallback
                                }
                                Logger.log("Success while trying to create the file")
                                Answers.getInstance().logCustom(CustomEvent("Backup").putCustomAttribute("uploadBackup", "completed"))
                                // This blocks further uploads from this instance until a
                                // successful delete clears it.
                                uploading = true
                                onBackupCompleted()
                                loadBackupsFromDrive()
                            }
                    }
                }.start()
            }
    }

    /** Handle Activity results  */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Code 1 retries the connector on success, code 2 saves a folder and uploads,
        // restoreRequestCode restores a picked file, and folderRequestCode saves a folder and
        // restarts this screen.
        Logger.log("onActivityResult requestCode=$requestCode resultCode=$resultCode")
        when (requestCode) {
            // Logs the request code as an event before acting on the result.
            1 -> {
                Answers.getInstance().logCustom(CustomEvent("GoogleApiClient requestCode").putCustomAttribute(requestCode.toString(), requestCode))
                if (requestCode == 0) {
                    finish()
                }
                // On RESULT_OK the connector is started again.
                if (resultCode === Activity.RESULT_OK) {
                    driveManager!!.start()
                }
            }
            2 -> {
                resolutionIntentSender = null
                if (resultCode === Activity.RESULT_OK) {
                    // The picked DriveId is stored as its encoded string, and an upload starts
                    // right after.
                    val driveId: String? = data!!.getParcelableExtra<DriveId>(OpenFileActivityBuilder.EXTRA_RESPONSE_DRIVE_ID).encodeToString()
                    saveFolderId(driveId)
                    createNewDriveContents()
                }
            }
            // finish runs as soon as the download is started, while the copy and reboot continue
            // in downloadFile's callback.
            restoreRequestCode -> {
                if (resultCode == Activity.RESULT_OK) {
                    val file = data!!.getParcelableExtra<DriveId>(OpenFileActivityBuilder.EXTRA_RESPONSE_DRIVE_ID).asDriveFile()
                    downloadFile(file)
                } else {
                    showDriveFailedToast()
                }
                finish()
            }
            folderRequestCode -> {
                if (resultCode == Activity.RESULT_OK) {
                    val driveId: String? = data!!.getParcelableExtra<DriveId>(OpenFileActivityBuilder.EXTRA_RESPONSE_DRIVE_ID).encodeToString()
                    saveFolderId(driveId)
                    // Restarts this activity with its own launching intent, so the screen is built
                    // again after the folder is saved.
                    val intent = intent
                    finish()
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * apply writes asynchronously. The switch is made visible once a folder has been chosen.
     */
    private fun saveFolderId(driveId: String?) {
        val editor = preferences!!.edit()
        editor.putString(folderPrefKey, driveId)
        editor.apply()
        backupSwitch!!.visibility = View.VISIBLE
    }

    private fun showDriveFailedToast() {
        Toast.makeText(applicationContext, R.string.activity_backup_drive_failed, Toast.LENGTH_SHORT).show()
    }

    private fun onBackupCompleted() {
    }


    /**
     * Every menu item, including the toolbar's up arrow, simply closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return true
    }


    /**
     * Supporting Custom Fonts
     */
    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context lets ViewPump process this activity's inflated views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    companion object {

        /** On cloud backup enabled start creating a new drive contents (a file)  */
        fun uploadBackupIfEnabled(activity: BackupActivity) {
            // When a client exists but is disconnected, only a connect is started and nothing is
            // uploaded, so the caller has to trigger the upload again.
            if (activity.driveClient != null && !activity.driveClient!!.isConnected) {
                activity.connectDrive()
                return
            }
            // Uploads only after the user has started, and only while no successful upload has set
            // the uploading flag.
            if (SharedPrefsStore.userStarted && !activity.uploading) {
                Answers.getInstance().logCustom(CustomEvent("Backup").putCustomAttribute("uploadBackup", "started"))
                activity.createNewDriveContents()
            }
        }

        fun logException(e: Exception) {
            // Sends the exception to Crashlytics as a non-fatal report.
            Crashlytics.logException(e)
        }
    }
}
