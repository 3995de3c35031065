package helpers;

import android.text.Editable;

import com.dranodor.weightfit.MainActivity;
import com.dranodor.weightfit.fragments.ProfileFragment;

import tools.bmirechner.calc.AppUtils;

/** Feet of a height given in feet and inches; the height is stored in cm. */
public class HeightFtWatcher extends ProfileWatcher {
    public HeightFtWatcher(ProfileFragment fragment) {
        super(fragment);
    }

    @Override
    void store(MainActivity activity, Editable text) {
        // Feet are kept on the fragment, where the inch watcher reads them; both parts are
        // converted to cm together.
        fragment.heightFeet = UserNode.number(text);
        UserNode.put(activity, "heightCm", AppUtils.INSTANCE.feetInchesToCm(fragment.heightFeet, fragment.heightInches));
    }
}
