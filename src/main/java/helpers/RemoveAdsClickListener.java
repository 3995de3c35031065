package helpers;

import android.view.View;

import com.dranodor.weightfit.events.RemoveAdsEvent;
import com.dranodor.weightfit.fragments.extra.SettingsFragment;

import org.greenrobot.eventbus.EventBus;

/** The remove-ads button: the activity starts the purchase (or says the ads are gone). */
public class RemoveAdsClickListener implements View.OnClickListener {
    /**
     * The fragment is not kept; the click only posts an event for its subscribers.
     */
    public RemoveAdsClickListener(SettingsFragment fragment) {
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new RemoveAdsEvent());
    }
}
