package helpers;

import android.app.Fragment;

/** The extra page that goes back to the settings. Its content is named only in the activity's encoded tables. */
public class AxisHelper extends Fragment {
}
