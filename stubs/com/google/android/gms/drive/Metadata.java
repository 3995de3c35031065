// Stand-in for Google Play services (Drive Metadata), not the real library.
package com.google.android.gms.drive;

import java.util.Date;

public final class Metadata {
    private final DriveId driveId;
    private final String title;
    private final Date createdDate;
    private final long fileSize;

    Metadata(DriveId driveId, String title, Date createdDate, long fileSize) {
        this.driveId = driveId;
        this.title = title;
        this.createdDate = createdDate;
        this.fileSize = fileSize;
    }

    public DriveId getDriveId() {
        return driveId;
    }

    public String getTitle() {
        return title;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public long getFileSize() {
        return fileSize;
    }

    /** Files are deleted outright, never trashed. */
    public boolean isTrashed() {
        return false;
    }
}
