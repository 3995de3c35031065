/*
 * Reacts to the Play Billing connection result for MainActivity. On success it requests the
 * ad-removal product details, which SkuDetailsListener receives, and reads owned purchases
 * synchronously, unlocking premium for any in-app or subscription SKU that matches one of
 * MainActivity's SKU constants. On an error code or a disconnect it only logs to Answers and
 * clears activity.weightChanged.
 */
package tools.bmirechner.ui

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.SkuDetailsParams
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import timber.log.Timber

class BillingSetupListener(private val activity: MainActivity) : BillingClientStateListener {

    /**
     * This method is called when connection to Google Play Billing was successful or unsuccessful.
     */
    override fun onBillingSetupFinished(responseCode: Int) {
        // A response code of 0 is the OK case, as the log line states; every other code takes the
        // error branch.
        if (responseCode == 0) {
            Timber.d("onBillingSetupFinished - BillingResponse.OK")
            Answers.getInstance().logCustom(CustomEvent("BillingClient").putCustomAttribute("BillingResponse", "OK"))
            activity.weightChanged = true
            val skuList = ArrayList<String>()
            skuList.add(MainActivity.adRemovalSku)
            val params = SkuDetailsParams.newBuilder()
            params.setSkusList(skuList).setType("inapp")

            // All calls here share one catch, so an exception, including one from the !! checks
            // when billingClient or a purchase list is null, skips every later step and is only
            // reported to Crashlytics.
            try {
                activity.billingClient?.querySkuDetailsAsync(params.build(), SkuDetailsListener)
                // Query the owned purchases
                val result = activity.billingClient?.queryPurchases("inapp")
                val purchasedSubscriptions = activity.billingClient?.queryPurchases("subs")

                // For an empty list the range is 0..-1, which runs no iteration. Each purchase
                // matching one of the four in-app SKUs calls unlockPremium, so two matching
                // purchases unlock twice.
                for (index in 0..result!!.purchasesList!!.size - 1) {
                    Timber.d("purchasesResultINAPP " + result.purchasesList?.get(index)?.sku)
                    if (result.purchasesList?.get(index)?.sku == MainActivity.adRemovalSku)
                        activity.unlockPremium()
                    else if (result.purchasesList?.get(index)?.sku == MainActivity.removeAds099Sku)
                        activity.unlockPremium()
                    else if (result.purchasesList?.get(index)?.sku == MainActivity.removeAds199Sku)
                        activity.unlockPremium()
                    else if (result.purchasesList?.get(index)?.sku == MainActivity.removeAds299Sku)
                        activity.unlockPremium()
                }
                // Subscriptions are checked only if the in-app loop finished without throwing, and
                // only against the three premium subscription SKUs.
                for (index in 0..purchasedSubscriptions!!.purchasesList!!.size - 1) {
                    Timber.d("purchasesResultSUBS " + purchasedSubscriptions.purchasesList?.get(index)?.sku)
                    if (purchasedSubscriptions.purchasesList?.get(index)?.sku == MainActivity.premium099Sku)
                        activity.unlockPremium()
                    else if (purchasedSubscriptions.purchasesList?.get(index)?.sku == MainActivity.premium199Sku)
                        activity.unlockPremium()
                    else if (purchasedSubscriptions.purchasesList?.get(index)?.sku == MainActivity.premium299Sku)
                        activity.unlockPremium()
                }

            } catch (e: Exception) {
                Crashlytics.logException(e)
            }
        } else {
            Timber.d("onBillingSetupFinished - BillingResponse.ERROR")
            Answers.getInstance().logCustom(CustomEvent("BillingClient").putCustomAttribute("BillingResponse", "ERROR"))
            activity.weightChanged = false
        }
    }

    /**
     * This method is called when the connection to Google Play Billing is lost.
     */
    override fun onBillingServiceDisconnected() {
        Answers.getInstance().logCustom(CustomEvent("BillingClient").putCustomAttribute("BillingResponse", "DISCONNECTED"))
        Timber.d("onBillingServiceDisconnected")
        activity.weightChanged = false
    }
}
