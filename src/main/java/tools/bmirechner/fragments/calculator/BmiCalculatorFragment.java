/*
 * Shows a BMI calculator screen whose inputs, unit choices and result rows are filled from values
 * read through static methods of a class resolved by reflection. onCreateView builds the views,
 * adapters and listeners. onResume copies the stored gender, units, heights and weights into the
 * fields, sets dataLoaded and calls updateBmi once. updateBmi passes gender and height to
 * BmiCalculatorModel, updates the dial chart and range texts, then resets all eight rows and
 * highlights the one matching the result. onPause and onResume pass false and true to the same
 * reflective method, and both hide or show the soft keyboard around the visible fields.
 */
package tools.bmirechner.fragments.calculator;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.textfield.TextInputLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import com.dranodor.weightfit.view.DialChart03View;
import com.crashlytics.android.Crashlytics;

import helpers.ToolbarHost;
import helpers.ViewTouchListener;
import helpers.InputWatcher;
import helpers.UnitAdapter;
import util.log.Logger;
import helpers.DelayedResumeTask;
import helpers.GenderToggleClickListener;
import helpers.HeightUnitSelectedListener;
import helpers.WeightUnitSelectedListener;

import tools.bmirechner.utils.BmiCalculatorModel;
import tools.bmirechner.utils.Helper;
import tools.bmirechner.utils.UIHelper;

public class BmiCalculatorFragment extends Fragment {

    // Encoded data for the name of the class that is resolved via reflection
    private static final short[] ENCODED_CHARS = {33, 12, -95, -114, -554, 555};
    private static int encodedSeed = 209;

    /**
     * Checked means female: onResume checks it only when the stored gender equals "female" and
     * unchecks it for any other value.
     */
    private ToggleButton genderToggle;

    private EditText heightCmEdit;

    /**
     * Wrapper of the feet field; shown only when the stored height unit is not "CM".
     */
    @BindView(R.id.et_height_ft_input)
    public TextInputLayout editTextHeightFtInput;
    private EditText heightFtEdit;

    @BindView(R.id.et_height_in_input)
    public TextInputLayout editTextHeightInInput;

    /**
     * Inches part of an imperial height, shown and hidden together with the feet field.
     */
    private EditText heightInEdit;
    private EditText weightKgEdit;

    private EditText weightStEdit;

    private EditText weightLbEdit;
    private EditText weightStoneLbEdit;

    private TextView bmiValueText;

    private Spinner heightUnitSpinner;

    private Spinner weightUnitSpinner;
    private ImageView bmiIndicatorView;

    /**
     * Set true in onCreateView and cleared at the start of onResume's data load; other classes can
     * read it through getViewCreated.
     */
    private boolean isViewCreated;

    /**
     * Category labels of the eight result rows; row n matches result range n from
     * BmiCalculatorModel.getResultRange and gets the regular typeface when highlighted.
     */
    @BindView(R.id.textViewBmiCategory1)
    public TextView textViewBmiCategory1;

    @BindView(R.id.textViewBmiCategory2)
    public TextView textViewBmiCategory2;

    @BindView(R.id.textViewBmiCategory3)
    public TextView textViewBmiCategory3;

    @BindView(R.id.textViewBmiCategory4)
    public TextView textViewBmiCategory4;

    @BindView(R.id.textViewBmiCategory5)
    public TextView textViewBmiCategory5;

    @BindView(R.id.textViewBmiCategory6)
    public TextView textViewBmiCategory6;

    @BindView(R.id.textViewBmiCategory7)
    public TextView textViewBmiCategory7;

    @BindView(R.id.textViewBmiCategory8)
    public TextView textViewBmiCategory8;

    /**
     * Range texts of the eight rows, filled by updateBmi from BmiCalculatorModel.getRangeString(1)
     * to getRangeString(8).
     */
    @BindView(R.id.textViewBmiRange1)
    public TextView textViewBmiRange1;

    @BindView(R.id.textViewBmiRange2)
    public TextView textViewBmiRange2;

    @BindView(R.id.textViewBmiRange3)
    public TextView textViewBmiRange3;

    @BindView(R.id.textViewBmiRange4)
    public TextView textViewBmiRange4;

    @BindView(R.id.textViewBmiRange5)
    public TextView textViewBmiRange5;

    @BindView(R.id.textViewBmiRange6)
    public TextView textViewBmiRange6;

