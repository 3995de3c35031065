package helpers;

import android.app.Fragment;

/** The extra page (drawer item 301). Its content is named only in the activity's encoded tables. */
public class DialogHelper extends Fragment {
}
