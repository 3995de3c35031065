/*
 * The intro step that asks for the starting weight in kg, lb, or stones plus pounds, chosen by a
 * spinner. The spinner listener switches which input fields are visible, stores the unit in
 * SharedPrefsStore and schedules focus on the matching field. Text watchers copy each typed value
 * into SharedPrefsStore, and onResume uses that copy to refill the kg/lb field. The next button
 * validates the input, converts it to kg, and saves a start reading plus the user profile's unit
 * through RealmManager. It then marks the user as started and logged in, opens MainActivity and
 * finishes the intro. SharedPrefsStore is the state that the listeners, the focus logic and the
 * submit path share.
 */
package tools.bmirechner.ui.intro;

import android.content.Context;
import android.content.Intent;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Date;

import util.log.Logger;
import tools.bmirechner.BmiCalculatorApp;
import tools.bmirechner.R;
import tools.bmirechner.calc.AppUtils;
import tools.bmirechner.data.RealmManager;
import tools.bmirechner.data.SharedPrefsStore;
import tools.bmirechner.model2.Profile;
import tools.bmirechner.model2.UserProfile;
import tools.bmirechner.ui.IntroActivity;
import tools.bmirechner.ui.MainActivity;
import tools.bmirechner.ui.common.BaseFragment;

public class StartWeightFragment extends BaseFragment {

    /**
     * dbHandler, profile and newProfile are assigned only in onclick, when a valid weight is
     * submitted.
     */
    private RealmManager dbHandler;
    private UserProfile profile;
    private UserProfile newProfile;
    private Unbinder unbinder;

    @BindView(R.id.spinner_weight) Spinner weightSpinner;
    @BindView(R.id.edittext_weight_kglb_input) TextInputLayout editTextWeightKgLbInput;
    @BindView(R.id.edittext_weight_st_input) TextInputLayout editTextWeightStInput;
    @BindView(R.id.edittext_weight_lb_input) TextInputLayout editTextWeightLbInput;
    @BindView(R.id.edittext_weight_kglb) EditText editTextWeightKgLb;
    @BindView(R.id.edittext_weight_st) EditText editTextWeightSt;
    @BindView(R.id.edittext_weight_lb) EditText editTextWeightLb;
    @BindView(R.id.nextButton) Button nextButton;

    /**
     * One Profile instance is kept for the fragment. Each valid submit overwrites its weight, date
     * and start flag before saving it.
     */
    private Profile weightRecord = new Profile();

