package helpers;

import android.text.Editable;

import com.dranodor.weightfit.MainActivity;
import com.dranodor.weightfit.fragments.ProfileFragment;

/** Inches of a height given in feet and inches; the height is stored in cm. */
public class HeightInWatcher extends ProfileWatcher {
    public HeightInWatcher(ProfileFragment fragment) {
        super(fragment);
    }

    @Override
    void store(MainActivity activity, Editable text) {
        fragment.heightInches = UserNode.number(text);
        UserNode.put(activity, "heightCm", (fragment.heightFeet * 12 + fragment.heightInches) * 2.54);
    }
}
