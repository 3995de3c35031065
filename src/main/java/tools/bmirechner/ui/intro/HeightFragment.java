/*
 * Collects the user's height either in centimetres or in feet plus inches, chosen with a spinner,
 * and saves it in centimetres in the Realm user profile before showing the weight screen. The
 * chosen unit is stored in SharedPrefsStore as "CM" or "FT + IN"; the spinner listener, the
 * default selection in onCreateView, isHeightValid, requestFocusDelayed and onclick all read or
 * write that one value, so these strings must match across them. Text watchers copy each field
 * into SharedPrefsStore as it changes, and onResume loads the three fields back from there.
 * onclick validates, converts feet and inches with AppUtils.feetInchesToCm, copies the user with
 * the new height and unit, writes it back, and asks IntroActivity for "StartWeightFragment".
 */
package tools.bmirechner.ui.intro;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.textfield.TextInputLayout;

import util.log.Logger;
import tools.bmirechner.BmiCalculatorApp;
import tools.bmirechner.R;
import tools.bmirechner.calc.AppUtils;
import tools.bmirechner.data.RealmManager;
import tools.bmirechner.data.SharedPrefsStore;
import tools.bmirechner.model2.UserProfile;
import tools.bmirechner.ui.IntroActivity;
import tools.bmirechner.ui.common.BaseFragment;

/*******************************************************************************************************
*                                   Height
*
* Allows user to enter the height values
********************************************************************************************************/
public class HeightFragment extends BaseFragment {
    /**
     * Set in onCreateView and used in onDestroyView, where unbinding sets all bound view fields to
     * null.
     */
    private Unbinder unbinder;

    @BindView(R.id.edittext_height_cm_input)
    TextInputLayout editTextHeightCmInput;
    @BindView(R.id.edittext_height_ft_input)
    TextInputLayout editTextHeightFtInput;
    @BindView(R.id.edittext_height_in_input)
    TextInputLayout editTextHeightInInput;
    @BindView(R.id.spinner_height)
    Spinner heightSpinner;
    @BindView(R.id.textViewFeetSymbol)
    TextView textViewFeetSymbol;
    @BindView(R.id.textViewInchSymbol)
    TextView textViewInchSymbol;
    @BindView(R.id.edittext_height_cm)
    EditText editTextHeightCm;
    @BindView(R.id.edittext_height_ft)
    EditText editTextHeightFt;
    @BindView(R.id.edittext_height_in)
    EditText editTextHeightIn;
    @BindView(R.id.nextButton)
    Button nextButton;

    /**
     * Reassigned on each successful submit: userProfile is the Realm user read back and
     * updatedProfile is the copy written out.
     */
    private UserProfile userProfile, updatedProfile;
    /**
     * Taken from the application object in onclick; it is null until the first successful submit.
     */
    private RealmManager dbHandler;


