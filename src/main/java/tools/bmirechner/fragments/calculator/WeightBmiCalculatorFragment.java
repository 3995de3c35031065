/*
 * Drives a BMI calculator screen where the user picks a gender, height units and weight units, and
 * sees the result on a dial chart with eight highlighted category rows. onCreateView finds and
 * binds the views, fills the two unit spinners and wires listeners so that every text change or
 * gender tap calls refreshBmi, which leads into updateBmiDisplay. onResume reads the saved gender,
 * units and measurements through invokeStatic and writes them into the views while dataLoaded is
 * held false, then draws the display once. updateBmiDisplay takes gender and height from
 * invokeStatic and takes the BMI value and ranges from BmiCalculatorModel, not from the text
 * fields. invokeStatic finds its target class by a name that decodeName builds from
 * ENCODED_CLASS_NAME.
 */
package tools.bmirechner.fragments.calculator;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.textfield.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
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

import com.dranodor.weightfit.MainActivity;
import com.dranodor.weightfit.R;
import com.dranodor.weightfit.view.DialChart03View;
import com.crashlytics.android.Crashlytics;

import util.log.Logger;
import helpers.ToolbarHost;

import tools.bmirechner.utils.BmiCalculatorModel;
import tools.bmirechner.utils.Helper;
import tools.bmirechner.utils.UIHelper;

/**
 * View references are kept as fields so that the static accessors below and the anonymous
 * listeners can reach them. Most of them are null until onCreateView has run.
 */
public class WeightBmiCalculatorFragment extends Fragment {

    // Encoded name of the class whose static methods are called by name
    private static final short[] ENCODED_CLASS_NAME = {20, -96, -76, 116, -554, 555};
    private static int encodedNameSeed = 17;

    // Text color of the BMI categories and ranges
    private static final int BMI_TEXT_COLOR = 0xFF222222;

    /**
     * Checked means female: loadUserData checks it only when the stored gender string equals
     * "female", and a tap on it redraws the BMI display.
     */
    private ToggleButton genderToggle;

    /**
     * The metric height field is shown only when the height unit is "CM"; for any other height
     * unit the feet and inch fields replace it.
     */
    private EditText editTextHeightCm;
    private EditText editTextHeightIn;
    /**
     * This weight field is used by both the "KG" and "LB" units; for any other weight unit the
     * stone and pound pair replaces it.
     */
    private EditText editTextWeightKgLb;
    /**
     * Filled from its own stored value in loadUserData and cleared on reset, in the same way as
     * the other six fields.
     */
    private EditText editTextWeightKg;

    private EditText editTextHeightFt;
    private EditText editTextWeightSt;
    private EditText editTextWeightLb;

    /**
     * The adapters built in onCreateView disable position 2 of each spinner and hide it in the
     * drop-down.
     */
    private Spinner heightUnitSpinner;
    private Spinner weightUnitSpinner;

    /**
     * Set true in onCreateView and set back to false near the end of onResume, just before
     * loadUserData; other code can read it through isInitialized.
     */
    private boolean initialized;

    /**
     * These static accessors take the fragment explicitly and return its fields; the view getters
     * return null until onCreateView has run.
     */
    public static boolean isInitialized(WeightBmiCalculatorFragment fragment) {
        return fragment.initialized;
    }

    public static ToggleButton getGenderToggle(WeightBmiCalculatorFragment fragment) {
        return fragment.genderToggle;
    }

    /**
     * Every listener in onCreateView calls this method; it shows nothing new until dataLoaded is
     * true.
     */
    public static void refreshBmi(WeightBmiCalculatorFragment fragment) {
        fragment.updateBmiDisplay();
    }

    public static EditText getEditTextHeightCm(WeightBmiCalculatorFragment fragment) {
        return fragment.editTextHeightCm;
    }

    public static EditText getEditTextWeightKg(WeightBmiCalculatorFragment fragment) {
        return fragment.editTextWeightKg;
    }

    public static EditText getEditTextWeightSt(WeightBmiCalculatorFragment fragment) {
        return fragment.editTextWeightSt;
    }

    public static EditText getEditTextWeightLb(WeightBmiCalculatorFragment fragment) {
        return fragment.editTextWeightLb;
    }

    public static EditText getEditTextHeightFt(WeightBmiCalculatorFragment fragment) {
        return fragment.editTextHeightFt;
    }

