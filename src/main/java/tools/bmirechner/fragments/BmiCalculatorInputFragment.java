/*
 * Runs a step-by-step profile entry screen where age, gender, height and weight are asked one
 * field at a time, and the floating button moves focus forward and finally saves. onResume fills
 * the inputs from the stored user profile, the first weight reading and AppData, then clears focus
 * and calls fabClicked, which starts at the age field. Spinner choices switch between centimetre
 * or feet-and-inch height fields and kilogram, pound or stone-and-pound weight fields, and record
 * the unit in AppData and the profile. submitInput converts the entries to centimetres and
 * kilograms and checks them with validateInput. Only if they pass does it save the profile and a
 * dated weight reading and switch to the settings screen.
 */
package tools.bmirechner.fragments;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Date;

import util.log.Logger;
import tools.bmirechner.AppData;
import tools.bmirechner.BmiCalculatorApp;
import tools.bmirechner.R;
import tools.bmirechner.calc.AppUtils;
import tools.bmirechner.data.RealmManager;
import tools.bmirechner.model2.Profile;
import tools.bmirechner.model2.UserProfile;
import tools.bmirechner.ui.MainActivity;
import tools.bmirechner.ui.common.BaseFragment;
import tools.bmirechner.utils.Helper;

/**
 * Shares screen state with the rest of the app through AppData: the height unit as "CM" or "FT +
 * IN", the weight unit as "KG", "LB" or "ST + LB", the gender, and the stone and pound parts of
 * the last stone entry. Bound views can only be used after ButterKnife.bind in onCreateView.
 */
public class BmiCalculatorInputFragment extends BaseFragment {

    @BindView(R.id.edittext_age) EditText editTextAge;
    @BindView(R.id.edittext_age_input) TextInputLayout editTextAgeInput;
    @BindView(R.id.edittext_height_cm) EditText editTextHeightCm;
    @BindView(R.id.edittext_height_cm_input) TextInputLayout editTextHeightCmInput;
    @BindView(R.id.edittext_height_ft) EditText editTextHeightFt;
    @BindView(R.id.edittext_height_ft_input) TextInputLayout editTextHeightFtInput;
    @BindView(R.id.edittext_height_in) EditText editTextHeightIn;
    @BindView(R.id.edittext_height_in_input) TextInputLayout editTextHeightInInput;
    @BindView(R.id.edittext_weight_kglb) EditText editTextWeightKgLb;
    @BindView(R.id.edittext_weight_kglb_input) TextInputLayout editTextWeightKgLbInput;
    @BindView(R.id.edittext_weight_st) EditText editTextWeightSt;
    @BindView(R.id.edittext_weight_st_input) TextInputLayout editTextWeightStInput;
    @BindView(R.id.edittext_weight_lb) EditText editTextWeightLb;
    @BindView(R.id.edittext_weight_lb_input) TextInputLayout editTextWeightLbInput;
    @BindView(R.id.fab_bmi) FloatingActionButton floatingActionButtonBmi;
    @BindView(R.id.parent) LinearLayout linearLayoutBottom;
    @BindView(R.id.bottom_result_layout) RelativeLayout bottomResultLayout;
    @BindView(R.id.input_layout) LinearLayout inputLayout;
    @BindView(R.id.spinner_height) Spinner heightSpinner;
    @BindView(R.id.spinner_weight) Spinner weightSpinner;
    @BindView(R.id.textViewFeetSymbol) TextView textViewFeetSymbol;
    @BindView(R.id.textViewInchSymbol) TextView textViewInchSymbol;
    @BindView(R.id.togglebutton_gender) ToggleButton toggleButtonGender;
    @BindView(R.id.top_result_layout) LinearLayout topResultLayout;
    @BindView(R.id.textViewHeight) TextView textViewHeight;
    @BindView(R.id.textViewWeight) TextView textViewWeight;
    @BindView(R.id.textViewAge) TextView textViewAge;
    @BindView(R.id.textview_question) TextView textViewQuestion;
    @BindView(R.id.textview_result_label) TextView textViewResultLabel;
    @BindView(R.id.textview_result_difference) TextView textViewResultDifference;
    @BindView(R.id.textview_bmi_result) TextView textViewBmResult;
    @BindView(R.id.imageview_result_very_satisfied) ImageView imageViewResultVerySatisfied;
    @BindView(R.id.imageViewGender) ImageView imageViewGender;

