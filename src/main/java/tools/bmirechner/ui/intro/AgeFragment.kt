/*
 * Collects the user's age during the intro flow, checks it, and writes it to shared preferences
 * and to the stored user profile before moving on to the height screen. onResume sets the keyboard
 * resize mode, sets the toolbar title, refills the field from the saved age and posts
 * FocusRunnable to focus and select it. The Done key and the next button share one path.
 * validateAge gates the click, then the stored profile is read from the app's RealmManager, copied
 * with one field changed, and passed to updateUser.
 */
package tools.bmirechner.ui.intro

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import com.crashlytics.android.Crashlytics

import kotlinx.android.synthetic.main.fragment_intro_age.*

import tools.bmirechner.R
import tools.bmirechner.calc.AppUtils
import tools.bmirechner.data.RealmManager
import tools.bmirechner.data.SharedPrefsStore
import tools.bmirechner.model2.UserProfile
import tools.bmirechner.ui.common.BaseFragment

class AgeFragment : BaseFragment() {

    private val requestCode = 1987
    private val maxDigits = 8
    private val minDigits = 1
    private var profile: UserProfile? = null
    private var draft: UserProfile? = null
    private var database: RealmManager? = null

    /**
     * Accepts only non-empty text that parses to a number greater than 6: "7" and "6.5" pass,
     * while "6" and "" fail and show the error. Text that doesn't parse throws
     * NumberFormatException, which is logged and returns false without turning the error on.
     */
    fun validateAge(): Boolean {
        try {
            return if (!TextUtils.isEmpty(editTextAgeInput.editText!!.text.toString())
                && editTextAgeInput.editText!!.text.toString().toFloat() > 6
            ) {
                editTextAgeInput.isErrorEnabled = false
                true
            } else {
                editTextAgeInput.error = "x"
                editTextAgeInput.isErrorEnabled = true
                false
            }
        } catch (e: NumberFormatException) {
            Crashlytics.logException(e)
        }

        return false
    }

    override fun onResume() {
        super.onResume()
        timber.log.Timber.d("onAuthenticated onResume()")
        // Resize mode is set only when the saved fragment name is the welcome screen, which sets
        // pan mode itself each time it resumes.
        if (tools.bmirechner.data.SharedPrefsStore.SharedPrefsAccessor.fragmentName == "WelcomeFragment") {
            appCompatActivity().getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        Crashlytics.setString("current_fragment", "AgeFragment")
        if (appCompatActivity().supportActionBar != null) {
            (appCompatActivity() as tools.bmirechner.ui.IntroActivity).setToolbarTitle(R.string.age)
        }

        // The runnable is posted, so it runs after onResume returns and selects the text set just
        // below, not the field's old contents.
        Handler().postDelayed(FocusRunnable(), 1)
        editTextAge.setText(
            AppUtils.doubleToString(SharedPrefsStore.SharedPrefsAccessor.ageNew.toDouble())
        )
    }

    // Focuses the age field; coming from the welcome screen it also opens the keyboard.
    private inner class FocusRunnable : Runnable {

        /**
         * Any exception while focusing or opening the keyboard is logged rather than thrown.
         */
        override fun run() {
            try {
                editTextAge.requestFocus()
                editTextAge.selectAll()
                if (tools.bmirechner.data.SharedPrefsStore.SharedPrefsAccessor.fragmentName == "WelcomeFragment") {
                    val imm =
                        appCompatActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(
                        appCompatActivity().currentFocus,
                        InputMethodManager.SHOW_FORCED
                    )
                }
            } catch (ex: Exception) {
                Crashlytics.logException(ex)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_intro_age, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        editTextAge.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                try {
                    nextAgeButton.performClick()
                } catch (ex: Exception) {
                    Crashlytics.logException(ex)
                }

            }

            // Returning false leaves the Done key's default handling in place; the press only adds
            // a click on the next button.
            false
        })
        this.nextAgeButton.setOnClickListener {
            if (validateAge()) {
                // The value is truncated toward zero, so "6.5" passes validation and is saved as
                // 6.
                val age = editTextAge.text.toString().toFloat().toInt()
                tools.bmirechner.data.SharedPrefsStore.SharedPrefsAccessor.ageNew = age.toFloat()

                val app = activity!!.applicationContext as tools.bmirechner.BmiCalculatorApp
                database = app.realmManager
                profile = database!!.user

                // The database must already hold a user or the !! calls throw. All seven stored
                // fields are copied, so the update keeps everything except the one field set next.
                draft = UserProfile(
                    profile!!.age,
                    profile!!.gender,
                    profile!!.sex,
                    profile!!.heightCm,
                    profile!!.birthday,
                    profile!!.weightKg,
                    profile!!.waistUnit
                )

                draft!!.sex = age

                database!!.updateUser(draft!!)
                (this.appCompatActivity() as tools.bmirechner.ui.IntroActivity).showFragment("HeightFragment")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