    public static EditText getEditTextHeightIn(WeightBmiCalculatorFragment fragment) {
        return fragment.editTextHeightIn;
    }

    /**
     * Returns the field shared by the kg and lb units, which is a different field from the one
     * getEditTextWeightKg returns.
     */
    public static EditText getEditTextWeightKgLb(WeightBmiCalculatorFragment fragment) {
        return fragment.editTextWeightKgLb;
    }

    // BMI Display
    private TextView bmiResultText;
    /**
     * Null until onCreateView finds it. It is drawn only from updateBmiDisplay, which does its
     * work only after loadUserData has set dataLoaded, and that happens in onResume after the view
     * exists.
     */
    private DialChart03View dialChart = null;
    private ImageView bmiIndicatorImage;
    // Text display
    @BindView(R.id.text_view_bmi_range_1)
    public TextView textViewBmiRange1;
    /**
     * Range rows 1 to 8 pair by index with category rows 1 to 8: range N receives
     * getRangeString(N), and it is highlighted together with category N.
     */
    @BindView(R.id.text_view_bmi_range_2)
    public TextView textViewBmiRange2;
    @BindView(R.id.text_view_bmi_range_3)
    public TextView textViewBmiRange3;
    @BindView(R.id.text_view_bmi_range_4)
    public TextView textViewBmiRange4;
    @BindView(R.id.text_view_bmi_range_5)
    public TextView textViewBmiRange5;
    @BindView(R.id.text_view_bmi_range_6)
    public TextView textViewBmiRange6;
    @BindView(R.id.text_view_bmi_range_7)
    public TextView textViewBmiRange7;
    @BindView(R.id.text_view_bmi_range_8)
    public TextView textViewBmiRange8;
    /**
     * Receives getRangeString(9). Unlike rows 1 to 8, it is never restyled or highlighted, and
     * neither is the category text bound next.
     */
    @BindView(R.id.text_view_bmi_normal_range)
    public TextView textViewBmiNormalRange;
    @BindView(R.id.text_view_bmi_category_1)
    public TextView textViewBmiCategory1;
    @BindView(R.id.text_view_bmi_category_2)
    public TextView textViewBmiCategory2;
    @BindView(R.id.text_view_bmi_category_3)
    public TextView textViewBmiCategory3;
    @BindView(R.id.text_view_bmi_category_4)
    public TextView textViewBmiCategory4;
    @BindView(R.id.text_view_bmi_category_5)
    public TextView textViewBmiCategory5;
    @BindView(R.id.text_view_bmi_category_6)
    public TextView textViewBmiCategory6;
    @BindView(R.id.text_view_bmi_category_7)
    public TextView textViewBmiCategory7;
    @BindView(R.id.text_view_bmi_category_8)
    public TextView textViewBmiCategory8;
    @BindView(R.id.text_view_bmi_normal)
    public TextView textViewBmiNormal;
    // Input Layout
    @BindView(R.id.edit_text_height_cm_input)
    public TextInputLayout editTextHeightCmInput;
    /**
     * The unit spinners show and hide these whole input layouts, not the EditTexts inside them.
     */
    @BindView(R.id.edit_text_height_in_input)
    public TextInputLayout editTextHeightInInput;
    @BindView(R.id.edit_text_weight_kg_input)
    public TextInputLayout editTextWeightKgLbInput;
    @BindView(R.id.edit_text_height_ft_input)
    public TextInputLayout editTextHeightFtInput;
    @BindView(R.id.edit_text_weight_st_input)
    public TextInputLayout editTextWeightStInput;
    @BindView(R.id.edit_text_weight_lb_input)
    public TextInputLayout editTextWeightLbInput;
    // Text Views
    @BindView(R.id.textview_feet_symbol)
    public TextView textViewFeetSymbol;
    /**
     * The feet and inch symbols are shown and hidden together with the feet and inch inputs.
     */
    @BindView(R.id.textview_inch_symbol)
    public TextView textViewInchSymbol;
    @BindView(R.id.linear_layout_range_1)
    public LinearLayout linearLayoutRange1;
    @BindView(R.id.linear_layout_range_2)
    public LinearLayout linearLayoutRange2;
    @BindView(R.id.linear_layout_range_3)
    public LinearLayout linearLayoutRange3;
    @BindView(R.id.linear_layout_range_4)
    public LinearLayout linearLayoutRange4;
    @BindView(R.id.linear_layout_range_5)
    public LinearLayout linearLayoutRange5;
    @BindView(R.id.linear_layout_range_6)
    public LinearLayout linearLayoutRange6;
    @BindView(R.id.linear_layout_range_7)
    public LinearLayout linearLayoutRange7;
    @BindView(R.id.linear_layout_range_8)
    public LinearLayout linearLayoutRange8;

