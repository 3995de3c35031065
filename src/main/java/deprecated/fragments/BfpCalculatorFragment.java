/*
 * Collects age, height, waist, neck and, for female, hip measurements for a body-fat-percentage
 * calculator. It stores each value and unit in SharedPrefsStore as it changes and redraws the
 * result and a four-row category table after every change. onCreateView finds the views, fills the
 * spinners and wires all listeners while suppressListeners is set. onResume clears that flag and
 * refills the fields from the store, so the restored text passes through the watchers, which store
 * it again. Each listener ends in recalculate, which asks BmiCalculator for the result, range
 * labels and category and then resets and highlights the table rows.
 */
package deprecated.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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


import tools.bmirechner.R;
import tools.bmirechner.calc.AppUtils;
import tools.bmirechner.calc.IndicatorLayout;
import tools.bmirechner.data.SharedPrefsStore;
import tools.bmirechner.model2.BmiCalculator;
import tools.bmirechner.ui.MainActivity;
import tools.bmirechner.ui.common.BaseFragment;

/**
 * Fragment that deals with the body fat percentage calculation
 */

public class BfpCalculatorFragment extends BaseFragment {

    //UI references
    private ToggleButton genderToggle;

    /**
     * Height is entered either in the single cm field or in the ft and in pair; only the fields
     * matching the chosen height unit are visible, but all three are restored and each has its own
     * watcher that stores it.
     */
    private EditText ageEdit;
    private EditText heightCmEdit;
    private EditText heightFtEdit;
    private EditText heightInEdit;
    /**
     * The waist, neck and hip fields hold numbers in whichever unit their own spinner selects; the
     * stored unit for each is "CM" or "IN".
     */
    private EditText waistCmInEdit;
    private EditText neckCmInEdit;
    private EditText hipCmInEdit;

    /**
     * waistLabel switches between the narrowest and navel strings with gender; bmiText shows the
     * calculated value followed by " %".
     */
    private TextView waistLabel;
    private TextView bmiText;

    /**
     * heightSpinner chooses between cm and "ft + in"; the waist, neck and hip spinners all share
     * one adapter built from waist_array.
     */
    private Spinner heightSpinner;
    private Spinner waistSpinner;
    private Spinner neckSpinner;
    private Spinner hipSpinner;

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and are null before it; each of
     * the four range rows pairs a category text with a range text, and all are restyled on every
     * recalculate.
     */
    @BindView(R.id.imageview_average)
    ImageView ImageViewAverage;

    @BindView(R.id.linear_layout_range_1)
    LinearLayout linearLayoutRange1;

    @BindView(R.id.linear_layout_range_2)
    LinearLayout linearLayoutRange2;

    @BindView(R.id.linear_layout_range_3)
    LinearLayout linearLayoutRange3;

    @BindView(R.id.linear_layout_range_4)
    LinearLayout linearLayoutRange4;

    @BindView(R.id.linearlayout_result)
    LinearLayout linearLayoutResult;

    @BindView(R.id.textview_bfp_category_1)
    TextView textViewBfpCategory1;

    @BindView(R.id.textview_bfp_category_2)
    TextView textViewBfpCategory2;

    @BindView(R.id.textview_bfp_category_3)
    TextView textViewBfpCategory3;

    @BindView(R.id.textview_bfp_category_4)
    TextView textViewBfpCategory4;

    @BindView(R.id.textview_bfp_range_1)
    TextView textViewBfpRange1;

    @BindView(R.id.textview_bfp_range_2)
    TextView textViewBfpRange2;

    @BindView(R.id.textview_bfp_range_3)
    TextView textViewBfpRange3;

    @BindView(R.id.textview_bfp_range_4)
    TextView textViewBfpRange4;

    /**
     * hipLayout is visible only for female; resultImage gets new layout params on every
     * recalculate.
     */
    private LinearLayout hipLayout;
    private ImageView resultImage;

    //Other (Data storage)
    private boolean suppressListeners;

    //Various
    private int colorOrange;
    private int colorYellow;
    private int colorBackgroundGreen;
    private int colorLightBlue;

