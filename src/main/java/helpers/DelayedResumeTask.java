/*
 * Each constructor sets exactly one fragment, and run picks its work by which one is set.
 */
package helpers;

import tools.bmirechner.fragments.calculator.BfpCalculatorFragment;
import tools.bmirechner.fragments.calculator.BmiCalculatorFragment;

/** Run a moment after a calculator resumed, once its fields are filled: the result is computed. */
public class DelayedResumeTask implements Runnable {
    private final BmiCalculatorFragment bmiFragment;
    private final BfpCalculatorFragment bfpFragment;

    public DelayedResumeTask(BmiCalculatorFragment fragment) {
        this.bmiFragment = fragment;
        this.bfpFragment = null;
    }

    public DelayedResumeTask(BfpCalculatorFragment fragment) {
        this.bmiFragment = null;
        this.bfpFragment = fragment;
    }

    @Override
    public void run() {
        try {
            // The BMI result is always recomputed; the body-fat result only when the fragment
            // reports a refresh pending.
            if (bmiFragment != null) BmiCalculatorFragment.callUpdateBmi(bmiFragment);
            else if (BfpCalculatorFragment.isRefreshPending(bfpFragment)) BfpCalculatorFragment.updateResults(bfpFragment);
        } catch (Throwable t) {
            // Any failure, checked or not, comes back as an unchecked IllegalStateException on the
            // thread that runs the task.
            throw new IllegalStateException(t);
        }
    }
}