    /**
     * Gate for updateBmiDisplay. loadUserData clears it before writing the seven fields, because
     * each setText fires a TextWatcher that calls refreshBmi. While the gate is closed those calls
     * return at once, and one full redraw runs after all fields are set. If loading throws, the
     * flag stays false and nothing is redrawn until the next load succeeds.
     */
    private boolean dataLoaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to container; the framework adds the returned view itself.
        View layout = inflater.inflate(R.layout.fragment_weight_bmi_calculator_new, container, false);
        dialChart = (DialChart03View) layout.findViewById(R.id.gauge_chart);

        this.initialized = true;
        setHasOptionsMenu(true);
        // Binding must come before the spinner adapters and listeners below, because the spinner
        // selection callbacks touch the bound input layouts and symbol views.
        ButterKnife.bind(this, layout);

        // Views
        genderToggle = (ToggleButton) layout.findViewById(R.id.toggle_gender);
        editTextHeightCm = (EditText) layout.findViewById(R.id.edittext_height_cm);
        editTextHeightIn = (EditText) layout.findViewById(R.id.edit_text_height_in);
        editTextWeightKg = (EditText) layout.findViewById(R.id.edit_text_weight_kg);
        editTextHeightFt = (EditText) layout.findViewById(R.id.edit_text_height_ft);
        editTextWeightSt = (EditText) layout.findViewById(R.id.edit_text_weight_st);
        editTextWeightLb = (EditText) layout.findViewById(R.id.edit_text_weight_lb);
        editTextWeightKgLb = (EditText) layout.findViewById(2131558633);

        bmiResultText = (TextView) layout.findViewById(R.id.bmi_result_text);

        heightUnitSpinner = (Spinner) layout.findViewById(R.id.height_unit_spinner);
        weightUnitSpinner = (Spinner) layout.findViewById(R.id.weight_unit_spinner);

        bmiIndicatorImage = (ImageView) layout.findViewById(R.id.image_view_bmi_indicator);

