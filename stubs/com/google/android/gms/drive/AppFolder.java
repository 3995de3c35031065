// Stand-in for Google Play services (Drive app folder), not the real library. Each Drive file is a
// file <id> in <files dir>/drive-appfolder/ with a sidecar <id>.properties holding title, mime type
// and created time (ms). The id is the created time, made strictly increasing so that backups made
// in the same millisecond still sort in creation order.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.query.Query;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

/**
 * Answers every Drive call at once from local files and never checks that the client is connected,
 * whereas the real Drive calls go through a connected GoogleApiClient to the Drive service.
 */
final class AppFolder implements DriveApi {
    private static final Status OK = new Status(0);
    private static final int ERROR = 13;
    private static final String META = ".properties";
    private static long lastCreated;

    static java.io.File dir(GoogleApiClient client) {
        java.io.File dir = new java.io.File(client.getContext().getFilesDir(), "drive-appfolder");
        dir.mkdirs();
        return dir;
    }

    static Status error(String message) {
        return new Status(ERROR, message);
    }

    @Override
    public DriveFolder getAppFolder(GoogleApiClient client) {
        return new Folder();
    }

    @Override
    public PendingResult<Status> requestSync(GoogleApiClient client) {
        return new PendingResult<>(OK);
    }

    @Override
    public PendingResult<DriveContentsResult> newDriveContents(GoogleApiClient client) {
        return new PendingResult<>(new Res(OK).contents(new Contents(new byte[0])));
    }

    static final class Folder implements DriveFolder {
        @Override
        public PendingResult<DriveFileResult> createFile(GoogleApiClient client, MetadataChangeSet changeSet, DriveContents contents) {
            java.io.File dir = dir(client);
            String id;
            synchronized (AppFolder.class) {
                long created = Math.max(System.currentTimeMillis(), lastCreated + 1);
                while (new java.io.File(dir, created + META).exists()) created++;
                lastCreated = created;
                id = String.valueOf(created);
                Properties meta = new Properties();
                if (changeSet.title != null) meta.setProperty("title", changeSet.title);
                if (changeSet.mimeType != null) meta.setProperty("mimeType", changeSet.mimeType);
                meta.setProperty("created", id);
                try {
                    Files.write(new java.io.File(dir, id).toPath(), ((Contents) contents).written());
                    try (OutputStream out = new FileOutputStream(new java.io.File(dir, id + META))) {
                        meta.store(out, null);
                    }
                } catch (IOException e) {
                    return new PendingResult<>(new Res(error(e.toString())));
                }
            }
            return new PendingResult<>(new Res(OK).file(new File(new DriveId(id))));
        }

        @Override
        public PendingResult<MetadataBufferResult> queryChildren(GoogleApiClient client, Query query) {
            List<Metadata> all = new ArrayList<>();
            java.io.File dir = dir(client);
            String[] names = dir.list();
            try {
                for (String name : names != null ? names : new String[0]) {
                    if (!name.endsWith(META)) continue;
                    String id = name.substring(0, name.length() - META.length());
                    Properties meta = new Properties();
                    try (InputStream in = new FileInputStream(new java.io.File(dir, name))) {
                        meta.load(in);
                    }
                    all.add(new Metadata(new DriveId(id), meta.getProperty("title"),
                            new Date(Long.parseLong(meta.getProperty("created"))), new java.io.File(dir, id).length()));
                }
            } catch (IOException | RuntimeException e) {
                return new PendingResult<>(new Res(error(e.toString())));
            }
            return new PendingResult<>(new Res(OK).buffer(new MetadataBuffer(query.filterAndSort(all))));
        }
    }

    static final class File implements DriveFile {
        private final DriveId id;

        File(DriveId id) {
            this.id = id;
        }

        @Override
        public PendingResult<Status> delete(GoogleApiClient client) {
            java.io.File dir = dir(client);
            boolean existed = new java.io.File(dir, id.resourceId + META).delete();
            new java.io.File(dir, id.resourceId).delete();
            return new PendingResult<>(existed ? OK : error("No such file: " + id));
        }

        @Override
        public PendingResult<DriveContentsResult> open(GoogleApiClient client, int mode, DownloadProgressListener listener) {
            java.io.File dir = dir(client);
            try {
                if (!new java.io.File(dir, id.resourceId + META).exists()) throw new IOException("No such file: " + id);
                byte[] bytes = Files.readAllBytes(new java.io.File(dir, id.resourceId).toPath());
                return new PendingResult<>(new Res(OK).contents(new Contents(bytes)));
            } catch (IOException e) {
                return new PendingResult<>(new Res(error(e.toString())));
            }
        }
    }

    /** Contents in memory: the bytes read from a file, or what was written for a new one. */
    static final class Contents implements DriveContents {
        private final byte[] bytes;
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        Contents(byte[] bytes) {
            this.bytes = bytes;
        }

        byte[] written() {
            return out.toByteArray();
        }

        @Override
        public InputStream getInputStream() {
            return new ByteArrayInputStream(bytes);
        }

        @Override
        public OutputStream getOutputStream() {
            return out;
        }
    }

    /** One result type for all Drive calls; the getters the call does not fill return null. */
    static final class Res implements DriveContentsResult, MetadataBufferResult, DriveFolder.DriveFileResult {
        private final Status status;
        private DriveContents contents;
        private MetadataBuffer buffer;
        private DriveFile file;

        Res(Status status) {
            this.status = status;
        }

        Res contents(DriveContents contents) {
            this.contents = contents;
            return this;
        }

        Res buffer(MetadataBuffer buffer) {
            this.buffer = buffer;
            return this;
        }

        Res file(DriveFile file) {
            this.file = file;
            return this;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        @Override
        public DriveContents getDriveContents() {
            return contents;
        }

        @Override
        public MetadataBuffer getMetadataBuffer() {
            return buffer;
        }

        @Override
        public DriveFile getDriveFile() {
            return file;
        }
    }
}
