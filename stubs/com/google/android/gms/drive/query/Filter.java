// Stand-in for Google Play services (Drive query Filter), not the real library.
package com.google.android.gms.drive.query;

import com.google.android.gms.drive.Metadata;

public interface Filter {
    /** Stand-in's own: whether the file's metadata passes this filter. */
    boolean matches(Metadata metadata);
}