        // Init spinners
        String[] heightUnitsData = getResources().getStringArray(R.array.height_units_array);
        // Both adapters disable position 2. isEnabled returns false so the item can't be picked,
        // and getDropDownView greys it and sets it GONE so the drop-down doesn't show it; every
        // other row is drawn black. getView is not overridden, so the closed spinner still shows
        // the selected item, including position 2 when loadUserData selects it.
        ArrayAdapter<String> heightUnitSpinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item,
                heightUnitsData) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 2) {
                    return false;
                }
                return true;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // super may hand back the recycled convertView, so the colour is set on every
                // call, not only for position 2.
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                if (position == 2){
                    // Set the disable item text color
                    mTextView.setTextColor(Color.GRAY);
                    mTextView.setVisibility(View.GONE);
                }
                else {
                    mTextView.setTextColor(Color.BLACK);
                }
                return mView;
            }
        };
        heightUnitSpinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_item_drop_down);
        heightUnitSpinner.setAdapter(heightUnitSpinnerArrayAdapter);

        String[] weightUnitsData = getResources().getStringArray(R.array.weight_units_array);
        // Same rules as the height adapter: position 2 is disabled and hidden in the drop-down.
        ArrayAdapter<String> weightUnitSpinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, weightUnitsData) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 2) {
                    return false;
                }
                return true;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                if (position == 2){
                    // Set the disable item text color
                    mTextView.setTextColor(Color.GRAY);
                    mTextView.setVisibility(View.GONE);
                }
                else {
                    mTextView.setTextColor(Color.BLACK);
                }
                return mView;
            }
        };
        weightUnitSpinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_item_drop_down);
        weightUnitSpinner.setAdapter(weightUnitSpinnerArrayAdapter);

        // Listeners
        genderToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                refreshBmi(WeightBmiCalculatorFragment.this);
            }
        });

        heightUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any unit other than "CM" counts as feet and inches. For example, selecting
                // position 1 shows the feet and inch inputs with their symbols and hides the cm
                // input. This also runs for the spinner's first and programmatic selections, so it
                // repeats the visibility that loadUserData sets.
                String heightUnitSelected = (String) parent.getItemAtPosition(position);
                if (heightUnitSelected.equals("CM")) {
                    editTextHeightFtInput.setVisibility(View.GONE);
                    editTextHeightInInput.setVisibility(View.GONE);
                    textViewFeetSymbol.setVisibility(View.GONE);
                    textViewInchSymbol.setVisibility(View.GONE);
                    editTextHeightCmInput.setVisibility(View.VISIBLE);
                } else {
                    editTextHeightFtInput.setVisibility(View.VISIBLE);
                    editTextHeightInInput.setVisibility(View.VISIBLE);
                    textViewFeetSymbol.setVisibility(View.VISIBLE);
                    textViewInchSymbol.setVisibility(View.VISIBLE);
                    editTextHeightCmInput.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        weightUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String weightUnitSelected = (String) parent.getItemAtPosition(position);
                // "KG" and "LB" both use the single kg/lb input. Any other label shows the stone
                // and pound pair instead, and loadUserData selects position 2 for that case.
                if (weightUnitSelected.equals("KG")) {
                    editTextWeightStInput.setVisibility(View.GONE);
                    editTextWeightLbInput.setVisibility(View.GONE);
                    editTextWeightKgLbInput.setVisibility(View.VISIBLE);
                } else if (weightUnitSelected.equals("LB")) {
                    editTextWeightStInput.setVisibility(View.GONE);
                    editTextWeightLbInput.setVisibility(View.GONE);
                    editTextWeightKgLbInput.setVisibility(View.VISIBLE);
                } else {
                    editTextWeightStInput.setVisibility(View.VISIBLE);
                    editTextWeightLbInput.setVisibility(View.VISIBLE);
                    editTextWeightKgLbInput.setVisibility(View.GONE);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Listeners
        editTextHeightCm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshBmi(WeightBmiCalculatorFragment.this);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("0")){
                    showKeyboard();
                }
            }
        });

        editTextHeightIn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshBmi(WeightBmiCalculatorFragment.this);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("0")){
                    showKeyboard();
                }
            }
        });

        editTextWeightKg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshBmi(WeightBmiCalculatorFragment.this);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("0")){
                    showKeyboard();
                }
            }
        });

        editTextHeightFt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshBmi(WeightBmiCalculatorFragment.this);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("0")){
                    showKeyboard();
                }
            }
        });

        editTextWeightSt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshBmi(WeightBmiCalculatorFragment.this);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("0")){
                    showKeyboard();
                }
            }
        });

        editTextWeightLb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshBmi(WeightBmiCalculatorFragment.this);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("0")){
                    showKeyboard();
                }
            }
        });

        // The shared kg/lb field follows the same pattern as the other six.
        editTextWeightKgLb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshBmi(WeightBmiCalculatorFragment.this);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("0")){
                    showKeyboard();
                }
            }
        });

        // Attach touch listeners to the rest of the app
        View restOfAppContainer = layout.findViewById(R.id.table_layout_calculator);
        // The touch listeners cover the calculator table and everything inside it, so in portrait
        // a tap on empty space hides the keyboard.
        attachTouchListeners(restOfAppContainer);


        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same method is called with true here and with false in onPause, marking the time the
        // fragment is resumed. The host activity must be both a MainActivity and a ToolbarHost;
        // otherwise the casts below throw ClassCastException. The title is set only when an action
        // bar exists.
        invokeStatic("\u02be", new Class<?>[]{boolean.class}, new Object[]{true});
        ((MainActivity) getActivity()).updateForFragment(this.getClass().getName());

        if (((ToolbarHost) getActivity()).getSupportActionBar() != null) {
            ((ToolbarHost) getActivity()).getSupportActionBar().setTitle(R.string.menu_weight_calculator);
        }

        // These two calls pass fixed tags that name this screen. Crashlytics gets the same name as
        // a custom key, so crash reports show the current fragment.
        invokeStatic("\u02ca", new Class<?>[]{String.class}, new Object[]{"WeightFragment"});
        invokeStatic("\u02cb", new Class<?>[]{String.class}, new Object[]{"WeightBmiCalculatorFragment"});
        Crashlytics.setString("current_fragment", "WeightBmiCalculatorFragment");

        // Post the delayed action unless the last two flags are both set
        if ((Boolean) invokeStatic("\u02bc", null, null)
                && (Boolean) invokeStatic("\u02bc", null, null)
                && !((Boolean) invokeStatic("\u141d", null, null)
                        && (Boolean) invokeStatic("\u02b4", null, null))) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                }
            }, 500);
        }
        // Cleared before loadUserData, so anything that checks isInitialized during and after the
        // load sees false.
        this.initialized = false;
        // Runs on every resume and overwrites the current contents of the fields with the stored
        // values.
        loadUserData();
    }

    // Load gender, height, weight data
    private void loadUserData() {
        try {
            Logger.log("loadUserData()");
            // The gate is closed first, so the setText calls below don't cause partial redraws.
            dataLoaded = false;
            // Gender
            String genderData = (String) invokeStatic("\u1428", null, null);
            // Any gender value other than "female" leaves the toggle unchecked. A null value
            // throws here, and the catch below ends the load.
            if (genderData.equals("female")) {
                genderToggle.setChecked(true);
            } else {
                genderToggle.setChecked(false);
            }
            // Height Unit
            String heightUnitData = (String) invokeStatic("\u02cc", null, null);
            // Mirrors the height spinner listener and also picks the selection: "CM" selects 0,
            // and anything else selects 1.
            if (heightUnitData.equals("CM")) {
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
            // Weight Unit
            String weightUnitData = (String) invokeStatic("\u02cd", null, null);
            // "KG" selects 0 and "LB" selects 1. Any other value selects 2, the item hidden in the
            // drop-down, and shows the stone and pound inputs.
            if (weightUnitData.equals("KG")) {
                weightUnitSpinner.setSelection(0);
                editTextWeightStInput.setVisibility(View.GONE);
                editTextWeightLbInput.setVisibility(View.GONE);
                editTextWeightKgLbInput.setVisibility(View.VISIBLE);
            } else if (((String) invokeStatic("\u02cd", null, null)).equals("LB")) {
                weightUnitSpinner.setSelection(1);
                editTextWeightStInput.setVisibility(View.GONE);
                editTextWeightLbInput.setVisibility(View.GONE);
                editTextWeightKgLbInput.setVisibility(View.VISIBLE);
            } else {
                weightUnitSpinner.setSelection(2);
                editTextWeightStInput.setVisibility(View.VISIBLE);
                editTextWeightLbInput.setVisibility(View.VISIBLE);
                editTextWeightKgLbInput.setVisibility(View.GONE);
            }
            // Height Cm
            float heightCmData = (Float) invokeStatic("\ufe73", null, null);
            // Values of zero or below leave the field empty. Whole numbers lose their trailing
            // ".0": 170.0 prints as "170.0", which the pattern trims to "170", while 170.5 stays
            // "170.5". Each setText here fires the field's watcher, which does nothing while
            // dataLoaded is false.
            editTextHeightCm.setText(heightCmData > 0 ? Float.toString(heightCmData).replaceAll("\\.0*$", "") : "");

            // Height In
            float heightInData = (Float) invokeStatic("\uff9e", null, null);
            editTextHeightIn.setText(heightInData > 0 ? Float.toString(heightInData).replaceAll("\\.0*$", "") : "");

            // Weight Kg
            float weightKgData = (Float) invokeStatic("\u02b9", null, null);
            editTextWeightKg.setText(weightKgData > 0 ? Float.toString(weightKgData).replaceAll("\\.0*$", "") : "");

            // Height Ft
            float heightFtData = (Float) invokeStatic("\u0559", null, null);
            editTextHeightFt.setText(heightFtData > 0 ? Float.toString(heightFtData).replaceAll("\\.0*$", "") : "");

            // St Lb
            float weightStData = (Float) invokeStatic("\u05d9", null, null);
            editTextWeightSt.setText(weightStData > 0 ? Float.toString(weightStData).replaceAll("\\.0*$", "") : "");
            // Lb
            float weightLbData = (Float) invokeStatic("\u0674", null, null);
            editTextWeightLb.setText(weightLbData > 0 ? Float.toString(weightLbData).replaceAll("\\.0*$", "") : "");
            // Kg Lb
            float weightKgLbData = (Float) invokeStatic("\u1d35", null, null);
            // The same rules apply to every measurement field: zero gives an empty field, and a
            // trailing ".0" is trimmed.
            editTextWeightKgLb.setText(weightKgLbData > 0 ? Float.toString(weightKgLbData).replaceAll("\\.0*$", "") : "");

            // The gate opens only after all seven fields are set, and then the display is drawn
            // once.
            dataLoaded = true;
            // Update The BMI Display
            updateBmiDisplay();
        } catch (Exception e) {
            // Any failure ends the load here and leaves dataLoaded false, including a null or
            // wrongly typed value from invokeStatic.
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the flag that onResume set to true.
        invokeStatic("\u02be", new Class<?>[]{boolean.class}, new Object[]{false});

        // Hide Keyboard
        try {
            // getCurrentFocus can return null when no view has focus. The resulting exception is
            // caught and logged, so pausing carries on.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    // Showkeyboard
    public final void showKeyboard() {
        // A true result from this call stops the keyboard from being shown at all.
        boolean skipKeyboard = (Boolean) invokeStatic("\u02c8", null, null);
        if (!skipKeyboard) {
            try {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
                // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which onPause
                // and the portrait touch listeners do.
                imm.showSoftInput(getActivity().getCurrentFocus(), InputMethodManager.SHOW_FORCED);
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
    }

    private void updateIndicatorLayout() throws Throwable {
        // The indicator's start margin comes from 10 dp, and its width is the screen width less 32
        // dp. Both values pass through Helper.pxFromDp before UIHelper builds the layout params.
        // For example, on a 360 dp wide screen the width is pxFromDp(360) minus pxFromDp(32).
        int startMarginPadding = (int) Helper.pxFromDp(getActivity(), 10);
        final int tableRowMenuWidthDp = getActivity().getResources().getConfiguration().screenWidthDp;
        final float tableRowMenuWidthPx =
                Helper.pxFromDp(getActivity(), tableRowMenuWidthDp) - Helper.pxFromDp(getActivity(), 32);
        bmiIndicatorImage.setLayoutParams(
                UIHelper.getBmiIndicatorLayoutParams(tableRowMenuWidthPx, startMarginPadding));
    }

    // Recursively attach touch listeners to all children of passed ViewGroup
    private void attachTouchListeners(View parent) {

        // EditTexts, Spinners and ToggleButtons keep their own touch handling
        if (!(parent instanceof EditText) && !(parent instanceof Spinner) && !(parent instanceof ToggleButton)) {
            // Each view that passes the type check gets its own listener instance.
            parent.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_UP) {
                        // performClick on release keeps click and accessibility handling working
                        // even when the listener consumes the event.
                        view.performClick();
                    }
                    // If in landscape mode, don't handle the touch outside the keyboard (makes EditText accept touches)
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        // Returning false lets the view's own handling run. Returning true below
                        // consumes the touch, so in portrait these views never run their own touch
                        // handling.
                        return false;
                    } else {
                        // Capture touches and hide the keyboard
                        InputMethodManager imm = (InputMethodManager)
                                view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        return true;
                    }
                }
            });
        }
        // If it's a container, recurse
        if (parent instanceof ViewGroup) {
            // The type check above and this recursion are independent, so the children of a
            // skipped ViewGroup, such as a Spinner, are still visited and get listeners.
            for (int i = 0; i < ((ViewGroup) parent).getChildCount(); i++) {
                View childView = ((ViewGroup) parent).getChildAt(i);
                attachTouchListeners(childView);
            }
        }
    }

    // Update the BMI display
    private void updateBmiDisplay() {
        try {
            // Returns without drawing while loadUserData is still writing fields.
            if (this.dataLoaded) {
                // Gender
                String genderData = (String) invokeStatic("\u1428", null, null);
                // Height CM
                float heightInCm = (Float) invokeStatic("\ufe73", null, null);
                // Set the bmi ranges
                BmiCalculatorModel.setRanges(genderData, heightInCm);
                // Get BMI String and Convert to float
                String bmiStringData = BmiCalculatorModel.getBmiString();
                // setRanges must run first so that getBmiString, getRangeString and getResultRange
                // reflect the current gender and height. A non-numeric BMI string makes
                // Float.valueOf throw; the catch logs it, and the dial and rows stay unchanged.
                float bmiFloat = Float.valueOf(bmiStringData);
                // Set bmi view data
                dialChart.setCurrentStatus(getActivity(), bmiFloat);
                // invalidate schedules a redraw of the dial with the new value.
                dialChart.invalidate();
                // Set the range & category text
                textViewBmiRange1.setText(BmiCalculatorModel.getRangeString(1));
                textViewBmiRange2.setText(BmiCalculatorModel.getRangeString(2));
                textViewBmiRange3.setText(BmiCalculatorModel.getRangeString(3));
                textViewBmiRange4.setText(BmiCalculatorModel.getRangeString(4));
                textViewBmiRange5.setText(BmiCalculatorModel.getRangeString(5));
                textViewBmiRange6.setText(BmiCalculatorModel.getRangeString(6));
                textViewBmiRange7.setText(BmiCalculatorModel.getRangeString(7));
                textViewBmiRange8.setText(BmiCalculatorModel.getRangeString(8));
                // Index 9 fills the separate normal-range row, while indices 1 to 8 fill the eight
                // range rows in order.
                textViewBmiNormalRange.setText(BmiCalculatorModel.getRangeString(9));
                // Set range colors
                applyRangeStyling();
                // The order matters. applyRangeStyling first resets all eight pairs to the light
                // font and base colour, then applyCategoryTypeface marks only the current pair,
                // which clears the previous highlight. The indicator layout is recomputed on every
                // redraw.
                applyCategoryTypeface(BmiCalculatorModel.getResultRange());
                updateIndicatorLayout();
            }
        } catch (Throwable e) {
            // Throwable is caught because updateIndicatorLayout and applyCategoryTypeface declare
            // it; any failure stops the rest of this redraw.
            Crashlytics.logException(e);
        }
    }

    // Set The BMI Chart Category Typefaces
    private void applyCategoryTypeface(int category) throws Throwable {
        // The typeface is loaded from assets on every call. Categories 1 to 8 each mark their
        // category and range pair with it. Any other value marks no row, but the dial still gets
        // its result text. For example, category 3 sets only textViewBmiCategory3 and
        // textViewBmiRange3.
        Typeface tfBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/RobotoCondensed-Regular.ttf");
        // The dial text uses the BMI string the model has already computed, so setRanges must have
        // run before this call.
        dialChart.setBmiResultText(getActivity(), category, BmiCalculatorModel.getBmiString());
        if (category == 1) {
            textViewBmiCategory1.setTypeface(tfBold);
            textViewBmiRange1.setTypeface(tfBold);
        }
        if (category == 2) {
            textViewBmiCategory2.setTypeface(tfBold);
            textViewBmiRange2.setTypeface(tfBold);
        }
        if (category == 3) {
            textViewBmiCategory3.setTypeface(tfBold);
            textViewBmiRange3.setTypeface(tfBold);
        }
        if (category == 4) {
            textViewBmiCategory4.setTypeface(tfBold);
            textViewBmiRange4.setTypeface(tfBold);
        }
        if (category == 5) {
            textViewBmiCategory5.setTypeface(tfBold);
            textViewBmiRange5.setTypeface(tfBold);
        }
        if (category == 6) {
            textViewBmiCategory6.setTypeface(tfBold);
            textViewBmiRange6.setTypeface(tfBold);
        }
        if (category == 7) {
            textViewBmiCategory7.setTypeface(tfBold);
            textViewBmiRange7.setTypeface(tfBold);
        }
        if (category == 8) {
            textViewBmiCategory8.setTypeface(tfBold);
            textViewBmiRange8.setTypeface(tfBold);
        }

    }

    private void applyRangeStyling() {
        // Resets only rows 1 to 8; the normal row and its category keep their styling. The
        // typeface is loaded from assets on every call.
        Typeface tfLight = Typeface.createFromAsset(getActivity().getAssets(), "fonts/RobotoCondensed-Light.ttf");

        textViewBmiCategory1.setTextColor(BMI_TEXT_COLOR);
        textViewBmiCategory2.setTextColor(BMI_TEXT_COLOR);
        textViewBmiCategory3.setTextColor(BMI_TEXT_COLOR);
        textViewBmiCategory4.setTextColor(BMI_TEXT_COLOR);
        textViewBmiCategory5.setTextColor(BMI_TEXT_COLOR);
        textViewBmiCategory6.setTextColor(BMI_TEXT_COLOR);
        textViewBmiCategory7.setTextColor(BMI_TEXT_COLOR);
        textViewBmiCategory8.setTextColor(BMI_TEXT_COLOR);

        textViewBmiRange1.setTextColor(BMI_TEXT_COLOR);
        textViewBmiRange2.setTextColor(BMI_TEXT_COLOR);
        textViewBmiRange3.setTextColor(BMI_TEXT_COLOR);
        textViewBmiRange4.setTextColor(BMI_TEXT_COLOR);
        textViewBmiRange5.setTextColor(BMI_TEXT_COLOR);
        textViewBmiRange6.setTextColor(BMI_TEXT_COLOR);
        textViewBmiRange7.setTextColor(BMI_TEXT_COLOR);
        textViewBmiRange8.setTextColor(BMI_TEXT_COLOR);

        textViewBmiCategory1.setTypeface(tfLight);
        textViewBmiCategory2.setTypeface(tfLight);
        textViewBmiCategory3.setTypeface(tfLight);
        textViewBmiCategory4.setTypeface(tfLight);
        textViewBmiCategory5.setTypeface(tfLight);
        textViewBmiCategory6.setTypeface(tfLight);
        textViewBmiCategory7.setTypeface(tfLight);
        textViewBmiCategory8.setTypeface(tfLight);

        textViewBmiRange1.setTypeface(tfLight);
        textViewBmiRange2.setTypeface(tfLight);
        textViewBmiRange3.setTypeface(tfLight);
        textViewBmiRange4.setTypeface(tfLight);
        textViewBmiRange5.setTypeface(tfLight);
        textViewBmiRange6.setTypeface(tfLight);
        textViewBmiRange7.setTypeface(tfLight);
        textViewBmiRange8.setTypeface(tfLight);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the reset item is handled here. Every item, reset included, still goes to super, so
        // this method returns whatever the superclass reports.
        switch (item.getItemId()) {
            // Action on reset menu item
            case R.id.action_reset:
                try {
                    // Each setText("") fires the field's watcher, so the display redraws up to
                    // seven times. Empty text never matches "0", so the watcher doesn't show the
                    // keyboard itself.
                    editTextHeightCm.setText("");
                    editTextHeightIn.setText("");
                    editTextWeightKg.setText("");
                    editTextHeightFt.setText("");
                    editTextWeightSt.setText("");
                    editTextWeightLb.setText("");
                    editTextWeightKgLb.setText("");
                    // Focus is moved first because showKeyboard passes the focused view to the
                    // input method.
                    editTextHeightCm.requestFocus();

                    // Show Keyboard
                    showKeyboard();
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    // Calls a static method, looked up by name, of the class named by ENCODED_CLASS_NAME
    private static Object invokeStatic(String methodName, Class<?>[] parameterTypes, Object[] args) {
        // Each call looks up the class and the method by name again. getMethod treats a null
        // parameter array as no parameters, and invoke ignores the null receiver for a static
        // method. A failure inside the target method arrives wrapped, and its cause is rethrown
        // unchanged, so callers see the original exception type without a checked declaration.
        try {
            return Class.forName(decodeName((byte) 0, (short) 0, (short) 0))
                    .getMethod(methodName, parameterTypes).invoke(null, args);
        } catch (Throwable e) {
            throw rethrow(e.getCause());
        }
    }

    /**
     * Builds the name one character at a time. The first character is 111 minus twice valueOffset,
     * and the length is 3 minus four times lengthOffset. Each later character is the previous one
     * plus the next table entry plus 489, reading the table from index 4 minus twice tableOffset
     * onward.
     */
    private static String decodeName(byte tableOffset, short valueOffset, short lengthOffset) {
        short[] table = ENCODED_CLASS_NAME;
        int value = 111 - valueOffset * 2;
        int length = 3 - lengthOffset * 4;
        int index = 0;
        int tableIndex = 3 - tableOffset * 2;
        char[] chars = new char[length];
        int lastIndex = length - 1;
        if (table == null) {
            value = tableIndex + lastIndex + 489;
        }
        while (true) {
            chars[index] = (char) value;
            tableIndex++;
            // The post-increment compares the old index, so the loop returns right after writing
            // the last character and reads only as many table entries as the length needs.
            if (index++ == lastIndex) {
                return new String(chars);
            }
            value = value + table[tableIndex] + 489;
        }
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable is thrown as it is without a
        // checked throws clause. The RuntimeException return type only lets callers write throw
        // rethrow(...); nothing is ever returned.
        throw (T) thrown;
    }

}
