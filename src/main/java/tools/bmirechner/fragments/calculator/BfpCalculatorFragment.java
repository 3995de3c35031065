/*
 * Fragment screen for a body-fat calculator: it builds the input form, restores saved inputs and
 * unit choices into it on resume, and shows the calculated percentage with its four category
 * ranges. Stored values and settings are read by reflection through invokeStatic, which calls
 * static methods, by name, on a class whose name decode() builds from the ENCODED table.
 * onCreateView must run first, since it looks up every view, wires the spinners, text watchers,
 * toggle and touch listeners, and sets refreshPending; onResume then clears that flag and fills
 * the form. updateResults is static and takes the fragment, reading the result and ranges from
 * BfpCalculatorModel and recoloring the range rows, while the static getters likewise hand private
 * views to code outside the class. Most failures are logged to Crashlytics and swallowed, while
 * Throwables that escape onResume or onOptionsItemSelected are rethrown unchecked via rethrow.
 */
package tools.bmirechner.fragments.calculator;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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
import com.crashlytics.android.Crashlytics;

import helpers.DelayedResumeTask;
import helpers.InputWatcher;
import helpers.UnitAdapter;
import helpers.SexToggleClickListener;
import helpers.ToolbarHost;
import helpers.ViewTouchListener;
import helpers.WaistUnitSelectedListener;
import helpers.WeightUnitSelectedListener;

import tools.bmirechner.utils.BfpCalculatorModel;
import tools.bmirechner.utils.Helper;
import tools.bmirechner.utils.UIHelper;

public class BfpCalculatorFragment extends Fragment {

    // Encoded characters read by decode()
    private static final short[] ENCODED = {84, 71, -83, -25, -554, 555};
    private static int decoderSeed = 32;

    /**
     * Input fields are looked up by id in onCreateView and stay null until then; the static
     * getters below return them as they are.
     */
    private EditText editTextAge;
    private EditText editTextHeight;
    private EditText editTextHip;
    private EditText editTextWeight;

    /**
     * ButterKnife.bind in onCreateView fills these annotated fields, which must not be private so
     * the binding code can assign them; updateResults reads them to show and highlight the four
     * range rows.
     */
    @BindView(R.id.ImageViewAverage)
    public ImageView ImageViewAverage;
    @BindView(R.id.LinearLayoutRange1)
    public LinearLayout linearLayoutRange1;
    @BindView(R.id.LinearLayoutRange2)
    public LinearLayout linearLayoutRange2;
    @BindView(R.id.LinearLayoutRange3)
    public LinearLayout linearLayoutRange3;
    @BindView(R.id.LinearLayoutRange4)
    public LinearLayout linearLayoutRange4;
    @BindView(R.id.LinearLayoutResult)
    public LinearLayout linearLayoutResult;
    @BindView(R.id.TextViewBfpCategory1)
    public TextView textViewBfpCategory1;
    @BindView(R.id.TextViewBfpCategory2)
    public TextView textViewBfpCategory2;
    @BindView(R.id.TextViewBfpCategory3)
    public TextView textViewBfpCategory3;
    @BindView(R.id.TextViewBfpCategory4)
    public TextView textViewBfpCategory4;
    @BindView(R.id.TextViewBfpRange1)
    public TextView textViewBfpRange1;
    @BindView(R.id.TextViewBfpRange2)
    public TextView textViewBfpRange2;
    @BindView(R.id.TextViewBfpRange3)
    public TextView textViewBfpRange3;
    @BindView(R.id.TextViewBfpRange4)
    public TextView textViewBfpRange4;
    private EditText editTextNeckInches;
    private EditText editTextWaistCm;
    private EditText editTextWaistInches;
    private Spinner spinnerHipUnit;
    private Spinner spinnerNeckUnit;
    private Spinner spinnerWaistUnit;
    private Spinner spinnerWeightUnit;
    private TextView textViewBfp;
    private TextView textViewSex;
    private ToggleButton toggleButtonSex;

    private ImageView imageViewIndicator;
    private LinearLayout layoutHip;

