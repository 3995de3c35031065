/*
 * Runs a BMI input screen whose values make a round trip through SharedPrefsStore. Each text
 * watcher and unit spinner writes its value into the store and then calls updateBmi(). updateBmi()
 * reads everything back from the store, runs BmiCalculator, and repaints the result number, dial
 * chart, range table and category highlight. onCreateView binds the views and attaches the
 * listeners once. onResume then calls loadUserData2(), which fills the fields while dataLoaded is
 * false, so the recalculations the watchers trigger are skipped, and calculates once at the end.
 * The undo menu item clears every field, and touching anything other than a text field, spinner or
 * the gender toggle hides the keyboard.
 */
package deprecated.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;

import util.log.Logger;
import tools.bmirechner.data.SharedPrefsStore;
import tools.bmirechner.ui.common.BaseFragment;
import tools.bmirechner.ui.MainActivity;
import tools.bmirechner.R;
import tools.bmirechner.bmi.BmiCalculator;
import tools.bmirechner.calc.AppUtils;
import tools.bmirechner.ui.common.view.DialChart03CalculatorView;

/**
 * Legacy BMI calculator screen. Inputs are written to AppData as the user types, and updateBmi()
 * rebuilds the result text, dial chart and category table from SharedPrefsStore. It never reads the text
 * fields directly.
 */
public class BmiCalculatorFragment extends BaseFragment {

    @BindView(R.id.textViewFeetSymbol)
    TextView textViewFeetSymbol;

    @BindView(R.id.textViewInchSymbol)
    TextView textViewInchSymbol;

    /**
     * The TextInputLayout wrappers, not the inner EditTexts, are what the unit listeners and
     * loadUserData2() show or hide. The EditTexts inside them are looked up separately by id.
     */
    @BindView(R.id.edittext_height_cm_input)
    TextInputLayout editTextHeightCmInput;

    @BindView(R.id.edittext_height_ft_input)
    TextInputLayout editTextHeightFtInput;

    @BindView(R.id.edittext_height_in_input)
    TextInputLayout editTextHeightInInput;

    /**
     * One field serves both kilograms and pounds. The stored weight unit string, not this view,
     * says which one the number means.
     */
    @BindView(R.id.edittext_weight_kglb_input)
    TextInputLayout editTextWeightKgLbInput;

    @BindView(R.id.edittext_weight_lb_input)
    TextInputLayout editTextWeightLbInput;

    @BindView(R.id.edittext_weight_st_input)
    TextInputLayout editTextWeightStInput;

    // DIAL CHART
    DialChart03CalculatorView dialChart = null;

    //BMI Input Views
    private ToggleButton genderToggle;
    /**
     * Each of these EditTexts has its own TextWatcher that stores its parsed value. The store
     * keeps the cm, ft, in, kg/lb, st and lb values side by side. For height, the stored unit
     * decides whether cm or ft plus in feed the calculation.
     */
    private EditText ageInput, heightCmInput, heightFtInput, heightInInput, weightKgLbInput, weightStInput, weightLbInput;
    private TextView bmiText;
    /**
     * Spinner positions map to stored unit strings as loadUserData2() sets them: height 0 is "CM"
     * and 1 is "FT + IN"; weight 0 is "KG", 1 is "LB" and 2 is the stone-and-pound mode. The
     * listeners match the shown label text instead, so the array order and the labels both have to
     * stay in step with these strings.
     */
    private Spinner heightUnitSpinner, weightUnitSpinner;
    /**
     * suppressInput stops text watchers from writing field contents back into SharedPrefsStore. dataLoaded
     * stops updateBmi() from running until loadUserData2() has filled every field. Without it,
     * each setText() during loading would trigger a calculation on half-loaded values.
     */
    private boolean suppressInput, dataLoaded = false;

    /**
     * Runs on every return to the screen. It marks the dial chart visible, titles the toolbar,
     * records this screen's name, turns watcher writes back on and reloads every field from the
     * store, so values changed elsewhere show up here.
     */
    @Override
    public void onResume() {
        super.onResume();

        // onPause sets this back to false, so the flag is true only while this screen is resumed.
        SharedPrefsStore.SharedPrefsAccessor.setDialChartVisible(true);

        ((MainActivity) appCompatActivity()).showToolbar();

        //Set Toolbar Title
        if (appCompatActivity().getSupportActionBar() != null)
            ((MainActivity) appCompatActivity()).setToolbarTitle(R.string.bmi_title);

        // The same string goes into both store keys and into the Crashlytics key below, so crash
        // reports carry the screen that was open.
        SharedPrefsStore.SharedPrefsAccessor.setFragmentName("DeprecatedBmiCalculatorFragment");
        SharedPrefsStore.SharedPrefsAccessor.setFragment("DeprecatedBmiCalculatorFragment");

        // Crashlytics:
        Crashlytics.setString("current_fragment", "DeprecatedBmiCalculatorFragment");

        // Cleared before loadUserData2(), so from here on the watchers write text into the store,
        // including the text set during loading. onCreateView had set it true while the listeners
        // were being attached.
        suppressInput = false;

        // Needs the views created in onCreateView; the fragment lifecycle runs onCreateView before
        // onResume.
        loadUserData2();

        ((MainActivity) appCompatActivity()).getDrawer().setSelection(1, false);

    }

