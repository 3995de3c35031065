package tools.bmirechner.ui

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.SkuDetailsParams
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import timber.log.Timber

/**
 * Handles billing setup of the settings screen; on success it looks up the price that ProFragment
 * shows (the settings counterpart of BillingSetupListener, which unlocks owned purchases).
 */
class BillingListener(private val activity: SettingsActivity) : BillingClientStateListener {

    /**
     * This method is called when connection to Google Play Billing was successful or unsuccessful.
     */
    override fun onBillingSetupFinished(responseCode: Int) {
        // 0 is the billing library's OK code; every other code is treated as an error.
        if (responseCode == 0) {
            Timber.d("onBillingSetupFinished - BillingResponse.OK")
            Answers.getInstance().logCustom(CustomEvent("BillingClient").putCustomAttribute("BillingResponse", "OK"))
            // premiumStatus follows the billing connection: true on success, false on error or
            // disconnect; ProFragment starts the purchase only while it is true.
            activity.premiumStatus = true
            val skuList = ArrayList<String>()
            // Only the ad-removal product is queried. Its details reach SkuDetailsListener
            // asynchronously, after this method has returned.
            skuList.add(SettingsActivity.adRemovalSku)
            val params = SkuDetailsParams.newBuilder()
            // "inapp" asks for one-time products, not subscriptions.
            params.setSkusList(skuList).setType("inapp")

            // The safe call skips the query without error when billingClient is null.
            activity.billingClient?.querySkuDetailsAsync(params.build(), SettingsActivity.SkuDetailsListener)
        } else {
            Timber.d("onBillingSetupFinished - BillingResponse.ERROR")
            Answers.getInstance().logCustom(CustomEvent("BillingClient").putCustomAttribute("BillingResponse", "ERROR"))
            activity.premiumStatus = false
        }
    }

    /**
     * This method is called when the connection to Google Play Billing is lost.
     */
    override fun onBillingServiceDisconnected() {
        // Logged with its own DISCONNECTED attribute, then premiumStatus is cleared as in the
        // error case.
        Answers.getInstance().logCustom(CustomEvent("BillingClient").putCustomAttribute("BillingResponse", "DISCONNECTED"))
        Timber.d("onBillingServiceDisconnected")
        activity.premiumStatus = false
    }
}
