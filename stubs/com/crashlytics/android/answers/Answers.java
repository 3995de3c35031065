// Stand-in for Fabric Answers (com.crashlytics.android.answers.Answers); not the real library.
// Sends nothing anywhere: events are only written to android.util.Log.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    private static final String TAG = "Answers";
    private static final Answers INSTANCE = new Answers();

    private Answers() {}

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Log.i(TAG, "logCustom " + event);
    }

    public void logStartCheckout(StartCheckoutEvent event) {
        // Only the call is logged, not the event.
        Log.i(TAG, "logStartCheckout");
    }
}