    @BindView(R.id.textViewBmiRange7)
    public TextView textViewBmiRange7;

    @BindView(R.id.textViewBmiRange8)
    public TextView textViewBmiRange8;

    /**
     * Filled from getRangeString(9), the one index above the eight row ranges.
     */
    @BindView(R.id.textViewBmiNormalRange)
    public TextView textViewBmiNormalRange;

    @BindView(R.id.textViewBmiNormal)
    public TextView textViewBmiNormal;

    /**
     * Row containers; resetRangeStyles makes all eight white and highlightBmiRange paints the
     * matching one light grey.
     */
    @BindView(R.id.linearLayoutRange1)
    public LinearLayout linearLayoutRange1;

    @BindView(R.id.linearLayoutRange2)
    public LinearLayout linearLayoutRange2;

    @BindView(R.id.linearLayoutRange3)
    public LinearLayout linearLayoutRange3;

    @BindView(R.id.linearLayoutRange4)
    public LinearLayout linearLayoutRange4;

    @BindView(R.id.linearLayoutRange5)
    public LinearLayout linearLayoutRange5;

    @BindView(R.id.linearLayoutRange6)
    public LinearLayout linearLayoutRange6;

    @BindView(R.id.linearLayoutRange7)
    public LinearLayout linearLayoutRange7;

    @BindView(R.id.linearLayoutRange8)
    public LinearLayout linearLayoutRange8;

    /**
     * Stays null until onCreateView finds it; updateBmi and highlightBmiRange depend on that
     * having happened.
     */
    private DialChart03View dialChart = null;

    /**
     * Wrapper of the centimetre field; visible only when the stored height unit is "CM".
     */
    @BindView(R.id.editTextHeightCmInput)
    public TextInputLayout editTextHeightCmInput;

    /**
     * Single weight wrapper, shown for both the "KG" and "LB" units and hidden for the third unit.
     */
    @BindView(R.id.editTextWeightKgLbInput)
    public TextInputLayout editTextWeightKgLbInput;


    /**
     * The two stone-mode wrappers are visible only when the stored weight unit is neither "KG" nor
     * "LB".
     */
    @BindView(R.id.editTextWeightStInput)
    public TextInputLayout editTextWeightStInput;

    @BindView(R.id.editTextWeightLbInput)
    public TextInputLayout editTextWeightLbInput;

    /**
     * The feet and inch symbols follow the visibility of the feet and inch fields.
     */
    @BindView(R.id.textViewFeetSymbol)
    public TextView textViewFeetSymbol;
    @BindView(R.id.textViewInchSymbol)
    public TextView textViewInchSymbol;
    /**
     * Guards updateBmi: it stays false while onResume writes stored values into the fields, so
     * calls reached during that time return at once.
     */
    private boolean dataLoaded = false;


    /**
     * Static accessors expose the private fields and updateBmi to other classes, which receive the
     * fragment instance as an argument.
     */
    public static EditText getWeightKgEdit(BmiCalculatorFragment fragment) {
        return fragment.weightKgEdit;
    }

    public static EditText getWeightLbEdit(BmiCalculatorFragment fragment) {
        return fragment.weightLbEdit;
    }

    public static boolean getViewCreated(BmiCalculatorFragment fragment) {
        return fragment.isViewCreated;
    }

    public static ToggleButton getGenderToggle(BmiCalculatorFragment fragment) {
        return fragment.genderToggle;
    }

    /**
     * Declares Throwable because updateBmi does; exceptions inside updateBmi are caught and logged
     * there, so only errors escape.
     */
    public static void callUpdateBmi(BmiCalculatorFragment fragment) throws Throwable {
        fragment.updateBmi();
    }

    public static EditText getHeightCmEdit(BmiCalculatorFragment fragment) {
        return fragment.heightCmEdit;
    }

    public static EditText getHeightInEdit(BmiCalculatorFragment fragment) {
        return fragment.heightInEdit;
    }

    public static EditText getWeightStEdit(BmiCalculatorFragment fragment) {
        return fragment.weightStEdit;
    }

    public static EditText getHeightFtEdit(BmiCalculatorFragment fragment) {
        return fragment.heightFtEdit;
    }

    public static EditText getWeightStoneLbEdit(BmiCalculatorFragment fragment) {
        return fragment.weightStoneLbEdit;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_bmi_calculator, container, false);

