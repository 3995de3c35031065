/*
 * Runs a calorie calculator screen that copies gender, age, height, weight and activity level into
 * SharedPrefsStore and refreshes two result labels from BmrCalculatorModel after each change.
 * onCreateView binds the views, builds the three spinners and attaches listeners that write their
 * value to the store and then call updateResults, which reads the model. onResume restores the
 * stored units and values into the views, reports the screen name to the host activity,
 * Crashlytics and the analytics tracker, and may focus a field and open the keyboard after a 200
 * ms delay. The suppressWatchers flag is set in onCreateView and cleared in onResume, and it
 * decides whether text watchers write to the store. Touching any view that is not an input hides
 * the keyboard, and so does onPause.
 */
package tools.bmirechner.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import tools.bmirechner.models.BmrCalculatorModel;
import tools.bmirechner.calc.AppUtils;
import tools.bmirechner.data.SharedPrefsStore;

public class BmrCalculatorFragment extends Fragment {

    /**
     * Roboto font loaded in onCreateView before the adapters are set; all three spinner adapters
     * read this field each time they draw a row.
     */
    Typeface typeface;
    /**
     * Inflated layout; the keyboard-hiding listeners are attached starting from its R.id.parent
     * view.
     */
    private View rootView;
    /**
     * While true, the text watchers skip writing to SharedPrefsStore but still call updateResults.
     * It is set in onCreateView before any watcher is attached and cleared in onResume, so text
     * changes before the first resume only refresh the results.
     */
    private boolean suppressWatchers;

    // Declare an instance variable for your Activity
    private FragmentListener listener;

    // Define an interface that any Activity using this Fragment must implement
    public interface FragmentListener {
        /**
         * onResume calls this with the fragment name it reads back from SharedPrefsStore just
         * after storing it, so the host can show it as its title.
         */
        public void onTitleChanged(String title);
    }

    // Store the listener (your activity) so that you can callback to it later
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast fails for any activity that does not implement FragmentListener, and the
        // rethrown exception stops the attach; after a successful attach, listener is non-null for
        // onResume.
        try {
            listener = (FragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
        }
    }

    private ToggleButton genderToggle;
    /**
     * Spinner positions map to stored units and the activity level, so each adapter's entry order
     * must match the indices that onResume passes to setSelection.
     */
    private Spinner heightSpinner, weightSpinner, activitySpinner;
    /**
     * Both labels are written only by updateResults: bmiText gets the calculateBmr value and
     * teeText the range text for the stored activity level.
     */
    private TextView bmiText;
    private TextView teeText;

    /**
     * Each EditText maps to exactly one SharedPrefsStore value through its text watcher. For
     * height and weight only the fields for the stored unit are visible: cm alone or feet plus
     * inches, and the shared kg/lb field alone or stone plus pounds.
     */
    public EditText ageInput,
        heightCmInput, heightFtInput, heightInInput,
        weightKgLbInput, weightStInput, weightLbInput;

