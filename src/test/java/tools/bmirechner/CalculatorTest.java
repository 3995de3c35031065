/*
 * Checks the four drawer calculators by opening each fragment through
 * MainActivity.replaceFragment, typing into its fields and reading its result views. The main
 * looper is idled after every step so the screen's recalculation has run before the next field is
 * typed or a result is read. A user is saved only when the store has none, and the unit and gender
 * prefs are set in prefs before a screen is opened, since the screens take them from there.
 */
package tools.bmirechner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import tools.bmirechner.data.SharedPrefsStore;
import tools.bmirechner.model2.UserProfile;
import tools.bmirechner.ui.MainActivity;

/**
 * Opens each drawer calculator as the app does and types values in; the screens calculate on every
 * keystroke (there is no calculate button). Expected numbers are worked out by hand from the code.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    /**
     * Built afresh for each test; every calculator opened is a fragment inside it.
     */
    private MainActivity activity;

    @Before
    public void startedUser() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPrefsStore.SharedPrefsAccessor.setUserStarted(true);
        // the store outlives a test, so the user is saved once
        if (((BmiCalculatorApp) app).getRealmManager().getUser() == null) {
            ((BmiCalculatorApp) app).getRealmManager().saveUser(new UserProfile());
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private View open(String name) {
        // Opens the calculator under the given tag; a tag with no fragment leaves f null and fails
        // with a NullPointerException.
        activity.replaceFragment(name);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(name);
        return f.requireView();
    }

    private void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
        // Idling here lets the text change reach the screen's recalculation before anything is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void bmi() {
        View v = open("BmiCalculatorFragment");
        // Age and height are typed first so the weight, typed last, triggers the full result.
        type(v, R.id.edittext_age, "30");
        type(v, R.id.edittext_height_cm, "175");
        // no weight yet: BMI 0, "0.0", and the result label is hidden
        assertEquals("0.0", text(v, R.id.textview_bmi_result));
        assertEquals(View.INVISIBLE, v.findViewById(R.id.textview_result_label).getVisibility());
        // 10000 * 70 / 175² = 22.857 -> two decimals half up
        type(v, R.id.edittext_weight_kglb, "70");
        assertEquals("22.86", text(v, R.id.textview_bmi_result));
        assertEquals(activity.getString(R.string.bmi_category4), text(v, R.id.textview_result_label));
        // Row 4 of the range table holds the normal band, which the category label also names.
        assertEquals("18.5 - 24.9", text(v, R.id.textview_bmi_range_4));
        // normal weight at 175 cm: 18.5 * 1.75² = 56.66 (up) to 24.99 * 1.75² = 76.53 (down)
        assertEquals("56.7 \u2013 76.5 kg", text(v, R.id.textview_bmi_normal_range));
        // The very satisfied face shows for the normal category.
        assertEquals(View.VISIBLE, v.findViewById(R.id.imageview_result_very_satisfied).getVisibility());

        // 154 lb, 5 ft 9 in: 175.26 cm, 69.853 kg -> 22.74
        SharedPrefsStore.SharedPrefsAccessor.setHeightUnit("FT + IN");
        SharedPrefsStore.SharedPrefsAccessor.setWeightUnit("LB");
        // Switching to another calculator and back rebuilds the BMI screen so the new units set
        // above take effect.
        v = open("WhtrCalculatorFragment");
        v = open("BmiCalculatorFragment");
        // 5 ft 9 in is 69 in, times 2.54 gives 175.26 cm; 154 lb at 0.45359 kg each gives 69.853
        // kg.
        type(v, R.id.edittext_height_ft, "5");
        type(v, R.id.edittext_height_in, "9");
        type(v, R.id.edittext_weight_kglb, "154");
        assertEquals("22.74", text(v, R.id.textview_bmi_result));
        assertEquals(activity.getString(R.string.bmi_category4), text(v, R.id.textview_result_label));
    }

    @Test
    public void waistToHeight() {
        // The gender pref picks which table of bands the screen uses.
        SharedPrefsStore.SharedPrefsAccessor.setGender("male");
        View v = open("WhtrCalculatorFragment");
        type(v, R.id.edittext_age, "30");
        type(v, R.id.edittext_height_cm, "175");
        // no waist yet: 0 / 175 -> "0.0"
        assertEquals("0.0", text(v, R.id.textview_bmi));
        // 80 / 175 = 0.457 -> 0.46, in the male band 0.43 - 0.52 (row 3)
        type(v, R.id.edittext_weight_kglb, "80");
        assertEquals("0.46", text(v, R.id.textview_bmi));
        assertEquals("0.43 \u2013 0.52", text(v, R.id.textview_whtr_range_3));
        // normal waist: 175 * 0.43 = 75.25 -> 75.3, 175 * 0.52 = 91.0
        assertEquals("75.3 \u2013 91.0 cm", text(v, R.id.textview_whtr_normal_range));
        // without an age the adult bands hold: 115 / 175 = 0.66 is band 6 (from 0.63), red
        type(v, R.id.edittext_age, "");
        type(v, R.id.edittext_weight_kglb, "115");
        // The result panel's background is read as a ColorDrawable and compared with the red
        // colour resource.
        assertEquals(activity.getColor(R.color.red),
                ((android.graphics.drawable.ColorDrawable) v.findViewById(R.id.linearlayout_result).getBackground()).getColor());
    }

    @Test
    public void bodyFat() {
        SharedPrefsStore.SharedPrefsAccessor.setGender("male");
        View v = open("BfpCalculatorFragment");
        type(v, R.id.edittext_age, "30");
        type(v, R.id.edittext_height_cm, "180");
        // The neck is typed before the waist, so the first result below still has no waist and
        // shows zero.
        type(v, R.id.edittext_neck_cmin, "38");
        // no waist yet: "0.0 %"
        assertEquals("0.0 %", text(v, R.id.textview_bmi));
        // man: 86.010 log10(90 - 38) - 70.041 log10(180) + 30.3 = 19.93 -> 19.9
        type(v, R.id.edittext_weight_kglb, "90");
        assertEquals("19.9 %", text(v, R.id.textview_bmi));
        // male 20-39: normal 8 - 20
        assertEquals("8 \u2013 20 %", text(v, R.id.textview_bfp_range_2));

        // woman: 163.205 log10(70 + 95 - 32) - 97.684 log10(165) - 104.912 = 25.10 -> 25.1
        ((android.widget.ToggleButton) v.findViewById(R.id.togglebutton_gender)).performClick();
        assertEquals("female", SharedPrefsStore.SharedPrefsAccessor.getGender());
        type(v, R.id.edittext_height_cm, "165");
        type(v, R.id.edittext_neck_cmin, "32");
        type(v, R.id.edittext_weight_kglb, "70");
        // For a woman the formula also needs the hip, typed last so the result is read with all
        // values in.
        type(v, R.id.edittext_hip_cmin, "95");
        assertEquals("25.1 %", text(v, R.id.textview_bmi));
        // female 20-39: normal 21 - 33
        assertEquals("21 \u2013 33 %", text(v, R.id.textview_bfp_range_2));
        // a girl of 17 gets the girls' table: normal 16 - 30
        type(v, R.id.edittext_age, "17");
        assertEquals("16 \u2013 30 %", text(v, R.id.textview_bfp_range_2));
    }

    @Test
    public void basalMetabolicRate() {
        SharedPrefsStore.SharedPrefsAccessor.setGender("male");
        View v = open("BmrCalculatorFragment");
        // Opening a calculator also sets the toolbar title in the activity.
        assertEquals(activity.getString(R.string.bmr), ((TextView) activity.findViewById(R.id.toolbarTitle)).getText().toString());
        type(v, R.id.edittext_height_cm, "175");
        type(v, R.id.edittext_weight_kglb, "70");
        // no age yet: BMR 0 -> "0.0", and every range edge 0
        assertEquals("0.0 kcal", text(v, R.id.textview_bmi));
        assertEquals("0 - 0 kcal", text(v, R.id.textview_tee));
        // man (Mifflin-St Jeor): 10 * 70 + 6.25 * 175 - 5 * 30 + 5 = 1648.75 -> 1649 (half up)
        type(v, R.id.edittext_age, "30");
        assertEquals("1649 kcal", text(v, R.id.textview_bmi));
        // activity level 2 (the default): 1649 * 1.7 = 2803.3 -> 2803 to 1649 * 2 = 3298
        assertEquals("2803 - 3298 kcal", text(v, R.id.textview_tee));

        // woman: 10 * 60 + 6.25 * 165 - 5 * 25 - 161 = 1345.25 -> 1345; level 4: above 1345 * 2.4 = 3228
        ((android.widget.ToggleButton) v.findViewById(R.id.togglebutton_gender)).performClick();
        ((android.widget.Spinner) v.findViewById(R.id.spinner_activity)).setSelection(4);
        type(v, R.id.edittext_height_cm, "165");
        type(v, R.id.edittext_weight_kglb, "60");
        type(v, R.id.edittext_age, "25");
        assertEquals("1345 kcal", text(v, R.id.textview_bmi));
        assertEquals("> 3228 kcal", text(v, R.id.textview_tee));
    }
}
