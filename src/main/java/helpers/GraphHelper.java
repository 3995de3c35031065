package helpers;

import android.app.Fragment;

/** The extra page's detail, which goes back to its page. Its content is named only in the activity's encoded tables. */
public class GraphHelper extends Fragment {
}