    // Set in onCreateView. The profile keeps its weight unit in waistUnit, as the intro does.
    private RealmManager dbHandler;


    /**
     * Each focus handler sets the button icon and the question text for the field that gains
     * focus, and sets the add icon when that field loses focus. The forward arrow marks fields
     * after which fabClicked moves on. The done icon marks the two weight fields on which
     * fabClicked submits.
     */
    @OnFocusChange(R.id.edittext_age) public void ageFocus() {
        if (editTextAge.hasFocus()) {
            floatingActionButtonBmi.setImageResource(R.drawable.ic_arrow_forward_white_24dp);
            textViewQuestion.setText(getResources().getString(R.string.age_question));
        } else {
            floatingActionButtonBmi.setImageResource(R.drawable.ic_add_white_48dp);
        }
    }

    /**
     * Handles the centimetre height field; the feet and inch handlers below show the same
     * question.
     */
    @OnFocusChange(R.id.edittext_height_cm) public void heightFocus() {
        if (editTextHeightCm.hasFocus()) {
            floatingActionButtonBmi.setImageResource(R.drawable.ic_arrow_forward_white_24dp);
            textViewQuestion.setText(getResources().getString(R.string.height_question));
        } else {
            floatingActionButtonBmi.setImageResource(R.drawable.ic_add_white_48dp);
        }
    }

    @OnFocusChange(R.id.edittext_height_ft) public void heightDtFocus() {
        if (editTextHeightFt.hasFocus()) {
            floatingActionButtonBmi.setImageResource(R.drawable.ic_arrow_forward_white_24dp);
            textViewQuestion.setText(getResources().getString(R.string.height_question));
        } else {
            floatingActionButtonBmi.setImageResource(R.drawable.ic_add_white_48dp);
        }
    }
    @OnFocusChange(R.id.edittext_height_in) public void heightInFocus() {
        if (editTextHeightIn.hasFocus()) {
            floatingActionButtonBmi.setImageResource(R.drawable.ic_arrow_forward_white_24dp);
            textViewQuestion.setText(getResources().getString(R.string.height_question));
        } else {
            floatingActionButtonBmi.setImageResource(R.drawable.ic_add_white_48dp);
        }
    }

    /**
     * Shows the done icon because fabClicked calls submitInput while this field has focus.
     */
    @OnFocusChange(R.id.edittext_weight_kglb) public void weightFocus() {
        if (editTextWeightKgLb.hasFocus()) {
            floatingActionButtonBmi.setImageResource(R.drawable.ic_done_white_24dp);
            textViewQuestion.setText(getResources().getString(R.string.weight_question));
        } else {
            floatingActionButtonBmi.setImageResource(R.drawable.ic_add_white_48dp);
        }
    }

    /**
     * Shows the forward arrow because fabClicked moves on from the stone field to the pound-rest
     * field instead of submitting.
     */
    @OnFocusChange(R.id.edittext_weight_st) public void weightStFocus() {
        if (editTextWeightSt.hasFocus()) {
            floatingActionButtonBmi.setImageResource(R.drawable.ic_arrow_forward_white_24dp);
            textViewQuestion.setText(getResources().getString(R.string.weight_question));
        } else {
            floatingActionButtonBmi.setImageResource(R.drawable.ic_add_white_48dp);
        }
    }

    @OnFocusChange(R.id.edittext_weight_lb) public void weightLbFocus() {
        if (editTextWeightLb.hasFocus()) {
            floatingActionButtonBmi.setImageResource(R.drawable.ic_done_white_24dp);
            textViewQuestion.setText(getResources().getString(R.string.weight_question));
        } else {
            floatingActionButtonBmi.setImageResource(R.drawable.ic_add_white_48dp);
        }
    }

