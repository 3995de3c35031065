/*
 * Shows a single premium button whose label and action depend on AppData.isPremium when ˊ builds
 * the view. Without premium, a click asks the host activity to start a purchase through
 * onBuyPremium; with premium, it calls onPremiumActive. The host must implement FragmentListener,
 * which onAttach casts and stores. On each ˎ the screen name is recorded for crash reports, passed
 * to displayValue and sent as an analytics screen view.
 */
package tools.bmirechner.fragments;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import tools.bmirechner.GlobalState;
import tools.bmirechner.R;
import tools.bmirechner.models.AppData;

public class PremiumFragment extends Fragment {

    private Button premiumButton;

    /**
     * Package-private and set in onAttach; the button listener and ˎ both call it.
     */
    FragmentListener listener;

    public PremiumFragment() {
    }

    /**
     * Implemented by the host activity, which handles buying, the already-active case and showing
     * a string.
     */
    public interface FragmentListener {

        void onBuyPremium();

        void onPremiumActive();

        void displayValue(String valueToDisplay);

    }

    // Inflates the layout and sets up the premium button for the current premium state
    @Override
    public final View ˊ(ViewGroup container) {
        final View rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_premium, container, false);

        premiumButton = (Button) rootView.findViewById(R.id.buttonPremium);

        // set button-text
        if (!AppData.isPremium()) {
            // The premium state is read only when the view is built, so a purchase made while this
            // view stays shown leaves the "remove ads" label and purchase action until ˊ runs
            // again.
            premiumButton.setText(getString(R.string.remove_ads));
            premiumButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onBuyPremium();
                }
            });
        } else {
            // Already premium: the label reports it, and a click only notifies the host instead of
            // starting another purchase.
            premiumButton.setText(getString(R.string.premium_active));
            premiumButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPremiumActive();
                }
            });
        }

        return rootView;
    }

    // Records the current screen for crash reports and analytics
    @Override
    public final void ˎ() {
        super.ˎ();
        AppData.setFragment("PremiumFragment");
        Crashlytics.setString("current_fragment", "PremiumFragment");
        // Hands the host the name just stored, so this line must come after setFragment.
        listener.displayValue(AppData.getFragment());

        // The tracker comes from the activity's application, which is cast to GlobalState.
        GlobalState globalState = (GlobalState) getActivity().getApplication();
        Tracker tracker = globalState.getTracker(GlobalState.TrackerName.APP_TRACKER);

        tracker.setScreenName("PremiumFragment");
        tracker.send(new HitBuilders.AppViewBuilder().build());
    }

    /**
     * Fails attaching with a new ClassCastException carrying the activity's text if the host does
     * not implement FragmentListener.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (FragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
        }
    }

}