    /**
     * The kg value and unit keep their defaults of 0 and an empty string if the spinner position
     * is none of 0, 1 or 2.
     */
    @OnClick(R.id.nextButton) public void onclick() {
        double weightKgFinal = 0;
        String weightUnit = "";

        ((IntroActivity) appCompatActivity()).hideKeyboard();

        // Nothing is saved and no screen changes unless the input passes isWeightValid, which also
        // shows the field error.
        if (isWeightValid()) {
            int spinnerPosition = weightSpinner.getSelectedItemPosition();
            // These positions must follow the order of R.array.weight_array: kg, lb, then st + lb.
            // The spinner listener matches the same entries by text instead of by position.
            if (spinnerPosition == 0) { //kg
                weightKgFinal = Double.parseDouble(editTextWeightKgLb.getText().toString());
                SharedPrefsStore.SharedPrefsAccessor.setWeightUnit("KG");
                weightUnit = "kg";
            } else if (spinnerPosition == 1) { //lb
                // Converts the single field's value from pounds to kg. That field is shared with
                // kg mode, and only the spinner position decides how its number is read.
                weightKgFinal = AppUtils.INSTANCE.lbToKg(Double.parseDouble(editTextWeightKgLb.getText().toString()));
                SharedPrefsStore.SharedPrefsAccessor.setWeightUnit("LB");
                weightUnit = "lb";
            } else if (spinnerPosition == 2) { //st + lb
                // An empty pounds field or a lone "." counts as 0 pounds. For example, 10 in
                // stones with an empty pounds field becomes stoneLbToKg(10, 0).
                weightKgFinal = AppUtils.INSTANCE.stoneLbToKg(Double.parseDouble(editTextWeightSt.getText().toString()), !editTextWeightLb.getText().toString().equals("") && !editTextWeightLb.getText().toString().equals(".") ? Double.parseDouble(editTextWeightLb.getText().toString()) : 0);
                Logger.debug("weightKg = "+weightKgFinal);
                // The raw stone and pound values are stored as floats alongside the unit, separate
                // from the converted kg value.
                SharedPrefsStore.SharedPrefsAccessor.setWeightSt(AppUtils.INSTANCE.parseFloat(editTextWeightSt.getText()));
                SharedPrefsStore.SharedPrefsAccessor.setWeightLb(AppUtils.INSTANCE.parseFloat(editTextWeightLb.getText()));
                SharedPrefsStore.SharedPrefsAccessor.setWeightUnit("ST + LB");
                // The profile keeps "lb" for the stone and pound mode, while SharedPrefsStore keeps the
                // finer "ST + LB" choice used to restore the fields.
                weightUnit = "lb";
            }

            // Add weight entry
            weightRecord.setWeight(weightKgFinal);
            // The reading is dated at the moment of submission.
            weightRecord.setDate(new Date());
            // The start flag marks this reading as the starting weight.
            weightRecord.setStart(true);

            // The RealmManager is taken from the application object, so the application context
            // must be a BmiCalculatorApp.
            dbHandler = ((BmiCalculatorApp) getActivity().getApplicationContext()).getRealmManager();
            // Profile 0 must already exist; it is copied whole and only the weight unit (held in
            // waistUnit) is replaced before the update.
            profile = dbHandler.getUser();
            // The arguments are passed in the order age, gender, sex, height in cm, birthday,
            // weight in kg and waist unit, all read from the stored user.
            newProfile = new UserProfile(profile.getAge(),profile.getGender(),profile.getSex(),profile.getHeightCm(),profile.getBirthday(),profile.getWeightKg(),profile.getWaistUnit());
            newProfile.setWaistUnit(weightUnit);
            // The profile is updated before the reading is saved, and both go through the same
            // RealmManager.
            dbHandler.updateUser(newProfile);
            dbHandler.saveReading(weightRecord);


            // Both flags are set before MainActivity starts, so the main screen sees them on
            // creation.
            SharedPrefsStore.SharedPrefsAccessor.setUserStarted(true);
            SharedPrefsStore.SharedPrefsAccessor.setUserLoggedIn();

            // Switches back to pan mode before leaving, undoing the resize mode that onResume may
            // have set.
            appCompatActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            // The main screen shows the pager now that userStarted is set; finishing the intro
            // leaves no onboarding screen for Back to return to.
            startActivity(new Intent(appCompatActivity(), MainActivity.class));
            appCompatActivity().finish();
        }
    }

    /**
     * In kg or lb mode the single field must be non-empty and above 15, so 15 fails and 15.5
     * passes. In stone mode only the stones field is checked and must be above 2; the pounds field
     * is not validated. Text such as "." throws NumberFormatException, which is logged and returns
     * false without marking any field.
     */
    public boolean isWeightValid() {
        boolean check = true;
        try {
            int spinnerPosition = weightSpinner.getSelectedItemPosition();
            if (spinnerPosition == 0 || spinnerPosition == 1) {
                // The text is read through the layout's inner EditText, which is the same view
                // bound as editTextWeightKgLb.
                String weightText = editTextWeightKgLbInput.getEditText().getText().toString();
                if (!TextUtils.isEmpty(weightText) && Float.valueOf(weightText) > 15) {
                    editTextWeightKgLbInput.setErrorEnabled(false);
                } else {
                    // Sets the error on the layout, turns its error display on and moves focus
                    // back to the field so it can be corrected.
                    editTextWeightKgLbInput.setError("x");
                    editTextWeightKgLbInput.setErrorEnabled(true);
                    scheduleFocus();
                    check = false;
                }
            } else {
                String weightText = editTextWeightStInput.getEditText().getText().toString();
                if (!TextUtils.isEmpty(weightText) && Float.valueOf(weightText) > 2) {
                    editTextWeightStInput.setErrorEnabled(false);
                } else {
                    editTextWeightStInput.setError("x");
                    editTextWeightStInput.setErrorEnabled(true);
                    scheduleFocus();
                    check = false;
                }
            }
        } catch (NumberFormatException e) {
            Crashlytics.logException(e);
            check = false;
        }

        return check;
    }

