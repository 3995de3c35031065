// Stand-in for Google Mobile Ads' MobileAds; not the real library. Loads no ads; it only records
// that initialisation was asked for.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    private static volatile boolean initialized;

    private MobileAds() {}

    public static void initialize(Context context, String applicationCode) {
        initialized = true;
        Log.d("MobileAds", "initialize " + applicationCode);
    }

    /** Test hook, only for tests: whether initialize has been called in this process. */
    public static boolean isInitialized() {
        return initialized;
    }
}
