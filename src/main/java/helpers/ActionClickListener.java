/*
 * Base for the settings' action buttons: each subclass's click reaches the hosting activity
 * through activity(), and events go out on the default EventBus through post.
 */
package helpers;

import android.view.View;

import com.dranodor.weightfit.MainActivity;
import com.dranodor.weightfit.events.ManageRemoveAdsEvent;
import com.dranodor.weightfit.fragments.extra.SettingsFragment;

import org.greenrobot.eventbus.EventBus;

/** The settings' four action buttons: invite friends, the store listing, connect Google Fit, the profile. */
abstract class ActionClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    ActionClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reads getActivity on every call, so it yields null while the fragment is not attached.
     */
    MainActivity activity() {
        return (MainActivity) fragment.getActivity();
    }

    static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    static ManageRemoveAdsEvent storeListing() {
        return new ManageRemoveAdsEvent();
    }
}
