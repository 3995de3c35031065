/*
 * Collects the user's age on an intro screen, checks it, and saves it to AppData and to the stored
 * user profile before moving on to the height screen. onCreateView inflates the layout, binds the
 * views with ButterKnife, and routes the keyboard's Done action to the next button, so typing Done
 * and tapping the button both run onclick. onResume records the current screen, sets the toolbar
 * title, reloads the field from AppData and schedules focus plus keyboard display. onclick
 * validates with isAgeValid, reads profile 0 from the database handler held by GlobalState, copies
 * it with the new age and writes the copy back. The binding made in onCreateView is released in
 * onDestroyView.
 */
package tools.bmirechner.fragments.intro;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;

import java.util.Date;

import tools.bmirechner.AppData;
import tools.bmirechner.BaseFragment;
import tools.bmirechner.GlobalState;
import tools.bmirechner.MainActivity;
import tools.bmirechner.R;
import tools.bmirechner.model.UserProfile;
import tools.bmirechner.managers.DatabaseHandler;
import tools.bmirechner.utils.Helper;

/*Start fragment, here the age is entered.*/
public class AgeFragment extends BaseFragment {
    /**
     * Handle returned by ButterKnife.bind in onCreateView; calling unbind in onDestroyView sets
     * the bound view fields back to null.
     */
    private Unbinder unbinder;

    @BindView(R.id.editTextAgeInput)
    TextInputLayout editTextAgeInput;
    @BindView(R.id.editTextAge)
    EditText editTextAge;
    @BindView(R.id.nextButton)
    Button nextButton;

    /**
     * Both are reassigned on every successful click: userProfile is the stored row and
     * updatedProfile is the copy that gets written back.
     */
    private UserProfile userProfile, updatedProfile;
    private DatabaseHandler dbHandler;

    private int defaultYear = 1987;
    private int defaultMonth = 8;
    private int defaultDay = 1;

    /**
     * Called by the click listener from the generated binding, and also from the Done key through
     * nextButton.performClick.
     */
    @OnClick(R.id.nextButton)
    public void onclick() {

        if(isAgeValid()) {

            // save value
            int enteredAge = Integer.parseInt(editTextAge.getText().toString());
            // The age is kept in AppData as well as in the database, because onResume refills the
            // field from AppData rather than from the profile.
            AppData.setAge(enteredAge);
            dbHandler = GlobalState.getInstance().getDBHandler();
            // Always reads the profile with id 0 and passes its id on to the copy, so that the
            // update targets the same row.
            userProfile = dbHandler.getUserProfile(0);   // get user profile
            // fill copy of  userProfile with same data
            updatedProfile = new UserProfile(userProfile.getId(), userProfile.getGender(), userProfile.getAge(),
                                             userProfile.getHeight(), userProfile.getWeight(), userProfile.getHeightUnit(),
                                             userProfile.getWeightUnit(), userProfile.getHeightSubUnit());

            // Only the age differs from the stored profile; every other value is copied unchanged
            // from userProfile.
            updatedProfile.setAge(enteredAge); // edit age of copy

            dbHandler.updateUserProfile(updatedProfile);// write updated user profile

            // go to next page
            ((MainActivity) getBaseActivity()).showBackButton();
            ((MainActivity) getBaseActivity()).replaceFragment("HeightFragment");
        }
    }


    /*  Checks if input from EditText age is correct.
     *  Returns true or false.
     * */

    public boolean isAgeValid() {
        // Float.valueOf throws NumberFormatException on text that is not a number, such as ".";
        // that case is logged and returns false without showing the error.
        try {
            // Needs non-empty text whose float value is strictly greater than 6: "6" fails, "7"
            // passes, and so does "6.5", because the comparison is done on a float.
            if (!TextUtils.isEmpty(editTextAgeInput.getEditText().getText().toString()) &&
                    Float.valueOf(editTextAgeInput.getEditText().getText().toString()) > 6) {

                editTextAgeInput.setErrorEnabled(false);
                return true;

            } else {
                // The error text is "x", and enabling the error shows it under the input layout.
                editTextAgeInput.setError("x");
                editTextAgeInput.setErrorEnabled(true);
                return false;
            }

        } catch (NumberFormatException nfe) {
            Crashlytics.logException(nfe);  // track error
            return false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound fields are null, so a focus task still queued from
        // requestFocusDelayed throws, and its catch block logs that exception.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();

        c.a.a_2.a("onAuthenticated onResume()");

        // Resize mode is set only when AppData reports "WelcomeFragment" as the main fragment; in
        // any other case the window's input mode is left as it is.
        if (AppData.getMainFragment().equals("WelcomeFragment")) {
            getBaseActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        // The Date round trip returns the same millisecond value as System.currentTimeMillis().
        AppData.setLastAdTime(new Date(System.currentTimeMillis()).getTime());
        // Records this screen both in AppData and as a Crashlytics key, so crash reports show
        // which screen was open.
        AppData.setFragment("AgeFragment");
        Crashlytics.setString("current_fragment", "AgeFragment");

        if (getBaseActivity().getToolbar() != null) {
            ((MainActivity) getBaseActivity()).setTitleRes(R.string.age);
        }

        // The task is posted, so it runs after onResume returns; by then the setText below has
        // run, and selectAll selects the loaded age.
        requestFocusDelayed();

        // load data
        editTextAge.setText(Helper.floatToString(AppData.getAge()));

    }

    /**
     * Forces the soft keyboard only in the "WelcomeFragment" main mode; any exception from the
     * input service call is logged, not thrown.
     */
    public void showKeyboard() {
        if (AppData.getMainFragment().equals("WelcomeFragment")) {
            try {
                InputMethodManager imm = (InputMethodManager) getBaseActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(getBaseActivity().getCurrentFocus(), InputMethodManager.SHOW_FORCED);
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
    }


    private void requestFocusDelayed() {

        // The Handler posts to the thread that creates it, here the UI thread; the 1 ms delay only
        // pushes the work past the current lifecycle call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    editTextAge.requestFocus();
                    editTextAge.selectAll();
                    showKeyboard();
                } catch (Exception e) {
                    Crashlytics.logException(e); // track error
                }
            }
        }, 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_start_age, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Age
        editTextAge.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false after the click lets the editor continue its own default
                // handling of the action.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    nextButton.performClick();
                }
                return false;
            }
        });
        return view;
    }
}