    @Override
    public final void onResume(){
        super.onResume();

        // The name goes into both the fragment-name and fragment entries, and Crashlytics gets the
        // same string so crash reports show the active screen.
        SharedPrefsStore.SharedPrefsAccessor.setFragmentName("BmrCalculatorFragment");
        SharedPrefsStore.SharedPrefsAccessor.setFragment("BmrCalculatorFragment");
        Crashlytics.setString("current_fragment", "BmrCalculatorFragment");
        listener.onTitleChanged(SharedPrefsStore.SharedPrefsAccessor.getFragment());

        // Cleared before the restore below, so each setTextFromFloat call fires its watcher with
        // storage enabled and the value is written back through AppUtils.INSTANCE.parseFloat.
        suppressWatchers = false;

        // All restore and focus setup shares one try block: an exception at any step is logged,
        // the remaining steps are skipped, and updateResults below still runs.
        try {
            // Only the exact string "female" checks the toggle; any other stored gender, including
            // an unexpected one, shows as unchecked, which the click listener treats as male.
            if (SharedPrefsStore.SharedPrefsAccessor.getGender().equals("female")) {
                genderToggle.setChecked(true);
            } else {
                genderToggle.setChecked(false);
            }

            // Height is "CM" or anything else, which is treated as feet plus inches. The spinner
            // index must follow the order of R.array.bmr_height_array.
            if (SharedPrefsStore.SharedPrefsAccessor.getHeightUnit().equals("CM")) {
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

            // Stored "KG" and "LB" both use the single kg/lb field, at indices 0 and 1. Any other
            // value selects index 2 and shows the stone and pound pair.
            if (SharedPrefsStore.SharedPrefsAccessor.getWeightUnit().equals("KG")) {
                weightSpinner.setSelection(0);
                weightStInput.setVisibility(View.GONE);
                weightLbInput.setVisibility(View.GONE);
                weightKgLbInput.setVisibility(View.VISIBLE);
            } else if (SharedPrefsStore.SharedPrefsAccessor.getWeightUnit().equals("LB")) {
                weightSpinner.setSelection(1);
                weightStInput.setVisibility(View.GONE);
                weightLbInput.setVisibility(View.GONE);
                weightKgLbInput.setVisibility(View.VISIBLE);
            } else {
                weightSpinner.setSelection(2);
                weightStInput.setVisibility(View.VISIBLE);
                weightLbInput.setVisibility(View.VISIBLE);
                weightKgLbInput.setVisibility(View.GONE);
            }

            // The stored level is used directly as a spinner position, so it must lie in 0 to 4,
            // the range of the five entries built in onCreateView.
            activitySpinner.setSelection(SharedPrefsStore.SharedPrefsAccessor.getActivityLevel());

            // Zero or negative stored values show as empty fields rather than 0, because of the
            // check in setTextFromFloat.
            setTextFromFloat(ageInput, SharedPrefsStore.SharedPrefsAccessor.getAgeNew());
            setTextFromFloat(heightCmInput, SharedPrefsStore.SharedPrefsAccessor.getHeightCm());
            setTextFromFloat(heightFtInput, SharedPrefsStore.SharedPrefsAccessor.getHeightFt());
            setTextFromFloat(heightInInput, SharedPrefsStore.SharedPrefsAccessor.getHeightIn());
            setTextFromFloat(weightKgLbInput, SharedPrefsStore.SharedPrefsAccessor.getWeightKgLb());
            setTextFromFloat(weightStInput, SharedPrefsStore.SharedPrefsAccessor.getWeightSt());
            setTextFromFloat(weightLbInput, SharedPrefsStore.SharedPrefsAccessor.getWeightLb());

            // The focus work is posted 200 ms later through a Handler on the current thread. Each
            // later requestFocus overrides an earlier one, so the checks below run from lowest to
            // highest priority.
            if (SharedPrefsStore.SharedPrefsAccessor.getOpenKeyboard()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // With remember on, the weight field is the default target, an empty
                        // height field overrides it, and an empty age overrides everything.
                        // Example: unit FT + IN, age "30", feet empty, inches "5": weight is
                        // focused first, inches is skipped, feet takes focus, and because age is
                        // filled focus stays on feet.
                        if (SharedPrefsStore.SharedPrefsAccessor.getRemember()){
                            if (SharedPrefsStore.SharedPrefsAccessor.getWeightUnit().equals("ST + LB")){
                                weightStInput.requestFocus();
                                weightStInput.selectAll();
                            } else{
                                weightKgLbInput.requestFocus();
                                weightKgLbInput.selectAll();
                            }

                            // Emptiness is tested on the raw text, so a field holding only spaces
                            // counts as filled and does not take focus.
                            if (SharedPrefsStore.SharedPrefsAccessor.getHeightUnit().equals("CM") && heightCmInput.getText().toString().equals("")){
                                heightCmInput.requestFocus();
                                heightCmInput.selectAll();
                            }

                            // Inches are checked before feet, so when both are empty the feet
                            // field ends up focused.
                            if (SharedPrefsStore.SharedPrefsAccessor.getHeightUnit().equals("FT + IN")){
                                if (heightInInput.getText().toString().equals("")){
                                    heightInInput.requestFocus();
                                    heightInInput.selectAll();
                                }
                                if (heightFtInput.getText().toString().equals("")){
                                    heightFtInput.requestFocus();
                                    heightFtInput.selectAll();
                                }
                            }

                            if (ageInput.getText().toString().equals("")){
                                ageInput.requestFocus();
                                ageInput.selectAll();
                            }
                        }else {
                            ageInput.requestFocus();
                            ageInput.selectAll();
                        }

                        // Opens the keyboard for whichever field ended up focused, subject to the
                        // drawer and preference checks in showSoftKeyboard.
                        showSoftKeyboard();
                    }
                }, 200);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        // Runs even when the restore above threw, so the labels reflect whatever the store holds
        // now.
        updateResults();

        // Reports a screen view under this fixed name to the app tracker on every resume.
        Tracker mTracker = GlobalState.getInstance().getTracker(GlobalState.TrackerName.APP_TRACKER);
        String mScreenName = "BmrCalculatorFragment";
        mTracker.setScreenName(mScreenName);
        mTracker.send(new HitBuilders.AppViewBuilder().build());
    }