    /**
     * Hiding the keyboard here keeps it from staying open over whatever screen replaces this one.
     */
    @Override
    public void onPause() {
        super.onPause();
        SharedPrefsStore.SharedPrefsAccessor.setDialChartVisible(false);
        hideKeyboard();
    }

    /**
     * Inflates the layout, binds the views, fills both unit spinners and attaches every listener.
     * It does not load any values; onResume does that through loadUserData2().
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.deprecated_fragment_bmi_calculator, container, false);

        // Chart
        dialChart = (DialChart03CalculatorView) rootView.findViewById(R.id.deprecated_circle_view);

        // Holds watcher writes off for the rest of view creation; onResume turns them back on.
        suppressInput = true;

        // Set options menu (undo action bar)
        setHasOptionsMenu(true);

        // Bind views
        ButterKnife.bind(this, rootView);

        //Get BMI Input Views
        genderToggle = (ToggleButton) rootView.findViewById(R.id.togglebutton_gender);
        // These inputs are found with findViewById rather than Butter Knife. They must be assigned
        // before the listeners below use them.
        ageInput = (EditText) rootView.findViewById(R.id.edittext_age);
        heightCmInput = (EditText) rootView.findViewById(R.id.edittext_height_cm);
        heightFtInput = (EditText) rootView.findViewById(R.id.edittext_height_ft);
        heightInInput = (EditText) rootView.findViewById(R.id.edittext_height_in);
        weightKgLbInput = (EditText) rootView.findViewById(R.id.edittext_weight_kglb);
        weightStInput = (EditText) rootView.findViewById(R.id.edittext_weight_st);
        weightLbInput = (EditText) rootView.findViewById(R.id.edittext_weight_lb);
        // bmiText is looked up here but updateBmi() writes the result into the Butter Knife field
        // textViewBmResult.
        bmiText = (TextView) rootView.findViewById(R.id.textview_bmi);
        heightUnitSpinner = (Spinner) rootView.findViewById(R.id.spinner_height);
        weightUnitSpinner = (Spinner) rootView.findViewById(R.id.spinner_weight);
        resultImage = (ImageView) rootView.findViewById(R.id.imageViewResult);

        // The height listener compares the chosen label to "ft + in" exactly, so the array must
        // contain that text verbatim. Any other label is treated as centimetres.
        String[] height_array = getResources().getStringArray(R.array.height_array);
        // The anonymous subclass overrides getView and getDropDownView only to return the
        // superclass view unchanged, so it behaves like a plain ArrayAdapter.
        ArrayAdapter<String> heightAdapter = new ArrayAdapter<String>(appCompatActivity(), R.layout.view_spinner_item, height_array) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                View view = super.getView(position, convertView, parent);

                return view;
            }

            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {

                View view = super.getDropDownView(position, convertView, parent);

                return view;
            }
        };


        // The closed spinner and its open list use separate row layouts.
        heightAdapter.setDropDownViewResource(R.layout.view_spinner_item_dropdown);
        heightUnitSpinner.setAdapter(heightAdapter);

        // The weight listener looks for the exact labels "st + lb" and "kg". Any other label is
        // stored as pounds.
        String[] weight_array = getResources().getStringArray(R.array.weight_array);
        ArrayAdapter<String> weightAdapter = new ArrayAdapter<String>(appCompatActivity(), R.layout.view_spinner_item, weight_array) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                View view = super.getView(position, convertView, parent);

                return view;
            }

            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {

                View view = super.getDropDownView(position, convertView, parent);

                return view;
            }
        };
        weightAdapter.setDropDownViewResource(R.layout.view_spinner_item_dropdown);
        weightUnitSpinner.setAdapter(weightAdapter);

        //Click Listeners on Views

        //Gender Toggle
        genderToggle.setOnClickListener(new ToggleButton.OnClickListener() {
            // A checked toggle stores "female"; an unchecked one stores "male". updateBmi() reads
            // gender back from the store, not from the toggle. setChecked() in loadUserData2()
            // does not fire this click listener, so restoring the toggle writes nothing.
            @Override
            public void onClick(View v) {

                if (genderToggle.isChecked())
                    SharedPrefsStore.SharedPrefsAccessor.setGender("female");
                else
                    SharedPrefsStore.SharedPrefsAccessor.setGender("male");

                updateBmi();
            }
        });

        //Height Unit Spinner
        heightUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // Swaps which height inputs are visible, points the keyboard's next-field link from
            // age at the first visible height box, stores the unit string and recalculates.
            @Override
            public void onItemSelected(AdapterView<?> av, View v, int index, long arg3) {

                String item = av.getItemAtPosition(index).toString();

                if (item.equals("ft + in")) {

                    editTextHeightFtInput.setVisibility(View.VISIBLE);
                    editTextHeightInInput.setVisibility(View.VISIBLE);
                    textViewFeetSymbol.setVisibility(View.VISIBLE);
                    textViewInchSymbol.setVisibility(View.VISIBLE);
                    editTextHeightCmInput.setVisibility(View.GONE);

                    // In ft and in mode the focus order is age, then ft, then in. Where focus goes
                    // after the inches field is set by the weight listener.
                    ageInput.setNextFocusDownId(R.id.edittext_height_ft);
                    heightFtInput.setNextFocusDownId(R.id.edittext_height_in);

                    SharedPrefsStore.SharedPrefsAccessor.setHeightUnit("FT + IN");
                } else {

                    editTextHeightFtInput.setVisibility(View.GONE);
                    editTextHeightInInput.setVisibility(View.GONE);
                    textViewFeetSymbol.setVisibility(View.GONE);
                    textViewInchSymbol.setVisibility(View.GONE);
                    editTextHeightCmInput.setVisibility(View.VISIBLE);

                    // Only the age link changes here. The ft field keeps its link, but that field
                    // is hidden.
                    ageInput.setNextFocusDownId(R.id.edittext_height_cm);

                    SharedPrefsStore.SharedPrefsAccessor.setHeightUnit("CM");
                }

                // If this runs while loadUserData2() still has dataLoaded false, the call returns
                // without calculating.
                updateBmi();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg) {
            }
        });

        //Weight Unit Spinner
        weightUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // Does nothing unless the fragment is attached to its activity. Kilograms and pounds
            // share the single kg/lb field; only the "st + lb" label shows the pair of stone and
            // pound fields.
            @Override
            public void onItemSelected(AdapterView<?> av, View v, int index, long arg3) {

                String item = av.getItemAtPosition(index).toString();

                if (isAdded()) {

                    if (item.equals("st + lb")) {

                        editTextWeightStInput.setVisibility(View.VISIBLE);
                        editTextWeightLbInput.setVisibility(View.VISIBLE);
                        editTextWeightKgLbInput.setVisibility(View.GONE);

                        // Both height boxes point at the stone field, so the focus order works
                        // whichever height unit is shown.
                        heightCmInput.setNextFocusDownId(R.id.edittext_weight_st);
                        heightInInput.setNextFocusDownId(R.id.edittext_weight_st);
                        weightStInput.setNextFocusDownId(R.id.edittext_weight_lb);

                        SharedPrefsStore.SharedPrefsAccessor.setWeightUnit("ST + LB");
                    } else {

                        editTextWeightStInput.setVisibility(View.GONE);
                        editTextWeightLbInput.setVisibility(View.GONE);
                        editTextWeightKgLbInput.setVisibility(View.VISIBLE);

                        // In kg or lb mode both height boxes point at the single weight field
                        // instead.
                        heightCmInput.setNextFocusDownId(R.id.edittext_weight_kglb);
                        heightInInput.setNextFocusDownId(R.id.edittext_weight_kglb);

                        // Any label other than "kg" here is stored as "LB".
                        if (item.equals("kg"))
                            SharedPrefsStore.SharedPrefsAccessor.setWeightUnit("KG");
                        else
                            SharedPrefsStore.SharedPrefsAccessor.setWeightUnit("LB");
                    }

                    updateBmi();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg) {
            }
        });

        //TextChangedListener on Input Views
        ageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            // Fires on typing and on every setText() from loadUserData2() and clearInputs(). While
            // suppressInput is false, the parsed age is stored, and then updateBmi() recalculates.
            // Any exception is logged to Crashlytics instead of being thrown to the UI.
            @Override
            public void afterTextChanged(Editable s) {

                try {

                    if (!suppressInput) {
                        // parseFloat receives the Editable itself. Its result for empty or
                        // non-numeric text is decided by AppUtils.
                        SharedPrefsStore.SharedPrefsAccessor.setAgeNew(AppUtils.INSTANCE.parseFloat(ageInput.getText()));
                    }

                    updateBmi();

                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }
        });

        heightCmInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            // Stores the centimetre value even while the unit is ft and in. It just waits in the
            // store until the unit switches back.
            @Override
            public void afterTextChanged(Editable s) {

                if (!suppressInput)
                    SharedPrefsStore.SharedPrefsAccessor.setHeightCm(AppUtils.INSTANCE.parseFloat(heightCmInput.getText()));

                updateBmi();
            }
        });

        heightFtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            // Feet and inches go into separate store slots. updateBmi() combines them only when
            // the stored height unit is "FT + IN".
            @Override
            public void afterTextChanged(Editable s) {

                if (!suppressInput)
                    SharedPrefsStore.SharedPrefsAccessor.setHeightFt(AppUtils.INSTANCE.parseFloat(heightFtInput.getText()));

                updateBmi();
            }
        });

        heightInInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!suppressInput)
                    SharedPrefsStore.SharedPrefsAccessor.setHeightIn(AppUtils.INSTANCE.parseFloat(heightInInput.getText()));

                updateBmi();

            }
        });

        weightKgLbInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            // Stores the kg/lb number in one slot whichever of the two units is active. The unit
            // string stored by the weight spinner says how to read it.
            @Override
            public void afterTextChanged(Editable s) {

                if (!suppressInput) {

                    SharedPrefsStore.SharedPrefsAccessor.setWeightKgLb(AppUtils.INSTANCE.parseFloat(weightKgLbInput.getText()));

                    // When the field holds at most one character, the stored value is 0 instead of
                    // the parsed one. For example, "7" stores 0 while "72" stores 72, and an empty
                    // field also stores 0.
                    if (weightKgLbInput.getText().length() <= 1)
                        SharedPrefsStore.SharedPrefsAccessor.setWeightKgLb((float) 0);
                }

                updateBmi();
            }
        });

        weightStInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Stone goes into its own slot. This class never adds it to the pounds field
                // itself.
                if (!suppressInput) {

                    SharedPrefsStore.SharedPrefsAccessor.setWeightSt(AppUtils.INSTANCE.parseFloat(weightStInput.getText()));
                }

                updateBmi();
            }
        });

        weightLbInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!suppressInput) {

                    // The pounds part of the stone-and-pound pair, stored apart from the kg/lb
                    // slot above.
                    SharedPrefsStore.SharedPrefsAccessor.setWeightLb(AppUtils.INSTANCE.parseFloat(weightLbInput.getText()));
                }

                updateBmi();
            }
        });

        // Set up touch listener for non-text box views to hide keyboard.
        setupTouchToHide(rootView.findViewById(R.id.parent));

        // The listeners stay attached for the life of this view. The fields show stored values
        // only after onResume runs loadUserData2().
        return rootView;
    }

    /**
     * Restores gender, units and all input values from SharedPrefsStore. It then runs a single calculation
     * at the end.
     */
    public void loadUserData2() {

        // Any exception here is logged and swallowed. If it happens before dataLoaded is set true,
        // updateBmi() keeps returning without work until a later load succeeds.
        try {

            Logger.log("loadUserData()");
            // Reset first so that every watcher fired by the setSelection and setText calls below
            // sees dataLoaded false and skips calculating. This also covers reloads on each later
            // onResume.
            dataLoaded = false;

            // Gender
            if (SharedPrefsStore.SharedPrefsAccessor.getGender().equals("female"))
                genderToggle.setChecked(true);
            else
                genderToggle.setChecked(false);

            //Load the height unit drop down and input value
            if (SharedPrefsStore.SharedPrefsAccessor.getHeightUnit().equals("CM")) {

                // Index 0 must be the cm entry of height_array. The inputs are shown or hidden
                // here directly as well, rather than waiting for the spinner listener. Any stored
                // unit other than "CM" selects index 1.
                heightUnitSpinner.setSelection(0);

                editTextHeightFtInput.setVisibility(View.GONE);
                editTextHeightInInput.setVisibility(View.GONE);
                textViewFeetSymbol.setVisibility(View.GONE);
                textViewInchSymbol.setVisibility(View.GONE);
                editTextHeightCmInput.setVisibility(View.VISIBLE);
            } else {

                heightUnitSpinner.setSelection(1);

                editTextHeightFtInput.setVisibility(View.VISIBLE);
                editTextHeightInInput.setVisibility(View.VISIBLE);
                textViewFeetSymbol.setVisibility(View.VISIBLE);
                textViewInchSymbol.setVisibility(View.VISIBLE);
                editTextHeightCmInput.setVisibility(View.GONE);
            }

            // The KG and LB branches both show the single kg/lb field and differ only in spinner
            // position.
            if (SharedPrefsStore.SharedPrefsAccessor.getWeightUnit().equals("KG")) {

                weightUnitSpinner.setSelection(0);

                editTextWeightStInput.setVisibility(View.GONE);
                editTextWeightLbInput.setVisibility(View.GONE);
                editTextWeightKgLbInput.setVisibility(View.VISIBLE);
            } else if (SharedPrefsStore.SharedPrefsAccessor.getWeightUnit().equals("LB")) {

                weightUnitSpinner.setSelection(1);

                editTextWeightStInput.setVisibility(View.GONE);
                editTextWeightLbInput.setVisibility(View.GONE);
                editTextWeightKgLbInput.setVisibility(View.VISIBLE);

            } else {

                // Any weight unit string other than "KG" or "LB" selects index 2 with the stone
                // and pound fields.
                weightUnitSpinner.setSelection(2);

                editTextWeightStInput.setVisibility(View.VISIBLE);
                editTextWeightLbInput.setVisibility(View.VISIBLE);
                editTextWeightKgLbInput.setVisibility(View.GONE);
            }

            //Age
            ageInput.setText(formatValue(SharedPrefsStore.SharedPrefsAccessor.getAgeNew()));

            //Height
            heightCmInput.setText(formatValue(SharedPrefsStore.SharedPrefsAccessor.getHeightCm()));
            // Both ft and in are filled whatever the unit is, so switching units later shows the
            // values already stored.
            heightFtInput.setText(formatValue(SharedPrefsStore.SharedPrefsAccessor.getHeightFt()));
            heightInInput.setText(formatValue(SharedPrefsStore.SharedPrefsAccessor.getHeightIn()));

            //Weight
            weightKgLbInput.setText(formatValue(SharedPrefsStore.SharedPrefsAccessor.getWeightKgLb()));
            // Stone and pounds are likewise filled even in kg or lb mode.
            weightStInput.setText(formatValue(SharedPrefsStore.SharedPrefsAccessor.getWeightSt()));
            weightLbInput.setText(formatValue(SharedPrefsStore.SharedPrefsAccessor.getWeightLb()));

            // Set only after every field is filled, so the updateBmi() call below is the first in
            // this load that actually calculates.
            dataLoaded = true;

            //Display Results
            updateBmi();

        } catch (Exception e) {
            Crashlytics.logException(e);
        }

    }

