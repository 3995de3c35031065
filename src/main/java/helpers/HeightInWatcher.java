package helpers;

import android.text.Editable;

import com.dranodor.weightfit.MainActivity;
import com.dranodor.weightfit.fragments.ProfileFragment;

import tools.bmirechner.calc.AppUtils;

/** Inches of a height given in feet and inches; the height is stored in cm. */
public class HeightInWatcher extends ProfileWatcher {
    public HeightInWatcher(ProfileFragment fragment) {
        super(fragment);
    }

    @Override
    void store(MainActivity activity, Editable text) {
        // Inches are kept on the fragment beside the feet; an edit of either field rewrites the
        // whole height in cm.
        fragment.heightInches = UserNode.number(text);
        UserNode.put(activity, "heightCm", AppUtils.INSTANCE.feetInchesToCm(fragment.heightFeet, fragment.heightInches));
    }
}
