/*
 * Drives a waist-to-height ratio screen: the user enters gender, age, height in cm or ft and in,
 * and a waist value, and the screen shows a result and six highlighted ranges. onCreateView binds
 * views and wires listeners, and onResume then restores saved values into them. Every input
 * listener first stores its value in SharedPrefsStore and then calls recalculate. recalculate asks
 * WhtrCalculatorModel for the result text and BmiRanges2 for range labels and the category, then
 * restyles the range rows. The initializing flag stops the text watchers from writing to the store
 * between view creation and onResume.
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
import tools.bmirechner.model2.BmiRanges2;
import tools.bmirechner.models.WhtrCalculatorModel;
import tools.bmirechner.ui.MainActivity;
import tools.bmirechner.ui.common.BaseFragment;

/**
 * The WhtrCalculatorFragment displays the waist-to-height ratio screen.
 */
public class WhtrCalculatorFragment extends BaseFragment {

    /**
     * ButterKnife fills these annotated views in onCreateView; they are null before
     * ButterKnife.bind runs, and any call that touches them earlier fails.
     */
    @BindView(R.id.imageview_average)
    ImageView ImageViewAverage;
    @BindView(R.id.textview_whtr_category_1)
    TextView textViewWhtrCategory1;
    @BindView(R.id.textview_whtr_category_2)
    TextView textViewWhtrCategory2;
    @BindView(R.id.textview_whtr_range_2)
    TextView textViewWhtrRange2;
    @BindView(R.id.textview_whtr_range_3)
    TextView textViewWhtrRange3;
    @BindView(R.id.textview_whtr_category_3)
    TextView textViewWhtrCategory3;
    @BindView(R.id.textview_whtr_category_4)
    TextView textViewWhtrCategory4;
    @BindView(R.id.textview_whtr_category_5)
    TextView textViewWhtrCategory5;
    @BindView(R.id.textview_whtr_category_6)
    TextView textViewWhtrCategory6;
    @BindView(R.id.textview_whtr_range_1)
    TextView textViewWhtrRange1;
    @BindView(R.id.textview_whtr_range_4)
    TextView textViewWhtrRange4;
    @BindView(R.id.textview_whtr_range_5)
    TextView textViewWhtrRange5;
    @BindView(R.id.textview_whtr_range_6)
    TextView textViewWhtrRange6;
    @BindView(R.id.textview_whtr_normal_range)
    TextView textViewWhtrNormalRange;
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
    @BindView(R.id.textview_whtr_normal)
    TextView textViewWhtrNormal;
    @BindView(R.id.linearlayout_result)
    LinearLayout linearLayoutResult;
    /**
     * Filled from color resources in onCreateView.
     */
    private int colorRed;
    private int colorOrange;
    private int colorYellow;
    private int colorBackgroundGreen;
    private int colorLightBlue;

    /**
     * Unlike the annotated fields, these views are looked up by hand with findViewById in
     * onCreateView.
     */
    private ToggleButton toggleGender;
    private EditText editAge;
    private EditText editHeightCm;
    private EditText editHeightFt;
    private EditText editHeightIn;
    private EditText editWeightKgLb;
    private TextView textWaist;

    private TextView textBmi;
    private Spinner spinnerHeight;
    private Spinner spinnerWeight;

    /**
     * True from onCreateView until onResume; while set, the text watchers still recalculate but do
     * not write their value to SharedPrefsStore.
     */
    private boolean initializing;
    private ImageView imageViewResult;

