/*
 * Handles a height-unit spinner on either the BMI calculator or the profile screen, whichever the
 * constructor was given, since exactly one of the two fragment fields is set. On the calculator
 * the fields swap and the BMI is recomputed. On the profile the fields swap, the unit button shows
 * the chosen entry, and that entry is written as the user's heightUnit.
 */
package helpers;

import android.view.View;
import android.widget.AdapterView;

import com.dranodor.weightfit.MainActivity;
import com.dranodor.weightfit.fragments.ProfileFragment;

import tools.bmirechner.fragments.calculator.BmiCalculatorFragment;

/** The height unit: position 0 is cm (one field), else feet and inches (two fields). */
public class HeightUnitSelectedListener implements AdapterView.OnItemSelectedListener {
    private final BmiCalculatorFragment bmiFragment;
    private final ProfileFragment profileFragment;

    public HeightUnitSelectedListener(BmiCalculatorFragment fragment) {
        this.bmiFragment = fragment;
        this.profileFragment = null;
    }

    public HeightUnitSelectedListener(ProfileFragment fragment) {
        this.bmiFragment = null;
        this.profileFragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int cm = position == 0 ? View.VISIBLE : View.GONE;
        int ftIn = position == 0 ? View.GONE : View.VISIBLE;
        if (bmiFragment != null) {
            bmiFragment.editTextHeightCmInput.setVisibility(cm);
            bmiFragment.editTextHeightFtInput.setVisibility(ftIn);
            bmiFragment.editTextHeightInInput.setVisibility(ftIn);
            // Any failure of the recompute, checked or not, is rethrown wrapped in an unchecked
            // exception, because onItemSelected declares no exceptions.
            try {
                BmiCalculatorFragment.callUpdateBmi(bmiFragment);
            } catch (Throwable t) {
                throw new IllegalStateException(t);
            }
        } else {
            profileFragment.editTextHeightCm.setVisibility(cm);
            profileFragment.editTextHeightFt.setVisibility(ftIn);
            profileFragment.editTextHeightIn.setVisibility(ftIn);
            // The stored unit is the spinner entry's own text at that position, so the button and
            // the user node match the list.
            String unit = String.valueOf(parent.getItemAtPosition(position));
            profileFragment.buttonHeightUnit.setText(unit);
            UserNode.put((MainActivity) profileFragment.getActivity(), "heightUnit", unit);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
