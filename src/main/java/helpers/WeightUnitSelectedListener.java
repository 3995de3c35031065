/*
 * One listener type serves three screens: each public constructor sets exactly one fragment field
 * and leaves the other two null, and onItemSelected branches on whichever is set.
 */
package helpers;

import android.view.View;
import android.widget.AdapterView;

import com.dranodor.weightfit.MainActivity;
import com.dranodor.weightfit.fragments.ProfileFragment;

import tools.bmirechner.fragments.calculator.BfpCalculatorFragment;
import tools.bmirechner.fragments.calculator.BmiCalculatorFragment;

/** A unit spinner of the calculators and the profile: the fields follow the unit (kg and lb take one weight field,
 * st + lb two), and so does the result (the body-fat screen recomputes for its weight, neck and hip units). */
public class WeightUnitSelectedListener implements AdapterView.OnItemSelectedListener {
    private final BmiCalculatorFragment bmiFragment;
    private final BfpCalculatorFragment bfpFragment;
    private final ProfileFragment profileFragment;

    public WeightUnitSelectedListener(BmiCalculatorFragment fragment) {
        this(fragment, null, null);
    }

    public WeightUnitSelectedListener(BfpCalculatorFragment fragment) {
        this(null, fragment, null);
    }

    public WeightUnitSelectedListener(ProfileFragment fragment) {
        this(null, null, fragment);
    }

    /**
     * Called only by the three public constructors, each passing one fragment and two nulls.
     */
    private WeightUnitSelectedListener(BmiCalculatorFragment bmi, BfpCalculatorFragment bfp, ProfileFragment profile) {
        this.bmiFragment = bmi;
        this.bfpFragment = bfp;
        this.profileFragment = profile;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (bmiFragment != null) {
                // Position 2 hides the single weight field and shows the stone and pound pair;
                // other positions do the reverse before the BMI is recomputed.
                bmiFragment.editTextWeightKgLbInput.setVisibility(position == 2 ? View.GONE : View.VISIBLE);
                bmiFragment.editTextWeightStInput.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
                bmiFragment.editTextWeightLbInput.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
                BmiCalculatorFragment.callUpdateBmi(bmiFragment);
            } else if (bfpFragment != null) {
                BfpCalculatorFragment.updateResults(bfpFragment);
            } else {
                // The item's text, such as "kg", goes on the button and to UserNode under the key
                // weightUnit.
                String unit = String.valueOf(parent.getItemAtPosition(position));
                profileFragment.buttonWeightUnit.setText(unit);
                UserNode.put((MainActivity) profileFragment.getActivity(), "weightUnit", unit);
            }
        } catch (Throwable t) {
            // Any failure, checked or not, is rethrown as IllegalStateException with its cause,
            // since onItemSelected may declare no checked exceptions.
            throw new IllegalStateException(t);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
