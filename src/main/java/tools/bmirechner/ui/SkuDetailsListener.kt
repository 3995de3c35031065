package tools.bmirechner.ui

import com.android.billingclient.api.h
import com.android.billingclient.api.j
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import tools.bmirechner.data.SharedPrefsAccessor

/**
 * Receives product details from the billing client and keeps the price of the first one.
 */
object SkuDetailsListener : j {

    /**
     * Stores the price of the first available product.
     *
     */
    override fun a(skuDetailsList: MutableList<h>?) {
        if (skuDetailsList == null) {
            Answers.getInstance().logCustom(CustomEvent("BillingClient SkuDetailsResponse").putCustomAttribute("onSkuDetailsResponse", "skuDetailsList == null"))
            return
        }
        // An empty list stores nothing, but is still logged as successful.
        if (skuDetailsList!!.size > 0) {
            // Only the first entry is used, even when several products are returned.
            val price = skuDetailsList!![0].a()
            SharedPrefsAccessor.setProPrice(price)
        }
        Answers.getInstance().logCustom(CustomEvent("BillingClient SkuDetailsResponse").putCustomAttribute("onSkuDetailsResponse", "successful"))
    }
}
