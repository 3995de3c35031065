package helpers;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.dranodor.weightfit.R;

/** The weight log's activity base: an AppCompat activity whose toolbar the fragments title and colour. */
public class ToolbarHost extends AppCompatActivity {

    public TitleBar getToolbar() {
        // Each call makes a new wrapper; with no R.id.toolbar in the layout the toolbar is null
        // and both setters do nothing.
        return new TitleBar((Toolbar) findViewById(R.id.toolbar));
    }

    /** The toolbar as the fragments use it: a title and a background colour, each from a resource. */
    public class TitleBar {
        private final Toolbar toolbar;

        TitleBar(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        public void setTitle(int titleRes) {
            if (toolbar != null) toolbar.setTitle(titleRes);
        }

        public void setColor(int colorRes) {
            // colorRes is a resource id, resolved against this activity.
            if (toolbar != null) toolbar.setBackgroundColor(ContextCompat.getColor(ToolbarHost.this, colorRes));
        }
    }
}