    /*
    * On click of next button.
    * */
    @OnClick(R.id.nextButton)
    public void onclick() {

        // In feet mode, a press with the feet field focused and the inches field empty only moves
        // focus to inches. For example, type 5 and press next, and focus jumps to inches; press
        // again and 5 ft 0 in is saved.
        if (isHeightValid() && SharedPrefsStore.SharedPrefsAccessor.getHeightUnit().equals("FT + IN") && editTextHeightFt.hasFocus() &&
                editTextHeightIn.getText().toString().equals("")) {

            editTextHeightIn.requestFocus();
            editTextHeightIn.selectAll();

        } else if (isHeightValid()) {
            double enteredFt;
            double enteredIn;
            double enteredCm = 0;
            String enteredDisplayUnit = "";
            String newHeightUnit;

            // Spinner position 0 means centimetres and any other position means feet plus inches,
            // matching the default selection in onCreateView.
            if (heightSpinner.getSelectedItemPosition() == 0) {
                SharedPrefsStore.SharedPrefsAccessor.setHeightUnit("CM");
                // isHeightValid has already checked that this text parses and is greater than 25.
                enteredCm = Double.parseDouble(editTextHeightCm.getText().toString()); // in cm
                enteredDisplayUnit = "cm";
                newHeightUnit      = "cm";

                // in ft + in
            } else {

                SharedPrefsStore.SharedPrefsAccessor.setHeightUnit("FT + IN");
                enteredFt = Double.parseDouble(editTextHeightFt.getText().toString());

                // An empty inches field counts as 0 inches.
                enteredIn = 0;
                if (!editTextHeightIn.getText().toString().equals("")) {
                    String inText = editTextHeightIn.getText().toString();
                    // A lone "." is turned into "0" because Double.parseDouble(".") throws
                    // NumberFormatException.
                    if (inText.equals(".")) {
                        inText = "0";
                    }
                    enteredIn = Double.parseDouble(inText);
                }

                // Height is always stored in centimetres; e.g. 5 ft 10 in gives the centimetre
                // value from AppUtils.feetInchesToCm.
                enteredCm = AppUtils.INSTANCE.feetInchesToCm(enteredFt,enteredIn);
                // The unit strings written to the profile differ from the SharedPrefsStore unit
                // strings ("CM", "FT + IN"); both sets must be kept in step.
                enteredDisplayUnit = "ft";
                newHeightUnit      = "in";

            }

            // The cast assumes the application object is BmiCalculatorApp, which owns the
            // RealmManager.
            dbHandler = ((BmiCalculatorApp) getActivity().getApplicationContext()).getRealmManager();
            userProfile = dbHandler.getUser();   // get user profile
            // fill copy of  userProfile with same data
            updatedProfile = new UserProfile(userProfile.getAge(), userProfile.getGender(), userProfile.getSex(),
                    userProfile.getHeightCm(), userProfile.getBirthday(), userProfile.getWeightKg(),
                    userProfile.getWaistUnit());

            // change height unit and value in the profile copy (birthday holds the height unit)
            updatedProfile.setHeightCm(enteredCm);
            updatedProfile.setBirthday(enteredDisplayUnit);
            // Only the copy is written; the userProfile object read from Realm is not changed.
            dbHandler.updateUser(updatedProfile);

            // go to next page
            ((IntroActivity) appCompatActivity()).showFragment("StartWeightFragment");
        }

    }