    /**
     * This method is called whenever the fragment is opened by the user or some other action that results in
     * it being activated.
     */
    @Override
    public void onResume() {
        // Runs each time the fragment returns to the foreground; besides updating the toolbar and
        // drawer, it records this fragment's name under two store keys and as a Crashlytics value.
        super.onResume();
        ((MainActivity) appCompatActivity()).showToolbar();

        // If we have a toolbar with a title
        if (appCompatActivity().getSupportActionBar() != null) {
            // Then set the title to the corresponding one of this Fragment
            ((MainActivity) appCompatActivity()).setToolbarTitle(R.string.bfp_title);
        }


        //Remember the current main fragment
        SharedPrefsStore.SharedPrefsAccessor.setFragmentName("BfpCalculatorFragment");

        //Remember the current fragment
        SharedPrefsStore.SharedPrefsAccessor.setFragment("BfpCalculatorFragment");

        //Report the current fragment to Crashlytics
        Crashlytics.setString("current_fragment", "BfpCalculatorFragment");

        //Sync the current fragment with the drawer menu UI
        ((MainActivity) appCompatActivity()).getDrawer().setSelection(4, false);

        // The flag is cleared before restoring, so each setText in restoreSavedInputs runs its
        // watcher, which stores the parsed text again and recalculates.
        suppressListeners = false; //Allow for all listeners to record changes
        restoreSavedInputs();
    }