    /**
     * Clears the bound fields. Any work that runs after this, such as a pending focus runnable,
     * finds them null.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * onResume restores focus and the kg/lb value whenever the screen comes back, using the unit
     * and number last stored by the listeners.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("onAuthenticated onResume()");
        // Resize mode is set only when the stored fragment name is WelcomeFragment. onclick later
        // switches back to pan.
        if (SharedPrefsStore.SharedPrefsAccessor.getFragmentName().equals("WelcomeFragment")) {
            appCompatActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        Crashlytics.setString("current_fragment", "StartWeightFragment");
        if (appCompatActivity().getSupportActionBar() != null)
            ((IntroActivity) appCompatActivity()).setToolbarTitle(R.string.weight);
        // Focus is scheduled before the text is refilled on the next line, and the runnable runs
        // afterwards.
        scheduleFocus();
        // Refills the field from the float saved by its text watcher. Setting the text fires that
        // watcher again, which writes the same value back.
        editTextWeightKgLb.setText(AppUtils.INSTANCE.floatToString(SharedPrefsStore.SharedPrefsAccessor.getWeightKgLb()));
    }

    /**
     * The keyboard is forced open on whatever view currently has focus, but only when the stored
     * fragment name is WelcomeFragment. Any exception, for example from a missing focused view, is
     * logged and ignored.
     */
    public void showKeyboard() {
        if (SharedPrefsStore.SharedPrefsAccessor.getFragmentName().equals("WelcomeFragment")) {
            try {
                InputMethodManager imm = (InputMethodManager) appCompatActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(appCompatActivity().getCurrentFocus(), InputMethodManager.SHOW_FORCED);
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Focus is posted with a 1 ms delay so it runs after the current layout and visibility
     * changes. The target field follows the unit stored in SharedPrefsStore, which the spinner listener
     * sets before calling this.
     */
    private void scheduleFocus() {
        // The Handler is tied to the calling thread's looper, which here is the main thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                try {
                    // The stones field gets focus only for the exact stored value "ST + LB". Any
                    // other unit focuses the shared kg/lb field.
                    if (SharedPrefsStore.SharedPrefsAccessor.getWeightUnit().equals("ST + LB")) {
                        editTextWeightSt.requestFocus();
                        editTextWeightSt.selectAll();
                    } else {
                        editTextWeightKgLb.requestFocus();
                        editTextWeightKgLb.selectAll();
                    }
                    // The keyboard is shown after requestFocus so that getCurrentFocus returns the
                    // chosen field.
                    showKeyboard();
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }
        }, 1L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = (View) inflater.inflate(R.layout.fragment_start_weight, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // The spinner's entries come from R.array.weight_array. The listener below matches them
        // against the literal texts "st + lb" and "kg".
        String[] itemArray = getResources().getStringArray(R.array.weight_array);
        // Both overrides only call super, so the adapter behaves like a plain ArrayAdapter with
        // the given item layouts.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(appCompatActivity(), R.layout.view_spinner_item, itemArray) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return super.getView(position, convertView, parent);
            }
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                return super.getDropDownView(position, convertView, parent);
            }
        };
        spinnerArrayAdapter.setDropDownViewResource(R.layout.view_spinner_item_dropdown);
        weightSpinner.setAdapter(spinnerArrayAdapter);
        // Spinner also reports a selection set programmatically, so the setSelection calls below
        // can reach this listener too.
        weightSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedItem = parent.getItemAtPosition(position).toString();
                // Stone mode shows the stones and pounds fields and hides the single field. It
                // chains focus from stones to pounds and stores "ST + LB" before scheduleFocus
                // reads it.
                if (selectedItem.equals("st + lb")) { //stones & pounds
                    editTextWeightStInput.setVisibility(View.VISIBLE);
                    editTextWeightLbInput.setVisibility(View.VISIBLE);
                    editTextWeightKgLbInput.setVisibility(View.GONE);
                    editTextWeightSt.setNextFocusDownId(R.id.edittext_weight_lb);
                    SharedPrefsStore.SharedPrefsAccessor.setWeightUnit("ST + LB");
                    scheduleFocus();
                } else if (selectedItem.equals("kg")) {
                    editTextWeightStInput.setVisibility(View.GONE);
                    editTextWeightLbInput.setVisibility(View.GONE);
                    editTextWeightKgLbInput.setVisibility(View.VISIBLE);
                    SharedPrefsStore.SharedPrefsAccessor.setWeightUnit("KG");
                    scheduleFocus();
                } else {
                    editTextWeightStInput.setVisibility(View.GONE);
                    editTextWeightLbInput.setVisibility(View.GONE);
                    editTextWeightKgLbInput.setVisibility(View.VISIBLE);
                    SharedPrefsStore.SharedPrefsAccessor.setWeightUnit("LB");
                    scheduleFocus();
                }
            }
            @Override public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Restores the spinner from the stored unit. KG selects position 0, and LB or any other
        // stored value selects position 1. Every branch shows only the single kg/lb field.
        if (SharedPrefsStore.SharedPrefsAccessor.getWeightUnit().equals("KG")) {
            weightSpinner.setSelection(0);
            editTextWeightStInput.setVisibility(View.GONE);
            editTextWeightLbInput.setVisibility(View.GONE);
            editTextWeightKgLbInput.setVisibility(View.VISIBLE);
        } else if (SharedPrefsStore.SharedPrefsAccessor.getWeightUnit().equals("LB")){
            weightSpinner.setSelection(1);
            editTextWeightStInput.setVisibility(View.GONE);
            editTextWeightLbInput.setVisibility(View.GONE);
            editTextWeightKgLbInput.setVisibility(View.VISIBLE);
        } else {
            weightSpinner.setSelection(1);
            editTextWeightStInput.setVisibility(View.GONE);
            editTextWeightLbInput.setVisibility(View.GONE);
            editTextWeightKgLbInput.setVisibility(View.VISIBLE);
        }

        // Only the kg/lb field submits on the Done action, by clicking the next button. Returning
        // false leaves the IME's default handling in place.
        editTextWeightKgLb.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_DONE){
                    nextButton.performClick();
                }
                return false;
            }
        });

        // After each edit the parsed value is stored, then replaced with 0 when the text has at
        // most one character. For example, "7" stores 0.0 and "72" stores 72.0.
        editTextWeightKgLb.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                SharedPrefsStore.SharedPrefsAccessor.setWeightKgLb(AppUtils.INSTANCE.parseFloat(editTextWeightKgLb.getText()));
                if (editTextWeightKgLb.getText().length() <= 1 )
                    SharedPrefsStore.SharedPrefsAccessor.setWeightKgLb(0.0f);
            }
        });
        // The stones and pounds watchers store every edit as parsed, with no length rule.
        editTextWeightSt.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                SharedPrefsStore.SharedPrefsAccessor.setWeightSt(AppUtils.INSTANCE.parseFloat(editTextWeightSt.getText()));
            }
        });
        editTextWeightLb.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                SharedPrefsStore.SharedPrefsAccessor.setWeightLb(AppUtils.INSTANCE.parseFloat(editTextWeightLb.getText()));
            }
        });

        return rootView;
    }
}
