/*
 * Checks both branches of MainActivity's start: with the started preference unset, it forwards to
 * IntroActivity and finishes, and the intro shows the welcome page with its next button. With the
 * flag set, it starts nothing and shows the main pager itself.
 */
package tools.bmirechner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import tools.bmirechner.ui.IntroActivity;
import tools.bmirechner.data.SharedPrefsStore;
import tools.bmirechner.ui.MainActivity;
import tools.bmirechner.ui.fragment.MainPagerFragment;
import tools.bmirechner.ui.intro.WelcomeFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void firstStartFromTheLauncherShowsTheWelcomeScreen() {
        // No preference is set here, so this is the first-start path.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());

        // Built with the forwarded intent, as the system would start it. The idle lets the intro's
        // first fragment attach.
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = intro.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof WelcomeFragment);
        assertEquals(View.VISIBLE, shown.requireView().findViewById(R.id.nextButton).getVisibility());
    }

    @Test
    public void onceTheIntroIsDoneAStartShowsTheMainPager() {
        // Set before the activity is built, because MainActivity decides on start which screen to
        // show.
        SharedPrefsStore.SharedPrefsAccessor.setUserStarted(true);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // A null means no activity was started, so the start screen stayed in MainActivity.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MainPagerFragment);
    }
}