    /**
     * This method is called whenever the fragment is closed by the user or some other action that results in
     * it being dismissed.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the fragment is paused; a failure, such as having no
        // focused view, is logged inside hideKeyboard.
        hideKeyboard();
    }

    /**
     * The text watchers attached here skip storing while suppressListeners is set, which lasts
     * until onResume clears it; the gender and spinner listeners do not check the flag.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.deprecated_fragment_bfp_calculator, container, false);

        // Set before any watcher is attached so that text changes during view setup are not
        // written to the store.
        suppressListeners = true; //Don't allow for any listeners to record changes

        // Adding Menu as we have custom items
        setHasOptionsMenu(true);

        //Initialize ButterKnife
        ButterKnife.bind(this, rootView);

        //Initialize and get necessary references to all required xml elements
        colorOrange = appCompatActivity().getResources().getColor(R.color.orange);
        colorYellow = appCompatActivity().getResources().getColor(R.color.yellow);
        colorBackgroundGreen = appCompatActivity().getResources().getColor(R.color.backgroundgreen);
        colorLightBlue = appCompatActivity().getResources().getColor(R.color.lightblue);

        genderToggle = (ToggleButton) rootView.findViewById(R.id.togglebutton_gender);

        ageEdit = (EditText) rootView.findViewById(R.id.edittext_age);
        heightCmEdit = (EditText) rootView.findViewById(R.id.edittext_height_cm);
        heightFtEdit = (EditText) rootView.findViewById(R.id.edittext_height_ft);
        heightInEdit = (EditText) rootView.findViewById(R.id.edittext_height_in);

        waistCmInEdit = (EditText) rootView.findViewById(R.id.edittext_weight_kglb);
        neckCmInEdit = (EditText) rootView.findViewById(R.id.edittext_neck_cmin);
        hipCmInEdit = (EditText) rootView.findViewById(R.id.edittext_hip_cmin);

        waistLabel = (TextView) rootView.findViewById(R.id.textViewWaistNarrowest);
        bmiText = (TextView) rootView.findViewById(R.id.textview_bmi);

        heightSpinner = (Spinner) rootView.findViewById(R.id.spinner_height);
        waistSpinner = (Spinner) rootView.findViewById(R.id.spinner_weight);
        neckSpinner = (Spinner) rootView.findViewById(R.id.spinner_neck);
        hipSpinner = (Spinner) rootView.findViewById(R.id.spinner_hip);

        resultImage = (ImageView) rootView.findViewById(R.id.imageViewResult);
        hipLayout = (LinearLayout) rootView.findViewById(R.id.linearLayoutHip);


        TextView neckLabel = (TextView) rootView.findViewById(R.id.textViewNeckNarrowest);
        TextView hipLabel = (TextView) rootView.findViewById(R.id.textViewHipWidest);

        // The regular Roboto face is loaded from assets once and applied to the three measurement
        // labels.
        Typeface face = Typeface.createFromAsset(appCompatActivity().getAssets(), "fonts/Roboto-Regular.ttf");
        waistLabel.setTypeface(face);
        neckLabel.setTypeface(face);
        hipLabel.setTypeface(face);

        //height spinner
        String[] heightArray = getResources().getStringArray(R.array.height_array);
        // The overrides only delegate to ArrayAdapter, so items appear with view_spinner_item and
        // the open list with view_spinner_item_dropdown.
        ArrayAdapter<String> tAdapter = new ArrayAdapter<String>(appCompatActivity(), R.layout.view_spinner_item, heightArray) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return super.getView(position, convertView, parent);
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                return super.getDropDownView(position, convertView, parent);
            }
        };
        tAdapter.setDropDownViewResource(R.layout.view_spinner_item_dropdown);
        heightSpinner.setAdapter(tAdapter);

        //waist spinner
        String[] waistArray = getResources().getStringArray(R.array.waist_array);
        ArrayAdapter<String> sAdapter = new ArrayAdapter<String>(appCompatActivity(), R.layout.view_spinner_item, waistArray) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return super.getView(position, convertView, parent);
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                return super.getDropDownView(position, convertView, parent);
            }
        };
        sAdapter.setDropDownViewResource(R.layout.view_spinner_item_dropdown);
        // The same adapter, and so the same item order, is set on the neck and hip spinners below,
        // which is why restoreSavedInputs can map position 0 to cm for all three.
        waistSpinner.setAdapter(sAdapter);

        //neck spinner
        neckSpinner.setAdapter(sAdapter);

        //hip spinner
        hipSpinner.setAdapter(sAdapter);

        //listeners for gender
        genderToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //change the prefs to male/female
                if (genderToggle.isChecked()) {
                    ImageViewAverage.setBackgroundResource(R.drawable.average_female);
                    waistLabel.setText(getResources().getString(R.string.narrowest));
                    SharedPrefsStore.SharedPrefsAccessor.setGender("female");
                    hipLayout.setVisibility(View.VISIBLE);
                    hipCmInEdit.setEnabled(true);
                    neckCmInEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);
                } else {
                    ImageViewAverage.setBackgroundResource(R.drawable.average_male);
                    waistLabel.setText(getResources().getString(R.string.navel));
                    SharedPrefsStore.SharedPrefsAccessor.setGender("male");
                    waistLabel.setText(getString(R.string.navel));
                    hipLayout.setVisibility(View.GONE);
                    // Emptying the hip text runs the hip watcher, which stores the parsed empty
                    // text and recalculates before the call at the end of this listener.
                    hipCmInEdit.setText("");
                    hipCmInEdit.setEnabled(false);
                    neckCmInEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
                }
                recalculate();
            }
        });

        //listeners for spinners
        heightSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = parent.getItemAtPosition(position).toString();

                // The item text is compared literally with "ft + in" and any other entry counts as
                // cm; the focus chain is rewired so Next from age lands on the first visible
                // height field.
                if (item.equals("ft + in")) {
                    heightFtEdit.setVisibility(View.VISIBLE);
                    heightInEdit.setVisibility(View.VISIBLE);
                    heightCmEdit.setVisibility(View.GONE);
                    ageEdit.setNextFocusDownId(R.id.edittext_height_ft);
                    heightFtEdit.setNextFocusDownId(R.id.edittext_height_in);
                    // The store uses the upper-case values "FT + IN" and "CM", and
                    // restoreSavedInputs treats anything other than "CM" as feet and inches.
                    SharedPrefsStore.SharedPrefsAccessor.setHeightUnit("FT + IN");
                } else {
                    heightFtEdit.setVisibility(View.GONE);
                    heightInEdit.setVisibility(View.GONE);
                    heightCmEdit.setVisibility(View.VISIBLE);
                    ageEdit.setNextFocusDownId(R.id.edittext_height_cm);
                    SharedPrefsStore.SharedPrefsAccessor.setHeightUnit("CM");
                }
                recalculate();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        waistSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String weightUnit = parent.getItemAtPosition(position).toString();
                // isAdded guards the store write and recalculate, so a selection event arriving
                // while the fragment is detached does nothing; "cm" maps to "CM" and any other
                // item to "IN".
                if (isAdded()) {
                    if (weightUnit.equals("cm")) {
                        SharedPrefsStore.SharedPrefsAccessor.setWaistUnit("CM");
                    } else {
                        SharedPrefsStore.SharedPrefsAccessor.setWaistUnit("IN");
                    }
                    recalculate();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        neckSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String neckUnit = parent.getItemAtPosition(position).toString();
                // Same rule as the waist spinner, writing the neck unit.
                if (isAdded()) {
                    if (neckUnit.equals("cm")) {
                        SharedPrefsStore.SharedPrefsAccessor.setNeckUnit("CM");
                    } else {
                        SharedPrefsStore.SharedPrefsAccessor.setNeckUnit("IN");
                    }
                    recalculate();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        hipSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String hipUnit = parent.getItemAtPosition(position).toString();
                // Same rule as the waist spinner, writing the hip unit.
                if (isAdded()) {
                    if (hipUnit.equals("cm")) {
                        SharedPrefsStore.SharedPrefsAccessor.setHipUnit("CM");
                    } else {
                        SharedPrefsStore.SharedPrefsAccessor.setHipUnit("IN");
                    }
                    recalculate();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //listeners for text fields
        ageEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The value is stored only when suppressListeners is clear, but recalculate runs
                // either way, so the result also refreshes while views are being set up; the
                // stored age is also what recalculate passes to updateRanges.
                if (!suppressListeners) {
                    SharedPrefsStore.SharedPrefsAccessor.setAgeNew(AppUtils.INSTANCE.parseFloat(ageEdit.getText()));
                }
                recalculate();
            }
        });

        heightCmEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!suppressListeners) {
                    SharedPrefsStore.SharedPrefsAccessor.setHeightCm(AppUtils.INSTANCE.parseFloat(heightCmEdit.getText()));
                }
                recalculate();
            }
        });

        heightFtEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!suppressListeners) {
                    SharedPrefsStore.SharedPrefsAccessor.setHeightFt(AppUtils.INSTANCE.parseFloat(heightFtEdit.getText()));
                }
                recalculate();
            }
        });

        heightInEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!suppressListeners) {
                    SharedPrefsStore.SharedPrefsAccessor.setHeightIn(AppUtils.INSTANCE.parseFloat(heightInEdit.getText()));
                }
                recalculate();
            }
        });

        waistCmInEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!suppressListeners) {
                    SharedPrefsStore.SharedPrefsAccessor.setWaistCmIn(AppUtils.INSTANCE.parseFloat(waistCmInEdit.getText()));
                    // The parsed value is stored first and then overwritten with 0 when the text
                    // has at most one character: "8" is stored as 0, while "85" is stored as 85,
                    // and an empty field also ends as 0.
                    if (waistCmInEdit.getText().length() <= 1) { //a single character counts as no value
                        SharedPrefsStore.SharedPrefsAccessor.setWaistCmIn(0.0F);
                    }
                }
                recalculate();
            }
        });

        neckCmInEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!suppressListeners) {
                    SharedPrefsStore.SharedPrefsAccessor.setNeckCmIn(AppUtils.INSTANCE.parseFloat(neckCmInEdit.getText()));
                }
                recalculate();
            }
        });

        hipCmInEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!suppressListeners) {
                    SharedPrefsStore.SharedPrefsAccessor.setHipCmIn(AppUtils.INSTANCE.parseFloat(hipCmInEdit.getText()));
                }
                recalculate();
            }
        });

        //attach listener to entire activity
        attachHideKeyboardTouch(rootView.findViewById(R.id.parent));

        //Return the new view to be inflated into the activity
        return rootView;
    }

    /**
     * This method modifies the result image size according to the display dimensions
     */
    private void updateResultImageSize() {
        // The image height is the pixel size of 10 dp. The width is the screen width in dp
        // converted to pixels minus the pixel size of 32 dp, so on a 360 dp wide screen the image
        // spans the screen less 32 dp; IndicatorLayout turns both into layout params.
        int verticalMarginsDp = 10;
        int resultImageHeightDp = (int) AppUtils.INSTANCE.dpToPx(appCompatActivity(), verticalMarginsDp);
        //Now calculate the appropriate result image width from the total screen width
        int screenWidthDp =  appCompatActivity().getResources().getConfiguration().screenWidthDp;
        int requestedHorizontalDpPadding = 32;
        float resultImageWidthDp = AppUtils.INSTANCE.dpToPx(appCompatActivity(), screenWidthDp) - AppUtils.INSTANCE.dpToPx(appCompatActivity(), requestedHorizontalDpPadding);
        //Set the selected layout params
        resultImage.setLayoutParams(IndicatorLayout.INSTANCE.indicatorLayoutForBmi(resultImageWidthDp, resultImageHeightDp));
    }

