package tools.bmirechner.model2

import com.google.android.gms.drive.DriveId
import java.util.Date

/** Record of a file in Google Drive. */
class DriveFileInfo(var driveId: DriveId, var modifiedDate: Date, var size: Long)