    /**
     * Turns a stored number into field text. Zero or a negative value gives an empty field rather
     * than "0". The regex strips a trailing dot and zeros: 180.0 becomes "180", and 72.5 stays
     * "72.5".
     */
    private String formatValue(float value) {

        String s = "";
        if (value > 0) {
            s = Float.toString(value).replaceAll("\\.0*$", "");
        }

        return s;
    }

    // Show the keyboard
    public void showKeyboard() {

        // Skipped while the stored navigation-drawer flag says the drawer is open, so the keyboard
        // is not forced up over it.
        if (!SharedPrefsStore.SharedPrefsAccessor.getNavigationDrawerOpen()) {

            try {

                View view = appCompatActivity().getCurrentFocus();
                InputMethodManager imm = (InputMethodManager) appCompatActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);

                // Forces the keyboard for whatever view has focus. clearInputs() focuses the age
                // field just before calling this.
                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);

            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }

    }

    // Hide the keyboard
    public void hideKeyboard() {

        try {

            // getCurrentFocus() returns null when nothing has focus. The getWindowToken() call
            // below then throws, and the catch logs it, leaving the keyboard as it was.
            View view = appCompatActivity().getCurrentFocus();
            InputMethodManager imm = (InputMethodManager) appCompatActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Walks the view tree depth-first from the given root. Every view that is not an EditText,
     * Spinner or ToggleButton gets a touch listener that hides the keyboard. setOnTouchListener
     * replaces any touch listener the view already had.
     */
    private void setupTouchToHide(View view) {

        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText) && !(view instanceof Spinner) && !(view instanceof ToggleButton)) {

            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    hideKeyboard();

                    // Returning false leaves the touch unconsumed, so the view's own click and
                    // scroll handling still runs.
                    return false;
                }

            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {

            // Containers get the listener as well as their children, so touching empty space
            // inside a layout also hides the keyboard.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);

                setupTouchToHide(innerView);
            }
        }

    }

    // Clear all inputs
    public void clearInputs() {

        // Each setText("") fires that field's watcher. With suppressInput false, the parsed empty
        // text is written to the store (the kg/lb watcher stores 0), and each watcher's
        // updateBmi() recalculates from the emptied values.
        try {

            ageInput.setText("");
            heightCmInput.setText("");
            heightFtInput.setText("");
            heightInInput.setText("");
            weightKgLbInput.setText("");
            weightStInput.setText("");
            weightLbInput.setText("");

            // Focus has to land on the age field before showKeyboard(), because that method opens
            // the keyboard for the currently focused view.
            ageInput.requestFocus();

            showKeyboard();

        } catch (Exception e) {
            Crashlytics.logException(e);
        }

    }

    /**
     * Reads every input from SharedPrefsStore or BmiCalculator, never from the views, so it shows
     * whatever the watchers last stored. It does nothing until loadUserData2() has set dataLoaded.
     * An exception anywhere is logged and skips the remaining UI updates for that call.
     */
    private void updateBmi() {

        try {

            //Calculate BMI
            if (dataLoaded) {

                // These three values are read here for the log lines. Only heightCm goes on to the
                // calculation, and the ft and in values are re-read for the conversion below.
                float heightCm = SharedPrefsStore.SharedPrefsAccessor.getHeightCm();
                float heightFt = SharedPrefsStore.SharedPrefsAccessor.getHeightFt();
                float heightIn = SharedPrefsStore.SharedPrefsAccessor.getHeightIn();

                Logger.log("heightCm = " + heightCm);
                Logger.log("heightFt = " + heightFt);
                Logger.log("heightIn = " + heightIn);

                //Gender
                int gender = 1;
                // Gender code 2 means "female"; any other stored string keeps code 1.
                if (SharedPrefsStore.SharedPrefsAccessor.getGender().equals("female"))
                    gender = 2;


                //Calculate Conversion if necessary
                if (SharedPrefsStore.SharedPrefsAccessor.getHeightUnit().equals("FT + IN")) {
                    // Whenever the unit is "FT + IN", this replaces the stored centimetre value,
                    // so the cm field is ignored in that mode.
                    heightCm = (float) AppUtils.INSTANCE.feetInchesToCm(SharedPrefsStore.SharedPrefsAccessor.getHeightFt(), SharedPrefsStore.SharedPrefsAccessor.getHeightIn());
                    Logger.log("heightCm (Converted) = " + heightCm);
                }

                //Age
                int age = (int) SharedPrefsStore.SharedPrefsAccessor.getAgeNew();

                // Calculate BMI

                BmiCalculator.calculate(gender, age, heightCm);

                // calculate() gets the gender code, the whole-year age and the height in cm, but
                // no weight. The BMI and weight are then read back through BmiCalculator's
                // getters, so calculate() has to run first. The int cast above truncates the age:
                // 34.9 becomes 34.
                float bmi = Float.valueOf(BmiCalculator.getBmi());

                // Display BMI
                textViewBmResult.setText(String.valueOf(bmi));

                // DIAL CHART
                dialChart.setCurrentStatus(appCompatActivity(), bmi, SharedPrefsStore.SharedPrefsAccessor.getAgeNew()); // (BMI, AGE)
                // invalidate() schedules a redraw with the status just set. The chart receives the
                // stored float age, not the truncated one.
                dialChart.invalidate();

                // Display BMI Chart
                String weightUnit = "kg";
                // The weight comes from BmiCalculator in kilograms. It is converted to pounds for
                // every stored unit except "KG", so stone-and-pound users see pounds in the table.
                float weight = BmiCalculator.getWeightKg();

                if (!SharedPrefsStore.SharedPrefsAccessor.getWeightUnit().equals("KG")) {
                    weightUnit = "lb";
                    weight = (float) AppUtils.INSTANCE.kgToLb(weight);
                }

                //Round weight to 1 decimal place
                weight = (float) AppUtils.INSTANCE.roundTo(weight, 1);

                // Rows 1 to 8, and row 9 for the normal range, get the whole-year age, the display
                // unit string and a weight of 0.
                textViewBmiRange1.setText(
                        BmiCalculator.getRangeText(1, weightUnit, age, 0));
                textViewBmiRange2.setText(
                        BmiCalculator.getRangeText(2, weightUnit, age, 0));
                textViewBmiRange3.setText(
                        BmiCalculator.getRangeText(3, weightUnit, age, 0));
                textViewBmiRange4.setText(
                        BmiCalculator.getRangeText(4, weightUnit, age, 0));
                textViewBmiRange5.setText(
                        BmiCalculator.getRangeText(5, weightUnit, age, 0));
                textViewBmiRange6.setText(
                        BmiCalculator.getRangeText(6, weightUnit, age, 0));
                textViewBmiRange7.setText(
                        BmiCalculator.getRangeText(7, weightUnit, age, 0));
                textViewBmiRange8.setText(
                        BmiCalculator.getRangeText(8, weightUnit, age, 0));
                textViewBmiNormalRange.setText(
                        BmiCalculator.getRangeText(9, weightUnit, age, 0));

                //Difference
                String difference = BmiCalculator.getRangeText(10, weightUnit, SharedPrefsStore.SharedPrefsAccessor.getAgeNew(), weight);

                // The difference row above got the stored float age and the rounded display
                // weight. This threshold is in the display unit: an empty weight gives 0, and any
                // value under 10 kg or 10 lb hides the label, the difference and the satisfied
                // icon.
                if (weight < 10) {

                    textViewResultLabel.setVisibility(View.INVISIBLE);
                    textViewResultDifference.setVisibility(View.INVISIBLE);
                    imageViewResultVerySatisfied.setVisibility(View.INVISIBLE);
                } else if (!difference.equals("0")) {

                    // A difference other than "0" is shown next to the label. A difference of
                    // exactly "0" instead shows the label with the satisfied icon.
                    textViewResultDifference.setText(difference);

                    textViewResultLabel.setVisibility(View.VISIBLE);
                    textViewResultDifference.setVisibility(View.VISIBLE);
                    imageViewResultVerySatisfied.setVisibility(View.INVISIBLE);
                } else {

                    textViewResultLabel.setVisibility(View.VISIBLE);
                    textViewResultDifference.setVisibility(View.INVISIBLE);
                    imageViewResultVerySatisfied.setVisibility(View.VISIBLE);
                }

                // Reset category colors
                resetCategoryColors();

                // Adjust color accordingly
                int category = BmiCalculator.getCategory(age, bmi);
                // Must come after resetCategoryColors(), which greys all eight rows before this
                // colours one. A category outside 1 to 8 leaves every row grey and the result
                // label with its previous text and colour.
                highlightCategory(category);
            }

        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    private ImageView resultImage;

    @BindView(R.id.textview_bmi_result)
    TextView textViewBmResult;

    @BindView(R.id.textview_bmi_category_1)
    TextView textViewBmiCategory1;

    @BindView(R.id.textview_bmi_category_2)
    TextView textViewBmiCategory2;

    @BindView(R.id.textview_bmi_category_3)
    TextView textViewBmiCategory3;

    @BindView(R.id.textview_bmi_category_4)
    TextView textViewBmiCategory4;

    @BindView(R.id.textview_bmi_category_5)
    TextView textViewBmiCategory5;

    @BindView(R.id.textview_bmi_category_6)
    TextView textViewBmiCategory6;

    @BindView(R.id.textview_bmi_category_7)
    TextView textViewBmiCategory7;

    @BindView(R.id.textview_bmi_category_8)
    TextView textViewBmiCategory8;

    @BindView(R.id.textview_bmi_normal)
    TextView textViewBmiNormal;

    @BindView(R.id.textview_bmi_normal_range)
    TextView textViewBmiNormalRange;

    @BindView(R.id.textview_bmi_range_1)
    TextView textViewBmiRange1;

    @BindView(R.id.textview_bmi_range_2)
    TextView textViewBmiRange2;

    @BindView(R.id.textview_bmi_range_3)
    TextView textViewBmiRange3;

    @BindView(R.id.textview_bmi_range_4)
    TextView textViewBmiRange4;

    @BindView(R.id.textview_bmi_range_5)
    TextView textViewBmiRange5;

    @BindView(R.id.textview_bmi_range_6)
    TextView textViewBmiRange6;

    @BindView(R.id.textview_bmi_range_7)
    TextView textViewBmiRange7;

    @BindView(R.id.textview_bmi_range_8)
    TextView textViewBmiRange8;

    @BindView(R.id.textview_result_label)
    TextView textViewResultLabel;

    @BindView(R.id.textview_result_difference)
    TextView textViewResultDifference;

    @BindView(R.id.imageview_result_very_satisfied)
    ImageView imageViewResultVerySatisfied;

    @BindView(R.id.linear_layout_range_1)
    LinearLayout linearLayoutRange1;

    @BindView(R.id.linear_layout_range_2)
    LinearLayout linearLayoutRange2;

    @BindView(R.id.linear_layout_range_3)
    LinearLayout linearLayoutRange3;

    @BindView(R.id.linear_layout_range_4)
    LinearLayout linearLayoutRange4;

    @BindView(R.id.linear_layout_range_5)
    LinearLayout linearLayoutRange5;

    @BindView(R.id.linear_layout_range_6)
    LinearLayout linearLayoutRange6;

    @BindView(R.id.linear_layout_range_7)
    LinearLayout linearLayoutRange7;

    @BindView(R.id.linear_layout_range_8)
    LinearLayout linearLayoutRange8;

    /**
     * Returns all eight category and range rows to dark grey and the font loaded below. It does
     * not touch the result label, the difference text or the normal-range row; highlightCategory()
     * sets the first two. The font is read from assets on every call.
     */
    private void resetCategoryColors() {

        Typeface tfRegular = Typeface.createFromAsset(appCompatActivity().getAssets(), "fonts/RobotoCondensed-Light.ttf");

        //Category Text
        textViewBmiCategory1.setTextColor(getResources().getColor(R.color.darkgrey));
        textViewBmiCategory2.setTextColor(getResources().getColor(R.color.darkgrey));
        textViewBmiCategory3.setTextColor(getResources().getColor(R.color.darkgrey));
        textViewBmiCategory4.setTextColor(getResources().getColor(R.color.darkgrey));
        textViewBmiCategory5.setTextColor(getResources().getColor(R.color.darkgrey));
        textViewBmiCategory6.setTextColor(getResources().getColor(R.color.darkgrey));
        textViewBmiCategory7.setTextColor(getResources().getColor(R.color.darkgrey));
        textViewBmiCategory8.setTextColor(getResources().getColor(R.color.darkgrey));

        //Range Text
        textViewBmiRange1.setTextColor(getResources().getColor(R.color.darkgrey));
        textViewBmiRange2.setTextColor(getResources().getColor(R.color.darkgrey));
        textViewBmiRange3.setTextColor(getResources().getColor(R.color.darkgrey));
        textViewBmiRange4.setTextColor(getResources().getColor(R.color.darkgrey));
        textViewBmiRange5.setTextColor(getResources().getColor(R.color.darkgrey));
        textViewBmiRange6.setTextColor(getResources().getColor(R.color.darkgrey));
        textViewBmiRange7.setTextColor(getResources().getColor(R.color.darkgrey));
        textViewBmiRange8.setTextColor(getResources().getColor(R.color.darkgrey));

        //Category Text
        textViewBmiCategory1.setTypeface(tfRegular);
        textViewBmiCategory2.setTypeface(tfRegular);
        textViewBmiCategory3.setTypeface(tfRegular);
        textViewBmiCategory4.setTypeface(tfRegular);
        textViewBmiCategory5.setTypeface(tfRegular);
        textViewBmiCategory6.setTypeface(tfRegular);
        textViewBmiCategory7.setTypeface(tfRegular);
        textViewBmiCategory8.setTypeface(tfRegular);

        //Range Text
        textViewBmiRange1.setTypeface(tfRegular);
        textViewBmiRange2.setTypeface(tfRegular);
        textViewBmiRange3.setTypeface(tfRegular);
        textViewBmiRange4.setTypeface(tfRegular);
        textViewBmiRange5.setTypeface(tfRegular);
        textViewBmiRange6.setTypeface(tfRegular);
        textViewBmiRange7.setTypeface(tfRegular);
        textViewBmiRange8.setTypeface(tfRegular);
    }

    /**
     * For category N from 1 to 8, gives row N the color rcN and the font loaded below, colours the
     * result label and difference to match, and sets the label to that category's string. Any
     * other value matches no block and changes nothing.
     */
    private void highlightCategory(int category) {

        Typeface tfRegular = Typeface.createFromAsset(appCompatActivity().getAssets(), "fonts/RobotoCondensed-Regular.ttf");

        //Category 1
        if (category == 1) {

            //Fonts
            textViewBmiCategory1.setTypeface(tfRegular);
            textViewBmiRange1.setTypeface(tfRegular);

            //Text Colors
            textViewBmiCategory1.setTextColor(getResources().getColor(R.color.rc1));
            textViewBmiRange1.setTextColor(getResources().getColor(R.color.rc1));

            textViewResultLabel.setTextColor(getResources().getColor(R.color.rc1));
            textViewResultDifference.setTextColor(getResources().getColor(R.color.rc1));

            // Each block sets the label from its own bmi_category string.
            textViewResultLabel.setText(getResources().getString(R.string.bmi_category1));
        }

        //Category 2
        if (category == 2) {

            //Fonts
            textViewBmiCategory2.setTypeface(tfRegular);
            textViewBmiRange2.setTypeface(tfRegular);

            //Text Colors
            textViewBmiCategory2.setTextColor(getResources().getColor(R.color.rc2));
            textViewBmiRange2.setTextColor(getResources().getColor(R.color.rc2));

            textViewResultLabel.setTextColor(getResources().getColor(R.color.rc2));
            textViewResultDifference.setTextColor(getResources().getColor(R.color.rc2));

            textViewResultLabel.setText(getResources().getString(R.string.bmi_category2));
        }

        //Category 3
        if (category == 3) {

            //Fonts
            textViewBmiCategory3.setTypeface(tfRegular);
            textViewBmiRange3.setTypeface(tfRegular);

            //Text Colors
            textViewBmiCategory3.setTextColor(getResources().getColor(R.color.rc3));
            textViewBmiRange3.setTextColor(getResources().getColor(R.color.rc3));

            textViewResultLabel.setTextColor(getResources().getColor(R.color.rc3));
            textViewResultDifference.setTextColor(getResources().getColor(R.color.rc3));

            textViewResultLabel.setText(getResources().getString(R.string.bmi_category3));
        }

        //Category 4
        if (category == 4) {

            //Fonts
            textViewBmiCategory4.setTypeface(tfRegular);
            textViewBmiRange4.setTypeface(tfRegular);

            //Text Colors
            textViewBmiCategory4.setTextColor(getResources().getColor(R.color.rc4));
            textViewBmiRange4.setTextColor(getResources().getColor(R.color.rc4));

            textViewResultLabel.setTextColor(getResources().getColor(R.color.rc4));
            textViewResultDifference.setTextColor(getResources().getColor(R.color.rc4));

            textViewResultLabel.setText(getResources().getString(R.string.bmi_category4));
        }

        //Category 5
        if (category == 5) {

            //Fonts
            textViewBmiCategory5.setTypeface(tfRegular);
            textViewBmiRange5.setTypeface(tfRegular);

            //Text Colors
            textViewBmiCategory5.setTextColor(getResources().getColor(R.color.rc5));
            textViewBmiRange5.setTextColor(getResources().getColor(R.color.rc5));

            textViewResultLabel.setTextColor(getResources().getColor(R.color.rc5));
            textViewResultDifference.setTextColor(getResources().getColor(R.color.rc5));

            textViewResultLabel.setText(getResources().getString(R.string.bmi_category5));
        }

        //Category 6
        if (category == 6) {

            //Fonts
            textViewBmiCategory6.setTypeface(tfRegular);
            textViewBmiRange6.setTypeface(tfRegular);

            //Text Colors
            textViewBmiCategory6.setTextColor(getResources().getColor(R.color.rc6));
            textViewBmiRange6.setTextColor(getResources().getColor(R.color.rc6));

            textViewResultLabel.setTextColor(getResources().getColor(R.color.rc6));
            textViewResultDifference.setTextColor(getResources().getColor(R.color.rc6));

            textViewResultLabel.setText(getResources().getString(R.string.bmi_category6));
        }

        //Category 7
        if (category == 7) {

            //Fonts
            textViewBmiCategory7.setTypeface(tfRegular);
            textViewBmiRange7.setTypeface(tfRegular);

            //Text Colors
            textViewBmiCategory7.setTextColor(getResources().getColor(R.color.rc7));
            textViewBmiRange7.setTextColor(getResources().getColor(R.color.rc7));

            textViewResultLabel.setTextColor(getResources().getColor(R.color.rc7));
            textViewResultDifference.setTextColor(getResources().getColor(R.color.rc7));

            textViewResultLabel.setText(getResources().getString(R.string.bmi_category7));
        }

        //Category 8
        if (category == 8) {

            //Fonts
            textViewBmiCategory8.setTypeface(tfRegular);
            textViewBmiRange8.setTypeface(tfRegular);

            //Text Colors
            textViewBmiCategory8.setTextColor(getResources().getColor(R.color.rc8));
            textViewBmiRange8.setTextColor(getResources().getColor(R.color.rc8));

            textViewResultLabel.setTextColor(getResources().getColor(R.color.rc8));
            textViewResultDifference.setTextColor(getResources().getColor(R.color.rc8));

            textViewResultLabel.setText(getResources().getString(R.string.bmi_category8));
        }

    }

    /**
     * Adds the undo item, which onOptionsItemSelected maps to clearInputs(). Nothing is added when
     * the fragment has no activity.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        Activity activity = appCompatActivity();

        if (activity != null) {

            MenuInflater menuInflater;

            // Above API 15 the activity's own inflater is used; on older versions a new
            // MenuInflater is built for the activity.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {

                menuInflater = activity.getMenuInflater();

            } else {

                menuInflater = new MenuInflater(activity);
            }

            menuInflater.inflate(R.menu.menu_undo, menu);
            // The superclass receives the same inflater that was chosen above.
            super.onCreateOptionsMenu(menu, menuInflater);
        }
    }

    /**
     * Undo clears the inputs, but the item still goes to the superclass. Its return value is
     * returned, so this method does not mark the item handled itself.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.undo:
                clearInputs();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

}
