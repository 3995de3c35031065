/*
 * Asks the user how they feel about the app, using three mood buttons and a cancel button. Each
 * mood button stores a fixed string ("happy", "confused" or "unhappy") through
 * AppData.setAppRating and then tells the host activity through onRatingSelected; these are the
 * exact strings FeedbackFragment compares against. Cancel only calls onCancel, and nothing is
 * stored. Building the view also marks the rating prompt as shown, and ˎ records the screen for
 * crash reports and analytics.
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

public class RatingFragment extends Fragment {

    private Button happyButton;
    private Button confusedButton;
    private Button unhappyButton;
    private Button cancelButton;

    /**
     * Set in onAttach from the host activity; every button calls it, so it must be set before any
     * click.
     */
    private FragmentListener listener;

    public interface FragmentListener {

        /**
         * onRatingSelected is called after the rating is already stored; onCancel is called
         * without storing one.
         */
        void onRatingSelected();

        void onCancel();

    }

    public RatingFragment() {
    }

    // Inflates the layout and wires up the rating buttons
    @Override
    public final View ˊ(ViewGroup container) {
        final View rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_rating, container, false);

        // Runs each time the view is built, before any button is pressed, so cancelling or leaving
        // the screen still counts as shown.
        AppData.markAppRatingShown();

        happyButton = (Button) rootView.findViewById(R.id.happyButton);
        confusedButton = (Button) rootView.findViewById(R.id.confusedButton);
        unhappyButton = (Button) rootView.findViewById(R.id.unhappyButton);
        cancelButton = (Button) rootView.findViewById(R.id.cancelButton);

        happyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rating is stored before the listener runs, so the host can read it at once,
                // for example when it shows the feedback screen.
                AppData.setAppRating("happy");
                listener.onRatingSelected();
            }
        });

        confusedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppData.setAppRating("confused");
                listener.onRatingSelected();
            }
        });

        unhappyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppData.setAppRating("unhappy");
                listener.onRatingSelected();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves any earlier stored rating as it was.
                listener.onCancel();
            }
        });

        return rootView;
    }

    // Records the current screen for crash reports and analytics
    @Override
    public final void ˎ() {
        super.ˎ();
        // Stores the screen name in AppData and under the Crashlytics key current_fragment, so
        // crash reports show this screen.
        AppData.setFragment("RatingFragment");
        Crashlytics.setString("current_fragment", "RatingFragment");

        GlobalState globalState = (GlobalState) getActivity().getApplication();
        Tracker tracker = globalState.getTracker(GlobalState.TrackerName.APP_TRACKER);

        // The screen name is set before the view hit is built, so the hit is recorded as
        // "RatingFragment".
        tracker.setScreenName("RatingFragment");
        tracker.send(new HitBuilders.AppViewBuilder().build());
    }

    /**
     * If the host does not implement FragmentListener, a new ClassCastException carrying the
     * activity's text is thrown, so attaching fails at once.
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
