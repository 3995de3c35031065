/*
 * Listens for a finished in-app purchase flow and updates the activity from its result.
 */
package helpers;

import com.dranodor.weightfit.MainActivity;

import org.onepf.oms.appstore.googleUtils.IabHelper;
import org.onepf.oms.appstore.googleUtils.IabResult;
import org.onepf.oms.appstore.googleUtils.Purchase;

import util.log.Logger;

/** The remove-ads purchase's result: a purchase made clears the activity's flag for offering it. */
public class EventHandler implements IabHelper.OnIabPurchaseFinishedListener {
    private final MainActivity activity;

    public EventHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        // Every result is logged; the flag changes only when the purchase succeeded and a Purchase
        // came back, so failures and cancels leave it as it was.
        Logger.log("onIabPurchaseFinished " + result.getMessage());
        if (result.isSuccess() && purchase != null) {
            MainActivity.setPendingFlag(activity, Boolean.FALSE);
        }
    }
}
