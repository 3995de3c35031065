// Stand-in for Google Play services (Drive OpenFileActivityBuilder), not the real library. Only the
// result extra key; no picker activity exists.
package com.google.android.gms.drive;

public final class OpenFileActivityBuilder {
    private OpenFileActivityBuilder() {}

    public static final String EXTRA_RESPONSE_DRIVE_ID = "response_drive_id";
}
