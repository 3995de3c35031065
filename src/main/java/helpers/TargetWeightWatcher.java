/*
 * Stores the profile's target weight under targetWeightKg. UserNode.number parses the field, so
 * text that does not parse becomes 0.
 */
package helpers;

import android.text.Editable;

import com.dranodor.weightfit.MainActivity;
import com.dranodor.weightfit.fragments.ProfileFragment;

import tools.bmirechner.utils.Helper;

/** The target weight, typed in the user's unit, is stored in kg. */
public class TargetWeightWatcher extends ProfileWatcher {
    public TargetWeightWatcher(ProfileFragment fragment) {
        super(fragment);
    }

    @Override
    void store(MainActivity activity, Editable text) {
        double weight = UserNode.number(text);
        // Only a weight unit equal to LB, in any letter case, is converted; any other unit is
        // stored as typed.
        if ("LB".equalsIgnoreCase(activity.user.getWeightUnit())) weight = Helper.convertLbToKg(weight);
        UserNode.put(activity, "targetWeightKg", weight);
    }
}
