/*
 * Body-fat calculator screen: it builds the form and binds gender, unit spinners and text inputs
 * to the shared AppData settings. After every change it redraws the result and the four fat-range
 * rows through updateResults. ˊ inflates the layout and wires all listeners while text events are
 * suppressed. ˎ later clears that flag, restores gender, units and values from AppData, may post a
 * delayed focus task, refreshes the output and sends a screen hit. onAttach must run before ˎ,
 * because ˎ notifies the activity through the listener that onAttach stores.
 */
package tools.bmirechner.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import tools.bmirechner.GlobalState;
import tools.bmirechner.R;
import tools.bmirechner.models.AppData;
import tools.bmirechner.models.BfpCalculatorModel;
import tools.bmirechner.models.Helper;

public class BfpCalculatorFragment extends Fragment {


    /**
     * Brings the screen in line with AppData each time it is called. It records this fragment as
     * current, tells the activity, then restores the gender-dependent labels, the unit spinners
     * and the field values before computing the output. Any exception while restoring is logged
     * and does not stop updateResults or the screen hit.
     */
    @Override
    public final void ˎ() {

        super.ˎ();
        AppData.setMainFragment("BfpCalculatorFragment");
        AppData.setFragment("BfpCalculatorFragment");

        Crashlytics.setString("current_fragment", "BfpCalculatorFragment");

        // Relies on onAttach having stored listener; before attachment the field is null and this
        // call throws.
        listener.onSelectionChanged(AppData.getFragment()); // notify the activity

        // Cleared before the fields are filled below, so the text watchers store each restored
        // value back into AppData as well as refreshing the output.
        suppressTextEvents = false;

        try {

            // Restore gender
            if (AppData.getGender().equals("female")) {
                genderToggle.setChecked(true);
                waistLabel.setText(getResources().getString(R.string.narrowest));
                // Values of zero or less show as empty. Otherwise Float.toString plus the regex
                // drops a trailing dot and zeros, so 95.0 becomes "95" while 95.5 stays "95.5".
                hipInput.setText(AppData.getHipCmIn() > 0 ? Float.toString(AppData.getHipCmIn()).replaceAll("\\.0*$", "") : "");

                womenLabel.setVisibility(View.INVISIBLE);
                onlyLabel.setVisibility(View.INVISIBLE);
                hipInput.setEnabled(true);
                // With hip enabled, the neck field's keyboard action moves on to the next field
                // instead of finishing.
                neckInput.setImeOptions(EditorInfo.IME_ACTION_NEXT | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                averageLabel.setText(getResources().getString(R.string.average_female));
            } else {
                womenLabel.setVisibility(TextView.VISIBLE);
                onlyLabel.setVisibility(TextView.VISIBLE);
                hipInput.setEnabled(false);
                // For men hip is disabled, so neck is the last field and its keyboard action is
                // Done.
                neckInput.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                genderToggle.setChecked(false);
                waistLabel.setText(getResources().getString(R.string.navel));
                averageLabel.setText(getResources().getString(R.string.average_male));
            }

            // Restore units
            if (AppData.getHeightUnit().equals("CM")) {
                // The code treats index 0 as CM and index 1 as the other unit; the three metric
                // spinners below follow the same 0 and 1 rule.
                heightSpinner.setSelection(0);
                heightFtInput.setVisibility(View.GONE);
                heightInInput.setVisibility(View.GONE);
                heightCmInput.setVisibility(View.VISIBLE);
            } else {
                heightSpinner.setSelection(1);
                heightFtInput.setVisibility(View.VISIBLE);
                heightInInput.setVisibility(View.VISIBLE);
                heightCmInput.setVisibility(View.GONE);
            }

            // weightSpinner carries the waist unit, not a weight unit.
            if (AppData.getWaistUnit().equals("CM")) {
                weightSpinner.setSelection(0);
            } else {
                weightSpinner.setSelection(1);
            }

            if (AppData.getNeckUnit().equals("CM")) {
                neckSpinner.setSelection(0);
            } else {
                neckSpinner.setSelection(1);
            }

            if (AppData.getHipUnit().equals("CM")) {
                hipSpinner.setSelection(0);
            } else {
                hipSpinner.setSelection(1);
            }

            // Restore values
            ageInput.setText(AppData.getAgeNew() > 0 ? Float.toString(AppData.getAgeNew()).replaceAll("\\.0*$", "") : "");
            // Centimetre, feet and inch values are all restored whatever the unit; only the
            // visibility set above decides which of them show.
            heightCmInput.setText(AppData.getHeightCm() > 0 ? Float.toString(AppData.getHeightCm()).replaceAll("\\.0*$", "") : "");
            heightFtInput.setText(AppData.getHeightFt() > 0 ? Float.toString(AppData.getHeightFt()).replaceAll("\\.0*$", "") : "");
            heightInInput.setText(AppData.getHeightIn() > 0 ? Float.toString(AppData.getHeightIn()).replaceAll("\\.0*$", "") : "");
            weightInput.setText(AppData.getWaistCmIn() > 0 ? Float.toString(AppData.getWaistCmIn()).replaceAll("\\.0*$", "") : "");
            neckInput.setText(AppData.getNeckCmIn() > 0 ? Float.toString(AppData.getNeckCmIn()).replaceAll("\\.0*$", "") : "");


            // focus and open keyboard
            if (AppData.isOpenKeyboard()) {

                // The focus task is posted 200 ms later on a Handler instead of running at once.
                // Its checks match BfpCalculatorFragment$15: later matching checks win, and an
                // empty age field has top priority.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if (AppData.isRemember()) {

                            weightInput.requestFocus();
                            weightInput.selectAll();

                            if (AppData.getGender().equals("female") && hipInput.getText().toString().equals("") &&
                                    !weightInput.getText().toString().equals("")) {
                                hipInput.requestFocus();
                                hipInput.selectAll();
                            }

                            if (neckInput.getText().toString().equals("") && !weightInput.getText().toString().equals("")) {
                                neckInput.requestFocus();
                                neckInput.selectAll();
                            }

                            if (weightInput.getText().toString().equals("")) {
                                weightInput.requestFocus();
                                weightInput.selectAll();
                            }

                            if (AppData.getHeightUnit().equals("CM") && heightCmInput.getText().toString().equals("")) {
                                heightCmInput.requestFocus();
                                heightCmInput.selectAll();
                            }

                            // Example with FT + IN: age filled, feet empty, inches filled; the
                            // feet rule is the last to fire, so feet gets focus.
                            if (AppData.getHeightUnit().equals("FT + IN")) {

                                if (heightInInput.getText().toString().equals("")) {
                                    heightInInput.requestFocus();
                                    heightInInput.selectAll();
                                }

                                if (heightFtInput.getText().toString().equals("")) {
                                    heightFtInput.requestFocus();
                                    heightFtInput.selectAll();
                                }
                            }


                            if (ageInput.getText().toString().equals("")) {
                                ageInput.requestFocus();
                                ageInput.selectAll();
                            }
                        } else {
                            ageInput.requestFocus();
                            ageInput.selectAll();
                        }

                        showKeyboard();
                    }
                }, 200);
            }

        } catch (Exception e){
            // Restoring errors are only logged, so updateResults below still runs on a partly
            // restored screen.
            Crashlytics.logException(e);
        }

        // Update output
        updateResults();



        // Track fragment
        Tracker tracker;
        // The cast requires the application object to be GlobalState; the tracker is fetched by
        // the APP_TRACKER key.
        tracker = ((GlobalState)getActivity().getApplication()).getTracker(GlobalState.TrackerName.APP_TRACKER);
        tracker.ˊ("BfpCalculatorFragment");
        tracker.send(new HitBuilders.AppViewBuilder().build());

    }





    /**
     * Hides the soft keyboard using the window token of the activity's focused view. When no view
     * has focus getCurrentFocus returns null, and the resulting exception is logged rather than
     * thrown.
     */
    @Override
    public final void ˏ() {
        super.ˎ();
        try {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }



    /**
     * Implemented by the host activity, which receives this screen's name each time ˎ runs.
     */
    public static interface FragmentListener {
        public void onSelectionChanged(String newSelection);
    }

    /**
     * Assigned in onAttach and read by ˎ; it stays null until the fragment is attached.
     */
    private FragmentListener listener;

    /**
     * Stores the activity as the listener. An activity that does not implement FragmentListener
     * makes attachment fail with a ClassCastException that carries the activity's toString text.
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



    private View rootView;
    private ToggleButton genderToggle;
    /**
     * The input fields are public so BfpCalculatorFragment$15 can focus them and select their
     * text.
     */
    public EditText ageInput;
    public EditText heightCmInput;
    public EditText heightFtInput;
    public EditText heightInInput;
    /**
     * Holds the waist measurement: its watcher stores the parsed text through setWaistCmIn.
     */
    public EditText weightInput;
    public EditText neckInput;
    public EditText hipInput;
    private TextView waistLabel;
    private TextView womenLabel;
    private TextView onlyLabel;
    /**
     * Displays the body-fat result followed by a percent sign.
     */
    private TextView bmiText;
    private TextView averageLabel;
    private Spinner heightSpinner;
    private Spinner weightSpinner;
    private Spinner neckSpinner;
    private Spinner hipSpinner;
    /**
     * True from view creation until ˎ runs. While it is true, the text watchers refresh the output
     * but write nothing to AppData.
     */
    private boolean suppressTextEvents;

    private TextView underweightText;
    private TextView underweightRange;
    private TextView normalText;
    private TextView normalRange;
    private TextView overweightText;
    private TextView overweightRange;
    private TextView obeseText;
    private TextView obeseRange;
    /**
     * Light is the resting style of the range rows; the highlighted row switches to
     * regularTypeface.
     */
    private Typeface lightTypeface;

    /**
     * Package-private so the spinner adapters BfpCalculatorFragment$1 and $2 can apply it to every
     * item.
     */
    Typeface regularTypeface;
    /**
     * Colors are resolved once in ˊ. darkGreyColor serves both as the reset color and as the
     * fallback highlight.
     */
    private int darkGreyColor;
    private int orangeColor;
    private int yellowColor;
    private int greenColor;


    /**
     * Builds the view. It inflates the layout without attaching it to container, loads colors and
     * fonts, binds views, sets up the spinners and listeners and returns the root. Text events
     * stay suppressed until ˎ clears the flag.
     */
    @Override
    public final View ˊ(final ViewGroup container) {

        // Inflate the main layout
        LayoutInflater inflater = getActivity().getLayoutInflater();
        rootView = inflater.inflate(R.layout.fragment_bfp_calculator, container, false);

        // Suppress Edittext events
        suppressTextEvents = true;

        // Initialize colors
        darkGreyColor = getActivity().getResources().getColor(R.color.darkgrey);
        orangeColor = getActivity().getResources().getColor(R.color.orange);
        yellowColor = getActivity().getResources().getColor(R.color.yellow);
        greenColor = getActivity().getResources().getColor(R.color.backgroundgreen);


        // Create the typefaces
        lightTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf");
        // Both fonts are created before the adapters below, since the adapters read
        // regularTypeface whenever a spinner draws.
        regularTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");

        /**************** bind the various UI elements ******************/
        genderToggle = (ToggleButton) rootView.findViewById(R.id.togglebutton_gender);
        ageInput = (EditText) rootView.findViewById(R.id.edittext_age);
        heightCmInput = (EditText) rootView.findViewById(R.id.edittext_height_cm);
        heightFtInput = (EditText) rootView.findViewById(R.id.edittext_height_ft);
        heightInInput = (EditText) rootView.findViewById(R.id.edittext_height_in);
        weightInput = (EditText) rootView.findViewById(R.id.edittext_weight_kglb);
        neckInput = (EditText) rootView.findViewById(R.id.edittext_neck_cmin);
        hipInput = (EditText) rootView.findViewById(R.id.edittext_hip_cmin);

        waistLabel = (TextView) rootView.findViewById(R.id.textview_waist2);
        womenLabel = (TextView) rootView.findViewById(R.id.textview_women);
        onlyLabel = (TextView) rootView.findViewById(R.id.textview_only);
        bmiText = (TextView) rootView.findViewById(R.id.textview_bmi);
        averageLabel = (TextView) rootView.findViewById(R.id.textview_average);

        heightSpinner = (Spinner) rootView.findViewById(R.id.spinner_height);
        weightSpinner = (Spinner) rootView.findViewById(R.id.spinner_weight);
        neckSpinner = (Spinner) rootView.findViewById(R.id.spinner_neck);
        hipSpinner = (Spinner) rootView.findViewById(R.id.spinner_hip);

        underweightText = (TextView) rootView.findViewById(R.id.textview_underweight);
        underweightRange = (TextView) rootView.findViewById(R.id.textview_underweight_range);
        normalText = (TextView) rootView.findViewById(R.id.textview_normal);
        normalRange = (TextView) rootView.findViewById(R.id.textview_normal_range);
        overweightText = (TextView) rootView.findViewById(R.id.textview_overweight);
        overweightRange = (TextView) rootView.findViewById(R.id.textview_overweight_range);
        obeseText = (TextView) rootView.findViewById(R.id.textview_obese);
        obeseRange = (TextView) rootView.findViewById(R.id.textview_obese_range);


        /**************** height spinner ****************/
        String[] heightArray = getResources().getStringArray(R.array.height_array);
        // The height listener compares the selected text with "FT + IN"; any other entry is
        // treated as CM.
        ArrayAdapter<String> heightAdapter = new BfpCalculatorFragment$1(this, getActivity(), heightArray);

        heightAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown);
        heightSpinner.setAdapter(heightAdapter);


        /**************** waist spinner ****************/
        String[] metricArray = getResources().getStringArray(R.array.waist_array);
        // One adapter backs the waist, neck and hip spinners, so all three offer the same
        // waist_array entries. Their listeners treat "CM" as metric and any other entry as IN.
        ArrayAdapter<String> metricAdapter = new BfpCalculatorFragment$2(this, getActivity(), metricArray);

        metricAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown);
        weightSpinner.setAdapter(metricAdapter);
        neckSpinner.setAdapter(metricAdapter);
        hipSpinner.setAdapter(metricAdapter);

        // Fragment reference
        final BfpCalculatorFragment fragment = this;


        /**************** the toggle button ****************/
        genderToggle.setOnClickListener(new View.OnClickListener() {
            // Checked means female. A switch writes the gender to AppData and enables or disables
            // the hip field. Switching to male also empties the hip text, which, unless events are
            // suppressed, stores the parsed empty text through the hip watcher.
            public void onClick(View v) {

                if (genderToggle.isChecked()) {
                    averageLabel.setText(getResources().getString(R.string.average_female));
                    waistLabel.setText(getResources().getString(R.string.narrowest));
                    AppData.setGender("female");

                    womenLabel.setVisibility(View.INVISIBLE);
                    onlyLabel.setVisibility(View.INVISIBLE);
                    hipInput.setEnabled(true);
                    neckInput.setImeOptions(EditorInfo.IME_ACTION_NEXT | EditorInfo.IME_FLAG_NO_EXTRACT_UI);

                } else {
                    averageLabel.setText(getResources().getString(R.string.average_male));
                    waistLabel.setText(getResources().getString(R.string.navel));
                    AppData.setGender("male");

                    waistLabel.setText(getResources().getString(R.string.navel));
                    womenLabel.setVisibility(View.VISIBLE);
                    onlyLabel.setVisibility(View.VISIBLE);
                    hipInput.setText("");
                    hipInput.setEnabled(false);
                    neckInput.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                }

                // Runs after AppData holds the new gender, so the ranges and the category follow
                // the switch.
                updateResults();
            }
        });


        /**************** the height view ****************/
        heightSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                String selection = parent.getItemAtPosition(pos).toString();


                if (selection.equals("FT + IN")) {
                    heightFtInput.setVisibility(View.VISIBLE);
                    heightInInput.setVisibility(View.VISIBLE);
                    heightCmInput.setVisibility(View.GONE);
                    // Next-focus ids make the keyboard's next action go from age to feet and then
                    // inches, or from age straight to the CM field below.
                    ageInput.setNextFocusDownId(R.id.edittext_height_ft);
                    heightFtInput.setNextFocusDownId(R.id.edittext_height_in);
                    AppData.setHeightUnit("FT + IN");

                    if (AppData.isOpenKeyboard()) {
                        Handler handler = new Handler();
                        // Posts BfpCalculatorFragment$15 after 200 ms, so focus moves to whichever
                        // field its rules pick for the new unit.
                        handler.postDelayed(new BfpCalculatorFragment$15(fragment), 200);
                    }

                } else {
                    heightFtInput.setVisibility(View.GONE);
                    heightInInput.setVisibility(View.GONE);
                    heightCmInput.setVisibility(View.VISIBLE);
                    ageInput.setNextFocusDownId(R.id.edittext_height_cm);
                    AppData.setHeightUnit("CM");

                    if (AppData.isOpenKeyboard()) {
                        Handler handler = new Handler();
                        handler.postDelayed(new BfpCalculatorFragment$15(fragment), 200);
                    }
                }
                updateResults();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        /**************** the waist metric view ****************/
        weightSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                String selection = parent.getItemAtPosition(pos).toString();

                // only continue if we are "open"
                if (!fragment.isAdded() || fragment.getActivity() == null) {
                    // Returning here leaves the stored waist unit and the output untouched, so
                    // selections made while the fragment is detached are dropped.
                    return;
                }

                // Any entry other than "CM" is stored as "IN".
                if (selection.equals("CM")) {
                    AppData.setWaistUnit("CM");

                    if (AppData.isOpenKeyboard()) {
                        Handler handler = new Handler();
                        handler.postDelayed(new BfpCalculatorFragment$15(fragment), 200);
                    }

                } else {
                    AppData.setWaistUnit("IN");

                    if (AppData.isOpenKeyboard()) {
                        Handler handler = new Handler();
                        handler.postDelayed(new BfpCalculatorFragment$15(fragment), 200);
                    }
                }
                updateResults();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        /**************** the neck metric view ****************/
        neckSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                String selection = parent.getItemAtPosition(pos).toString();

                // only continue if we are "open"
                if (!fragment.isAdded() || fragment.getActivity() == null) {
                    return;
                }

                // Same rule as the waist spinner: any entry but CM stores IN as the neck unit.
                if (selection.equals("CM")) {
                    AppData.setNeckUnit("CM");

                    if (AppData.isOpenKeyboard()) {
                        Handler handler = new Handler();
                        handler.postDelayed(new BfpCalculatorFragment$15(fragment), 200);
                    }

                } else {
                    AppData.setNeckUnit("IN");

                    if (AppData.isOpenKeyboard()) {
                        Handler handler = new Handler();
                        handler.postDelayed(new BfpCalculatorFragment$15(fragment), 200);
                    }
                }
                updateResults();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        /**************** the hip metric view ****************/
        hipSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                String selection = parent.getItemAtPosition(pos).toString();

                // only continue if we are "open"
                if (!fragment.isAdded() || fragment.getActivity() == null) {
                    return;
                }

                // Same rule for the hip unit: CM is stored as is, and everything else becomes IN.
                if (selection.equals("CM")) {
                    AppData.setHipUnit("CM");

                    if (AppData.isOpenKeyboard()) {
                        Handler handler = new Handler();
                        handler.postDelayed(new BfpCalculatorFragment$15(fragment), 200);
                    }

                } else {
                    AppData.setHipUnit("IN");

                    if (AppData.isOpenKeyboard()) {
                        Handler handler = new Handler();
                        handler.postDelayed(new BfpCalculatorFragment$15(fragment), 200);
                    }
                }
                updateResults();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        /**************** form inputs ****************/
        ageInput.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Stores the parsed age only when events are not suppressed, but always recomputes, so
            // the display also updates during setup.
            public void afterTextChanged(android.text.Editable s) {
                if (!suppressTextEvents) {
                    AppData.setAgeNew(Helper.parseInput(ageInput.getText()));
                }
                updateResults();
            }
        });


        // This watcher and the ones below follow the age pattern, each with its own AppData
        // setter.
        heightCmInput.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(android.text.Editable s) {
                if (!suppressTextEvents) {
                    AppData.setHeightCm(Helper.parseInput(heightCmInput.getText()));
                }
                updateResults();
            }
        });


        heightFtInput.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(android.text.Editable s) {
                if (!suppressTextEvents) {
                    AppData.setHeightFt(Helper.parseInput(heightFtInput.getText()));
                }
                updateResults();
            }
        });


        heightInInput.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(android.text.Editable s) {
                if (!suppressTextEvents) {
                    AppData.setHeightIn(Helper.parseInput(heightInInput.getText()));
                }
                updateResults();
            }
        });


        weightInput.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(android.text.Editable s) {
                if (!suppressTextEvents) {
                    AppData.setWaistCmIn(Helper.parseInput(weightInput.getText()));
                }
                updateResults();
            }
        });


        neckInput.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(android.text.Editable s) {
                if (!suppressTextEvents) {
                    AppData.setNeckCmIn(Helper.parseInput(neckInput.getText()));
                }
                updateResults();
            }
        });

        hipInput.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Also fires when the gender toggle clears the hip text for men.
            public void afterTextChanged(android.text.Editable s) {
                if (!suppressTextEvents) {
                    AppData.setHipCmIn(Helper.parseInput(hipInput.getText()));
                }
                updateResults();
            }
        });


        // hide keyboard
        hideKeyboardOnTouch(rootView.findViewById(R.id.parent));


        // return the formatted layout
        return rootView;
    }



    /**************** Helpers ****************/
    public final void showKeyboard() {

        // Acts only when the navigation drawer is closed and the open-keyboard setting is on.
        // SHOW_FORCED requests the keyboard for the focused view, and any exception is swallowed
        // without being logged.
        if (!AppData.isNavigationDrawerOpen() && AppData.isOpenKeyboard()) {
            try {
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(getActivity().getCurrentFocus(), InputMethodManager.SHOW_FORCED);
            } catch (Exception e) {
            }
        }
    }


    /**
     * Walks the view tree depth first from the given view. Each view that is not an EditText,
     * Spinner or ToggleButton, containers included, gets a touch listener that hides the keyboard.
     */
    private void hideKeyboardOnTouch(View view) {

        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText) && !(view instanceof Spinner) && !(view instanceof  ToggleButton)) {

            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception e) {
                        Crashlytics.logException(e);
                    }
                    // Returning false leaves the touch unconsumed, so the view's own touch
                    // handling still runs.
                    return false;
                }
            });
        }

        // If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            // Recursion also enters Spinners, since they are ViewGroups, but only the children
            // present at this moment get listeners.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                hideKeyboardOnTouch(innerView);
            }
        }
    }



    /**************** Calculation ****************/
    private void updateResults() {

        // Body fat
        try {
            // The result of calculateBodyFat is shown with " %" appended. Each part of this method
            // has its own try, so a failure here is logged and the ranges below are still updated.
            bmiText.setText(BfpCalculatorModel.calculateBodyFat() + " %");
        } catch (Exception e) {
            Crashlytics.logException(e);
        }


        try {
            // Set the fat ranges
            BfpCalculatorModel.setFatRanges(AppData.getGender(), AppData.getAgeNew());
            // The labels are read after setFatRanges received the current gender and age. Indexes
            // 1 to 4 map to the underweight, normal, overweight and obese rows, in that order.
            underweightRange.setText(BfpCalculatorModel.getFatRangeLabel(1) + " %");
            normalRange.setText(BfpCalculatorModel.getFatRangeLabel(2) + " %");
            overweightRange.setText(BfpCalculatorModel.getFatRangeLabel(3) + " %");
            obeseRange.setText(BfpCalculatorModel.getFatRangeLabel(4) + " %");


            // Highlight the fat category
            resetCategoryStyles();
            // Every row is reset to dark grey and the light font first, so after a change only the
            // current category keeps a highlight.
            highlightCategory(BfpCalculatorModel.getBodyFatCategory());

        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Finds the text and range views by resource name, "textview_" plus the category; for example
     * "obese" finds textview_obese and textview_obese_range and colors both orange. "NA" returns
     * early, leaving every row in the reset style.
     */
    private void highlightCategory(String category) {

        int highlightColor = darkGreyColor;

        if (category.equals("NA")) {
            return;
        }

        TextView categoryText = (TextView) rootView.findViewById(getResources().getIdentifier("textview_" + category, "id", getActivity().getPackageName()));
        TextView categoryRange = (TextView) rootView.findViewById(getResources().getIdentifier("textview_" + category + "_range", "id", getActivity().getPackageName()));

        // Underweight and overweight share yellow; a name outside the four keeps dark grey.
        if (category.equals("underweight")) {
            highlightColor = yellowColor;
        }

        if (category.equals("normal")) {
            highlightColor = greenColor;
        }

        if (category.equals("overweight")) {
            highlightColor = yellowColor;
        }

        if (category.equals("obese")) {
            highlightColor = orangeColor;
        }

        categoryText.setTextColor(highlightColor);
        categoryRange.setTextColor(highlightColor);

        categoryText.setTypeface(regularTypeface);
        categoryRange.setTypeface(regularTypeface);

    }

    /**
     * Puts all eight category views back to dark grey and the light typeface; highlightCategory
     * relies on this running first.
     */
    private void resetCategoryStyles() {

        underweightText.setTextColor(darkGreyColor);
        underweightRange.setTextColor(darkGreyColor);
        normalText.setTextColor(darkGreyColor);
        normalRange.setTextColor(darkGreyColor);
        overweightText.setTextColor(darkGreyColor);
        overweightRange.setTextColor(darkGreyColor);
        obeseText.setTextColor(darkGreyColor);
        obeseRange.setTextColor(darkGreyColor);

        underweightText.setTypeface(lightTypeface);
        underweightRange.setTypeface(lightTypeface);
        normalText.setTypeface(lightTypeface);
        normalRange.setTypeface(lightTypeface);
        overweightText.setTypeface(lightTypeface);
        overweightRange.setTypeface(lightTypeface);
        obeseText.setTypeface(lightTypeface);
        obeseRange.setTypeface(lightTypeface);
    }

}
