/*
 * Shows the premium upgrade button on the settings screen. Without premium, the button shows the
 * stored price, and a tap starts an in-app purchase through the host SettingsActivity's billing
 * client when the host's premiumStatus is true. With premium, a tap posts a sticky ModelRoot event
 * instead. Purchase state is read from SharedPrefsStore and from the host activity.
 */
package tools.bmirechner.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.crashlytics.android.answers.StartCheckoutEvent
import tools.bmirechner.R
import tools.bmirechner.data.SharedPrefsStore
import tools.bmirechner.model.ModelRoot
import tools.bmirechner.ui.SettingsActivity
import tools.bmirechner.ui.common.BaseFragment

class ProFragment : BaseFragment() {

    override fun onResume() {
        super.onResume()
        Crashlytics.setString("current_fragment", "ProFragment")
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout.fragment_settings_pro, group, false)

        val premiumButton = view.findViewById<Button>(R.id.buttonPremium)

        if (!SharedPrefsStore.SharedPrefsAccessor.premium) {
            val premium = resources.getString(R.string.upgrade)
            val prefs = SharedPrefsStore.SharedPrefsAccessor.mainPrefs
            // The price comes from the proPrice preference; if it was never stored, the label ends
            // with an empty price.
            premiumButton.text = premium + ": " + prefs.getString("proPrice", "")
            premiumButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {

                    // This is logged on every tap, before it is known whether billing can start.
                    Answers.getInstance().logStartCheckout(StartCheckoutEvent())

                    val host = appCompatActivity() as SettingsActivity
                    val premiumStatus = host.premiumStatus
                    // A null or false premiumStatus skips the purchase and falls through to the
                    // error message below.
                    if (premiumStatus != null) {
                        if (premiumStatus == true) {
                            val flowParams = com.android.billingclient.api.BillingFlowParams.newBuilder()
                                    .setSku(SettingsActivity.adRemovalSku)
                                    .setType("inapp")
                                    .build()
                            // If billingClient is null nothing is launched, but the event is still
                            // logged and the method returns.
                            host.billingClient?.launchBillingFlow(host, flowParams)

                            Answers.getInstance().logCustom(
                                    CustomEvent("Billing Started"))

                            return
                        }
                    }

                    val errorMessage = host.getString(R.string.billingproblem)
                    try {
                        val dialog = org.jetbrains.anko.AndroidAlertBuilder(host)
                        with(
                                dialog
                        ) {
                            builder.setMessage(errorMessage)
                        }
                    } catch (ex: Exception) {
                        Crashlytics.logException(ex)
                    }

                }
            })
        } else {
            premiumButton.text = resources.getString(R.string.premium_active)
            premiumButton.setOnClickListener(ProEventClickListener)
        }

        return view
    }

    /**
     * A stateless singleton listener; because the post is sticky, subscribers that register later
     * still receive the latest ModelRoot.
     */
    private object ProEventClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(ModelRoot())
        }
    }
}
