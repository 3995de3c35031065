/*
 * On each click the profile's toggle state is written to the user's node under "gender".
 */
package helpers;

import android.view.View;

import com.dranodor.weightfit.MainActivity;
import com.dranodor.weightfit.fragments.ProfileFragment;

/** The profile's gender toggle: checked is female. */
public class GenderToggleListener implements View.OnClickListener {
    private final ProfileFragment fragment;

    public GenderToggleListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Read after the click has flipped the toggle, so the stored value matches what is shown.
        UserNode.put((MainActivity) fragment.getActivity(), "gender", fragment.toggleButtonGender.isChecked() ? "female" : "male");
    }
}
