/*
 * Lets the user back up and restore a local database file through the Google Drive app folder.
 * onCreate gets the shared BackupManager, registers this activity with it and asks it to connect,
 * then takes its GoogleApiClient. When the client is connected, the button starts an upload;
 * otherwise it retries the connection. An upload copies the file into new Drive contents on a
 * worker thread and creates a file in the app folder, then the backup list is queried again.
 * downloadBackup overwrites the local file with a chosen backup and restarts the app, and
 * showDeleteConfirmation removes a backup once the user confirms.
 */
package tools.bmirechner;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.d;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.Metadata;
import com.google.android.gms.drive.MetadataBuffer;
import com.google.android.gms.drive.MetadataChangeSet;
import com.google.android.gms.drive.query.Filters;
import com.google.android.gms.drive.query.Query;
import com.google.android.gms.drive.query.SearchableField;
import com.google.android.gms.drive.query.SortOrder;
import com.google.android.gms.drive.query.SortableField;

import io.realm.i;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import common.logging.Logger;
import tools.bmirechner.model.BackupEntry;
import tools.bmirechner.backup.BackupManager;
import tools.bmirechner.managers.BackupListAdapter;

public class BackupActivity extends d {

    // guards against scheduling the app restart more than once
    boolean restartScheduled = false;
    private ExpandableHeightListView backupListView;