    /**
     * The weight unit starts from the profile's stored unit, which is "lb" for both pound and
     * stone entry. AppData's "ST + LB" is what tells stone entry apart, so it overrides the unit
     * to "st".
     */
    @OnClick(R.id.fab_bmi) public void fabClicked() {

        // Any AppData height unit other than "CM" counts as feet and inches here.
        String heightUnit = AppData.getHeightUnit().equals("CM") ? "cm" : "ft";
        String weightUnit = dbHandler.getUser().getWaistUnit();
        if (AppData.getWeightUnit().equals("ST + LB")) {
            weightUnit = "st";
        }
        if (editTextWeightKgLb.hasFocus() || editTextWeightLb.hasFocus()) {
            // a last weight field has focus -> save input
            submitInput();
        } else {
            // show the input layout and move the focus to the next field
            inputLayout.setVisibility(View.VISIBLE);
            // Hides the result panels on every advance, not only the first one, so only the inputs
            // and the question show.
            topResultLayout.setVisibility(View.GONE);
            bottomResultLayout.setVisibility(View.GONE);
            linearLayoutBottom.setVisibility(View.GONE);
            textViewQuestion.setVisibility(View.VISIBLE);
            ((MainActivity) appCompatActivity()).showInputState();
            // No field has focus, as after onResume clears it, so the sequence starts at age. The
            // text is selected so typing replaces the loaded value, and the keyboard is raised
            // only on this step.
            if (!editTextAge.hasFocus() && !editTextHeightCm.hasFocus() && !editTextHeightFt.hasFocus() &&
                    !editTextHeightIn.hasFocus() && !editTextWeightKgLb.hasFocus() && !editTextWeightSt.hasFocus() && !editTextWeightLb.hasFocus()) {
                editTextAge.requestFocus();
                editTextAge.selectAll();
                showKeyboard();
            } else if (editTextAge.hasFocus()) {
                if (heightUnit.equals("cm")) {
                    editTextHeightCm.requestFocus();
                    editTextHeightCm.selectAll();
                } else {
                    editTextHeightFt.requestFocus();
                    editTextHeightFt.selectAll();
                }
            } else if (editTextHeightFt.hasFocus()) {
                editTextHeightIn.requestFocus();
                editTextHeightIn.selectAll();
            } else if (editTextHeightIn.hasFocus() || editTextHeightCm.hasFocus()) {
                // Any unit other than "kg" or "lb", including the "st" set above, leads to the
                // stone field.
                if (weightUnit.equals("kg") || weightUnit.equals("lb")) {
                    editTextWeightKgLb.requestFocus();
                    editTextWeightKgLb.selectAll();
                } else {
                    editTextWeightSt.requestFocus();
                    editTextWeightSt.selectAll();
                }
            } else if (editTextWeightSt.hasFocus()) {
                editTextWeightLb.requestFocus();
                editTextWeightLb.selectAll();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Sets the toolbar title only when the activity has an action bar.
        if (appCompatActivity().getSupportActionBar() != null) {
            ((MainActivity) appCompatActivity()).setToolbarTitle(R.string.profile);
        }
        // Records the active screen name in AppData and as a Crashlytics key, so it appears in
        // crash reports.
        AppData.setFragment("BmiCalculatorInputFragment");
        Crashlytics.setString("current_fragment", "BmiCalculatorInputFragment");
        viewCreated = false;
        // Loading runs before fabClicked so the age field already holds the stored value when its
        // text is selected.
        loadUserData4();
        // Focus is cleared so that fabClicked takes its no-focus branch and restarts at age,
        // instead of advancing from a field that kept focus.
        View focused = appCompatActivity().getCurrentFocus();
        if (focused != null) {
            focused.clearFocus();
        }
        fabClicked();
    }

    @Override
    public void onPause() {
        super.onPause();
        AppData.setDialChartVisible(false);
        // Closes the soft keyboard that showKeyboard may have forced open, so it does not stay up
        // after this screen pauses.
        hideKeyboard();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bmi_calculator_input, container, false);
        // Takes the Realm manager from the application object. It must be set before the spinner
        // listeners or onResume call getUser.
        dbHandler = ((BmiCalculatorApp) getActivity().getApplicationContext()).getRealmManager();
        viewCreated = true;
        setHasOptionsMenu(true);
        // Binding must come before any of the bound views below are touched.
        ButterKnife.bind(this, view);

        // Initializing spinner for height selection
        String[] heightItems = getResources().getStringArray(R.array.height_array);
        // The adapter subclasses only delegate to ArrayAdapter, so each row shows the array
        // string. The listeners compare item text, while loadUserData4 and submitInput use
        // positions (height 0 cm, 1 feet; weight 0 kg, 1 lb, 2 stone), so the array order must
        // match both.
        ArrayAdapter<String> adapterHeight = new ArrayAdapter<String>(appCompatActivity(), R.layout.view_spinner_item, heightItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return super.getView(position, convertView, parent);
            }
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                return super.getDropDownView(position, convertView, parent);
            }
        };
        adapterHeight.setDropDownViewResource(R.layout.view_spinner_item_dropdown);
        heightSpinner.setAdapter(adapterHeight);

