// Stand-in for Google Play services (common.api PendingResult), not the real library. The stand-in
// APIs do their work at once, so this only holds a finished result and hands it on.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    /** Delivers the result on the main looper, as the real callbacks arrive on the UI thread. */
    public void setResultCallback(ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
    }

    /** The result is already there, so this never blocks. */
    public R await() {
        // Unlike the real await, this does no main-thread check.
        return result;
    }
}