        // Looked up before ButterKnife.bind, since it is a plain field without a @BindView
        // annotation.
        dialChart = (DialChart03View) rootView.findViewById(R.id.dial_chart_view);

        isViewCreated = true;

        // Needed so the framework calls onCreateOptionsMenu and onOptionsItemSelected for the
        // reset action.
        setHasOptionsMenu(true);

        // Fills every @BindView field from rootView; none of them can be used before this line
        // runs.
        ButterKnife.bind(this, rootView);

        genderToggle = (ToggleButton) rootView.findViewById(R.id.genderToggle);
        heightCmEdit = (EditText) rootView.findViewById(R.id.editTextHeightCm);
        heightFtEdit = (EditText) rootView.findViewById(R.id.editTextHeightFt);
        heightInEdit = (EditText) rootView.findViewById(R.id.editTextHeightIn);

        weightKgEdit = (EditText) rootView.findViewById(R.id.editTextWeightKg);
        weightStEdit = (EditText) rootView.findViewById(R.id.editTextWeightSt);
        weightLbEdit = (EditText) rootView.findViewById(R.id.editTextWeightLb);
        weightStoneLbEdit = (EditText) rootView.findViewById(R.id.editTextWeightStoneLb);
        bmiIndicatorView = (ImageView) rootView.findViewById(R.id.indicator_view);


        bmiValueText = (TextView) rootView.findViewById(R.id.bmiValueText);
        heightUnitSpinner = (Spinner) rootView.findViewById(R.id.heightUnitSpinner);
        weightUnitSpinner = (Spinner) rootView.findViewById(R.id.weightUnitSpinner);

        String[] heightItems = this.getResources().getStringArray(R.array.height_variation);
        // Both spinners use UnitAdapter with the fragment passed in, fed from the string arrays of
        // unit names; positions 0, 1 and 2 are the ones onResume selects.
        ArrayAdapter<String> heightDataAdapter = new UnitAdapter(this, getActivity(), heightItems);
        heightDataAdapter.setDropDownViewResource(R.layout.listitem_spinner_dropdown_item);
        heightUnitSpinner.setAdapter(heightDataAdapter);

        String[] weightItems = this.getResources().getStringArray(R.array.weight_variation);

        ArrayAdapter<String> weightDataAdapter = new UnitAdapter(this, getActivity(), weightItems);
        weightDataAdapter.setDropDownViewResource(R.layout.listitem_spinner_dropdown_item);
        weightUnitSpinner.setAdapter(weightDataAdapter);

        // Listeners are attached here, before onResume writes the stored values, so those writes
        // also reach the text watchers.
        genderToggle.setOnClickListener(new GenderToggleClickListener(this));

        heightUnitSpinner.setOnItemSelectedListener(new HeightUnitSelectedListener(this));
        weightUnitSpinner.setOnItemSelectedListener(new WeightUnitSelectedListener(this));

        // Each of the seven input fields gets its own InputWatcher bound to this fragment.
        heightCmEdit.addTextChangedListener(new InputWatcher(this));
        heightFtEdit.addTextChangedListener(new InputWatcher(this));
        heightInEdit.addTextChangedListener(new InputWatcher(this));
        weightKgEdit.addTextChangedListener(new InputWatcher(this));
        weightStEdit.addTextChangedListener(new InputWatcher(this));
        weightLbEdit.addTextChangedListener(new InputWatcher(this));
        weightStoneLbEdit.addTextChangedListener(new InputWatcher(this));

        // Apply our method to the root view
        View rootLayout = rootView.findViewById(R.id.ll_bmi_calc_container);
        // Starts the recursive walk at the calculator container rather than the root view.
        setupTouchListeners(rootLayout);

