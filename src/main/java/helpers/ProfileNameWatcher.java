/*
 * Stores each edit of the profile's name field, as entered and unparsed, under the user's
 * displayName key.
 */
package helpers;

import android.text.Editable;

import com.dranodor.weightfit.MainActivity;
import com.dranodor.weightfit.fragments.ProfileFragment;

public class ProfileNameWatcher extends ProfileWatcher {
    public ProfileNameWatcher(ProfileFragment fragment) {
        super(fragment);
    }

    @Override
    void store(MainActivity activity, Editable text) {
        UserNode.put(activity, "displayName", text.toString());
    }
}