    /**
     * Packed ARGB colors assigned in onCreateView; updateResults paints the result panel with the
     * one matching the computed range.
     */
    private int colorRange1;
    private int colorRange2;
    private int colorRange3;
    private int colorRange4;
    /**
     * True from onCreateView until onResume clears it, and read by other classes through
     * isRefreshPending.
     */
    private boolean refreshPending;

    @Override
    public void onPause()
    {
        super.onPause();
        // Hides the soft keyboard from whichever view has focus; if nothing has focus the
        // resulting exception is only logged, so pausing does not fail here.
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception ex) {
            Crashlytics.logException(ex);
        }
    }

    @Override
    public void onResume()
    {
        // The outer catch turns any Throwable, including checked ones from the reflective calls,
        // into an unchecked throw, since an override of onResume cannot declare Throwable.
        try {
            super.onResume();
            // Update the activity for this fragment and set its title
            ((MainActivity)getActivity()).updateForFragment(getClass().getName());
            // The host activity must be both a MainActivity and a ToolbarHost, or the casts throw
            // and the outer catch rethrows; the title is set only when a toolbar exists.
            if (((ToolbarHost) getActivity()).getToolbar() != null)
                ((ToolbarHost) getActivity()).getToolbar().setTitle(2131099712);
            invokeStatic("\u02ca", "BfpCalculatorFragment");
            invokeStatic("\u02cb", "BfpCalculatorFragment");
            // Track current fragment for crash analytics reports
            Crashlytics.setString("current_fragment", "BfpCalculatorFragment");

            // Refresh the fragment delayed
            if ((Boolean) invokeStatic("\u02bc")) {
                if ((Boolean) invokeStatic("\u02bc")) {
                    // Both reflected flags must be true for the refresh to be scheduled; the task
                    // runs 500 ms later on this thread's looper via Handler.postDelayed, after the
                    // form below has been filled.
                    new Handler().postDelayed(new DelayedResumeTask(this), 500);
                }
            }

            // Cleared before any field is filled, so text watchers and spinner listeners fired by
            // the setText and setSelection calls below already see no pending refresh.
            refreshPending = false;
            String calculatorSex;
            try {
                // If the stored sex can't be read, the form is left as it was and nothing else in
                // onResume runs.
                calculatorSex = (String) invokeStatic("\u1428");
            } catch (Exception ex) {
                Crashlytics.logException(ex);
                return;
            }

            try {
                // Only the exact string "female" shows the hip field; any other non-null value
                // takes the male branch.
                if (calculatorSex.equals("female")) {
                    // Female
                    getToggleButtonSex(this).setChecked(true);
                    getTextViewSex(this).setText(getResources().getString(2131099759));
                    float hipValue = (Float) invokeStatic("\u1d62");
                    // A stored value of zero or less leaves the field empty; otherwise the regex
                    // drops a trailing ".0", so 72.0f shows as 72 while 72.5f stays 72.5.
                    getEditTextHip(this).setText(hipValue>0 ? Float.toString(hipValue).replaceAll("\\.0*$", "") : "");
                    getLayoutHip(this).setVisibility(View.VISIBLE);
                    getEditTextHip(this).setEnabled(true);
                    // Next moves the keyboard on past height while the hip field is visible; in
                    // the male branch Done is used because hip is hidden and disabled.
                    getEditTextHeight(this).setImeOptions(EditorInfo.IME_ACTION_NEXT | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                    ImageViewAverage.setBackgroundResource(2130837582);
                }
                else {
                    // Male
                    getLayoutHip(this).setVisibility(View.GONE);
                    getEditTextHip(this).setEnabled(false);
                    getEditTextHeight(this).setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                    getToggleButtonSex(this).setChecked(false);
                    getTextViewSex(this).setText(getResources().getString(2131099760));
                    ImageViewAverage.setBackgroundResource(2130837583);
                }

                // Any stored value other than "CM" selects spinner index 1. The weight unit
                // setting also decides which waist and neck fields show: the cm waist field alone,
                // or the inch neck and waist fields.
                if (((String) invokeStatic("\u02cc")).equals("CM")) {
                    // CM
                    spinnerWeightUnit.setSelection(0);
                    getEditTextNeckInches(this).setVisibility(View.GONE);
                    getEditTextWaistInches(this).setVisibility(View.GONE);
                    getEditTextWaistCm(this).setVisibility(View.VISIBLE);
                }
                else {
                    spinnerWeightUnit.setSelection(1);
                    getEditTextNeckInches(this).setVisibility(View.VISIBLE);
                    getEditTextWaistInches(this).setVisibility(View.VISIBLE);
                    getEditTextWaistCm(this).setVisibility(View.GONE);
                }

                // Waist, neck and hip spinners follow separate stored unit values, each mapping
                // "CM" to index 0 and everything else to index 1.
                if (((String) invokeStatic("\u02d1")).equals("CM")) {
                    // CM
                    spinnerWaistUnit.setSelection(0);
                }
                else {
                    spinnerWaistUnit.setSelection(1);
                }

                if (((String) invokeStatic("\u0640")).equals("CM")) {
                    // CM
                    spinnerNeckUnit.setSelection(0);
                }
                else {
                    spinnerNeckUnit.setSelection(1);
                }

                if (((String) invokeStatic("\u1427")).equals("CM")) {
                    // CM
                    spinnerHipUnit.setSelection(0);
                }
                else {
                    spinnerHipUnit.setSelection(1);
                }

                // Fill the input fields
                float weightValue = (Float) invokeStatic("\ufe73");
                getEditTextWeight(this).setText(weightValue>0 ? Float.toString(weightValue).replaceAll("\\.0*$", "") : "");
                float waistCmValue = (Float) invokeStatic("\uff9e");
                getEditTextWaistCm(this).setText(waistCmValue>0 ? Float.toString(waistCmValue).replaceAll("\\.0*$", "") : "");
                float neckInchesValue = (Float) invokeStatic("\u02b9");
                getEditTextNeckInches(this).setText(neckInchesValue>0 ? Float.toString(neckInchesValue).replaceAll("\\.0*$", "") : "");
                float waistInchesValue = (Float) invokeStatic("\u0559");
                getEditTextWaistInches(this).setText(waistInchesValue>0 ? Float.toString(waistInchesValue).replaceAll("\\.0*$", "") : "");
                float ageValue = (Float) invokeStatic("\u1d4e");
                getEditTextAge(this).setText(ageValue>0 ? Float.toString(ageValue).replaceAll("\\.0*$", "") : "");
                float heightValue = (Float) invokeStatic("\u1d54");
                getEditTextHeight(this).setText(heightValue>0 ? Float.toString(heightValue).replaceAll("\\.0*$", "") : "");
            } catch (Exception ex) {
                Crashlytics.logException(ex);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // define the layout of this view
        View viewBmiCalculatorFragment = inflater.inflate(2130968624, container, false);

        refreshPending = true;
        // Enable options menu within fragment
        this.setHasOptionsMenu(true);

        // BindView allows to reference views
        ButterKnife.bind(this, viewBmiCalculatorFragment);

        // Get colors
        colorRange4 = -30720;
        colorRange3 = -275200;
        colorRange2 = -12345273;
        colorRange1 = -13316097;

        // Define references for control variable
        toggleButtonSex = (ToggleButton) viewBmiCalculatorFragment.findViewById(R.id.bfp_toggleButtonSex);
        editTextWeight = (EditText) viewBmiCalculatorFragment.findViewById(R.id.bfp_editTextWeight);
        editTextWaistCm = (EditText) viewBmiCalculatorFragment.findViewById(R.id.bfp_editTextWaistCm);
        editTextNeckInches = (EditText) viewBmiCalculatorFragment.findViewById(R.id.bfp_editTextNeckInches);
        editTextWaistInches = (EditText) viewBmiCalculatorFragment.findViewById(R.id.bfp_editTextWaistInches);
        editTextAge = (EditText) viewBmiCalculatorFragment.findViewById(R.id.bfp_editTextAge);
        editTextHeight = (EditText) viewBmiCalculatorFragment.findViewById(R.id.bfp_editTextHeight);
        editTextHip = (EditText) viewBmiCalculatorFragment.findViewById(R.id.bfp_editTextHip);
        textViewSex = (TextView) viewBmiCalculatorFragment.findViewById(R.id.bfp_textViewSex);
        textViewBfp = (TextView) viewBmiCalculatorFragment.findViewById(R.id.TextViewBfp);
        spinnerWeightUnit = (Spinner) viewBmiCalculatorFragment.findViewById(R.id.bfp_spinnerWeightUnit);
        spinnerWaistUnit = (Spinner) viewBmiCalculatorFragment.findViewById(R.id.bfp_spinnerWaistUnit);
        spinnerNeckUnit = (Spinner) viewBmiCalculatorFragment.findViewById(R.id.bfp_spinnerNeckUnit);
        spinnerHipUnit = (Spinner) viewBmiCalculatorFragment.findViewById(R.id.bfp_spinnerHipUnit);
        imageViewIndicator = (ImageView) viewBmiCalculatorFragment.findViewById(R.id.bfp_ImageViewIndicator);
        layoutHip = (LinearLayout) viewBmiCalculatorFragment.findViewById(R.id.bfp_linearLayoutHip);

        TextView textViewStomachUnitHeader = (TextView) viewBmiCalculatorFragment.findViewById(R.id.bfp_textViewStomachUnitHeader);
        TextView textViewHipUnitHeader = (TextView) viewBmiCalculatorFragment.findViewById(R.id.bfp_textViewHipUnitHeader);

        // Create fonts
        Typeface fontRobotoRegular = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
        textViewSex.setTypeface(fontRobotoRegular);
        textViewStomachUnitHeader.setTypeface(fontRobotoRegular);
        textViewHipUnitHeader.setTypeface(fontRobotoRegular);

        // Load list items for weight unit combo box
        String[] unitItemsWeight = getResources().getStringArray(2131165184);
        ArrayAdapter<String> unitAdapterWeight = new UnitAdapter(this, getActivity(), unitItemsWeight);
        unitAdapterWeight.setDropDownViewResource(2130968686);
        // Attach adapter to spinner
        spinnerWeightUnit.setAdapter(unitAdapterWeight);

        // Load list items for stomach unit combo box
        String[] unitItemsStomach = getResources().getStringArray(2131165185);
        // One adapter instance backs the waist, neck and hip spinners, so all three offer the same
        // unit list and the same index meaning that onResume relies on: 0 for CM, 1 otherwise.
        ArrayAdapter<String> unitAdapterStomach = new UnitAdapter(this, getActivity(), unitItemsStomach);
        unitAdapterStomach.setDropDownViewResource(2130968686);
        // Attach adapter to spinner
        spinnerWaistUnit.setAdapter(unitAdapterStomach);

        // Attach adapter to spinner
        spinnerNeckUnit.setAdapter(unitAdapterStomach);

        // Attach adapter to spinner
        spinnerHipUnit.setAdapter(unitAdapterStomach);

        // Register handler for toggle button clicks
        toggleButtonSex.setOnClickListener(new SexToggleClickListener(this));

        // Set change listeners for combo boxes
        spinnerWeightUnit.setOnItemSelectedListener(new WeightUnitSelectedListener(this));
        // The neck and hip spinners share WeightUnitSelectedListener with the weight spinner,
        // while only the waist spinner uses WaistUnitSelectedListener.
        spinnerWaistUnit.setOnItemSelectedListener(new WaistUnitSelectedListener(this));
        spinnerNeckUnit.setOnItemSelectedListener(new WeightUnitSelectedListener(this));
        spinnerHipUnit.setOnItemSelectedListener(new WeightUnitSelectedListener(this));

        // Set change listeners for edit texts
        editTextWeight.addTextChangedListener(new InputWatcher(this));
        editTextWaistCm.addTextChangedListener(new InputWatcher(this));
        editTextNeckInches.addTextChangedListener(new InputWatcher(this));
        editTextWaistInches.addTextChangedListener(new InputWatcher(this));
        editTextAge.addTextChangedListener(new InputWatcher(this));
        editTextHeight.addTextChangedListener(new InputWatcher(this));
        editTextHip.addTextChangedListener(new InputWatcher(this));

        // Attach touch listeners to all views
        View viewLayout = viewBmiCalculatorFragment.findViewById(R.id.bfp_LinearLayoutMainElements);
        // Listeners go only to the views present in the tree at this point; views added to the
        // layout later get none.
        attachTouchListeners(viewLayout);

        return viewBmiCalculatorFragment;
    }

    /**
     * Static accessor so classes outside this one can check whether onResume has run since the
     * view was created.
     */
    public static boolean isRefreshPending(BfpCalculatorFragment fragment) {
        return fragment.refreshPending;
    }

    /**
     * Shows the current model result in the given fragment. Declared to throw Throwable because
     * invokeStatic does, but exceptions inside are logged rather than propagated.
     */
    public static void updateResults(BfpCalculatorFragment fragment) throws Throwable {
        String calculatorSex;
        float calculatorAge;
        int resultRange;

        // Update results in UI
        try {
            // The percentage text is set first and on its own, so it updates even if the sex or
            // age lookup below fails and the method returns early.
            fragment.textViewBfp.setText(BfpCalculatorModel.getBmiString() + " %");
        } catch (Exception ex) {
            Crashlytics.logException(ex);
        }

        try {
            calculatorSex = (String) invokeStatic("\u1428");
        } catch (Exception ex) {
            Crashlytics.logException(ex);
            return;
        }
        try {
            calculatorAge = (Float) invokeStatic("\u1d4e");
        } catch (Exception ex) {
            Crashlytics.logException(ex);
            return;
        }

        try {
            // The model receives sex and age before any range string is read from it.
            BfpCalculatorModel.setRanges(calculatorSex, calculatorAge);
            fragment.textViewBfpRange1.setText(BfpCalculatorModel.getRangeString(1) + " %");
            fragment.textViewBfpRange2.setText(BfpCalculatorModel.getRangeString(2) + " %");
            fragment.textViewBfpRange3.setText(BfpCalculatorModel.getRangeString(3) + " %");
            fragment.textViewBfpRange4.setText(BfpCalculatorModel.getRangeString(4) + " %");

            // Change color of range elements and setup fonts
            final Typeface fontRobotoCondensedLight = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/RobotoCondensed-Light.ttf");
            fragment.linearLayoutRange1.setBackgroundColor(Color.WHITE);
            fragment.linearLayoutRange2.setBackgroundColor(Color.WHITE);
            fragment.linearLayoutRange3.setBackgroundColor(Color.WHITE);
            fragment.linearLayoutRange4.setBackgroundColor(Color.WHITE);
            fragment.textViewBfpCategory1.setTextColor(-14540254);
            fragment.textViewBfpCategory2.setTextColor(-14540254);
            fragment.textViewBfpCategory3.setTextColor(-14540254);
            fragment.textViewBfpCategory4.setTextColor(-14540254);
            fragment.textViewBfpRange1.setTextColor(-14540254);
            fragment.textViewBfpRange2.setTextColor(-14540254);
            fragment.textViewBfpRange3.setTextColor(-14540254);
            fragment.textViewBfpRange4.setTextColor(-14540254);
            fragment.textViewBfpCategory1.setTypeface(fontRobotoCondensedLight);
            fragment.textViewBfpCategory2.setTypeface(fontRobotoCondensedLight);
            fragment.textViewBfpCategory3.setTypeface(fontRobotoCondensedLight);
            fragment.textViewBfpCategory4.setTypeface(fontRobotoCondensedLight);
            fragment.textViewBfpRange1.setTypeface(fontRobotoCondensedLight);
            fragment.textViewBfpRange2.setTypeface(fontRobotoCondensedLight);
            fragment.textViewBfpRange3.setTypeface(fontRobotoCondensedLight);
            fragment.textViewBfpRange4.setTypeface(fontRobotoCondensedLight);

            // Check on which range the calculated result is and set coloring
            resultRange = BfpCalculatorModel.getResultRange();
            final Typeface fontRobotoCondensedRegular = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/RobotoCondensed-Regular.ttf");
            // The result panel starts light gray and keeps that color when the model returns
            // anything outside 1 to 4, in which case no row is highlighted. For example, a range
            // of 3 gives the panel colorRange3, tints row 3 and switches its category and range
            // text to the regular font.
            fragment.linearLayoutResult.setBackgroundColor(Color.LTGRAY);

            if (resultRange == 1) {
                fragment.linearLayoutResult.setBackgroundColor(fragment.colorRange1);
                fragment.linearLayoutRange1.setBackgroundColor(-1446933);
                fragment.textViewBfpCategory1.setTypeface(fontRobotoCondensedRegular);
                fragment.textViewBfpRange1.setTypeface(fontRobotoCondensedRegular);
            }

            if (resultRange == 2) {
                fragment.linearLayoutResult.setBackgroundColor(fragment.colorRange2);
                fragment.linearLayoutRange2.setBackgroundColor(-1446933);
                fragment.textViewBfpCategory2.setTypeface(fontRobotoCondensedRegular);
                fragment.textViewBfpRange2.setTypeface(fontRobotoCondensedRegular);
            }

            if (resultRange == 3) {
                fragment.linearLayoutResult.setBackgroundColor(fragment.colorRange3);
                fragment.linearLayoutRange3.setBackgroundColor(-1446933);
                fragment.textViewBfpCategory3.setTypeface(fontRobotoCondensedRegular);
                fragment.textViewBfpRange3.setTypeface(fontRobotoCondensedRegular);
            }

            if (resultRange == 4) {
                fragment.linearLayoutResult.setBackgroundColor(fragment.colorRange4);
                fragment.linearLayoutRange4.setBackgroundColor(-1446933);
                fragment.textViewBfpCategory4.setTypeface(fontRobotoCondensedRegular);
                fragment.textViewBfpRange4.setTypeface(fontRobotoCondensedRegular);
            }

            // Size the indicator image to the width of the range table
            int leftPx = (int) Helper.pxFromDp(fragment.getActivity(), 10);
            int screenWidthDp = fragment.getActivity().getResources().getConfiguration().screenWidthDp;
            float calculatedWidthPx = Helper.pxFromDp(fragment.getActivity(), screenWidthDp) - Helper.pxFromDp(fragment.getActivity(), 32) ;
            fragment.imageViewIndicator.setLayoutParams(UIHelper.getBfpIndicatorLayoutParams(calculatedWidthPx, leftPx));
        } catch (Exception ex) {
            Crashlytics.logException(ex);
        }

    }

    /**
     * Forces the soft keyboard open for the focused view unless the reflected flag is true;
     * exceptions from the input method call are only logged.
     */
    public final void showKeyboard() throws Throwable
    {
        if ((Boolean) invokeStatic("\u02c8") == false) {
            try {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(getActivity().getCurrentFocus(), InputMethodManager.SHOW_FORCED);
            } catch (Exception ex) {
                Crashlytics.logException(ex);
            }
        }
    }

    /**
     * Recurses through the view tree, giving every view except edit fields, spinners and toggle
     * buttons a ViewTouchListener, so touches on labels and containers reach it while input
     * controls keep their own handling. A container gets the listener before its children are
     * visited.
     */
    private void attachTouchListeners(View view)
    {
        // Detect touch events for all views, except input views
        if (!(view instanceof EditText) && !(view instanceof Spinner) && !(view instanceof ToggleButton)) {
            view.setOnTouchListener(new ViewTouchListener(this));
        }

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                attachTouchListeners(innerView);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater)
    {
        // Nothing is added to the menu while the fragment is detached; on API levels above 15 the
        // activity's inflater is used, below that a new MenuInflater built on the activity.
        final Activity activity = getActivity();
        if (activity != null) {
            MenuInflater inflater;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
                inflater = activity.getMenuInflater();
            else
                inflater = new MenuInflater(activity);

            inflater.inflate(2131623937, menu);

            super.onCreateOptionsMenu(menu, inflater);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The clear action empties every input and refocuses weight, but the method still returns
        // the superclass result rather than true.
        try {
            // Handle item selection
            if (item.getItemId() == R.id.action_clear) {
                try {
                    editTextWeight.setText("");
                    editTextWaistCm.setText("");
                    editTextNeckInches.setText("");
                    editTextWaistInches.setText("");
                    editTextAge.setText("");
                    editTextHeight.setText("");
                    // Hip is cleared only while the stored sex is "female", matching onResume,
                    // which enables that field only then.
                    if (((String) invokeStatic("\u1428")).equals("female")) editTextHip.setText("");
                    editTextWeight.requestFocus();
                    // Exceptions from clearing or showing the keyboard are logged here; other
                    // Throwables from showKeyboard reach the outer catch and are rethrown
                    // unchecked.
                    showKeyboard();
                } catch (Exception ex) {
                    Crashlytics.logException(ex);
                }
            }
            return super.onOptionsItemSelected(item);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Static accessors expose the private views to code outside this class; each returns null
     * before onCreateView has run.
     */
    public static EditText getEditTextAge(BfpCalculatorFragment fragment) {
        return fragment.editTextAge;
    }

    public static EditText getEditTextHeight(BfpCalculatorFragment fragment) {
        return fragment.editTextHeight;
    }

    public static EditText getEditTextHip(BfpCalculatorFragment fragment) {
        return fragment.editTextHip;
    }

    public static EditText getEditTextWeight(BfpCalculatorFragment fragment) {
        return fragment.editTextWeight;
    }

    public static EditText getEditTextWaistCm(BfpCalculatorFragment fragment) {
        return fragment.editTextWaistCm;
    }

    public static LinearLayout getLayoutHip(BfpCalculatorFragment fragment) {
        return fragment.layoutHip;
    }

    public static ToggleButton getToggleButtonSex(BfpCalculatorFragment fragment) {
        return fragment.toggleButtonSex;
    }

    public static TextView getTextViewSex(BfpCalculatorFragment fragment) {
        return fragment.textViewSex;
    }

    public static EditText getEditTextNeckInches(BfpCalculatorFragment fragment) {
        return fragment.editTextNeckInches;
    }

    public static EditText getEditTextWaistInches(BfpCalculatorFragment fragment) {
        return fragment.editTextWaistInches;
    }

    // Calls a static method without arguments on the class looked up by its encoded name
    private static Object invokeStatic(String methodName) throws Throwable {
        // Looks up the public static method with no parameters by name on the class named by
        // decode() and invokes it with a null receiver. Reflection wraps an exception thrown by
        // the target in InvocationTargetException, so rethrowing its cause hands callers the
        // original exception.
        try {
            return Class.forName(decode((short) 0, (short) 0, 0)).getMethod(methodName, (Class<?>[]) null).invoke(null, (Object[]) null);
        } catch (Throwable e) {
            throw e.getCause();
        }
    }

    // Calls a static method with one String argument on the class looked up by its encoded name
    private static Object invokeStatic(String methodName, String argument) throws Throwable {
        // Same lookup with a single String parameter; the argument is passed in a one-element
        // array as Method.invoke requires.
        try {
            Object[] arguments = {argument};
            return Class.forName(decode((short) 0, (short) 0, 0)).getMethod(methodName, String.class).invoke(null, arguments);
        } catch (Throwable e) {
            throw e.getCause();
        }
    }

    // Decodes a string from the ENCODED characters
    private static String decode(short indexSeed, short lengthSeed, int charSeed) {
        // Start index, length and first character code are linear in the three seeds; lengthSeed
        // must be 0 or 1 so that length stays positive and the array holds at least one character.
        int index = 4 - indexSeed * 4;
        int length = 3 - lengthSeed * 2;
        int position = 0;
        short[] data = ENCODED;
        int current = 111 - charSeed * 3;
        char[] chars = new char[length];
        int last = length - 1;
        if (data == null) {
            index++;
            current = current + last + 489;
        }
        while (true) {
            // The current character is stored before the end check, so exactly length characters
            // are written and length - 1 table entries are consumed, each adding its value plus
            // 489 to the previous character code.
            chars[position] = (char) current;
            if (position++ == last) {
                return new String(chars);
            }
            short delta = data[index];
            index++;
            current = current + delta + 489;
        }
    }

    // Throws a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at call sites and the cast is erased, so the original
        // Throwable is thrown unchanged without being declared; the method never returns, and
        // callers write throw rethrow(...) so the compiler treats that path as ending.
        throw (T) thrown;
    }
}
