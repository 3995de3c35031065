/*
 * Handles the body-fat screen's waist-unit spinner: position 0 shows the cm field and hides the
 * inches field, any other position does the reverse, and then the results are recomputed.
 */
package helpers;

import android.view.View;
import android.widget.AdapterView;

import tools.bmirechner.fragments.calculator.BfpCalculatorFragment;

/** The waist unit: cm (position 0) shows the cm field, inches the inch fields. */
public class WaistUnitSelectedListener implements AdapterView.OnItemSelectedListener {
    private final BfpCalculatorFragment fragment;

    public WaistUnitSelectedListener(BfpCalculatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        BfpCalculatorFragment.getEditTextWaistCm(fragment).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        BfpCalculatorFragment.getEditTextWaistInches(fragment).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // Results are recomputed after the fields swap. Any failure is rethrown unchecked, since
        // the listener method declares no exceptions.
        try {
            BfpCalculatorFragment.updateResults(fragment);
        } catch (Throwable t) {
            throw new IllegalStateException(t);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
