/*
 * Shows the help screen with a single button that asks the host activity to send an e-mail. The
 * host must implement FragmentListener, which onAttach casts and stores; onSendEmail runs on a
 * click. On each resume the screen name is written to AppData and Crashlytics and then read back
 * and passed to displayValue, and an analytics screen view is sent.
 */
package tools.bmirechner.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import tools.bmirechner.AppData;
import tools.bmirechner.GlobalState;
import tools.bmirechner.R;

public class HelpFragment extends Fragment {

    private Button sendEmailButton;

    /**
     * Package-private and set in onAttach; both the button and onResume call it.
     */
    FragmentListener listener;

    public interface FragmentListener {

        void onSendEmail();

        /**
         * Receives a string for the host to show; this fragment only ever passes the current
         * fragment name.
         */
        void displayValue(String valueToDisplay);

    }

    public HelpFragment() {}

    // Inflates the layout and wires up the e-mail button
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_help, container, false);

        sendEmailButton = (Button) rootView.findViewById(R.id.sendEmail);
        sendEmailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSendEmail();
            }
        });

        return rootView;
    }

    // Records the current screen for crash reports and analytics
    @Override
    public final void onResume() {
        super.onResume();
        AppData.setFragment("HelpFragment");
        Crashlytics.setString("current_fragment", "HelpFragment");
        // Passes whatever AppData.getFragment returns right after setFragment, so it must run
        // after the line that stores the name.
        listener.displayValue(AppData.getFragment());

        // The tracker here comes from GlobalState.getInstance instead of from the activity's
        // application.
        GlobalState globalState = GlobalState.getInstance();
        Tracker tracker = globalState.getTracker(GlobalState.TrackerName.APP_TRACKER);

        tracker.setScreenName("HelpFragment");
        tracker.send(new HitBuilders.AppViewBuilder().build());
    }

    /**
     * A host that does not implement FragmentListener makes attaching fail with a
     * ClassCastException that carries the activity's text.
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
