/*
 * Shows the follow-up screen after the user has rated the app. The stored appRating decides which
 * message is shown and which of the rate, help and contact buttons are visible. Each button opens
 * the store listing, starts a feedback email, or returns to the rating screen. Everything is wired
 * up in onCreateView, and the fragment keeps no state of its own.
 */
package tools.bmirechner.ui.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.crashlytics.android.Crashlytics
import org.jetbrains.anko.support.v4.email
import tools.bmirechner.R
import tools.bmirechner.data.SharedPrefsStore
import tools.bmirechner.ui.SettingsActivity
import tools.bmirechner.ui.common.BaseFragment

class FeedbackFragment : BaseFragment() {

    override fun onResume() {
        super.onResume()
        // Tags crash reports with the screen currently shown.
        Crashlytics.setString("current_fragment", "FeedbackFragment")
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout.fragment_settings_feedback, group, false)

        val rateButton = view.findViewById<Button>(R.id.rateButton)
        val helpButton = view.findViewById<Button>(R.id.helpButton)
        val contactButton = view.findViewById<Button>(R.id.contactButton)
        val cancelButton = view.findViewById<Button>(R.id.cancelButton)

        val textViewRating1 = view.findViewById<TextView>(R.id.textViewRating1)
        val textViewRating2 = view.findViewById<TextView>(R.id.textViewRating2)
        val textViewRating3 = view.findViewById<TextView>(R.id.textViewRating3)

        // For each known rating exactly one of these three blocks applies; any other stored value
        // leaves every view as the layout declares it.
        if (SharedPrefsStore.SharedPrefsAccessor.appRating == "happy") {
            rateButton.visibility = View.VISIBLE
            helpButton.visibility = View.GONE
            contactButton.visibility = View.VISIBLE

            textViewRating1.visibility = View.VISIBLE
            textViewRating2.visibility = View.GONE
            textViewRating3.visibility = View.GONE
        }

        if (SharedPrefsStore.SharedPrefsAccessor.appRating == "confused") {
            rateButton.visibility = View.GONE
            helpButton.visibility = View.VISIBLE
            contactButton.visibility = View.VISIBLE

            textViewRating1.visibility = View.GONE
            textViewRating2.visibility = View.VISIBLE
            textViewRating3.visibility = View.GONE
        }

        if (SharedPrefsStore.SharedPrefsAccessor.appRating == "unhappy") {
            rateButton.visibility = View.GONE
            helpButton.visibility = View.GONE
            contactButton.visibility = View.VISIBLE


            textViewRating1.visibility = View.GONE
            textViewRating2.visibility = View.GONE
            textViewRating3.visibility = View.VISIBLE
        }

        rateButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                // Marks the rating prompt as shown before leaving the app for the store.
                SharedPrefsStore.SharedPrefsAccessor.setAppRatingShown()

                val appPackageName = appCompatActivity().getPackageName()
                try {
                    // Tries the store app through the market scheme first; if no app handles it,
                    // the failure is logged and the same listing is opened as a web page.
                    startActivity(Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + appPackageName)))
                } catch (anfe: ActivityNotFoundException) {

                    Crashlytics.logException(anfe)

                    startActivity(Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)))
                }

            }
        })

        helpButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Starts an email through Anko with the help header as the subject and an empty
                // body; the contact button differs only in the spacing before the separator.
                this@FeedbackFragment.email("feedback@app.example", resources.getString(R.string.hs__help_header) + " | ", "")
            }
        })

        contactButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                this@FeedbackFragment.email("feedback@app.example", resources.getString(R.string.hs__help_header) + "  | ", "")
            }
        })

        cancelButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The cast requires the host to be SettingsActivity; any other host throws
                // ClassCastException.
                val context = appCompatActivity() as SettingsActivity
                context.showFragment("RatingFragment")
            }
        })

        return view
    }

}
