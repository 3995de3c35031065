// Stand-in for Google Play services (Drive), not the real library. Drive.DriveApi works on a local
// folder (files dir/drive-appfolder) in place of the Drive app folder.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public final class Drive {
    private Drive() {}

    public static final Api API = new Api("Drive.API");
    public static final Scope SCOPE_APPFOLDER = new Scope("https://www.googleapis.com/auth/drive.appdata");
    public static final DriveApi DriveApi = new AppFolder();
}