    /**
     * Reassigned on every showDeleteConfirmation call; the positive-button listener reads dialog
     * to dismiss it.
     */
    View dialogView;
    AlertDialog dialog;
    AlertDialog.Builder dialogBuilder;
    private Button backupButton;
    private SharedPreferences preferences;
    private i database;
    private BackupManager backupManager;
    private GoogleApiClient driveClient;
    // request codes for Drive picker results
    private int restoreRequestCode = 3;
    /**
     * syncWithDrive(false) launches the folder picker with this code, and onActivityResult handles
     * it in case 4 by storing the folder id and restarting this activity.
     */
    private int openRequestCode = 4;
    private String backupFileName = "bmicalculator_drive_backup";
    // preference key for the selected backup folder
    private String backupFolderKey = "backup_folder";
    /**
     * Holds the picker IntentSender between building and launching it; it is cleared before each
     * folder pick and when a case 2 result arrives.
     */
    private IntentSender resolutionIntentSender;
    /**
     * Stops the backup button from starting another upload. It is set after a file is created
     * successfully and cleared only after a successful delete in showDeleteConfirmation.
     */
    private boolean uploadInProgress = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup);
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // getPreferences returns a preferences file private to this activity, so the saved folder
        // id lives under this activity's own file.
        preferences = getPreferences(Context.MODE_PRIVATE);
        database = GlobalState.getInstance().getDBHandler().c();
        b().a(true);

        // Backup to Google Drive
        backupManager = GlobalState.getInstance().getBackup();
        backupManager.register(this);
        refreshBackup();
        // The client is read right after connect is requested, so it may still be disconnected;
        // the button handler checks isConnected on every press.
        driveClient = backupManager.getDriveClient();
        backupButton = (Button) findViewById(R.id.activity_backup_drive_button_backup);
        backupListView = (ExpandableHeightListView) findViewById(R.id.activity_backup_drive_listview_restore);
        // Before the user has started, the button is relabelled. Once connected, a press does
        // nothing, because the upload branch also requires getUserStarted.
        if (!AppData.getUserStarted()) {
            backupButton.setText(getResources().getString(R.string.show_backups));
        }
        backupListView.setExpanded(true);
        backupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A disconnected client only triggers a reconnect, so the user has to press again
                // after the connection is up.
                if (driveClient != null && !driveClient.isConnected()) {
                    refreshBackup();
                } else {
                    if (AppData.getUserStarted() && !uploadInProgress) {
                        Answers.getInstance().logCustom(new CustomEvent("Backup").putCustomAttribute("uploadBackup", "started"));
                        syncWithDrive(true);
                    }
                }
            }

        });
        // Task descriptions exist only from Lollipop on; older devices keep the default entry in
        // recents.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityManager.TaskDescription taskDesc =
                    new ActivityManager.TaskDescription(getResources().getString(R.string.app_name),
                            BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher),
                            getResources().getColor(R.color.lightestgrey));
            setTaskDescription(taskDesc);
        }
    }

    /**
     * Fires Intent for backup/restore job
     *
     * @param backup - indicates if backup or restore should be made
     */
    private void syncWithDrive(final boolean backup) {
        // With backup true the upload runs directly. Otherwise the folder picker is launched only
        // when the client is connected, and nothing happens when it is not. If the picker intent
        // cannot be sent, the error is logged and a failure toast is shown.
        try {
            if (backup) {
                uploadBackup();
            } else {
                // Opens the Drive folder picker
                resolutionIntentSender = null;
                if (driveClient != null && driveClient.isConnected()) {
                    // The field was cleared just above, so a fresh picker intent is built on every
                    // call.
                    if (resolutionIntentSender == null) {
                        resolutionIntentSender = buildOpenFileIntent();
                    }
                    startIntentSenderForResult(
                            resolutionIntentSender, openRequestCode, null, 0, 0, 0);
                }
            }
        } catch (IntentSender.SendIntentException e) {
            Logger.log("Unable to send intent" + e);
            showFailureToast();
        }
    }

    /**
     * Build the openFile IntentSender using the folder MIME type
     *
     * @return IntentSender for the folder picker
     */
    private IntentSender buildOpenFileIntent() {
        // Passes the Drive folder MIME type as the picker's filter; the result comes back to
        // onActivityResult under the request code the caller supplies.
        return Drive.DriveApi.newOpenFileActivityBuilder()
                .a(new String[]{"application/vnd.google-apps.folder"})
                .a(driveClient);
    }

    /**
     * Queries the app folder for backups and shows them in the list.
     */
    public void listBackupsFromDrive() {
        Logger.log("getBackupsFromDrive()");
        // Results are sorted on one sortable field. The query then filters on the string
        // appdata.realm, which uploadBackup also writes into each new file's metadata, and on a
        // boolean field set to false.
        SortOrder sortOrder = new SortOrder.Builder().a(SortableField.c).a();

        Query query = new Query.Builder()
                .a(Filters.a(SearchableField.a, "appdata.realm"))
                .a(Filters.a(SearchableField.c, false))
                .a(sortOrder)
                .a();

        final Activity activity = this;

        // When the client is not connected, nothing is queried and the list view keeps its
        // previous contents.
        if (driveClient.isConnected()) {
            ResultCallback<DriveApi.MetadataBufferResult> metadataResult = new ResultCallback<DriveApi.MetadataBufferResult>() {
                // Belongs to the callback object created on each call, so every
                // listBackupsFromDrive call starts from an empty list.
                private ArrayList<BackupEntry> backups = new ArrayList<>();

                @Override
                public void onResult(DriveApi.MetadataBufferResult result) {
                    Logger.log("getBackupsFromDrive() onResult result=" + result.getStatus().b());
                    MetadataBuffer buffer = result.getMetadataBuffer();
                    int bufferCount = buffer.getCount();
                    Logger.log("getBackupsFromDrive() buffer.getCount()=" + bufferCount);
                    for (int i = 0; i < bufferCount; i++) {
                        Metadata metadata = buffer.get(i);
                        DriveId driveID = metadata.getDriveId();
                        Date lastModifiedDate = metadata.getModifiedDate();
                        long fileSize = metadata.getFileSize();
                        backups.add(new BackupEntry(driveID, lastModifiedDate, fileSize));
                        // A new adapter is set on every iteration with the growing list. For
                        // example, three results give adapters of 1, 2 and then 3 rows, and the
                        // last one holds them all.
                        backupListView.setAdapter(new BackupListAdapter(activity, R.layout.view_preferences_backup, backups));
                    }
                    // With zero results the loop never sets an adapter, so the adapter is cleared
                    // here to drop rows left from an earlier query.
                    if (bufferCount == 0) {
                        // no backups on drive.
                        backupListView.setAdapter(null);
                    }
                }
            };
            Drive.DriveApi.getAppFolder(driveClient)
                    .queryChildren(driveClient, query)
                    .setResultCallback(metadataResult);
        }
    }

    /**
     * Opens the chosen backup read-only and streams it over the file at database.g() in 4096-byte
     * chunks. On success it sets the app flags and restarts the app. A failure to open or copy
     * shows a failure toast and returns before the restart.
     */
    public void downloadBackup(DriveFile file) {
        ResultCallback<DriveApi.DriveContentsResult> resultCallback = new ResultCallback<DriveApi.DriveContentsResult>() {

            @Override
            public void onResult(DriveApi.DriveContentsResult result) {
                if (!result.getStatus().d()) {
                    showFailureToast();
                    return;
                }
                DriveContents contents = result.getDriveContents();
                InputStream in = contents.getInputStream();
                OutputStream out = null;
                try {
                    File outFile = new File(database.g());
                    // Opening a FileOutputStream truncates the existing file, so the old contents
                    // are gone from this point on.
                    out = new FileOutputStream(outFile);


                    byte[] buffer = new byte[4096];
                    int readBytes;
                    try {
                        // read returns -1 only at the end of the stream. Each write uses only the
                        // readBytes actually filled, so the final partial chunk is not padded.
                        while ((readBytes = in.read(buffer)) != -1) {
                            out.write(buffer, 0, readBytes);
                        }
                        out.flush();
                    } catch (Exception exception) {
                        logError(exception, "Error downloading backup from drive");
                        exception.printStackTrace();
                        showFailureToast();
                        return;
                    } finally {
                        try {
                            out.close();
                        } catch (IOException exception) {
                            logError(exception, "Error downloading backup from drive");
                            exception.printStackTrace();
                        }
                    }
                } catch (FileNotFoundException e) {
                    logError(e, "Error downloading backup from drive, file not found");
                    e.printStackTrace();
                    showFailureToast();
                    return;
                } finally {
                    //close it, secondly
                    try {
                        in.close();
                    } catch (IOException e) {
                        logError(e, "Error downloading backup from drive, IO Exception");
                        e.printStackTrace();
                    }
                }

                // This point is reached only when the copy finished; a failed copy shows the
                // failure toast and returns above. A failed close is only logged.
                Toast.makeText(GlobalState.getContext(), R.string.activity_backup_drive_message_restart, Toast.LENGTH_LONG).show();
                Answers.getInstance().logCustom(new CustomEvent("Backup")
                        .putCustomAttribute("restore", "completed"));

                // These flags are set before the process exits below, because nothing after
                // System.exit runs.
                AppData.setMainFragment("ViewPagerFragment");
                AppData.setFragment("ViewPagerFragment");
                AppData.setUserStarted(true);
                AppData.isUserLoggedIn(true);

                if (!restartScheduled) {
                    restartScheduled = true;
                    Logger.log("Reboot app");
                    Intent picked = new Intent(GlobalState.getContext(), MainActivity.class);
                    // Finishes every activity in the task and schedules MainActivity with an RTC
                    // alarm 100 ms ahead. Then it ends the process, so the next launch starts in a
                    // new process. FLAG_CANCEL_CURRENT replaces any earlier pending intent with
                    // the same request code.
                    ActivityCompat.finishAffinity(BackupActivity.this);
                    PendingIntent mPendingIntent = PendingIntent.getActivity(GlobalState.getContext(), 123456, picked, PendingIntent.FLAG_CANCEL_CURRENT);
                    Object manager = GlobalState.getContext().getSystemService(ALARM_SERVICE);
                    ((AlarmManager) manager).set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
                    System.exit(0);
                }
            }
        };

        // The open runs asynchronously; this method returns at once and the callback above does
        // the work later.
        file.open(driveClient, DriveFile.MODE_READ_ONLY, null)
                .setResultCallback(resultCallback);
    }

    /**
     * Requests empty Drive contents, then on a worker thread copies the file at database.g() into
     * them in 1024-byte chunks and creates a new file in the app folder. Each call adds a separate
     * file and does not replace earlier backups. On success the list is queried again; any failure
     * shows a toast.
     */
    private void uploadBackup() {
        // create new contents resource
        ResultCallback<DriveApi.DriveContentsResult> driveContentsCallback =
                new ResultCallback<DriveApi.DriveContentsResult>() {
                    @Override
                    public void onResult(DriveApi.DriveContentsResult result) {
                        if (result.getStatus().d()) {
                            final com.google.android.gms.drive.DriveContents driveContents = result.getDriveContents();

                            // Perform I/O off the UI thread.
                            new Thread() {
                                @Override
                                public void run() {
                                    // write content to DriveContents
                                    OutputStream outputStream = driveContents.getOutputStream();
                                    FileInputStream fileInputStream = null;
                                    try {
                                        // If the file cannot be opened, a failure toast is shown
                                        // and nothing is uploaded.
                                        fileInputStream = new FileInputStream(new File(database.g()));
                                    } catch (FileNotFoundException e) {
                                        logError(e, "Error uploading backup from drive, file not found");
                                        showFailureToast();
                                        e.printStackTrace();
                                        return;
                                    }
                                    byte[] buffer = new byte[1024];
                                    int bytesRead;
                                    try {
                                        if (fileInputStream != null) {
                                            while ((bytesRead = fileInputStream.read(buffer)) > 0) {
                                                outputStream.write(buffer, 0, bytesRead);
                                            }
                                        }
                                    } catch (IOException e) {
                                        showFailureToast();
                                        e.printStackTrace();
                                        return;
                                    }

                                    // listBackupsFromDrive filters on the metadata string
                                    // appdata.realm, so files created here are the ones it lists.
                                    MetadataChangeSet changeSet =
                                            (new MetadataChangeSet.Builder()).b("appdata.realm")
                                                    .a("text/plain").a();

                                    Drive.DriveApi.getAppFolder(driveClient)
                                            .createFile(driveClient, changeSet, driveContents)
                                            .setResultCallback(new ResultCallback<DriveFolder.DriveFileResult>() {
                                                @Override
                                                public void onResult(DriveFolder.DriveFileResult result) {
                                                    if (!result.getStatus().d()) {
                                                        Logger.log("Error while trying to create the file " + result.getStatus().b());
                                                        showFailureToast();
                                                    } else {
                                                        Logger.log("Success while trying to create the file");
                                                        Answers.getInstance().logCustom(new CustomEvent("Backup")
                                                                .putCustomAttribute("uploadBackup", "completed"));
                                                        // Set only after success, so the backup button
                                                        // ignores further presses until a delete in
                                                        // showDeleteConfirmation succeeds.
                                                        uploadInProgress = true;
                                                        onUploadFinished();
                                                        listBackupsFromDrive();
                                                    }
                                                }
                                            });

                                }
                            }.start();
                        } else {
                            Logger.log("Error while trying to create new file contents");
                            showFailureToast();
                        }
                    }
                };
        // Returns at once; the contents callback above starts the worker thread once Drive has
        // created the contents.
        Drive.DriveApi.newDriveContents(driveClient).setResultCallback(driveContentsCallback);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        Logger.log("onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode);
        switch (requestCode) {
            case 1: {
                Answers.getInstance().logCustom(new CustomEvent("GoogleApiClient requestCode")
                        .putCustomAttribute(String.valueOf(requestCode), requestCode));

                // A cancelled resolution closes the activity, and an accepted one tries to connect
                // again.
                if (resultCode == RESULT_CANCELED) {
                    finish();
                }
                if (resultCode == RESULT_OK) {
                    backupManager.connect();
                }
                break;
            }
            case 2:
                resolutionIntentSender = null;
                // Stores the picked folder's id string, then starts an upload right away.
                if (resultCode == RESULT_OK) {
                    DriveId driveId = data.getParcelableExtra("response_drive_id");
                    saveDriveId(driveId.b());
                    uploadBackup();
                }
                break;
            case 3:
                // Stores the id and closes the activity in either case; a result other than OK
                // also shows the failure toast.
                if (resultCode == RESULT_OK) {
                    DriveId driveId = data.getParcelableExtra("response_drive_id");
                    saveDriveId(driveId.a());
                } else {
                    showFailureToast();
                }
                finish();
                break;
            case 4: {
                // Stores the id, then restarts this activity with its original intent so onCreate
                // runs again with the new preference.
                if (resultCode == RESULT_OK) {
                    saveDriveId(((DriveId) data.getParcelableExtra("response_drive_id")).b());
                    Intent refresh = getIntent();
                    finish();
                    startActivity(refresh);
                }
            }
        }

    }

    private void saveDriveId(String driveId) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(backupFolderKey, driveId);
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
        backupButton.setVisibility(View.VISIBLE);
    }

    private void onUploadFinished() {

    }

    private void showFailureToast() {
        // The upload thread calls this too, and a toast needs the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(GlobalState.getContext(), R.string.activity_backup_drive_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void logError(Exception exception, String message) {
        Crashlytics.logException(exception);
    }

    /**
     * Asks the shared BackupManager to connect; onCreate calls this, and so does the button while
     * the client is disconnected.
     */
    public void refreshBackup() {
        backupManager.connect();
    }

    //Options (back Navigation action bar)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply its font handling to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Builds a confirmation dialog with a yes button and a cancel button and shows it. The yes
     * listener is set on the button after show, which replaces the dialog's own handler, so the
     * dialog stays open until dismiss is called. Buttons exist only after show, which is why they
     * are fetched afterwards.
     */
    public void showDeleteConfirmation(final DriveId driveId) {
        dialogView = getLayoutInflater().inflate(R.layout.view_alertdialog_are_you_really_sure, null);
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.a(getResources().getString(R.string.delete_all_data));

        // A view that already has a parent cannot be added to another dialog, so in that case no
        // custom view is set.
        if (dialogView.getParent() == null) {
            dialogBuilder.b(dialogView);
        } else {
            dialogView = null;
            dialogBuilder.b(dialogView);
        }

        dialogBuilder.a(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        dialogBuilder.b(getResources().getString(R.string.cncl), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        dialog = dialogBuilder.b();
        dialog.show();

        Button neutralButton = dialog.a(DialogInterface.BUTTON_NEUTRAL);
        Button positiveButton = dialog.a(DialogInterface.BUTTON_POSITIVE);

        // Either button may be absent from the shown dialog, hence the null checks before
        // colouring.
        if (neutralButton != null) {
            neutralButton.setTextColor(getResources().getColor(R.color.primary));
        }

        if (positiveButton != null) {
            positiveButton.setTextColor(getResources().getColor(R.color.primary));
        }

        dialog.a(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                driveId.a();
                String driveIdString = driveId.toString();
                DriveId driveIdConv = DriveId.decodeFromString(driveIdString);

                Drive.DriveApi.getFile(driveClient, driveIdConv).delete(driveClient)
                        .setResultCallback(new ResultCallback<Status>() {
                            @Override
                            public void onResult(Status status) {
                                handleStatus(status);
                            }

                            // The list is queried again whether or not the delete succeeded; only
                            // success clears uploadInProgress, which lets the backup button upload
                            // again.
                            public void handleStatus(Status status) {
                                Logger.log("deleteFromDrive onResult status: " + status.b());
                                listBackupsFromDrive();
                                if (!status.getStatus().d()) {
                                    showFailureToast();
                                } else {
                                    uploadInProgress = false;
                                }
                            }
                        });

                // Dismisses right after the delete is requested, without waiting for its result.
                dialog.dismiss();
            }
        });

        dialog.a(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
