/*
 * Drives IntroActivity under Robolectric by clicking and typing into its views. After each step it
 * checks which fragment the container shows and what was stored. The last two tests finish the
 * intro in metric and imperial units. They check that MainActivity is started, that the intro
 * finishes, and that the preferences, the Realm UserProfile and the start reading hold the
 * entries. Every click and selection is followed by idling the main looper, so posted work,
 * fragment transactions included, has run before the next assertion.
 */
package tools.bmirechner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import androidx.fragment.app.Fragment;
import com.google.android.material.textfield.TextInputLayout;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import tools.bmirechner.data.RealmManager;
import tools.bmirechner.data.SharedPrefsStore;
import tools.bmirechner.model2.Profile;
import tools.bmirechner.model2.UserProfile;
import tools.bmirechner.ui.IntroActivity;
import tools.bmirechner.ui.MainActivity;
import tools.bmirechner.ui.intro.AgeFragment;
import tools.bmirechner.ui.intro.GenderFragment;
import tools.bmirechner.ui.intro.HeightFragment;
import tools.bmirechner.ui.intro.StartWeightFragment;
import tools.bmirechner.ui.intro.WelcomeFragment;

/** The first-start questions, step by step, through IntroActivity. */
@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    /**
     * Kept so a test can recreate the activity.
     */
    private ActivityController<IntroActivity> controller;
    private IntroActivity intro;

    @Before
    public void openIntro() {
        // RealmManager keeps its configuration for the whole process: every test starts from an empty store.
        ((BmiCalculatorApp) RuntimeEnvironment.getApplication()).getRealmManager();
        RealmManager.clearRealmData();
        // setup() takes the activity through create, start and resume, so the welcome step is in
        // place after idling.
        controller = Robolectric.buildActivity(IntroActivity.class).setup();
        intro = controller.get();
        idle();
    }

    @Test
    public void welcomeNextShowsGender() {
        assertTrue(shown() instanceof WelcomeFragment);
        click(R.id.nextButton);
        assertTrue(shown() instanceof GenderFragment);
    }

    @Test
    public void femaleShowsAge() {
        // The gender is stored as soon as its button is clicked.
        toAge(R.id.buttonFemale);
        assertTrue(shown() instanceof AgeFragment);
        assertEquals("female", SharedPrefsStore.SharedPrefsAccessor.getGender());
    }

    @Test
    public void aRecreatedIntroStaysOnItsStep() {
        toAge(R.id.buttonFemale);
        // recreate() rebuilds the activity as a configuration change would; the container must
        // still show the age step.
        intro = controller.recreate().get();
        idle();
        assertTrue(shown() instanceof AgeFragment);
    }

    @Test
    public void emptyAgeIsRefused() {
        toAge(R.id.buttonFemale);
        // An empty age sets the error on the TextInputLayout, not on the EditText, and the step
        // does not advance.
        type(R.id.editTextAge, "");
        click(R.id.nextAgeButton);
        assertEquals("x", String.valueOf(((TextInputLayout) intro.findViewById(R.id.editTextAgeInput)).getError()));
        assertTrue(shown() instanceof AgeFragment);
    }

    @Test
    public void ageShowsHeight() {
        toHeight(R.id.buttonFemale, "34");
        assertTrue(shown() instanceof HeightFragment);
        // The age is stored as a float.
        assertEquals(34f, SharedPrefsStore.SharedPrefsAccessor.getAgeNew(), 0f);
    }

    @Test
    public void heightInCmShowsStartWeight() {
        toHeight(R.id.buttonFemale, "34");
        // Centimetres is the height spinner's starting choice here, so no selection is made before
        // typing.
        type(R.id.edittext_height_cm, "168");
        click(R.id.nextButton);
        assertTrue(shown() instanceof StartWeightFragment);
    }

    @Test
    public void startWeightInKgOpensMainAndStoresTheEntries() {
        // Walks the whole intro in metric; the preferences keep the weight in the unit entered.
        toHeight(R.id.buttonFemale, "34");
        type(R.id.edittext_height_cm, "168");
        click(R.id.nextButton);
        type(R.id.edittext_weight_kglb, "72.5");
        click(R.id.nextButton);

        assertMainStarted();
        UserProfile user = realm().getUser();
        assertEquals("female", user.getGender());
        assertEquals(34, user.getSex());               // the age
        assertEquals(168.0, user.getHeightCm(), 0.0);
        assertEquals("cm", user.getBirthday());        // the height unit
        assertEquals("kg", user.getWaistUnit());       // the weight unit
        Profile start = realm().getStartReading();
        assertTrue(start.isStart());
        assertEquals(72.5, start.getWeight(), 0.0);
        assertEquals(1, realm().getAllReadings().size());
        assertEquals(168f, SharedPrefsStore.SharedPrefsAccessor.getHeightCm(), 0f);
        assertEquals("CM", SharedPrefsStore.SharedPrefsAccessor.getHeightUnit());
        assertEquals(72.5f, SharedPrefsStore.SharedPrefsAccessor.getWeightKgLb(), 0f);
        assertEquals("KG", SharedPrefsStore.SharedPrefsAccessor.getWeightUnit());
    }

    @Test
    public void maleInFeetAndPoundsStoresConvertedValues() {
        // Realm holds height and weight converted to cm and kg, while the preferences keep 5, 11
        // and 190 as entered, with upper-case unit codes.
        toHeight(R.id.buttonMale, "41");
        select(R.id.spinner_height, 1);                // "ft + in"
        type(R.id.edittext_height_ft, "5");
        type(R.id.edittext_height_in, "11");
        click(R.id.nextButton);
        assertTrue(shown() instanceof StartWeightFragment);
        select(R.id.spinner_weight, 1);                // "lb"
        type(R.id.edittext_weight_kglb, "190");
        click(R.id.nextButton);

        assertMainStarted();
        UserProfile user = realm().getUser();
        assertEquals("male", user.getGender());
        assertEquals(41, user.getSex());
        assertEquals(5 * 30.48 + 11 * 2.54, user.getHeightCm(), 1e-9);   // 180.34 cm
        assertEquals("ft", user.getBirthday());
        assertEquals("lb", user.getWaistUnit());
        assertEquals(190 * 0.45359237, realm().getStartReading().getWeight(), 1e-9);   // 86.18 kg
        assertEquals("FT + IN", SharedPrefsStore.SharedPrefsAccessor.getHeightUnit());
        assertEquals(5f, SharedPrefsStore.SharedPrefsAccessor.getHeightFt(), 0f);
        assertEquals(11f, SharedPrefsStore.SharedPrefsAccessor.getHeightIn(), 0f);
        assertEquals("LB", SharedPrefsStore.SharedPrefsAccessor.getWeightUnit());
        assertEquals(190f, SharedPrefsStore.SharedPrefsAccessor.getWeightKgLb(), 0f);
    }

    private void toAge(int genderButton) {
        // From the welcome step: next, then a gender button.
        click(R.id.nextButton);
        click(genderButton);
    }

    private void toHeight(int genderButton, String age) {
        // Continues from the age step with the given age text.
        toAge(genderButton);
        type(R.id.editTextAge, age);
        click(R.id.nextAgeButton);
    }

    private void assertMainStarted() {
        // The intro must have launched MainActivity and be finishing. It must also have set
        // userStarted, which MainActivity checks before showing its screen, and isUserLoggedIn.
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
        assertTrue(SharedPrefsStore.SharedPrefsAccessor.getUserStarted());
        assertTrue(SharedPrefsStore.SharedPrefsAccessor.isUserLoggedIn());
    }

    private RealmManager realm() {
        return ((BmiCalculatorApp) intro.getApplication()).getRealmManager();
    }

    private Fragment shown() {
        // The fragment now in the activity's container, which each step replaces.
        return intro.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private void type(int id, String text) {
        ((EditText) intro.findViewById(id)).setText(text);
    }

    /** Idles even when the click throws: ButterKnife's debouncing re-enables clicks only from the looper. */
    private void click(int id) {
        try {
            intro.findViewById(id).performClick();
        } finally {
            idle();
        }
    }

    /** Selects like a user does: the listener runs as the spinner's layout pass would run it. */
    private void select(int id, int position) {
        Spinner spinner = intro.findViewById(id);
        // The position is passed as the item id as well.
        spinner.setSelection(position);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, spinner.getSelectedView(), position, position);
        idle();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
