/*
 * Shows the follow-up screen after the user has picked a rating, with a rate, a contact and a
 * cancel button. When ˊ builds the view, it reads the stored rating from AppData, shows only the
 * text and buttons that fit that rating, and sends one analytics event naming it. The rate button
 * opens the app's store page, and the contact button hands a prepared e-mail to a chooser. Cancel
 * is passed to the host activity through FragmentListener, which onAttach sets; ˎ records the
 * screen for crash reports and analytics.
 */
package tools.bmirechner.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import tools.bmirechner.GlobalState;
import tools.bmirechner.R;
import tools.bmirechner.models.AppData;

public class FeedbackFragment extends Fragment {

    private Button rateButton;
    private Button contactButton;
    private Button cancelButton;
    private TextView ratingText1;
    private TextView ratingText2;
    private TextView ratingText3;

    /**
     * Set in ˊ from the application's app tracker and used there for the rating event; ˎ fetches
     * the tracker again for itself.
     */
    private Tracker tracker;

    /**
     * The host activity, set in onAttach; the cancel button calls it, so it has to be set before
     * the view can be clicked.
     */
    private FragmentListener listener;

    /**
     * Implemented by the host activity; onCancel is called when the user leaves this screen with
     * the cancel button.
     */
    public interface FragmentListener {

        void onCancel();

    }

    /**
     * The framework re-creates fragments through a public no-argument constructor, so this one
     * must stay public and empty.
     */
    public FeedbackFragment() {}

    // Inflates the layout, shows the views matching the stored rating and wires up the buttons
    @Override
    public final View ˊ(ViewGroup container) {
        final View rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_feedback, container, false);

        GlobalState globalState = (GlobalState) getActivity().getApplication();
        tracker = globalState.getTracker(GlobalState.TrackerName.APP_TRACKER);

        rateButton = (Button) rootView.findViewById(R.id.rateButton);
        contactButton = (Button) rootView.findViewById(R.id.contactButton);
        cancelButton = (Button) rootView.findViewById(R.id.cancelButton);
        ratingText1 = (TextView) rootView.findViewById(R.id.textViewRating1);
        ratingText2 = (TextView) rootView.findViewById(R.id.textViewRating2);
        ratingText3 = (TextView) rootView.findViewById(R.id.textViewRating3);

        // The three checks are independent rather than else-if. A rating other than these three
        // strings keeps the layout's own visibilities and sends no event. For example, "confused"
        // hides the rate button and shows only the second text.
        if(AppData.getAppRating().equals("happy")) {
            rateButton.setVisibility(View.VISIBLE);
            contactButton.setVisibility(View.VISIBLE);
            ratingText1.setVisibility(View.VISIBLE);
            ratingText2.setVisibility(View.GONE);
            ratingText3.setVisibility(View.GONE);

            // Sends an event with category "Feedback", action "result" and the rating as its
            // label, once each time the view is built.
            tracker.send(new HitBuilders.EventBuilder()
                    .set("&ec", "Feedback")
                    .set("&ea", "result")
                    .set("&el", "happy")
                    .build());
        }

        if(AppData.getAppRating().equals("confused")) {
            rateButton.setVisibility(View.GONE);
            contactButton.setVisibility(View.VISIBLE);
            ratingText1.setVisibility(View.GONE);
            ratingText2.setVisibility(View.VISIBLE);
            ratingText3.setVisibility(View.GONE);

            tracker.send(new HitBuilders.EventBuilder()
                    .set("&ec", "Feedback")
                    .set("&ea", "result")
                    .set("&el", "confused")
                    .build());
        }

        if(AppData.getAppRating().equals("unhappy")) {
            rateButton.setVisibility(View.GONE);
            contactButton.setVisibility(View.VISIBLE);
            ratingText1.setVisibility(View.GONE);
            ratingText2.setVisibility(View.GONE);
            ratingText3.setVisibility(View.VISIBLE);

            tracker.send(new HitBuilders.EventBuilder()
                    .set("&ec", "Feedback")
                    .set("&ea", "result")
                    .set("&el", "unhappy")
                    .build());
        }

        // Only the "happy" case makes this button visible, but its listener is set for every
        // rating.
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appPackageName = getActivity().getPackageName();
                try {
                    // Tries the market: scheme first; if no app handles it, the
                    // ActivityNotFoundException is logged and the same package id is opened as a
                    // web page instead.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException exception) {
                    Crashlytics.logException(exception);
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("http://play.google.com/store/apps/details?id="
                                    + appPackageName)));
                }
            }
        });

        contactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type narrows the chooser to mail apps; the subject is the app
                // name and the send_feedback string joined by " - ", and the body starts empty.
                sendIntent.setType("message/rfc822");
                sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@contact.example"});
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " - " + getString(R.string.send_feedback));
                sendIntent.putExtra(Intent.EXTRA_TEXT, "");
                try {
                    // If no app can take the mail intent, the error is only logged to Crashlytics
                    // and the user sees nothing.
                    startActivity(Intent.createChooser(sendIntent, "Send mail..."));
                } catch (android.content.ActivityNotFoundException ex) {
                    Crashlytics.logException(ex);
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // crash reports show which screen was open.
        AppData.setFragment("FeedbackFragment");
        Crashlytics.setString("current_fragment", "FeedbackFragment");

        GlobalState globalState = (GlobalState) getActivity().getApplication();
        Tracker tracker = globalState.getTracker(GlobalState.TrackerName.APP_TRACKER);

        // The screen name is set before the view hit is built, so the hit is recorded under
        // "FeedbackFragment".
        tracker.setScreenName("FeedbackFragment");
        tracker.send(new HitBuilders.AppViewBuilder().build());
    }

    /**
     * Casts the host activity to FragmentListener; if the activity does not implement it, a new
     * ClassCastException carrying the activity's text is thrown, so attaching fails at once
     * instead of at the first click.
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
