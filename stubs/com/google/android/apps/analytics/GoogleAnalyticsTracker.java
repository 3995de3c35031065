// Stand-in for Google Analytics SDK v1's GoogleAnalyticsTracker; not the real library. Sends
// nothing: hits wait in a list until dispatch() writes them to android.util.Log.
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalyticsTracker {
    private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();

    private final List<String> pending = new ArrayList<>();
    private String accountId;

    private GoogleAnalyticsTracker() {}

    public static GoogleAnalyticsTracker getInstance() {
        return INSTANCE;
    }

    /**
     * The dispatch period is ignored, so hits leave only on an explicit dispatch(); the library
     * also dispatches on that period when it is positive.
     */
    public synchronized void startNewSession(String accountId, int dispatchPeriodSeconds, Context context) {
        this.accountId = accountId;
    }

    public synchronized void trackPageView(String page) {
        pending.add("page " + page);
    }

    public synchronized void trackEvent(String category, String action, String label, int value) {
        pending.add("event " + category + "/" + action + "/" + label + "=" + value);
    }

    public synchronized void dispatch() {
        for (String hit : pending) {
            Log.d("GoogleAnalyticsTracker", accountId + " " + hit);
        }
        pending.clear();
    }

    public synchronized void stopSession() {
        accountId = null;
    }
}
