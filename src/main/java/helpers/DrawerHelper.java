package helpers;

import android.app.Fragment;

/** The fourth calculator page (drawer item 203). Its content is named only in the activity's encoded tables. */
public class DrawerHelper extends Fragment {
}
