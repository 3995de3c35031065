// Stand-in for Play Billing library 1.x BillingClient; not the real library. The store here
// answers "unpaid": setup succeeds, every asked sku has a price, nothing is owned and every
// purchase flow ends cancelled, unless a test has set owned purchases with setPurchasesForTest.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

    public @interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** The one price the stand-in store quotes for every sku. */
    static final String PRICE = "€ 1,99";

    private static final Map<String, List<String>> owned = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * Test hook, only for tests; the app never calls it. Replaces the skus owned under skuType:
     * queryPurchases(skuType) lists them and launchBillingFlow for one of them reports OK with
     * its purchase. Called with no skus it clears them.
     */
    public static synchronized void setPurchasesForTest(String skuType, String... skus) {
        List<String> list = new ArrayList<>();
        for (String sku : skus) list.add(sku);
        owned.put(skuType, list);
    }

    private static synchronized boolean owns(String skuType, String sku) {
        List<String> list = owned.get(skuType);
        return list != null && list.contains(sku);
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {}

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Always reports OK and never calls onBillingServiceDisconnected, where Play Billing can fail
     * to connect.
     */
    public void startConnection(final BillingClientStateListener stateListener) {
        main.post(new Runnable() {
            @Override public void run() {
                ready = true;
                stateListener.onBillingSetupFinished(BillingResponse.OK);
            }
        });
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * The sku type is ignored.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        final List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) details.add(new SkuDetails(sku, PRICE));
        main.post(new Runnable() {
            @Override public void run() {
                responseListener.onSkuDetailsResponse(BillingResponse.OK, details);
            }
        });
    }

    /**
     * Ignores isReady and answers OK even before startConnection, where Play Billing reports the
     * service disconnected.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> purchases = new ArrayList<>();
        synchronized (BillingClient.class) {
            List<String> list = owned.get(skuType);
            if (list != null) for (String sku : list) purchases.add(new Purchase(sku));
        }
        return new Purchase.PurchasesResult(BillingResponse.OK, purchases);
    }

    /** Opens no store UI: the flow ends cancelled, or OK for a sku a test has set as owned. */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        final boolean paid = owns(params.type, params.sku);
        final List<Purchase> purchases = new ArrayList<>();
        if (paid) purchases.add(new Purchase(params.sku));
        main.post(new Runnable() {
            @Override public void run() {
                if (listener == null) return;
                if (paid) listener.onPurchasesUpdated(BillingResponse.OK, purchases);
                else listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
            }
        });
        return BillingResponse.OK;
    }
}
