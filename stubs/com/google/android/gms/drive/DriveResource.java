// Stand-in for Google Play services (Drive DriveResource), not the real library.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public interface DriveResource {
    PendingResult<Status> delete(GoogleApiClient client);
}