    /**
     * Checks only the field for the unit currently stored in SharedPrefsStore: centimetres must be
     * greater than 25 and feet greater than 1, while inches are not checked here. For example,
     * "25" cm fails and "25.5" passes; "1" ft fails and "2" passes. On failure it shows "x",
     * refocuses the field and returns false.
     */
    public boolean isHeightValid() {
        String input;
        try {
            if (SharedPrefsStore.SharedPrefsAccessor.getHeightUnit().equals("CM")) {
                input = editTextHeightCmInput.getEditText().getText().toString();
                if (!TextUtils.isEmpty(input) && Float.valueOf(input) > 25) {
                    editTextHeightCmInput.setErrorEnabled(false);
                } else {
                    editTextHeightCmInput.setError("x");
                    editTextHeightCmInput.setErrorEnabled(true);
                    // Puts focus back on the centimetre field with its text selected, so the user
                    // can type over the rejected value.
                    requestFocusDelayed();
                    return false;
                }
            } else {
                input = editTextHeightFtInput.getEditText().getText().toString();
                if (!TextUtils.isEmpty(input) && Float.valueOf(input) > 1) {
                    editTextHeightFtInput.setErrorEnabled(false);

                } else {
                    editTextHeightFtInput.setError("x");
                    editTextHeightFtInput.setErrorEnabled(true);
                    requestFocusDelayed();
                    return false;
                }
            }

        } catch (NumberFormatException nfe) {
            // On text that does not parse, the error is neither shown nor cleared and focus is not
            // moved; the method just returns false.
            Crashlytics.logException(nfe); // track error
            return false;
        }

        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must come after super.onDestroyView; focus tasks that run later see null fields, and
        // their catch block logs the exception.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.debug("onAuthenticated onResume()");

        // Resize mode is applied only when SharedPrefsStore names "WelcomeFragment" as the current
        // fragment name.
        if (SharedPrefsStore.SharedPrefsAccessor.getFragmentName().equals("WelcomeFragment")) {
            appCompatActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        Crashlytics.setString("current_fragment", "HeightFragment");

        // The toolbar title is set only when there is a support action bar; the cast assumes the
        // host is IntroActivity.
        if (appCompatActivity().getSupportActionBar() != null) {
            ((IntroActivity) appCompatActivity()).setToolbarTitle(R.string.height);
        }

        // The posted focus task runs after onResume returns, so it selects the text loaded by the
        // setText calls below.
        requestFocusDelayed();

        // get values from global
        editTextHeightCm.setText(AppUtils.INSTANCE.floatToString(SharedPrefsStore.SharedPrefsAccessor.getHeightCm()));
        // Each setText fires that field's watcher, which writes the parsed value straight back to
        // SharedPrefsStore.
        editTextHeightFt.setText(AppUtils.INSTANCE.floatToString(SharedPrefsStore.SharedPrefsAccessor.getHeightFt()));
        editTextHeightIn.setText(AppUtils.INSTANCE.floatToString(SharedPrefsStore.SharedPrefsAccessor.getHeightIn()));
    }

    /**
     * Forces the soft keyboard only when the current fragment name is "WelcomeFragment"; any
     * exception from the input service call is logged.
     */
    public void showKeyboard() {
        if (SharedPrefsStore.SharedPrefsAccessor.getFragmentName().equals("WelcomeFragment")) {
            try {
                InputMethodManager imm = (InputMethodManager) appCompatActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(appCompatActivity().getCurrentFocus(), InputMethodManager.SHOW_FORCED);
            } catch (Exception e) {
                Crashlytics.logException(e); // track error
            }
        }
    }


    private void requestFocusDelayed() {

        // Chooses which field gets focus from the stored unit; a unit other than "CM" or "FT + IN"
        // focuses neither field but still tries to show the keyboard.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (SharedPrefsStore.SharedPrefsAccessor.getHeightUnit().equals("CM")) {
                        editTextHeightCm.requestFocus();
                        editTextHeightCm.selectAll();
                    }
                    if (SharedPrefsStore.SharedPrefsAccessor.getHeightUnit().equals("FT + IN")) {
                        editTextHeightFt.requestFocus();
                        editTextHeightFt.selectAll();
                    }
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
        View view = inflater.inflate(R.layout.fragment_start_height, container, false);
        unbinder = ButterKnife.bind(this, view);



        // Item order in this array decides the mapping used in onclick: index 0 is centimetres and
        // every other index is feet plus inches.
        String[] height_array = getResources().getStringArray(R.array.height_array);
        ArrayAdapter<String> arrayHeightAdapter = new ArrayAdapter<String>(appCompatActivity(), R.layout.view_spinner_item, height_array) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View mView = super.getView(position, convertView, parent);
                return mView;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                return mView;
            }
        };
        // The dropdown rows use their own layout, while the closed spinner shows
        // view_spinner_item.
        arrayHeightAdapter.setDropDownViewResource(R.layout.view_spinner_item_dropdown);

        heightSpinner.setAdapter(arrayHeightAdapter);

        // The selected item's text is compared with "ft + in"; any other item, whatever its text,
        // switches to centimetres, so that array entry must match exactly.
        heightSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                String item = adapterView.getItemAtPosition(position).toString();

                if (item.equals("ft + in")) {

                    // height in FT + IN
                    editTextHeightFtInput.setVisibility(View.VISIBLE);
                    // The feet and inches inputs and their symbols appear together, and GONE on
                    // the centimetre input removes it from the layout entirely.
                    editTextHeightInInput.setVisibility(View.VISIBLE);
                    textViewFeetSymbol.setVisibility(View.VISIBLE);
                    textViewInchSymbol.setVisibility(View.VISIBLE);

                    editTextHeightCmInput.setVisibility(View.GONE);

                    // next focus for field in
                    editTextHeightFt.setNextFocusDownId(R.id.edittext_height_in); // set focus down to move to field in

                    // change display unit (global)
                    SharedPrefsStore.SharedPrefsAccessor.setHeightUnit("FT + IN"); // change display unit

                    // set focus to height ft
                    requestFocusDelayed();

                } else {

                    // height in CM
                    editTextHeightFtInput.setVisibility(View.GONE);
                    // Switching to centimetres hides all four feet and inch views, but their text
                    // and their SharedPrefsStore values are kept.
                    editTextHeightInInput.setVisibility(View.GONE);
                    textViewFeetSymbol.setVisibility(View.GONE);
                    textViewInchSymbol.setVisibility(View.GONE);
                    editTextHeightCmInput.setVisibility(View.VISIBLE);


                    // change display unit (global)
                    SharedPrefsStore.SharedPrefsAccessor.setHeightUnit("CM");

                    // set focus to height cm
                    requestFocusDelayed();

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // set default
        if (SharedPrefsStore.SharedPrefsAccessor.getHeightUnit().equals("CM")) {
            // The visibility is set directly below instead of waiting for the spinner listener,
            // which may also run for this selection and write the same unit again.
            heightSpinner.setSelection(0);

            // CM selected
            editTextHeightFtInput.setVisibility(View.GONE);
            editTextHeightInInput.setVisibility(View.GONE);
            textViewFeetSymbol.setVisibility(View.GONE);
            textViewInchSymbol.setVisibility(View.GONE);
            editTextHeightCmInput.setVisibility(View.VISIBLE);

        } else {
            // FT + IN selected
            heightSpinner.setSelection(1);

            // FT + IN selected
            editTextHeightFtInput.setVisibility(View.VISIBLE);
            editTextHeightInInput.setVisibility(View.VISIBLE);
            textViewFeetSymbol.setVisibility(View.VISIBLE);
            textViewInchSymbol.setVisibility(View.VISIBLE);
            editTextHeightCmInput.setVisibility(View.GONE);
        }

        // Height CM
        editTextHeightCm.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done in the centimetre or inches field submits; the feet field has no Done
                // handler, and its next focus goes down to the inches field.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    nextButton.performClick();
                }
                return false;
            }
        });

        // Height IN
        editTextHeightIn.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    nextButton.performClick();
                }
                return false;
            }
        });

        // in case data is changed
        editTextHeightCm.addTextChangedListener(new TextWatcher() {

            // Every edit writes the parsed value to SharedPrefsStore, so onResume can restore
            // unfinished input even if nothing was submitted.
            public void afterTextChanged(Editable s) {
                // save to global
                SharedPrefsStore.SharedPrefsAccessor.setHeightCm(AppUtils.INSTANCE.parseFloat(editTextHeightCm.getText()));
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

        });


        // in case data is changed
        editTextHeightFt.addTextChangedListener(new TextWatcher() {

            // The feet value is stored apart from inches; onclick reads the field texts, not these
            // stored values.
            public void afterTextChanged(Editable s) {
                // save to global
                SharedPrefsStore.SharedPrefsAccessor.setHeightFt(AppUtils.INSTANCE.parseFloat(editTextHeightFt.getText()));
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

        });


        // in case data is changed
        editTextHeightIn.addTextChangedListener(new TextWatcher() {

            // Same as the other two watchers; only the inches key in SharedPrefsStore changes.
            public void afterTextChanged(Editable s) {
                // save to global
                SharedPrefsStore.SharedPrefsAccessor.setHeightIn(AppUtils.INSTANCE.parseFloat(editTextHeightIn.getText()));
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

        });
        return view;

    }
}
