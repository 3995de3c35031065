/*
 * Recomputes a calculator's result on every text change, for the BMI calculator or the body-fat
 * calculator depending on which constructor was used. Exactly one fragment field is non-null, and
 * that choice routes both callbacks.
 */
package helpers;

import android.text.Editable;
import android.text.TextWatcher;

import tools.bmirechner.fragments.calculator.BfpCalculatorFragment;
import tools.bmirechner.fragments.calculator.BmiCalculatorFragment;

/** A calculator's input field: each change recomputes the result; a lone "0" brings the keyboard up again. */
public class InputWatcher implements TextWatcher {
    private final BmiCalculatorFragment bmiFragment;
    private final BfpCalculatorFragment bfpFragment;

    public InputWatcher(BmiCalculatorFragment fragment) {
        this.bmiFragment = fragment;
        this.bfpFragment = null;
    }

    public InputWatcher(BfpCalculatorFragment fragment) {
        this.bmiFragment = null;
        this.bfpFragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            if (bmiFragment != null) BmiCalculatorFragment.callUpdateBmi(bmiFragment);
            else BfpCalculatorFragment.updateResults(bfpFragment);
        } catch (Throwable t) {
            // Any throwable from the update is rethrown wrapped in an unchecked exception, since
            // TextWatcher callbacks declare no exceptions.
            throw new IllegalStateException(t);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only text that is exactly "0" reopens the keyboard; "0.5" or empty text returns here and
        // does nothing.
        if (!s.toString().equals("0")) return;
        try {
            if (bmiFragment != null) bmiFragment.showSoftKeyboard();
            else bfpFragment.showKeyboard();
        } catch (Throwable t) {
            throw new IllegalStateException(t);
        }
    }
}