    /**
     * Once called, the inputs and associated output fields (are filled) i.e. restored, as they were when they where last amended by the user.
     */
    public void restoreSavedInputs() {
        // Each step needs the views from onCreateView. Any exception, including a null stored
        // string reaching equals, is logged to Crashlytics, and the remaining fields are left as
        // they were.
        try {
            // setChecked does not trigger the toggle's click listener, so the layout changes it
            // makes are repeated here. The male branch hides and disables the hip row but leaves
            // its text untouched, and only the female branch refills the hip value.
            if (SharedPrefsStore.SharedPrefsAccessor.getGender().equals("female")) {
                genderToggle.setChecked(true);
                waistLabel.setText(getResources().getString(R.string.narrowest));
                hipCmInEdit.setText(formatNumber(SharedPrefsStore.SharedPrefsAccessor.getHipCmIn()));
                hipLayout.setVisibility(View.VISIBLE);
                hipCmInEdit.setEnabled(true);
                neckCmInEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);
                ImageViewAverage.setBackgroundResource(R.drawable.average_female);
            } else {
                hipLayout.setVisibility(View.GONE);
                hipCmInEdit.setEnabled(false);
                neckCmInEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
                genderToggle.setChecked(false);
                waistLabel.setText(getResources().getString(R.string.navel));
                ImageViewAverage.setBackgroundResource(R.drawable.average_male);
            }
            // Position 0 is taken to be the cm entry and 1 the feet-and-inches entry of
            // height_array; the field visibility is set here directly, matching what the spinner
            // listener would do.
            if (SharedPrefsStore.SharedPrefsAccessor.getHeightUnit().equals("CM")) {
                heightSpinner.setSelection(0);
                heightFtEdit.setVisibility(View.GONE);
                heightInEdit.setVisibility(View.GONE);
                heightCmEdit.setVisibility(View.VISIBLE);
            } else {
                heightSpinner.setSelection(1);
                heightFtEdit.setVisibility(View.VISIBLE);
                heightInEdit.setVisibility(View.VISIBLE);
                heightCmEdit.setVisibility(View.GONE);
            }


            // As with height, position 0 is the cm entry, and any stored unit other than "CM"
            // selects position 1.
            if (SharedPrefsStore.SharedPrefsAccessor.getWaistUnit().equals("CM")) {
                waistSpinner.setSelection(0);
            } else {
                waistSpinner.setSelection(1);
            }

            if (SharedPrefsStore.SharedPrefsAccessor.getNeckUnit().equals("CM")) {
                neckSpinner.setSelection(0);
            } else {
                neckSpinner.setSelection(1);
            }

            if (SharedPrefsStore.SharedPrefsAccessor.getHipUnit().equals("CM")) {
                hipSpinner.setSelection(0);
            } else {
                hipSpinner.setSelection(1);
            }

            // All six values are written back even when their fields are hidden; formatNumber
            // turns zero or negative values into an empty field.
            ageEdit.setText(formatNumber(SharedPrefsStore.SharedPrefsAccessor.getAgeNew()));
            heightCmEdit.setText(formatNumber(SharedPrefsStore.SharedPrefsAccessor.getHeightCm()));
            heightFtEdit.setText(formatNumber(SharedPrefsStore.SharedPrefsAccessor.getHeightFt()));
            heightInEdit.setText(formatNumber(SharedPrefsStore.SharedPrefsAccessor.getHeightIn()));
            waistCmInEdit.setText(formatNumber(SharedPrefsStore.SharedPrefsAccessor.getWaistCmIn()));
            neckCmInEdit.setText(formatNumber(SharedPrefsStore.SharedPrefsAccessor.getNeckCmIn()));

        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * @param input the number to format
     * @return string to be displayed, without trailing zero decimals, or empty when not positive
     */
    private String formatNumber(float input) {
        // Float.toString gives "72.0" for 72, and the regex drops a final dot with any trailing
        // zeros, leaving "72"; "72.5" is kept as is. A stored zero or negative value shows as a
        // blank field.
        String toSet = "";
        if (input > 0) {
            toSet = Float.toString(input);
            toSet = toSet.replaceAll("\\.0*$", "");
        }
        return toSet;
    }

    //show/hide keyboard

    /**
     * Show the soft keyboard unless the navigation drawer is open
     */
    public void showKeyboard() {
        // Nothing happens while the store reports the navigation drawer as open; otherwise
        // SHOW_FORCED requests the keyboard for the focused view, and any exception is only
        // logged.
        if (!SharedPrefsStore.SharedPrefsAccessor.getNavigationDrawerOpen()) {
            try {
                InputMethodManager imm = (InputMethodManager) appCompatActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(appCompatActivity().getCurrentFocus(), InputMethodManager.SHOW_FORCED);
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Hide the soft keyboard
     */
    public void hideKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager)
                    appCompatActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus returns null when no view has focus, and the resulting exception is
            // caught and logged rather than propagated.
            inputManager.hideSoftInputFromWindow(appCompatActivity().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Set up touch listener to non-text box views to hide keyboard.
     *
     * @param view the view to hide keyboard
     */
    private void attachHideKeyboardTouch(View view) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText) && !(view instanceof Spinner) && !(view instanceof ToggleButton)) {
            // Text fields, spinners and the gender toggle are skipped so touching them keeps the
            // keyboard open. Returning false leaves the touch unconsumed, so the touched view
            // still gets its normal handling after the keyboard is hidden.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard();
                    return false;
                }
            });
        }
        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            // Containers get the listener themselves and then recurse into every child, so every
            // non-input view below the starting view is covered.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                attachHideKeyboardTouch(innerView);
            }
        }
    }

    /**
     * Empties and resets all input and output fields to startup state.
     */
    public void clearInputs() {
        // Each setText("") runs that field's watcher, which stores the parsed empty text and
        // recalculates, so the store is emptied along with the screen. The hip field is cleared
        // only when the stored gender is female.
        try {
            ageEdit.setText("");
            heightCmEdit.setText("");
            heightFtEdit.setText("");
            heightInEdit.setText("");
            waistCmInEdit.setText("");
            neckCmInEdit.setText("");
            if (SharedPrefsStore.SharedPrefsAccessor.getGender().equals("female")) {
                hipCmInEdit.setText("");
            }
            // Focus returns to age and the keyboard opens so entry can start over; showKeyboard
            // does nothing while the drawer is open.
            ageEdit.requestFocus();
            showKeyboard();
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Method to recalculate all the relevant values
     */
    private void recalculate() {
        // Result text field
        try {
            // calculateBmi receives no arguments; each listener stores its value before calling
            // recalculate. The two try blocks are separate, so an exception while setting the
            // result text does not stop the range table from updating.
            bmiText.setText(BmiCalculator.INSTANCE.calculateBmi() + " %");
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        //Other
        try {
            // Ranges are rebuilt from the stored gender and age before the four labels are read
            // with indexes 1 to 4. resetRangeStyles must run before highlightCategory, or the
            // previously highlighted row would keep its light grey background and face.
            BmiCalculator.INSTANCE.updateRanges(SharedPrefsStore.SharedPrefsAccessor.getGender(), SharedPrefsStore.SharedPrefsAccessor.getAgeNew());
            textViewBfpRange1.setText(BmiCalculator.INSTANCE.getRangeLabel(1) + " %");
            textViewBfpRange2.setText(BmiCalculator.INSTANCE.getRangeLabel(2) + " %");
            textViewBfpRange3.setText(BmiCalculator.INSTANCE.getRangeLabel(3) + " %");
            textViewBfpRange4.setText(BmiCalculator.INSTANCE.getRangeLabel(4) + " %");
            resetRangeStyles();
            highlightCategory(BmiCalculator.INSTANCE.getBmiCategory());
            updateResultImageSize();
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Method to highlight category after a new fat percentage is calculated
     *
     * @param categoryNumber the category that is chosen according to the fat percentage
     */
    private void highlightCategory(int categoryNumber) {
        // The result box starts grey and is recoloured only for categories 1 to 4, as light blue,
        // green, yellow or orange; any other number leaves it grey with no row highlighted. The
        // chosen row gets a light grey background and the condensed regular face loaded here,
        // against the condensed light face set by resetRangeStyles.
        Typeface tfLight = Typeface.createFromAsset(appCompatActivity().getAssets(), "fonts/RobotoCondensed-Regular.ttf");
        linearLayoutResult.setBackgroundColor(getResources().getColor(R.color.grey));

        if (categoryNumber == 1) {
            linearLayoutResult.setBackgroundColor(getResources().getColor(R.color.lightblue));

            linearLayoutRange1.setBackgroundColor(getResources().getColor(R.color.light_grey));
            textViewBfpCategory1.setTypeface(tfLight);
            textViewBfpRange1.setTypeface(tfLight);

        }
        if (categoryNumber == 2) {
            linearLayoutResult.setBackgroundColor(getResources().getColor(R.color.green));

            linearLayoutRange2.setBackgroundColor(getResources().getColor(R.color.light_grey));
            textViewBfpCategory2.setTypeface(tfLight);
            textViewBfpRange2.setTypeface(tfLight);
        }

        if (categoryNumber == 3) {
            linearLayoutResult.setBackgroundColor(getResources().getColor(R.color.yellow));

            linearLayoutRange3.setBackgroundColor(getResources().getColor(R.color.light_grey));
            textViewBfpCategory3.setTypeface(tfLight);
            textViewBfpRange3.setTypeface(tfLight);
        }

        if (categoryNumber == 4) {
            linearLayoutResult.setBackgroundColor(getResources().getColor(R.color.orange));

            linearLayoutRange4.setBackgroundColor(getResources().getColor(R.color.light_grey));
            textViewBfpCategory4.setTypeface(tfLight);
            textViewBfpRange4.setTypeface(tfLight);
        }
    }

    /**
     * Temporary function to take all the colors and sizes back to default values
     */
    private void resetRangeStyles() {
        // Returns all four rows to the background grey, dark grey text and condensed light face,
        // so at most one row is highlighted once highlightCategory runs.
        Typeface tfLight = Typeface.createFromAsset(appCompatActivity().getAssets(), "fonts/RobotoCondensed-Light.ttf");

        linearLayoutRange1.setBackgroundColor(getResources().getColor(R.color.background_grey));
        linearLayoutRange2.setBackgroundColor(getResources().getColor(R.color.background_grey));
        linearLayoutRange3.setBackgroundColor(getResources().getColor(R.color.background_grey));
        linearLayoutRange4.setBackgroundColor(getResources().getColor(R.color.background_grey));

        textViewBfpCategory1.setTextColor(getResources().getColor(R.color.darkgrey));
        textViewBfpCategory2.setTextColor(getResources().getColor(R.color.darkgrey));
        textViewBfpCategory3.setTextColor(getResources().getColor(R.color.darkgrey));
        textViewBfpCategory4.setTextColor(getResources().getColor(R.color.darkgrey));

        textViewBfpRange1.setTextColor(getResources().getColor(R.color.darkgrey));
        textViewBfpRange2.setTextColor(getResources().getColor(R.color.darkgrey));
        textViewBfpRange3.setTextColor(getResources().getColor(R.color.darkgrey));
        textViewBfpRange4.setTextColor(getResources().getColor(R.color.darkgrey));

        textViewBfpCategory1.setTypeface(tfLight);
        textViewBfpCategory2.setTypeface(tfLight);
        textViewBfpCategory3.setTypeface(tfLight);
        textViewBfpCategory4.setTypeface(tfLight);

        textViewBfpRange1.setTypeface(tfLight);
        textViewBfpRange2.setTypeface(tfLight);
        textViewBfpRange3.setTypeface(tfLight);
        textViewBfpRange4.setTypeface(tfLight);
    }

    //menu
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Activity activity = appCompatActivity();
        // When appCompatActivity gives null, no menu is inflated and super is not called. Above
        // ICE_CREAM_SANDWICH_MR1 the activity's own inflater is used; older versions get a new
        // MenuInflater for the activity.
        if (activity != null) {
            // Make an inflater
            MenuInflater menuInflater = Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1
                    ? activity.getMenuInflater()
                    : new MenuInflater(activity);

            //Inflate the menu
            menuInflater.inflate(R.menu.menu_undo, menu);

            //Call the super class' version
            super.onCreateOptionsMenu(menu, menuInflater);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item's clicks here
        int id = item.getItemId();
        // The undo item empties all fields; the event is still passed to super and its result is
        // returned.
        if (id == R.id.undo) {
            clearInputs();
        }
        return super.onOptionsItemSelected(item);
    }
}
