// Stand-in for Google Analytics' Tracker; not the real library. Sends nothing: it only writes to
// android.util.Log.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private String screenName;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Log.d("Tracker", "send " + screenName + " " + params);
    }
}
