package helpers;

import android.view.View;

import tools.bmirechner.fragments.calculator.BmiCalculatorFragment;

/** The gender toggle changes the BMI ranges (for children), so the result is recomputed. */
public class GenderToggleClickListener implements View.OnClickListener {
    private final BmiCalculatorFragment fragment;

    public GenderToggleClickListener(BmiCalculatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            // Recomputed after each toggle; any failure is rethrown unchecked.
            BmiCalculatorFragment.callUpdateBmi(fragment);
        } catch (Throwable t) {
            throw new IllegalStateException(t);
        }
    }
}
