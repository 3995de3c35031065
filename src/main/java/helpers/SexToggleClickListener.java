/*
 * Keeps the body-fat screen in step with its sex toggle. The checked state means female: it sets
 * the sex label, shows or hides the hip row, and recomputes the results.
 */
package helpers;

import android.view.View;

import com.dranodor.weightfit.R;

import tools.bmirechner.fragments.calculator.BfpCalculatorFragment;

/** The body-fat screen's sex toggle: women's results need the hip, so its field shows only for them. */
public class SexToggleClickListener implements View.OnClickListener {
    private final BfpCalculatorFragment fragment;

    public SexToggleClickListener(BfpCalculatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        boolean female = BfpCalculatorFragment.getToggleButtonSex(fragment).isChecked();
        BfpCalculatorFragment.getTextViewSex(fragment).setText(female ? R.string.female : R.string.male);
        BfpCalculatorFragment.getLayoutHip(fragment).setVisibility(female ? View.VISIBLE : View.GONE);
        // For males the hip field is disabled as well, not only hidden along with its row.
        BfpCalculatorFragment.getEditTextHip(fragment).setEnabled(female);
        try {
            // Results are recomputed only after the views change, so they reflect the new hip
            // state; any failure is rethrown unchecked.
            BfpCalculatorFragment.updateResults(fragment);
        } catch (Throwable t) {
            throw new IllegalStateException(t);
        }
    }
}
