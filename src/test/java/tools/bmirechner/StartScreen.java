/*
 * Follows the real launch path from MainActivity through each activity it starts, then renders the
 * last one at a fixed 1080x1920, writes the image as a PNG and prints every visible non-empty text
 * in the view tree.
 */
package tools.bmirechner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import tools.bmirechner.ui.MainActivity;

/**
 * Starts the app as its host does (the manifest's Application, then the launcher activity, then the
 * activity that one starts) and saves what the screen shows: target/start-screen.png and the visible
 * texts on standard output. Run by the README's start command; not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
    @Test
    public void show() throws Exception {
        Activity shown = Robolectric.setupActivity(MainActivity.class);
        Intent next = shadowOf(shown).getNextStartedActivity();
        // Each activity is built with the intent that started it, so its extras arrive. The loop
        // stops at the first activity that starts nothing.
        while (next != null) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            shown = Robolectric.buildActivity(type, next).setup().get();
            next = shadowOf(shown).getNextStartedActivity();
        }
        shadowOf(Looper.getMainLooper()).idle();
        View root = shown.getWindow().getDecorView();
        // EXACTLY specs force the size whatever display Robolectric reports, and layout has to
        // follow measure before draw gives a full frame.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and FileOutputStream throws
        // when the target folder does not exist.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of " + shown.getClass().getName() + " saved to " + png.getAbsolutePath());
        printTexts(root);
    }

    /**
     * Walks the tree depth first and drops a view that is not VISIBLE together with all its
     * children. Buttons and edit fields are TextViews too, so they print under their own class
     * names.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