    @Override
    public void onResume() {
        // Runs each time the screen becomes visible, so the toolbar, the stored screen name and
        // the inputs are refreshed on every return to the fragment.
        super.onResume();
        ((MainActivity) appCompatActivity()).showToolbar();

        // The title is set only when the activity has a support action bar.
        if (appCompatActivity().getSupportActionBar() != null) {
            ((MainActivity) appCompatActivity()).setToolbarTitle(R.string.whtr_title);
        }

        // Records this screen by name both in the preferences and, two lines below, as a
        // Crashlytics key.
        SharedPrefsStore.SharedPrefsAccessor.setFragmentName("WhtrCalculatorFragment");
        SharedPrefsStore.SharedPrefsAccessor.setFragment("WhtrCalculatorFragment");

        Crashlytics.setString("current_fragment", "WhtrCalculatorFragment");

        ((MainActivity) appCompatActivity()).getDrawer().setSelection(2, false);

        // Cleared before restoreInputs, so the setText calls made while restoring go through the
        // watchers and are written back to the store, each triggering a recalculation.
        initializing = false;
        restoreInputs();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Hides any soft keyboard still showing before the fragment leaves the screen.
        hideKeyboard();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it, because the container adds the returned
        // root view itself.
        View rootView = inflater.inflate(R.layout.deprecated_fragment_whtr_calculator, container, false);
        // Set before any listener is added, so no watcher stores a value until onResume clears the
        // flag.
        initializing = true;

        // enable menu options
        setHasOptionsMenu(true);

        // Binds the annotated fields; every later use of them depends on this call.
        ButterKnife.bind(this, rootView);

        // load resources
        colorRed = appCompatActivity().getResources().getColor(R.color.red);
        colorOrange = appCompatActivity().getResources().getColor(R.color.orange);
        colorYellow = appCompatActivity().getResources().getColor(R.color.yellow);
        colorBackgroundGreen = appCompatActivity().getResources().getColor(R.color.backgroundgreen);
        colorLightBlue = appCompatActivity().getResources().getColor(R.color.lightblue);

        // get references
        toggleGender = (ToggleButton) rootView.findViewById(R.id.togglebutton_gender);
        editAge = (EditText) rootView.findViewById(R.id.edittext_age);
        editHeightCm = (EditText) rootView.findViewById(R.id.edittext_height_cm);
        editHeightFt = (EditText) rootView.findViewById(R.id.edittext_height_ft);
        editHeightIn = (EditText) rootView.findViewById(R.id.edittext_height_in);
        editWeightKgLb = (EditText) rootView.findViewById(R.id.edittext_weight_kglb);
        textWaist = (TextView) rootView.findViewById(R.id.textview_waist2);
        textBmi = (TextView) rootView.findViewById(R.id.textview_bmi);
        spinnerHeight = (Spinner) rootView.findViewById(R.id.spinner_height);
        spinnerWeight = (Spinner) rootView.findViewById(R.id.spinner_weight);
        imageViewResult = (ImageView) rootView.findViewById(R.id.imageViewResult);

        // setup fonts
        Typeface font = Typeface.createFromAsset(appCompatActivity().getAssets(), "fonts/Roboto-Regular.ttf");
        // Only the waist label gets the regular font; the range rows get their fonts in
        // resetRangeStyles and highlightCategory.
        textWaist.setTypeface(font);

        // get convert unit options
        String[] options = getResources().getStringArray(R.array.height_array);
        // Both overrides only defer to ArrayAdapter, so the spinner shows the string array through
        // the item and dropdown layouts given here.
        ArrayAdapter<String> unitsAdapter = new ArrayAdapter<String>(appCompatActivity(),
                R.layout.view_spinner_item, options) {
            @Override
            public View getView(int position, View convertView, ViewGroup viewGroup) {
                return super.getView(position, convertView, viewGroup);
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup viewGroup) {
                return super.getDropDownView(position, convertView, viewGroup);
            }
        };
        // restoreInputs picks height positions by index, with 0 for cm and 1 for ft and in, so the
        // height string array has to keep that order.
        unitsAdapter.setDropDownViewResource(R.layout.view_spinner_item_dropdown);
        spinnerHeight.setAdapter(unitsAdapter);

        // The waist spinner uses its own array, where position 0 is taken as cm and position 1 as
        // inches by restoreInputs.
        options = getResources().getStringArray(R.array.waist_array);
        ArrayAdapter<String> unitsAdapter2 = new ArrayAdapter<String>(appCompatActivity(), R.layout.view_spinner_item,
                options) {
            @Override
            public View getView(int position, View convertView, ViewGroup viewGroup) {
                return super.getView(position, convertView, viewGroup);
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup viewGroup) {
                return super.getDropDownView(position, convertView, viewGroup);
            }
        };
        unitsAdapter2.setDropDownViewResource(R.layout.view_spinner_item_dropdown);
        spinnerWeight.setAdapter(unitsAdapter2);

        // define different listeners to notice user inputs
        toggleGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked means female. The example image, the waist label and the stored gender
                // are switched together, and the new gender changes the ranges computed in
                // recalculate.
                if (toggleGender.isChecked()) {
                    ImageViewAverage.setBackgroundResource(R.drawable.average_female);
                    textWaist.setText(getResources().getString(R.string.narrowest));
                    SharedPrefsStore.SharedPrefsAccessor.setGender("female");
                } else {
                    ImageViewAverage.setBackgroundResource(R.drawable.average_male);
                    textWaist.setText(getResources().getString(R.string.navel));
                    SharedPrefsStore.SharedPrefsAccessor.setGender("male");
                }

                recalculate();
            }
        });

        spinnerHeight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Object item = arg0.getItemAtPosition(arg2);
                // Any item other than the text "ft + in" counts as cm. The two feet and inch
                // fields replace the single cm field.
                if (item.toString().equals("ft + in")) {
                    editHeightFt.setVisibility(View.VISIBLE);
                    editHeightIn.setVisibility(View.VISIBLE);
                    editHeightCm.setVisibility(View.GONE);

                    // Keeps the keyboard's next-field order in line with whichever height fields
                    // are visible.
                    editAge.setNextFocusDownId(R.id.edittext_height_ft);
                    editHeightFt.setNextFocusDownId(R.id.edittext_height_in);

                    // The stored unit is the upper-case "FT + IN" or "CM", which is what
                    // restoreInputs compares with.
                    SharedPrefsStore.SharedPrefsAccessor.setHeightUnit("FT + IN");
                } else {
                    editHeightFt.setVisibility(View.GONE);
                    editHeightIn.setVisibility(View.GONE);
                    editHeightCm.setVisibility(View.VISIBLE);

                    editAge.setNextFocusDownId(R.id.edittext_height_cm);

                    SharedPrefsStore.SharedPrefsAccessor.setHeightUnit("CM");
                }
                recalculate();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });

        spinnerWeight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Object item = arg0.getItemAtPosition(arg2);

                // Skipped when the fragment is not attached, because getResources and the other
                // calls inside recalculate need an attached fragment.
                if (isAdded()) {
                    // Only the exact item text "cm" counts as centimetres; every other item is
                    // stored as inches.
                    if (item.toString().equals("cm"))
                        SharedPrefsStore.SharedPrefsAccessor.setWaistUnit("CM");
                    else
                        SharedPrefsStore.SharedPrefsAccessor.setWaistUnit("IN");

                    recalculate();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });

        editAge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // AppUtils.parseFloat turns the editor text into the stored age; the age also
                // feeds the range boundaries in recalculate.
                if (!initializing)
                    SharedPrefsStore.SharedPrefsAccessor.setAgeNew(AppUtils.INSTANCE.parseFloat(editAge.getText()));

                recalculate();
            }
        });

        editHeightCm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Height in centimetres is stored on its own, apart from the feet and inch values,
                // so switching units keeps both sets.
                if (!initializing)
                    SharedPrefsStore.SharedPrefsAccessor.setHeightCm(AppUtils.INSTANCE.parseFloat(editHeightCm.getText()));

                recalculate();
            }
        });

        editHeightFt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Feet and inches are kept in separate entries, one per field.
                if (!initializing)
                    SharedPrefsStore.SharedPrefsAccessor.setHeightFt(AppUtils.INSTANCE.parseFloat(editHeightFt.getText()));

                recalculate();
            }
        });

        editHeightIn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The inch part of an imperial height, stored separately from the feet.
                if (!initializing)
                    SharedPrefsStore.SharedPrefsAccessor.setHeightIn(AppUtils.INSTANCE.parseFloat(editHeightIn.getText()));

                recalculate();
            }
        });

        editWeightKgLb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // the weight input field holds the waist here
                if (!initializing) {
                    // The value is stored first as parsed, then overwritten with 0 when the text
                    // has one character or none; for example, "8" is stored as 0 and "85" as 85.
                    SharedPrefsStore.SharedPrefsAccessor.setWaistCmIn(AppUtils.INSTANCE.parseFloat(editWeightKgLb.getText()));
                    if (editWeightKgLb.getText().length() <= 1) {
                        SharedPrefsStore.SharedPrefsAccessor.setWaistCmIn(0f);
                    }
                }
                recalculate();
            }
        });

        // Starts at the layout's root and walks the whole view tree.
        setupTouchListeners(rootView.findViewById(R.id.parent));

        return rootView;
    }

    /**
     * Sizes the result indicator image to the screen width. The sizing itself comes from
     * IndicatorLayout, which takes the width and padding in pixels.
     */
    private void updateResultLayout() {

        // 10 dp of padding converted to whole pixels, with the fraction cut off by the int cast.
        int padding10Dp = (int) AppUtils.INSTANCE.dpToPx(appCompatActivity(), 10);
        int screenWidthDp = appCompatActivity().getResources().getConfiguration().screenWidthDp;
        float screenWidth = AppUtils.INSTANCE.dpToPx(appCompatActivity(), screenWidthDp);
        // The usable width is the screen width less 32 dp, both in pixels; for a 360 dp screen
        // that is the pixel size of 328 dp, assuming dpToPx scales linearly.
        float width = screenWidth - AppUtils.INSTANCE.dpToPx(appCompatActivity(), 32);

        imageViewResult.setLayoutParams(IndicatorLayout.INSTANCE.indicatorLayoutForWeight(width, padding10Dp));
    }

    /**
     * Copies every stored value back into the views. The order is gender, units, then values, so
     * the right height fields are visible before their text is set.
     */
    public void restoreInputs() {

        // load saved values
        try {
            // gender
            if (SharedPrefsStore.SharedPrefsAccessor.getGender().equals("female")) {
                // Any stored gender other than "female" is shown as male.
                toggleGender.setChecked(true);
                textWaist.setText(getResources().getString(R.string.narrowest));
                ImageViewAverage.setBackgroundResource(R.drawable.average_female);
            } else {
                toggleGender.setChecked(false);
                textWaist.setText(getResources().getString(R.string.navel));
                ImageViewAverage.setBackgroundResource(R.drawable.average_male);
            }

            // height units
            if (SharedPrefsStore.SharedPrefsAccessor.getHeightUnit().equals("CM")) {
                // setSelection can fire the spinner listener, which stores the unit again and
                // recalculates.
                spinnerHeight.setSelection(0);
                editHeightFt.setVisibility(View.GONE);
                editHeightIn.setVisibility(View.GONE);
                editHeightCm.setVisibility(View.VISIBLE);
            } else {
                spinnerHeight.setSelection(1);
                editHeightFt.setVisibility(View.VISIBLE);
                editHeightIn.setVisibility(View.VISIBLE);
                editHeightCm.setVisibility(View.GONE);
            }

            // waist units
            if (SharedPrefsStore.SharedPrefsAccessor.getWaistUnit().equals("CM"))
                spinnerWeight.setSelection(0);
            else
                spinnerWeight.setSelection(1);

            // input values
            editAge.setText(formatValue(SharedPrefsStore.SharedPrefsAccessor.getAgeNew()));
            editHeightCm.setText(formatValue(SharedPrefsStore.SharedPrefsAccessor.getHeightCm()));
            editHeightFt.setText(formatValue(SharedPrefsStore.SharedPrefsAccessor.getHeightFt()));
            editHeightIn.setText(formatValue(SharedPrefsStore.SharedPrefsAccessor.getHeightIn()));
            // Each setText here runs the matching watcher, so every restored value is stored again
            // and recalculate runs once per field.
            editWeightKgLb.setText(formatValue(SharedPrefsStore.SharedPrefsAccessor.getWaistCmIn()));
        } catch (Exception e) {
            // Any failure while restoring, such as a view not yet bound, stops the rest of the
            // restore and is only logged.
            Crashlytics.logException(e);
        }
    }

    /**
     * Turns a stored number into editor text: zero or negative values become empty, and a trailing
     * ".0" is removed, so 170.0 shows as "170" and 170.5 stays "170.5".
     */
    private String formatValue(float value) {
        String result = value > 0 ? Float.toString(value) : "";

        // remove a trailing ".0" so whole numbers show without decimals
        return result.replaceAll("\\.0*$", "");
    }

    public void showKeyboard() {
        // No keyboard is forced open while the stored flag says the navigation drawer is open.
        if (!SharedPrefsStore.SharedPrefsAccessor.getNavigationDrawerOpen()) {
            try {
                InputMethodManager imm = (InputMethodManager) appCompatActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_FORCED opens the keyboard for whichever view currently has focus; any
                // exception is logged and otherwise ignored.
                imm.showSoftInput(appCompatActivity().getCurrentFocus(), InputMethodManager.SHOW_FORCED);
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
    }

    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) appCompatActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // When no view has focus, getCurrentFocus returns null; the resulting exception is
            // caught and logged, and the keyboard stays as it is.
            imm.hideSoftInputFromWindow(appCompatActivity().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Recursively gives every view that is not an EditText, Spinner or ToggleButton a touch
     * listener that hides the keyboard, so tapping the background dismisses it.
     */
    private void setupTouchListeners(View view) {

        // hide softkeyboard when user touches anywhere in view
        if (!(view instanceof EditText) &&!(view instanceof Spinner) && !(view instanceof ToggleButton)) {

            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v2, MotionEvent motionEvent) {
                    hideKeyboard();
                    // Returning false leaves the touch unconsumed, so the view still handles it as
                    // normal.
                    return false;
                }
            });
        }

        // go deeper into nested views
        if (view instanceof ViewGroup) {
            // Descends into every child, so nested containers and their children also get the
            // listener.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupTouchListeners(innerView);
            }
        }
    }

    /**
     * Handles the undo action: it empties all five fields and then puts the cursor and keyboard on
     * the age field.
     */
    public void clearInputs() {
        try {
            // Each cleared field fires its watcher, which stores the empty value and recalculates;
            // for the waist field, empty text is stored as 0.
            editAge.setText("");
            editHeightCm.setText("");
            editHeightFt.setText("");
            editHeightIn.setText("");
            editWeightKgLb.setText("");

            // Focus is moved before showKeyboard, because showKeyboard opens the keyboard for the
            // focused view.
            editAge.requestFocus();
            showKeyboard();
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    // Recalculate the whtr result and ranges
    private void recalculate() {
        // Called by every input listener after it has stored its value, so anything this reads
        // from the store reflects the latest edit.
        try {
            // update
            textBmi.setText(WhtrCalculatorModel.calculate());
            // The range boundaries are recomputed from the stored gender and age before the range
            // labels are read, so those labels match the current inputs.
            BmiRanges2.INSTANCE.updateRanges(SharedPrefsStore.SharedPrefsAccessor.getGender(), SharedPrefsStore.SharedPrefsAccessor.getAgeNew());
            // Indices 1 to 6 fill the six range rows in order; index 7 fills the separate
            // normal-range label.
            textViewWhtrRange1.setText(BmiRanges2.INSTANCE.formatRange(1));
            textViewWhtrRange2.setText(BmiRanges2.INSTANCE.formatRange(2));
            textViewWhtrRange3.setText(BmiRanges2.INSTANCE.formatRange(3));
            textViewWhtrRange4.setText(BmiRanges2.INSTANCE.formatRange(4));
            textViewWhtrRange5.setText(BmiRanges2.INSTANCE.formatRange(5));
            textViewWhtrRange6.setText(BmiRanges2.INSTANCE.formatRange(6));
            textViewWhtrNormalRange.setText(BmiRanges2.INSTANCE.formatRange(7));

            // dim all ranges
            resetRangeStyles();

            // highlight the right range
            highlightCategory(BmiRanges2.INSTANCE.bmiCategory());

            // resize the result image
            updateResultLayout();

        } catch (Exception e) {
            // Any exception skips the remaining updates and is logged to Crashlytics, so the
            // screen can show a mix of new and old values.
            Crashlytics.logException(e);
        }
    }

    /**
     * Highlights the given waist-to-height ratio category in the results screen.
     */
    private void highlightCategory(int index) {

        // Marks the matching row by giving it a light-grey background and the regular condensed
        // font, and gives the result panel the row's color. It relies on resetRangeStyles having
        // run first, or the previous highlight would stay.
        Typeface font = Typeface.createFromAsset(appCompatActivity().getAssets(), "fonts/RobotoCondensed-Regular.ttf");

        // color the result the same way as its range
        linearLayoutResult.setBackgroundColor(getResources().getColor(R.color.grey)); // grey in case no category matches

        // Each index from 1 to 6 maps to one row and one result color, from rc1 for 1 up to red
        // for 6; any other index leaves the result panel grey and no row highlighted.
        if (index == 1) {
            linearLayoutResult.setBackgroundColor(getResources().getColor(R.color.rc1));
            linearLayoutRange1.setBackgroundColor(getResources().getColor(R.color.light_grey));
            textViewWhtrCategory1.setTypeface(font);
            textViewWhtrRange1.setTypeface(font);
        }
        if (index == 2) {
            linearLayoutResult.setBackgroundColor(getResources().getColor(R.color.lightblue));
            linearLayoutRange2.setBackgroundColor(getResources().getColor(R.color.light_grey));
            textViewWhtrCategory2.setTypeface(font);
            textViewWhtrRange2.setTypeface(font);
        }
        if (index == 3) {
            linearLayoutResult.setBackgroundColor(getResources().getColor(R.color.green));
            linearLayoutRange3.setBackgroundColor(getResources().getColor(R.color.light_grey));
            textViewWhtrCategory3.setTypeface(font);
            textViewWhtrRange3.setTypeface(font);
        }
        if (index == 4) {
            linearLayoutResult.setBackgroundColor(getResources().getColor(R.color.yellow));
            linearLayoutRange4.setBackgroundColor(getResources().getColor(R.color.light_grey));
            textViewWhtrCategory4.setTypeface(font);
            textViewWhtrRange4.setTypeface(font);
        }
        if (index == 5) {

            linearLayoutResult.setBackgroundColor(getResources().getColor(R.color.orange));
            linearLayoutRange5.setBackgroundColor(getResources().getColor(R.color.light_grey));
            textViewWhtrCategory5.setTypeface(font);
            textViewWhtrRange5.setTypeface(font);
        }

        if (index == 6) {
            linearLayoutResult.setBackgroundColor(getResources().getColor(R.color.red));
            linearLayoutRange6.setBackgroundColor(getResources().getColor(R.color.light_grey));
            textViewWhtrCategory6.setTypeface(font);
            textViewWhtrRange6.setTypeface(font);
        }
    }

    /**
     * Returns all six range rows to the unselected look, with grey backgrounds, dark-grey text and
     * the light condensed font, so only the row chosen next is highlighted.
     */
    private void resetRangeStyles() {
        // A new Typeface is loaded from assets on every call, which means once per recalculation.
        Typeface font = Typeface.createFromAsset(appCompatActivity().getAssets(), "fonts/RobotoCondensed-Light.ttf");

        // backgrounds
        linearLayoutRange1.setBackgroundColor(getResources().getColor(R.color.background_grey));
        // The highlight color light_grey is cleared here, back to background_grey.
        linearLayoutRange2.setBackgroundColor(getResources().getColor(R.color.background_grey));
        linearLayoutRange3.setBackgroundColor(getResources().getColor(R.color.background_grey));
        linearLayoutRange4.setBackgroundColor(getResources().getColor(R.color.background_grey));
        linearLayoutRange5.setBackgroundColor(getResources().getColor(R.color.background_grey));
        linearLayoutRange6.setBackgroundColor(getResources().getColor(R.color.background_grey));

        // text color
        textViewWhtrCategory1.setTextColor(getResources().getColor(R.color.darkgrey));
        textViewWhtrCategory2.setTextColor(getResources().getColor(R.color.darkgrey));
        textViewWhtrCategory3.setTextColor(getResources().getColor(R.color.darkgrey));
        textViewWhtrCategory4.setTextColor(getResources().getColor(R.color.darkgrey));
        textViewWhtrCategory5.setTextColor(getResources().getColor(R.color.darkgrey));
        textViewWhtrCategory6.setTextColor(getResources().getColor(R.color.darkgrey));

        textViewWhtrRange1.setTextColor(getResources().getColor(R.color.darkgrey));
        textViewWhtrRange2.setTextColor(getResources().getColor(R.color.darkgrey));
        textViewWhtrRange3.setTextColor(getResources().getColor(R.color.darkgrey));
        textViewWhtrRange4.setTextColor(getResources().getColor(R.color.darkgrey));
        textViewWhtrRange5.setTextColor(getResources().getColor(R.color.darkgrey));
        textViewWhtrRange6.setTextColor(getResources().getColor(R.color.darkgrey));

        // font
        textViewWhtrCategory1.setTypeface(font);
        textViewWhtrCategory2.setTypeface(font);
        textViewWhtrCategory3.setTypeface(font);
        textViewWhtrCategory4.setTypeface(font);
        textViewWhtrCategory5.setTypeface(font);
        textViewWhtrCategory6.setTypeface(font);

        textViewWhtrRange1.setTypeface(font);
        textViewWhtrRange2.setTypeface(font);
        textViewWhtrRange3.setTypeface(font);
        textViewWhtrRange4.setTypeface(font);
        textViewWhtrRange5.setTypeface(font);
        textViewWhtrRange6.setTypeface(font);
    }

    // Shows the undo menu on this screen.
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Inflates the undo menu only while an activity is available.
        Activity activity = appCompatActivity();
        if (activity != null) {
            MenuInflater inflater;
            // Above API 15 the activity's own inflater is used; on older versions a new
            // MenuInflater is built for the activity.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                inflater = activity.getMenuInflater();
            } else {
                inflater = new MenuInflater(activity);
            }
            inflater.inflate(R.menu.menu_undo, menu);
            // The superclass receives the inflater chosen above, not the one passed in.
            super.onCreateOptionsMenu(menu, inflater);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // User has pressed the 'undo' button
        if (item.getItemId() == R.id.undo) {
            // The undo item clears the inputs, and the item is still passed on to the superclass
            // afterwards.
            clearInputs();
        }
        // The result comes from the superclass even when undo was handled, so the undo press is
        // not reported as consumed here.
        return super.onOptionsItemSelected(item);
    }
}
