/*
 * Receives the product details requested by BillingSetupListener, stores the first product's
 * formatted price in SharedPrefsAccessor.proPrice and logs the outcome to Answers.
 */
package tools.bmirechner.ui

import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import tools.bmirechner.data.SharedPrefsStore.SharedPrefsAccessor

object SkuDetailsListener : SkuDetailsResponseListener {

    /**
     * Stores the price of the first available product.
     *
     */
    override fun onSkuDetailsResponse(responseCode: Int, skuDetailsList: List<SkuDetails>?) {
        // responseCode is never read, so the outcome depends only on the list.
        if (skuDetailsList == null) {
            Answers.getInstance().logCustom(CustomEvent("BillingClient SkuDetailsResponse").putCustomAttribute("onSkuDetailsResponse", "skuDetailsList == null"))
            return
        }
        // An empty list stores nothing but is still logged as successful.
        if (skuDetailsList!!.size > 0) {
            val price = skuDetailsList!![0].price
            SharedPrefsAccessor.proPrice = price
        }
        Answers.getInstance().logCustom(CustomEvent("BillingClient SkuDetailsResponse").putCustomAttribute("onSkuDetailsResponse", "successful"))
    }
}
