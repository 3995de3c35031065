// Stand-in for OpenIAB (org.onepf.oms), which no registry serves; not the real library. It answers unpaid.
package org.onepf.oms.appstore.googleUtils;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int IABHELPER_USER_CANCELLED = -1005;

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }
}
