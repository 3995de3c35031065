// Stand-in for OpenIAB (org.onepf.oms), which no registry serves; not the real library. It answers unpaid.
package org.onepf.oms;

import android.app.Activity;
import android.content.Intent;
import org.onepf.oms.appstore.googleUtils.IabHelper;
import org.onepf.oms.appstore.googleUtils.IabResult;

public class OpenIabHelper {
    private boolean disposed;

    /** No store is reached: every purchase ends cancelled by the user, and nothing is bought. */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   IabHelper.OnIabPurchaseFinishedListener listener, String payload) {
        // The listener runs before this returns; OpenIAB reports only after the store's flow.
        listener.onIabPurchaseFinished(new IabResult(IabHelper.IABHELPER_USER_CANCELLED, "Purchase not made: no store"), null);
    }

    /** No purchase flow is ever open here, so no result is this helper's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        disposed = true;
    }
}