    // Shows a stored value without trailing zeros, or nothing if it is not set
    private void setTextFromFloat(EditText editText, float value) {
        // Example: 25.0f becomes "25.0", and the regex strips the trailing ".0" to give "25"; 1.5f
        // stays "1.5" because nothing after the dot is only zeros; 0 or a negative value gives an
        // empty string.
        editText.setText((value > 0) ? Float.toString(value).replaceAll("\\.0*$", "") : "");
    }

    @Override
    public final void onPause(){
        super.onPause();

        try {
            // getCurrentFocus returns null when no view in the window has focus; the resulting
            // exception is caught and logged, so onPause still completes.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the activity's inflater rather than the one passed in, with attachToRoot
        // false so the fragment manager adds the view itself.
        rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_bmr_calculator, container, false);
        // Set before the watchers below are attached, so nothing typed or restored into the fields
        // is written to the store until onResume clears the flag.
        suppressWatchers = true;

        // Captured for the weight spinner listener, which checks getActivity and isAdded on it
        // before applying a selection.
        final BmrCalculatorFragment fragment = this;
        // Loaded from assets each time the view is created; the adapters read this field at draw
        // time, not when they are built.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");

        genderToggle = (ToggleButton) rootView.findViewById(R.id.togglebutton_gender);
        ageInput = (EditText) rootView.findViewById(R.id.edittext_age);
        heightCmInput = (EditText) rootView.findViewById(R.id.edittext_height_cm);
        heightFtInput = (EditText) rootView.findViewById(R.id.edittext_height_ft);
        heightInInput = (EditText) rootView.findViewById(R.id.edittext_height_in);
        weightKgLbInput = (EditText) rootView.findViewById(R.id.edittext_weight_kglb);
        weightStInput = (EditText) rootView.findViewById(R.id.edittext_weight_st);
        weightLbInput = (EditText) rootView.findViewById(R.id.edittext_weight_lb);
        bmiText = (TextView) rootView.findViewById(R.id.textview_bmi);
        teeText = (TextView) rootView.findViewById(R.id.textview_tee);
        heightSpinner = (Spinner) rootView.findViewById(R.id.spinner_height);
        weightSpinner = (Spinner) rootView.findViewById(R.id.spinner_weight);
        activitySpinner = (Spinner) rootView.findViewById(R.id.spinner_activity);

        // Height Spinner dropdown elements
        String[] heightArray = getResources().getStringArray(R.array.bmr_height_array);
        // Each adapter applies the Roboto typeface to both the closed view and the dropdown rows.
        // This assumes R.layout.view_spinner_item has a TextView as its root.
        ArrayAdapter<String> heightArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.view_spinner_item, heightArray) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTypeface(typeface);
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setTypeface(typeface);
                return v;
            }
        };
        // The closed spinner uses view_spinner_item and the open list view_spinner_item_dropdown;
        // the overrides apply the typeface to both.
        heightArrayAdapter.setDropDownViewResource(R.layout.view_spinner_item_dropdown);
        heightSpinner.setAdapter(heightArrayAdapter);

        // Weight Spinner dropdown elements
        String[] weightArray = getResources().getStringArray(R.array.bmr_weight_array);
        ArrayAdapter<String> weightArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.view_spinner_item, weightArray) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTypeface(typeface);
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setTypeface(typeface);
                return v;
            }
        };
        weightArrayAdapter.setDropDownViewResource(R.layout.view_spinner_item_dropdown);
        weightSpinner.setAdapter(weightArrayAdapter);

        // Spinner element
        String[] activityLevels = {getResources().getString(R.string.active0),
                getResources().getString(R.string.active1),getResources().getString(R.string.active2),
                getResources().getString(R.string.active3),getResources().getString(R.string.active4)};
        // Five levels in order active0 to active4; the selected position, 0 to 4, is what gets
        // stored and what updateResults passes to getRangeText.
        ArrayAdapter<String> activityArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.view_spinner_item, activityLevels) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTypeface(typeface);
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setTypeface(typeface);
                return v;
            }
        };
        activityArrayAdapter.setDropDownViewResource(R.layout.view_spinner_item_dropdown);
        activitySpinner.setAdapter(activityArrayAdapter);

        // A ToggleButton flips its checked state before the click listener runs, so isChecked
        // already shows the new choice: checked stores "female", unchecked stores "male".
        genderToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(genderToggle.isChecked()){
                    SharedPrefsStore.SharedPrefsAccessor.setGender("female");
                }else {
                    SharedPrefsStore.SharedPrefsAccessor.setGender("male");
                }
                updateResults();
            }
        });

        // A spinner also reports its initial selection and the setSelection made in onResume, so
        // this listener stores the unit and switches fields on those passes too.
        heightSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if (parentView.getItemAtPosition(position).toString().equals("FT + IN")) {
                    heightFtInput.setVisibility(View.VISIBLE);
                    heightInInput.setVisibility(View.VISIBLE);
                    heightCmInput.setVisibility(View.GONE);

                    // Next-focus ids move the keyboard's next action from age to feet to inches;
                    // the centimetre branch routes age to the cm field instead.
                    ageInput.setNextFocusDownId(R.id.edittext_height_ft);

                    heightFtInput.setNextFocusDownId(R.id.edittext_height_in);

                    // Stored before the delayed focus is posted, so the runnable reads the new
                    // unit when it picks a field.
                    SharedPrefsStore.SharedPrefsAccessor.setHeightUnit("FT + IN");

                    if (SharedPrefsStore.SharedPrefsAccessor.getOpenKeyboard()) {
                        // Same focus priority as in onResume, now evaluated with the unit just
                        // stored.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (SharedPrefsStore.SharedPrefsAccessor.getRemember()){
                                    if (SharedPrefsStore.SharedPrefsAccessor.getWeightUnit().equals("ST + LB")){
                                        weightStInput.requestFocus();
                                        weightStInput.selectAll();
                                    } else{
                                        weightKgLbInput.requestFocus();
                                        weightKgLbInput.selectAll();
                                    }

                                    if (SharedPrefsStore.SharedPrefsAccessor.getHeightUnit().equals("CM") && heightCmInput.getText().toString().equals("")){
                                        heightCmInput.requestFocus();
                                        heightCmInput.selectAll();
                                    }

                                    if (SharedPrefsStore.SharedPrefsAccessor.getHeightUnit().equals("FT + IN")){
                                        if (heightInInput.getText().toString().equals("")){
                                            heightInInput.requestFocus();
                                            heightInInput.selectAll();
                                        }
                                        if (heightFtInput.getText().toString().equals("")){
                                            heightFtInput.requestFocus();
                                            heightFtInput.selectAll();
                                        }
                                    }

                                    if (ageInput.getText().toString().equals("")){
                                        ageInput.requestFocus();
                                        ageInput.selectAll();
                                    }
                                }else {
                                    ageInput.requestFocus();
                                    ageInput.selectAll();
                                }

                                showSoftKeyboard();
                            }
                        }, 200);
                    }
                } else {
                    heightFtInput.setVisibility(View.GONE);
                    heightInInput.setVisibility(View.GONE);
                    heightCmInput.setVisibility(View.VISIBLE);

                    // Only the age field is rerouted here; the feet field's next id stays as an
                    // earlier feet selection left it.
                    ageInput.setNextFocusDownId(R.id.edittext_height_cm);

                    SharedPrefsStore.SharedPrefsAccessor.setHeightUnit("CM");

                    if (SharedPrefsStore.SharedPrefsAccessor.getOpenKeyboard()) {
                        // With the unit now CM, an empty cm field takes focus over the weight
                        // field unless age is also empty.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (SharedPrefsStore.SharedPrefsAccessor.getRemember()){
                                    if (SharedPrefsStore.SharedPrefsAccessor.getWeightUnit().equals("ST + LB")){
                                        weightStInput.requestFocus();
                                        weightStInput.selectAll();
                                    } else{
                                        weightKgLbInput.requestFocus();
                                        weightKgLbInput.selectAll();
                                    }

                                    if (SharedPrefsStore.SharedPrefsAccessor.getHeightUnit().equals("CM") && heightCmInput.getText().toString().equals("")){
                                        heightCmInput.requestFocus();
                                        heightCmInput.selectAll();
                                    }

                                    if (SharedPrefsStore.SharedPrefsAccessor.getHeightUnit().equals("FT + IN")){
                                        if (heightInInput.getText().toString().equals("")){
                                            heightInInput.requestFocus();
                                            heightInInput.selectAll();
                                        }
                                        if (heightFtInput.getText().toString().equals("")){
                                            heightFtInput.requestFocus();
                                            heightFtInput.selectAll();
                                        }
                                    }

                                    if (ageInput.getText().toString().equals("")){
                                        ageInput.requestFocus();
                                        ageInput.selectAll();
                                    }
                                }else {
                                    ageInput.requestFocus();
                                    ageInput.selectAll();
                                }

                                showSoftKeyboard();
                            }
                        }, 200);
                    }
                }

                // Called in both branches after the unit is stored, so the results are recomputed
                // with the new unit.
                updateResults();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        weightSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                String text = parentView.getItemAtPosition(position).toString();
                // Changes are applied only while the fragment has an activity and is added;
                // otherwise the selection is ignored and nothing is stored.
                if (fragment.getActivity() != null && fragment.isAdded()) {
                    // Stone plus pounds: both the cm and inch fields lead to the stone field, and
                    // stone leads to pounds.
                    if (text.equals("ST + LB")) {
                        weightStInput.setVisibility(View.VISIBLE);
                        weightLbInput.setVisibility(View.VISIBLE);
                        weightKgLbInput.setVisibility(View.GONE);

                        heightCmInput.setNextFocusDownId(R.id.edittext_weight_st);
                        heightInInput.setNextFocusDownId(R.id.edittext_weight_st);

                        weightStInput.setNextFocusDownId(R.id.edittext_weight_lb);

                        // Stored before the delayed focus, so its runnable sees "ST + LB" and
                        // makes the stone field the default target.
                        SharedPrefsStore.SharedPrefsAccessor.setWeightUnit("ST + LB");

                        if (SharedPrefsStore.SharedPrefsAccessor.getOpenKeyboard()) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (SharedPrefsStore.SharedPrefsAccessor.getRemember()) {
                                        if (SharedPrefsStore.SharedPrefsAccessor.getWeightUnit().equals("ST + LB")) {
                                            weightStInput.requestFocus();
                                            weightStInput.selectAll();
                                        } else {
                                            weightKgLbInput.requestFocus();
                                            weightKgLbInput.selectAll();
                                        }

                                        if (SharedPrefsStore.SharedPrefsAccessor.getHeightUnit().equals("CM") && heightCmInput.getText().toString().equals("")) {
                                            heightCmInput.requestFocus();
                                            heightCmInput.selectAll();
                                        }

                                        if (SharedPrefsStore.SharedPrefsAccessor.getHeightUnit().equals("FT + IN")) {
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

                                    showSoftKeyboard();
                                }
                            }, 200);
                        }
                    } else {
                        weightStInput.setVisibility(View.GONE);
                        weightLbInput.setVisibility(View.GONE);
                        weightKgLbInput.setVisibility(View.VISIBLE);

                        // KG and LB share weightKgLbInput; only the stored unit string tells
                        // whether its number is kilograms or pounds, and the number is left
                        // unchanged when the unit switches.
                        heightCmInput.setNextFocusDownId(R.id.edittext_weight_kglb);
                        heightInInput.setNextFocusDownId(R.id.edittext_weight_kglb);

                        // Only the exact text "KG" stores KG; any other entry that is not stone
                        // plus pounds stores "LB".
                        if (text.equals("KG")) {
                            SharedPrefsStore.SharedPrefsAccessor.setWeightUnit("KG");
                            if (SharedPrefsStore.SharedPrefsAccessor.getOpenKeyboard()) {
                                // Same focus priority as elsewhere; with the unit now KG the
                                // default target is weightKgLbInput.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (SharedPrefsStore.SharedPrefsAccessor.getRemember()) {
                                            if (SharedPrefsStore.SharedPrefsAccessor.getWeightUnit().equals("ST + LB")) {
                                                weightStInput.requestFocus();
                                                weightStInput.selectAll();
                                            } else {
                                                weightKgLbInput.requestFocus();
                                                weightKgLbInput.selectAll();
                                            }

                                            if (SharedPrefsStore.SharedPrefsAccessor.getHeightUnit().equals("CM") && heightCmInput.getText().toString().equals("")) {
                                                heightCmInput.requestFocus();
                                                heightCmInput.selectAll();
                                            }

                                            if (SharedPrefsStore.SharedPrefsAccessor.getHeightUnit().equals("FT + IN")) {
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

                                        showSoftKeyboard();
                                    }
                                }, 200);
                            }
                        } else {
                            // Reached for any entry other than "ST + LB" and "KG".
                            SharedPrefsStore.SharedPrefsAccessor.setWeightUnit("LB");
                            if (SharedPrefsStore.SharedPrefsAccessor.getOpenKeyboard()) {
                                // Same focus priority; with the unit now LB the default target is
                                // again weightKgLbInput.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (SharedPrefsStore.SharedPrefsAccessor.getRemember()) {
                                            if (SharedPrefsStore.SharedPrefsAccessor.getWeightUnit().equals("ST + LB")) {
                                                weightStInput.requestFocus();
                                                weightStInput.selectAll();
                                            } else {
                                                weightKgLbInput.requestFocus();
                                                weightKgLbInput.selectAll();
                                            }

                                            if (SharedPrefsStore.SharedPrefsAccessor.getHeightUnit().equals("CM") && heightCmInput.getText().toString().equals("")) {
                                                heightCmInput.requestFocus();
                                                heightCmInput.selectAll();
                                            }

                                            if (SharedPrefsStore.SharedPrefsAccessor.getHeightUnit().equals("FT + IN")) {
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

                                        showSoftKeyboard();
                                    }
                                }, 200);
                            }
                        }
                    }
                    // Inside the guard, so a selection arriving while the fragment is detached
                    // neither stores the unit nor recomputes.
                    updateResults();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        activitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Position stored as-is; onResume feeds it back into setSelection, and
                // updateResults passes it to getRangeText.
                SharedPrefsStore.SharedPrefsAccessor.setActivityLevel(position);
                updateResults();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        ageInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // The flag guards only the store write; updateResults runs on every text change,
                // including those before the first onResume.
                if (!suppressWatchers)
                    SharedPrefsStore.SharedPrefsAccessor.setAgeNew(AppUtils.INSTANCE.parseFloat(ageInput.getText()));
                updateResults();
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        heightCmInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Same pattern for centimetres: store the parsed text unless suppressed, then
                // recompute.
                if (!suppressWatchers)
                    SharedPrefsStore.SharedPrefsAccessor.setHeightCm(AppUtils.INSTANCE.parseFloat(heightCmInput.getText()));
                updateResults();
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        heightFtInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Feet and inches are stored as separate values, and each change writes only its
                // own one.
                if (!suppressWatchers)
                    SharedPrefsStore.SharedPrefsAccessor.setHeightFt(AppUtils.INSTANCE.parseFloat(heightFtInput.getText()));
                updateResults();
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        heightInInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (!suppressWatchers)
                    SharedPrefsStore.SharedPrefsAccessor.setHeightIn(AppUtils.INSTANCE.parseFloat(heightInInput.getText()));
                updateResults();
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        weightKgLbInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // One store entry serves both KG and LB, so changing the unit keeps this number as
                // typed.
                if (!suppressWatchers)
                    SharedPrefsStore.SharedPrefsAccessor.setWeightKgLb(AppUtils.INSTANCE.parseFloat(weightKgLbInput.getText()));
                updateResults();
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        weightStInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Stone and pounds are stored separately from the kg/lb value, so switching units
                // keeps both sets of numbers.
                if (!suppressWatchers)
                    SharedPrefsStore.SharedPrefsAccessor.setWeightSt(AppUtils.INSTANCE.parseFloat(weightStInput.getText()));
                updateResults();
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        weightLbInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (!suppressWatchers)
                    SharedPrefsStore.SharedPrefsAccessor.setWeightLb(AppUtils.INSTANCE.parseFloat(weightLbInput.getText()));
                updateResults();
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        // Wiring starts at the layout's R.id.parent view and covers that view and everything
        // inside it.
        attachHideKeyboardListeners(rootView.findViewById(R.id.parent));

        return rootView;
    }


    /**
     * Opens the keyboard only when the navigation drawer is marked closed and the open-keyboard
     * preference is on. SHOW_FORCED targets the currently focused view, and any failure, such as a
     * detached fragment with no activity, is logged.
     */
    public final void showSoftKeyboard() {
        if (!SharedPrefsStore.SharedPrefsAccessor.getNavigationDrawerOpen() && SharedPrefsStore.SharedPrefsAccessor.getOpenKeyboard()) {
            try {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(getActivity().getCurrentFocus(), InputMethodManager.SHOW_FORCED);
            } catch (Exception e){
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Walks the view tree depth-first from the given view. Each view that is not an EditText,
     * Spinner or ToggleButton gets a touch listener that hides the keyboard; containers count as
     * non-inputs, so they get one too before their children are visited.
     */
    private void attachHideKeyboardListeners(View view) {
        if (!(view instanceof EditText) && !(view instanceof Spinner) && !(view instanceof ToggleButton)){
            final BmrCalculatorFragment fragment = this;
            // Replaces any touch listener already set on the view, since a View holds only one.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(fragment.getActivity().getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception e) {
                        Crashlytics.logException(e);
                    }
                    // Returning false leaves the touch unconsumed, so the view's own handling,
                    // such as clicks or scrolling, still happens.
                    return false;
                }
            });
        }
        // Recursion enters every container, so inputs nested at any depth are reached and skipped.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                attachHideKeyboardListeners(innerView);
            }
        }
    }

    /**
     * Any exception from the model or the store is logged and stops the update where it occurred:
     * bmiText may already show the new value while teeText keeps its old one.
     */
    private void updateResults() {
        try {
            // Shows the calculateBmr result followed by " kcal".
            bmiText.setText(BmrCalculatorModel.calculateBmr() + " kcal");

            SharedPrefsStore.SharedPrefsAccessor.getGender();
            SharedPrefsStore.SharedPrefsAccessor.getAgeNew();

            // Called before getRangeText, which then formats the range for the activity level read
            // from the store.
            BmrCalculatorModel.setCalorieRanges();

            teeText.setText(BmrCalculatorModel.getRangeText(SharedPrefsStore.SharedPrefsAccessor.getActivityLevel()) + " kcal");
        } catch (Exception e){
            Crashlytics.logException(e);
        }
    }
}
