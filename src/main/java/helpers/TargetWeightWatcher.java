package helpers;

import android.text.Editable;

import com.dranodor.weightfit.MainActivity;
import com.dranodor.weightfit.fragments.ProfileFragment;

/** The target weight, typed in the user's unit, is stored in kg. */
public class TargetWeightWatcher extends ProfileWatcher {
    public TargetWeightWatcher(ProfileFragment fragment) {
        super(fragment);
    }

    @Override
    void store(MainActivity activity, Editable text) {
        double weight = UserNode.number(text);
        if ("LB".equalsIgnoreCase(activity.user.getWeightUnit())) weight *= 0.45359237;
        UserNode.put(activity, "targetWeightKg", weight);
    }
}