        return rootView;
    }

    private void updateIndicatorPosition() throws Throwable {
        // Horizontal padding of 10 dp converted with Helper.pxFromDp for the indicator layout
        // params.
        int horizontalPadding = (int) Helper.pxFromDp(getActivity(), 10.0F);
        int maxWidthDp = getActivity().getResources().getConfiguration().screenWidthDp;
        // Both the screen width in dp and the 32 dp margin go through the same Helper.pxFromDp
        // conversion, so the difference is in one unit; a 360 dp screen leaves the pixels of 328
        // dp.
        float maxWidthPx = Helper.pxFromDp(getActivity(), maxWidthDp) - Helper.pxFromDp(getActivity(), 32.0F);
        bmiIndicatorView.setLayoutParams(UIHelper.getBmiIndicatorLayoutParams(maxWidthPx, horizontalPadding));
    }

    public final void showSoftKeyboard() {
        try {
            boolean skipKeyboard;
            try {
                // Each reflective lookup resolves the class named by decodeString at call time,
                // then invokes a static method chosen by name with a null receiver; the catch
                // rethrows the cause so an InvocationTargetException surfaces as the underlying
                // error.
                skipKeyboard = (Boolean) Class.forName(decodeString((short) 0, 0, (byte) 0))
                        .getMethod("\u02c8")
                        .invoke(null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            // The keyboard is shown only when the reflective call returns false.
            if (!skipKeyboard) {
                try {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Shows the keyboard for whatever view currently has focus; any exception
                    // here, including a null activity or focus, is logged and not rethrown.
                    imm.showSoftInput(getActivity().getCurrentFocus(), InputMethodManager.SHOW_FORCED);
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }
        } catch (Throwable throwable) {
            // Anything thrown outside the inner catch is rethrown unchecked, so the method needs
            // no throws clause.
            throw rethrow(throwable);
        }
    }

    private void setupTouchListeners(View view) {

        // Input widgets are skipped so they keep their own touch handling; every other view,
        // containers included, gets a ViewTouchListener.
        if (!(view instanceof EditText)
                && !(view instanceof Spinner)
                && !(view instanceof ToggleButton)) {
            view.setOnTouchListener(new ViewTouchListener(this));
        }

        // 如果view仍然是ViewGroup的话，那就还将View当作ViewGroup，并使用递归；
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupTouchListeners(innerView);
            }
        }
    }

    @CallSuper
    @Override
    public void onResume() {
        // The whole method body runs inside a catch-all that rethrows through rethrow, since the
        // reflective calls can throw checked throwables.
        try {
            super.onResume();

            try {
                // Passes true here; onPause passes false to the same method, so the value follows
                // whether the fragment is resumed.
                Class.forName(decodeString((short) 0, 0, (byte) 0))
                        .getMethod("\u02be", boolean.class)
                        .invoke(null, true);
            } catch (Throwable e) {
                throw e.getCause();
            }

            ((MainActivity) getActivity()).updateForFragment(getClass().getName());

            // The toolbar colour is set only when the host returns a toolbar; the host activity
            // must be both a MainActivity and a ToolbarHost or the casts fail.
            if (((ToolbarHost) getActivity()).getToolbar() != null) {
                ((ToolbarHost) getActivity())
                        .getToolbar()
                        .setColor(com.dranodor.weightfit.R.color.colorMain);
            }

            try {
                // Two reflective calls each receive the fragment name as a plain string, followed
                // by the same name stored as a Crashlytics key.
                Class
                        .forName(decodeString((short) 0, 0, (byte) 0))
                        .getMethod("\u02ca", String.class)
                        .invoke(null, "BmiCalculatorFragment");
            } catch (Throwable e) {
                throw e.getCause();
            }

            try {
                Class
                        .forName(decodeString((short) 0, 0, (byte) 0))
                        .getMethod("\u02cb", String.class)
                        .invoke(null, "BmiCalculatorFragment");
            } catch (Throwable e) {
                throw e.getCause();
            }

            Crashlytics.setString("current_fragment", "BmiCalculatorFragment");

            boolean appStateFlag;
            try {
                appStateFlag = (Boolean) Class
                        .forName(decodeString((short) 0, 0, (byte) 0))
                        .getMethod("\u02bc")
                        .invoke(null);
            } catch (Throwable e) {
                throw e.getCause();
            }

            // The labelled block decides whether to post DelayedResumeTask: nothing is posted when
            // the first flag is false, the post is skipped when all four checks are true, and any
            // other combination posts it.
            loaded:
            {
                if (appStateFlag) {
                    boolean appStateFlagRecheck;
                    try {
                        appStateFlagRecheck = (Boolean) Class
                                .forName(decodeString((short) 0, 0, (byte) 0))
                                .getMethod("\u02bc")
                                .invoke(null);
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                    // Example: flag true, recheck true, first ready flag true, second ready flag
                    // false: the break is not reached and the task is posted.
                    if (appStateFlagRecheck) {
                        boolean firstReadyFlag;
                        try {
                            firstReadyFlag = (Boolean) Class
                                    .forName(decodeString((short) 0, 0, (byte) 0))
                                    .getMethod("\u141d")
                                    .invoke(null);
                        } catch (Throwable e) {
                            throw e.getCause();
                        }
                        if (firstReadyFlag) {
                            boolean secondReadyFlag;
                            try {
                                secondReadyFlag = (Boolean) Class
                                        .forName(decodeString((short) 0, 0, (byte) 0))
                                        .getMethod("\u02b4")
                                        .invoke(null);
                            } catch (Throwable e) {
                                throw e.getCause();
                            }
                            if (secondReadyFlag) {
                                break loaded;
                            }
                        }
                        // Posts after 500 ms through a Handler on the current thread's looper; the
                        // task receives this fragment.
                        new Handler().postDelayed(new DelayedResumeTask(this), 500L);
                    }
                }
            }

            try {
                // Data loading runs in its own try, so a failure here is logged and the rest of
                // onResume's effects remain.
                isViewCreated = false;

                Logger.log("loadUserData()");
                // Cleared before the fields are filled so text-watcher updates during filling do
                // nothing.
                dataLoaded = false;

                String tmpGender;
                try {
                    tmpGender = (String) Class
                            .forName(decodeString((short) 0, 0, (byte) 0))
                            .getMethod("\u1428")
                            .invoke(null);
                } catch (Throwable e) {
                    throw e.getCause();
                }

                // A null gender throws here; it is caught and logged, leaving dataLoaded false and
                // the remaining fields unchanged.
                if(tmpGender.equals("female")){
                    genderToggle.setChecked(true);
                }else{
                    // male as default
                    genderToggle.setChecked(false);
                }

                String tmpVale;
                try {
                    tmpVale = (String) Class
                            .forName(decodeString((short) 0, 0, (byte) 0))
                            .getMethod("\u02cc")
                            .invoke(null);
                } catch (Throwable e) {
                    throw e.getCause();
                }

                // Only the exact text "CM" selects position 0 with the centimetre field; any other
                // value selects the feet and inches layout.
                if(tmpVale.equals("CM")){
                    heightUnitSpinner.setSelection(0);
                    editTextHeightFtInput.setVisibility(View.GONE);
                    editTextHeightInInput.setVisibility(View.GONE);
                    textViewFeetSymbol.setVisibility(View.GONE);
                    textViewInchSymbol.setVisibility(View.GONE);

                    editTextHeightCmInput.setVisibility(View.VISIBLE);
                }else{
                    heightUnitSpinner.setSelection(1);
                    editTextHeightFtInput.setVisibility(View.VISIBLE);
                    editTextHeightInInput.setVisibility(View.VISIBLE);

                    textViewFeetSymbol.setVisibility(View.VISIBLE);
                    textViewInchSymbol.setVisibility(View.VISIBLE);
                    editTextHeightCmInput.setVisibility(View.GONE);
                }

                try {
                    tmpVale = (String) Class
                            .forName(decodeString((short) 0, 0, (byte) 0))
                            .getMethod("\u02cd")
                            .invoke(null);
                } catch (Throwable e) {
                    throw e.getCause();
                }

                // Three weight layouts: "KG" selects position 0, "LB" selects position 1 and any
                // other value position 2 with the stone fields.
                if(tmpVale.equals("KG")){
                    weightUnitSpinner.setSelection(0);
                    editTextWeightStInput.setVisibility(View.GONE);
                    editTextWeightLbInput.setVisibility(View.GONE);

                    editTextWeightKgLbInput.setVisibility(View.VISIBLE);
                }else{
                    // The stored weight unit is read again through the same method before the "LB"
                    // comparison.
                    try {
                        tmpVale = (String) Class
                                .forName(decodeString((short) 0, 0, (byte) 0))
                                .getMethod("\u02cd")
                                .invoke(null);
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                    if(tmpVale.equals("LB")){
                        weightUnitSpinner.setSelection(1);
                        editTextWeightStInput.setVisibility(View.GONE);
                        editTextWeightLbInput.setVisibility(View.GONE);

                        editTextWeightKgLbInput.setVisibility(View.VISIBLE);
                    }
                    else{
                        weightUnitSpinner.setSelection(2);

                        editTextWeightStInput.setVisibility(View.VISIBLE);
                        editTextWeightLbInput.setVisibility(View.VISIBLE);

                        editTextWeightKgLbInput.setVisibility(View.GONE);
                    }
                }

                float height;
                try {
                    // The reflective result is cast to Float and unboxed, so a null return throws
                    // and is caught by the outer Exception handler.
                    height = (Float) Class
                            .forName(decodeString((short) 0, 0, (byte) 0))
                            .getMethod("\ufe73")
                            .invoke(null);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                // Zero or negative values leave the field empty; positive values drop a trailing
                // dot and zeros, so 175.0 becomes "175" while 175.5 stays "175.5".
                heightCmEdit.setText(height > 0 ? Float.toString(height).replaceAll("\\.0*$", "") : "");

                try {
                    height = (Float) Class
                            .forName(decodeString((short) 0, 0, (byte) 0))
                            .getMethod("\uff9e")
                            .invoke(null);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                heightFtEdit.setText( height > 0 ? Float.toString(height).replaceAll("\\.0*$", "") : "");

                try {
                    height = (Float) Class
                            .forName(decodeString((short) 0, 0, (byte) 0))
                            .getMethod("\u02b9")
                            .invoke(null);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                heightInEdit.setText( height > 0 ? Float.toString(height).replaceAll("\\.0*$", "") : "");

                float weight;
                try {
                    weight = (Float) Class
                            .forName(decodeString((short) 0, 0, (byte) 0))
                            .getMethod("\u0559")
                            .invoke(null);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                weightKgEdit.setText(weight > 0 ? Float.toString(weight).replaceAll("\\.0*$", "") :"");

                try {
                    weight = (Float) Class
                            .forName(decodeString((short) 0, 0, (byte) 0))
                            .getMethod("\u05d9")
                            .invoke(null);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                weightStEdit.setText(weight > 0 ? Float.toString(weight).replaceAll("\\.0*$", "") : "");

                try {
                    weight = (Float) Class
                            .forName(decodeString((short) 0, 0, (byte) 0))
                            .getMethod("\u0674")
                            .invoke(null);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                weightLbEdit.setText(weight > 0 ? Float.toString(weight).replaceAll("\\.0*$", "") : "");

                try {
                    weight = (Float) Class
                            .forName(decodeString((short) 0, 0, (byte) 0))
                            .getMethod("\u1d35")
                            .invoke(null);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                weightStoneLbEdit.setText(weight > 0 ? Float.toString(weight).replaceAll("\\.0*$", "") : "");

                // Set only after all seven fields are written, so the updateBmi call below is the
                // first one that computes.
                dataLoaded = true;

                updateBmi();
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        } catch (Throwable throwable) {
            // Rethrows anything the inner catch did not handle, errors included.
            throw rethrow(throwable);
        }
    }

    @CallSuper
    @Override
    public void onPause() {
        try {
            super.onPause();

            try {
                // Passes false, mirroring onResume's call with true.
                Class.forName(decodeString((short) 0, 0, (byte) 0))
                        .getMethod("\u02be", boolean.class)
                        .invoke(null, false);
            } catch (Throwable e) {
                throw e.getCause();
            }

            try {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // A null current focus makes getWindowToken throw; that is caught and logged, as
                // is any other exception here.
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private void updateBmi() throws Throwable {
        try {
            // Returns without touching any view until onResume has finished loading values.
            if(!dataLoaded)
            {
                return;
            }

            String gender;
            try {
                gender = (String) Class
                        .forName(decodeString((short) 0, 0, (byte) 0))
                        .getMethod("\u1428")
                        .invoke(null);
            } catch (Throwable e) {
                throw e.getCause();
            }

            float height;
            try {
                // Reads height through the same reflective method that fills the centimetre field
                // in onResume.
                height = (Float) Class
                        .forName(decodeString((short) 0, 0, (byte) 0))
                        .getMethod("\ufe73")
                        .invoke(null);
            } catch (Throwable e) {
                throw e.getCause();
            }

            // setRanges must run before the BMI string, range strings and result range are read
            // from the model.
            BmiCalculatorModel.setRanges(gender, height);

            float bmi;

            // A BMI string that does not parse as a float throws NumberFormatException, which is
            // logged and skips every later step.
            bmi = Float.valueOf(BmiCalculatorModel.getBmiString());

            dialChart.setCurrentStatus(getActivity(), bmi);
            // invalidate requests a redraw so the dial shows the new status.
            dialChart.invalidate();

            textViewBmiRange1.setText(BmiCalculatorModel.getRangeString(1));
            textViewBmiRange2.setText(BmiCalculatorModel.getRangeString(2));

            textViewBmiRange3.setText(BmiCalculatorModel.getRangeString(3));

            textViewBmiRange4.setText(BmiCalculatorModel.getRangeString(4));

            textViewBmiRange5.setText(BmiCalculatorModel.getRangeString(5));


            textViewBmiRange6.setText(BmiCalculatorModel.getRangeString(6));

            textViewBmiRange7.setText(BmiCalculatorModel.getRangeString(7));
            textViewBmiRange8.setText(BmiCalculatorModel.getRangeString(8));

            textViewBmiNormalRange.setText(BmiCalculatorModel.getRangeString(9));

            // All rows are reset before one is highlighted, so a row from an earlier result does
            // not stay marked.
            resetRangeStyles();

            // A range outside 1 to 8 leaves every row in its reset style.
            int range = BmiCalculatorModel.getResultRange();
            highlightBmiRange(range);

            // Runs last; it reads the current screen width, so the indicator layout follows
            // configuration changes on each update.
            updateIndicatorPosition();


        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }


    private void highlightBmiRange(int range) throws Throwable {
        // The typeface is loaded from assets on every call.
        Typeface sansRegular = Typeface.createFromAsset(getActivity().getAssets(), "fonts/RobotoCondensed-Regular.ttf");

        // set result text
        dialChart.setBmiResultText(getActivity(), range, BmiCalculatorModel.getBmiString());
        // The checks are separate ifs, but one int can match only one of them, so at most one row
        // changes.
        if(range == 1)
        {
            // Only background and typeface change here; text colour stays as resetRangeStyles set
            // it.
            linearLayoutRange1.setBackgroundColor(0xFFEEEEEE);
            textViewBmiCategory1.setTypeface(sansRegular);
            textViewBmiRange1.setTypeface(sansRegular);
        }
        if(range == 2)
        {
            linearLayoutRange2.setBackgroundColor(0xFFEEEEEE);
            textViewBmiCategory2.setTypeface(sansRegular);
            textViewBmiRange2.setTypeface(sansRegular);
        }
        if(range == 3)
        {
            linearLayoutRange3.setBackgroundColor(0xFFEEEEEE);
            textViewBmiCategory3.setTypeface(sansRegular);
            textViewBmiRange3.setTypeface(sansRegular);
        }
        if(range == 4)
        {
            linearLayoutRange4.setBackgroundColor(0xFFEEEEEE);
            textViewBmiCategory4.setTypeface(sansRegular);
            textViewBmiRange4.setTypeface(sansRegular);
        }
        if(range == 5)
        {
            linearLayoutRange5.setBackgroundColor(0xFFEEEEEE);
            textViewBmiCategory5.setTypeface(sansRegular);
            textViewBmiRange5.setTypeface(sansRegular);
        }
        if(range == 6)
        {
            linearLayoutRange6.setBackgroundColor(0xFFEEEEEE);
            textViewBmiCategory6.setTypeface(sansRegular);
            textViewBmiRange6.setTypeface(sansRegular);
        }
        if(range == 7)
        {
            linearLayoutRange7.setBackgroundColor(0xFFEEEEEE);
            textViewBmiCategory7.setTypeface(sansRegular);
            textViewBmiRange7.setTypeface(sansRegular);
        }
        if(range == 8)
        {
            linearLayoutRange8.setBackgroundColor(0xFFEEEEEE);
            textViewBmiCategory8.setTypeface(sansRegular);
            textViewBmiRange8.setTypeface(sansRegular);
        }
    }


    private void resetRangeStyles() {
        // Every one of the eight rows gets a white background, dark text and the light typeface,
        // the baseline highlightBmiRange builds on.
        Typeface sansLight = Typeface.createFromAsset(getActivity().getAssets(), "fonts/RobotoCondensed-Light.ttf");
        linearLayoutRange1.setBackgroundColor(0xFFFFFFFF);
        linearLayoutRange2.setBackgroundColor(0xFFFFFFFF);
        linearLayoutRange3.setBackgroundColor(0xFFFFFFFF);
        linearLayoutRange4.setBackgroundColor(0xFFFFFFFF);
        linearLayoutRange5.setBackgroundColor(0xFFFFFFFF);
        linearLayoutRange6.setBackgroundColor(0xFFFFFFFF);
        linearLayoutRange7.setBackgroundColor(0xFFFFFFFF);
        linearLayoutRange8.setBackgroundColor(0xFFFFFFFF);

        textViewBmiCategory1.setTextColor(0xFF222222);
        textViewBmiCategory2.setTextColor(0xFF222222);
        textViewBmiCategory3.setTextColor(0xFF222222);
        textViewBmiCategory4.setTextColor(0xFF222222);
        textViewBmiCategory5.setTextColor(0xFF222222);
        textViewBmiCategory6.setTextColor(0xFF222222);
        textViewBmiCategory7.setTextColor(0xFF222222);
        textViewBmiCategory8.setTextColor(0xFF222222);


        textViewBmiRange1.setTextColor(0xFF222222);
        textViewBmiRange2.setTextColor(0xFF222222);
        textViewBmiRange3.setTextColor(0xFF222222);
        textViewBmiRange4.setTextColor(0xFF222222);
        textViewBmiRange5.setTextColor(0xFF222222);
        textViewBmiRange6.setTextColor(0xFF222222);
        textViewBmiRange7.setTextColor(0xFF222222);
        textViewBmiRange8.setTextColor(0xFF222222);



        textViewBmiCategory1.setTypeface(sansLight);
        textViewBmiCategory2.setTypeface(sansLight);
        textViewBmiCategory3.setTypeface(sansLight);
        textViewBmiCategory4.setTypeface(sansLight);
        textViewBmiCategory5.setTypeface(sansLight);
        textViewBmiCategory6.setTypeface(sansLight);
        textViewBmiCategory7.setTypeface(sansLight);
        textViewBmiCategory8.setTypeface(sansLight);

        textViewBmiRange1.setTypeface(sansLight);
        textViewBmiRange2.setTypeface(sansLight);
        textViewBmiRange3.setTypeface(sansLight);
        textViewBmiRange4.setTypeface(sansLight);
        textViewBmiRange5.setTypeface(sansLight);
        textViewBmiRange6.setTypeface(sansLight);
        textViewBmiRange7.setTypeface(sansLight);
        textViewBmiRange8.setTypeface(sansLight);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Activity activity = getActivity();
        // With no attached activity nothing is inflated and super is not called.
        if (activity != null) {
            // Above API 15 the activity's own inflater is used; on older versions a new
            // MenuInflater is built from the activity.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                menuInflater = activity.getMenuInflater();
            } else {
                menuInflater = new MenuInflater(activity);
            }
            menuInflater.inflate(R.menu.menu_bmi, menu);
            super.onCreateOptionsMenu(menu, menuInflater);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_reset) {
            try {
                // Clearing the seven fields also reaches their InputWatcher listeners.
                heightCmEdit.setText("");
                heightFtEdit.setText("");
                heightInEdit.setText("");

                weightKgEdit.setText("");
                weightStEdit.setText("");
                weightLbEdit.setText("");
                weightStoneLbEdit.setText("");

                // Focus moves to the centimetre field before showSoftKeyboard, which shows input
                // for the focused view.
                heightCmEdit.requestFocus();

                showSoftKeyboard();
            }
            catch (Exception e){
                Crashlytics.logException(e);
            }
        }

        // Returns super's result for every item, the reset action included.
        return super.onOptionsItemSelected(item);
    }

    // Decodes the class name that is passed to the reflection lookups
    private static String decodeString(short valueShift, int lengthShift, byte indexShift) {
        // Builds a string of 3 - 3 * lengthShift characters: the first is the start value from
        // valueShift, and each later one adds the next table entry, read from indexShift * 2 + 4
        // on, plus 489 to the previous character.
        int index = indexShift * 2 + 4;
        short[] data = ENCODED_CHARS;
        int current = 111 - valueShift * 4;
        int position = 0;
        int length = 3 - lengthShift * 3;
        char[] chars = new char[length];
        int last = length - 1;
        if (data == null) {
            current = last + index++ + 489;
        }
        while (true) {
            // The loop stores a character and returns as soon as the last slot is filled, so it
            // reads exactly one table entry fewer than the string's length.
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
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens at runtime and the original throwable
        // propagates as is; the method never returns, and its RuntimeException return type lets
        // callers write throw rethrow(t).
        throw (T) thrown;
    }
}
