package tools.bmirechner.ui

import b.a.a_2
import com.android.billingclient.api.d
import com.android.billingclient.api.i
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent

/**
 * Handles billing setup; on success it looks up prices and unlocks premium for owned products.
 */
class BillingSetupListener(private val activity: MainActivity) : d {

    /**
     * This method is called when connection to Google Play Billing was successful or unsuccessful.
     */
    override fun a(responseCode: Int) {
        // Only response code 0 counts as success; any other code takes the error branch.
        if (responseCode == 0) {
            a_2.a("onBillingSetupFinished - BillingResponse.OK")
            Answers.getInstance().logCustom(CustomEvent("BillingClient").putCustomAttribute("BillingResponse", "OK"))
            // weightChanged follows the billing connection here: true on success, false on error
            // or disconnect.
            activity.weightChanged = true
            val skuList = ArrayList<String>()
            skuList.add(MainActivity.adRemovalSku)
            val params = i.a()
            // Only the ad removal product's details are requested, so only its price is stored.
            params.a(skuList).a("inapp")

            try {
                activity.billingClient?.a(params.a(), SkuDetailsListener)
                // Query the owned purchases
                val result = activity.billingClient?.a("inapp")
                val purchasedSubscriptions = activity.billingClient?.a("subs")

                // Any of the four ad-removal purchases unlocks premium; unlockPremium may run more
                // than once when several are owned.
                for (index in 0..result!!.a()!!.size - 1) {
                    a_2.a("purchasesResultINAPP " + result.a()?.get(index)?.a())
                    if (result.a()?.get(index)?.a() == MainActivity.adRemovalSku)
                        activity.unlockPremium()
                    else if (result.a()?.get(index)?.a() == MainActivity.removeAds099Sku)
                        activity.unlockPremium()
                    else if (result.a()?.get(index)?.a() == MainActivity.removeAds199Sku)
                        activity.unlockPremium()
                    else if (result.a()?.get(index)?.a() == MainActivity.removeAds299Sku)
                        activity.unlockPremium()
                }
                // Any of the three premium subscriptions unlocks premium too.
                for (index in 0..purchasedSubscriptions!!.a()!!.size - 1) {
                    a_2.a("purchasesResultSUBS " + purchasedSubscriptions.a()?.get(index)?.a())
                    if (purchasedSubscriptions.a()?.get(index)?.a() == MainActivity.premium099Sku)
                        activity.unlockPremium()
                    else if (purchasedSubscriptions.a()?.get(index)?.a() == MainActivity.premium199Sku)
                        activity.unlockPremium()
                    else if (purchasedSubscriptions.a()?.get(index)?.a() == MainActivity.premium299Sku)
                        activity.unlockPremium()
                }

            } catch (e: Exception) {
                Crashlytics.logException(e)
            }
        } else {
            a_2.a("onBillingSetupFinished - BillingResponse.ERROR")
            Answers.getInstance().logCustom(CustomEvent("BillingClient").putCustomAttribute("BillingResponse", "ERROR"))
            activity.weightChanged = false
        }
    }

    /**
     * This method is called when the connection to Google Play Billing is lost.
     */
    override fun a() {
        Answers.getInstance().logCustom(CustomEvent("BillingClient").putCustomAttribute("BillingResponse", "DISCONNECTED"))
        a_2.a("onBillingServiceDisconnected")
        activity.weightChanged = false
    }
}
