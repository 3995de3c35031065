/*
 * Shows a settings screen that asks the user to rate the app with one of three buttons. Each
 * rating button stores a lowercase rating string through the shared preferences accessor. It then
 * asks the hosting SettingsActivity to show the fragment tagged "FeedbackFragment" and logs a
 * "Feedback" custom event with the capitalized rating. Each rating handler casts the activity to
 * SettingsActivity, so this fragment must be hosted by one.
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
import tools.bmirechner.R
import tools.bmirechner.data.SharedPrefsStore
import tools.bmirechner.ui.SettingsActivity
import tools.bmirechner.ui.common.BaseFragment

class RatingFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_settings_rating, container, false)

        val happyButton = view.findViewById<Button>(R.id.happyButton)
        val confusedButton = view.findViewById<Button>(R.id.confusedButton)
        val unhappyButton = view.findViewById<Button>(R.id.unhappyButton)
        val cancelButton = view.findViewById<Button>(R.id.cancelButton)

        happyButton.setOnClickListener {
            // The stored preference value is lowercase, while the analytics attribute logged by
            // the same handler is capitalized.
            SharedPrefsStore.SharedPrefsAccessor.appRating = "happy"
            (appCompatActivity() as SettingsActivity).showFragment("FeedbackFragment")
            // The event is logged after navigation is requested, so if showFragment throws, the
            // event is never logged.
            Answers.getInstance().logCustom(CustomEvent("Feedback").putCustomAttribute("Rating", "Happy"))
        }

        confusedButton.setOnClickListener {
            SharedPrefsStore.SharedPrefsAccessor.appRating = "confused"
            (appCompatActivity() as SettingsActivity).showFragment("FeedbackFragment")
            Answers.getInstance().logCustom(CustomEvent("Feedback").putCustomAttribute("Rating", "Confused"))
        }

        unhappyButton.setOnClickListener {
            SharedPrefsStore.SharedPrefsAccessor.appRating = "unhappy"
            (appCompatActivity() as SettingsActivity).showFragment("FeedbackFragment")
            Answers.getInstance().logCustom(CustomEvent("Feedback").putCustomAttribute("Rating", "Unhappy"))
        }

        // The cancel button has no action of its own
        cancelButton.setOnClickListener { }

        return view
    }

    override fun onResume() {
        super.onResume()
        // Crashlytics records this fragment's name on every resume, so crash reports point to the
        // screen that was last in front.
        Crashlytics.setString("current_fragment", "RatingFragment")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