        // Initializing spinner for weight selection
        String[] weightItems = getResources().getStringArray(R.array.weight_array);
        ArrayAdapter<String> adapterWeight = new ArrayAdapter<String>(appCompatActivity(), R.layout.view_spinner_item, weightItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return super.getView(position, convertView, parent);
            }
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                return super.getDropDownView(position, convertView, parent);
            }
        };
        adapterWeight.setDropDownViewResource(R.layout.view_spinner_item_dropdown);
        weightSpinner.setAdapter(adapterWeight);

        // Listener for gender selection
        toggleButtonGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toggleButtonGender.isChecked()) {
                    AppData.setGender("female");
                } else {
                    AppData.setGender("male");
                }
            }
        });

        // Listener for height selection
        heightSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Switches between the feet-and-inch and centimetre fields and the keyboard "next"
            // order that goes with them, then saves the profile.
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String heightUnit = parent.getItemAtPosition(pos).toString();
                UserProfile p = dbHandler.getUser();
                // The copy takes the stored fields and nothing in this listener changes it, so the
                // save writes the stored values back and the unit lives only in AppData.
                UserProfile profile = new UserProfile(p.getAge(), p.getGender(), p.getSex(), p.getHeightCm(), p.getBirthday(), p.getWeightKg(), p.getWaistUnit());
                if (heightUnit.equals("ft + in")) {
                    editTextHeightFtInput.setVisibility(View.VISIBLE);
                    editTextHeightInInput.setVisibility(View.VISIBLE);
                    textViewFeetSymbol.setVisibility(View.VISIBLE);
                    textViewInchSymbol.setVisibility(View.VISIBLE);
                    editTextHeightCmInput.setVisibility(View.GONE);
                    // These next-focus ids give the keyboard's next action the same order that
                    // fabClicked uses.
                    editTextAge.setNextFocusDownId(R.id.edittext_height_ft);
                    editTextHeightFt.setNextFocusDownId(R.id.edittext_height_in);
                    // The height unit is held in AppData alone ("FT + IN" or "CM"); fabClicked,
                    // loadUserData4 and validateInput read it as "ft" or "cm".
                    AppData.setHeightUnit("FT + IN");
                } else {
                    editTextHeightFtInput.setVisibility(View.GONE);
                    editTextHeightInInput.setVisibility(View.GONE);
                    textViewFeetSymbol.setVisibility(View.GONE);
                    textViewInchSymbol.setVisibility(View.GONE);
                    editTextHeightCmInput.setVisibility(View.VISIBLE);
                    editTextAge.setNextFocusDownId(R.id.edittext_height_cm);
                    AppData.setHeightUnit("CM");
                }
                dbHandler.saveUser(profile);
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Listener for weight selection
        weightSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String heightUnit = parent.getItemAtPosition(pos).toString();
                UserProfile p = dbHandler.getUser();
                UserProfile profile = new UserProfile(p.getAge(), p.getGender(), p.getSex(), p.getHeightCm(), p.getBirthday(), p.getWeightKg(), p.getWaistUnit());
                // Leaves before touching views or AppData when the fragment is not attached to an
                // activity; the profile was already read above.
                if (!isAdded()) return;
                if (heightUnit.equals("st + lb")) {
                    editTextWeightStInput.setVisibility(View.VISIBLE);
                    editTextWeightLbInput.setVisibility(View.VISIBLE);
                    editTextWeightKgLbInput.setVisibility(View.GONE);
                    editTextHeightCm.setNextFocusDownId(R.id.edittext_weight_st);
                    editTextHeightIn.setNextFocusDownId(R.id.edittext_weight_st);
                    editTextWeightSt.setNextFocusDownId(R.id.edittext_weight_lb);
                    AppData.setWeightUnit("ST + LB");
                    // Both stone and pound entry store "lb" in the profile, so AppData's "ST + LB"
                    // is the only record that stone fields are in use.
                    profile.setWaistUnit("lb");
                } else {
                    editTextWeightStInput.setVisibility(View.GONE);
                    editTextWeightLbInput.setVisibility(View.GONE);
                    editTextWeightKgLbInput.setVisibility(View.VISIBLE);
                    editTextHeightCm.setNextFocusDownId(R.id.edittext_weight_kglb);
                    editTextHeightIn.setNextFocusDownId(R.id.edittext_weight_kglb);
                    // Any item other than "st + lb" or "kg" is treated as pounds.
                    if (heightUnit.equals("kg")) {
                        AppData.setWeightUnit("KG");
                        profile.setWaistUnit("kg");
                    } else {
                        AppData.setWeightUnit("LB");
                        profile.setWaistUnit("lb");
                    }
                }
                dbHandler.saveUser(profile);
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The done action submits from the kg/lb field. Returning false lets the editor's default
        // action handling run as well.
        editTextWeightKgLb.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Like fabClicked, this path leaves the fragment replacement to submitInput,
                    // which replaces it only when validation passes.
                    submitInput();
                }
                return false;
            }
        });

        // Does the same for the pound-rest field, which is the last field in stone entry.
        editTextWeightLb.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitInput();
                }
                return false;
            }
        });

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Activity activity = appCompatActivity();
        if (activity != null) {
            // Uses the activity's inflater on API levels above ICE_CREAM_SANDWICH_MR1 and a new
            // MenuInflater otherwise, then passes it to the base class.
            MenuInflater menuInflater = Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1
                    ? activity.getMenuInflater()
                    : new MenuInflater(activity);

            if (!AppData.getPremium()) {
            }
            super.onCreateOptionsMenu(menu, menuInflater);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        // Leaves all item handling to the base class.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Forces the keyboard up for the view that currently has focus. Any exception, for example
     * when there is no activity, is logged to Crashlytics and not rethrown.
     */
    public void showKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) appCompatActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.showSoftInput(appCompatActivity().getCurrentFocus(), InputMethodManager.SHOW_FORCED);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) appCompatActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            // Needs a focused view for its window token. When nothing has focus, the null
            // dereference is caught and logged, and the keyboard is left as it is.
            imm.hideSoftInputFromWindow(appCompatActivity().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Set to true in onCreateView and reset to false in onResume.
     */
    private boolean viewCreated;

    /**
     * Fills every input field, visible or not, from the profile, the first reading and AppData,
     * and sets the spinners and field visibility to match the stored units. A later unit switch
     * then already shows converted values.
     */
    public void loadUserData4() {

        Logger.log("loadUserData()");

        int gender;
        int age;
        double height;
        String heightUnit;
        double weight;
        String weightUnit;
        double weightKg;

        // getUser() is called once per field. If no profile exists, the method returns and
        // leaves the inputs untouched. The first weight record is read without checking whether
        // the list is empty.
        if (dbHandler.getUser() != null) {
            gender = dbHandler.getUser().getSex();
            age = dbHandler.getUser().getAge();
            height = dbHandler.getUser().getHeightCm();
            heightUnit = AppData.getHeightUnit().equals("CM") ? "cm" : "ft";
            // The reading's weight is treated as kilograms: it is converted only when the unit is
            // "lb".
            weightKg = dbHandler.getAllReadings().get(0).getWeight();
            weight = weightKg;
            weightUnit = dbHandler.getUser().getWaistUnit();

            if (AppData.getWeightUnit().equals("ST + LB")) {
                weightUnit = "st";
            }
        } else {
            return;
        }

        // gender
        if (gender == 1) {
            toggleButtonGender.setChecked(false);
        } else {
            toggleButtonGender.setChecked(true);
        }

        // height unit and layout
        if (heightUnit.equals("cm")) {
            // Sets the spinner and the layout directly; the spinner listeners set the same
            // visibility and save the profile when they fire.
            heightSpinner.setSelection(0);
            editTextHeightFtInput.setVisibility(View.GONE);
            editTextHeightInInput.setVisibility(View.GONE);
            textViewFeetSymbol.setVisibility(View.GONE);
            textViewInchSymbol.setVisibility(View.GONE);
            editTextHeightCmInput.setVisibility(View.VISIBLE);
        } else if (heightUnit.equals("ft")) {
            heightSpinner.setSelection(1);
            editTextHeightFtInput.setVisibility(View.VISIBLE);
            editTextHeightInInput.setVisibility(View.VISIBLE);
            textViewFeetSymbol.setVisibility(View.VISIBLE);
            textViewInchSymbol.setVisibility(View.VISIBLE);
            editTextHeightCmInput.setVisibility(View.GONE);
        }

        // weight unit and layout
        if (weightUnit.equals("kg")) {
            weightSpinner.setSelection(0);
            editTextWeightStInput.setVisibility(View.GONE);
            editTextWeightLbInput.setVisibility(View.GONE);
            editTextWeightKgLbInput.setVisibility(View.VISIBLE);
        } else if (weightUnit.equals("lb")) {
            weightSpinner.setSelection(1);
            editTextWeightStInput.setVisibility(View.GONE);
            editTextWeightLbInput.setVisibility(View.GONE);
            editTextWeightKgLbInput.setVisibility(View.VISIBLE);
        } else if (weightUnit.equals("st")) {
            weightSpinner.setSelection(2);
            editTextWeightStInput.setVisibility(View.VISIBLE);
            editTextWeightLbInput.setVisibility(View.VISIBLE);
            editTextWeightKgLbInput.setVisibility(View.GONE);
        }

        // calculate additional values that are needed
        String[] imperialHeight = Helper.convertCmToFtString(height);
        double heightFt = Double.valueOf(imperialHeight[0]);
        double heightIn = Double.valueOf(imperialHeight[1]);
        // Holds kilograms unless the unit is "lb", in which case it is converted. The shared kg/lb
        // field therefore shows kilograms or pounds, rounded to one decimal.
        double weightLb = weight;

        if (weightUnit.equals("lb")) {
            weightLb = AppUtils.INSTANCE.kgToLb(weight);
        }

        // The stone fields are refilled from the values submitInput stored in AppData, not from
        // the reading.
        double weightSt = AppData.getWeightSt();
        double weightLbRest = AppData.getWeightLb();

        editTextAge.setText(AppUtils.INSTANCE.doubleToString(age));
        editTextHeightCm.setText(AppUtils.INSTANCE.doubleToString(height));
        editTextHeightFt.setText(AppUtils.INSTANCE.doubleToString(heightFt));
        editTextHeightIn.setText(AppUtils.INSTANCE.doubleToString(heightIn));
        editTextWeightKgLb.setText(String.valueOf(Helper.round(weightLb, 1)));
        editTextWeightSt.setText(AppUtils.INSTANCE.doubleToString(weightSt));
        editTextWeightLb.setText(AppUtils.INSTANCE.doubleToString(weightLbRest));
    }

    public void submitInput() {
        UserProfile p = dbHandler.getUser();
        // Starts from a copy of the stored profile, so fields this screen does not edit, such as
        // birthday and stored weight, carry over.
        UserProfile profile = new UserProfile(p.getAge(), p.getGender(), p.getSex(), p.getHeightCm(), p.getBirthday(), p.getWeightKg(), p.getWaistUnit());
        int age = 0;
        try {
            // An empty or non-numeric age leaves 0, which validateInput rejects as below 7.
            age = Integer.parseInt(editTextAge.getText().toString());
        } catch (NumberFormatException ignored) {
        }
        int gender;
        if (toggleButtonGender.isChecked()) {
            AppData.setGender("female");
            gender = 2;
        } else {
            AppData.setGender("male");
            gender = 1;
        }
        String heightUnit = "cm";
        // Resets the AppData height unit to match the spinner, because validateInput reads the
        // unit from AppData right after.
        AppData.setHeightUnit("CM");
        if (heightSpinner.getSelectedItemPosition() == 1) {
            heightUnit = "ft";
            AppData.setHeightUnit("FT + IN");
        }
        double height = 0;
        if (heightUnit.equals("ft")) {
            double heightFeet = 0;
            double heightInch = 0;
            if (!editTextHeightFt.getText().toString().equals("")) {
                // Feet are scaled to inches with * 12 so they can be added to the inch field. A
                // non-numeric, non-empty entry stays 0 and is rejected by validateInput.
                try {
                    heightFeet = Double.parseDouble(editTextHeightFt.getText().toString()) * 12;
                } catch (NumberFormatException ignored) {
                }
            }
            if (!editTextHeightIn.getText().toString().equals("")) {
                try {
                    heightInch = Double.parseDouble(editTextHeightIn.getText().toString());
                } catch (NumberFormatException ignored) {
                }
            }
            // Example: 5 ft 10 in gives 60 + 10 = 70 inches, and 70 / 0.393700787 ≈ 177.8 cm.
            height = (heightFeet + heightInch) / 0.393700787;
        } else {
            try {
                // A failed parse leaves 0, which lies outside the 30–272 range and is rejected.
                height = Double.parseDouble(editTextHeightCm.getText().toString());
            } catch (NumberFormatException ignored) {
            }
        }

        // Position 0 keeps "kg" without writing AppData here; positions 1 and 2 both give the
        // profile "lb" and write "LB" or "ST + LB" to AppData.
        String weightUnit = "kg";

        if (weightSpinner.getSelectedItemPosition() == 1) {
            weightUnit = "lb";
            AppData.setWeightUnit("LB");
        }

        if (weightSpinner.getSelectedItemPosition() == 2) {
            weightUnit = "lb";
            AppData.setWeightUnit("ST + LB");
        }

        double weightKgLb = 0;
        try {
            // Parsed even in stone mode; the stone branch below replaces the value.
            weightKgLb = Double.parseDouble(editTextWeightKgLb.getText().toString());
        } catch (NumberFormatException ignored) {
        }

        // The floatLargerZero results are stored so loadUserData4 can refill the stone fields. The
        // kilogram value comes from parsing each field (0 if empty or invalid) and stoneLbToKg.
        if (AppData.getWeightUnit().equals("ST + LB")) {
            AppData.setWeightSt(Helper.floatLargerZero(editTextWeightSt.getText()));
            AppData.setWeightLb(Helper.floatLargerZero(editTextWeightLb.getText()));
            double weightStVal = 0;
            double weightLbVal = 0;
            try {
                weightStVal = Double.parseDouble(editTextWeightSt.getText().toString());
            } catch (NumberFormatException ignored) {
            }
            try {
                weightLbVal = Double.parseDouble(editTextWeightLb.getText().toString());
            } catch (NumberFormatException ignored) {
            }
            weightKgLb = AppUtils.INSTANCE.stoneLbToKg(weightStVal, weightLbVal);
        } else if (weightUnit.equals("lb")) {
            weightKgLb = Helper.convertLbToKg(weightKgLb);
        }

        profile.setAge(age);
        profile.setSex(gender);
        profile.setGender(AppData.getGender());
        profile.setHeightCm(height);
        profile.setWaistUnit(weightUnit);

        // A weight reading dated now, holding kilograms. It is built before validation but saved
        // only if validation passes.
        Profile wr = new Profile();
        wr.setDate(new Date());
        wr.setWeight(weightKgLb);

        // On success the profile is saved, then the reading, and the keyboard is hidden before the
        // screen changes. On failure, validateInput has already moved focus to the first bad
        // field, and the keyboard is shown so it can be corrected.
        if (validateInput(profile, weightKgLb)) {
            dbHandler.saveUser(profile);
            dbHandler.saveReading(wr);
            hideKeyboard();
            ((MainActivity) appCompatActivity()).replaceFragment("SettingsFragment");
        } else {
            showKeyboard();
        }
    }

    /**
     * Checks age, then height, then weight, and returns false at the first failure after marking
     * that field and focusing it. The height unit comes from AppData, and the weight unit is
     * worked out the same way as in fabClicked.
     */
    public boolean validateInput(UserProfile p, Double weightInKg) {
        double height = p.getHeightCm();
        String heightUnit = AppData.getHeightUnit().equals("CM") ? "cm" : "ft";
        String weightUnit = p.getWaistUnit();

        if (AppData.getWeightUnit().equals("ST + LB")) {
            weightUnit = "st";
        }

        // All error marks are cleared first so a field flagged on an earlier attempt loses its
        // mark once it passes.
        editTextAgeInput.setErrorEnabled(false);
        editTextHeightCmInput.setErrorEnabled(false);
        editTextHeightFtInput.setErrorEnabled(false);
        editTextHeightInInput.setErrorEnabled(false);
        editTextWeightKgLbInput.setErrorEnabled(false);
        editTextWeightStInput.setErrorEnabled(false);
        editTextWeightLbInput.setErrorEnabled(false);

        boolean validation = true;

        // only the first invalid field is marked
        if (p.getAge() < 7) {
            editTextAgeInput.setError("*");
            editTextAgeInput.setErrorEnabled(true);
            validation = false;
            editTextAge.requestFocus();
            editTextAge.selectAll();
        } else if (height < 30 || height > 272) {
            // Where the height error shows depends on the unit: for feet both the feet and inch
            // fields are marked and focus goes to feet.
            if (heightUnit.equals("cm")) {
                editTextHeightCmInput.setError("cm");
                editTextHeightCmInput.setErrorEnabled(true);
                editTextHeightCm.requestFocus();
                editTextHeightCm.selectAll();
            } else if (heightUnit.equals("ft")) {
                editTextHeightFtInput.setError("*");
                editTextHeightFtInput.setErrorEnabled(true);
                editTextHeightInInput.setError("*");
                editTextHeightInInput.setErrorEnabled(true);
                editTextHeightFt.requestFocus();
                editTextHeightFt.selectAll();
            }
            validation = false;
        } else if (weightInKg < 15 || weightInKg > 770) {
            // For stone entry both the stone and pound-rest fields are marked, and focus goes to
            // stone.
            if (weightUnit.equals("kg") || weightUnit.equals("lb")) {
                editTextWeightKgLbInput.setError("*");
                editTextWeightKgLbInput.setErrorEnabled(true);
                editTextWeightKgLb.requestFocus();
                editTextWeightKgLb.selectAll();
            } else if (weightUnit.equals("st")) {
                editTextWeightStInput.setError("*");
                editTextWeightStInput.setErrorEnabled(true);
                editTextWeightLbInput.setError("*");
                editTextWeightLbInput.setErrorEnabled(true);
                editTextWeightSt.requestFocus();
                editTextWeightSt.selectAll();
            }
            validation = false;
        }

        return validation;
    }
}
