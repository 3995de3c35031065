/*
 * Stores each edit of the centimetre height field as the user's heightCm value; text that does not
 * parse as a number is stored as 0.
 */
package helpers;

import android.text.Editable;

import com.dranodor.weightfit.MainActivity;
import com.dranodor.weightfit.fragments.ProfileFragment;

public class HeightCmWatcher extends ProfileWatcher {
    public HeightCmWatcher(ProfileFragment fragment) {
        super(fragment);
    }

    @Override
    void store(MainActivity activity, Editable text) {
        UserNode.put(activity, "heightCm", UserNode.number(text));
    }
}
