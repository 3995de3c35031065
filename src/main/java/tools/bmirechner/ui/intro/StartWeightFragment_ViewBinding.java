/*
 * Wires StartWeightFragment's eight annotated views to their fields and its next button to
 * onclick. The constructor fills each field from the layout and gives the button a debouncing
 * listener. unbind clears every field and the listener and can run only once, so the fragment must
 * not use these views after onDestroyView.
 */
package tools.bmirechner.ui.intro;

import com.google.android.material.textfield.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tools.bmirechner.R;

/**
 * Acts as the Unbinder that StartWeightFragment keeps from ButterKnife.bind and releases in
 * onDestroyView.
 */
public class StartWeightFragment_ViewBinding implements Unbinder {
  private StartWeightFragment target;

  private View nextButtonView;

  public StartWeightFragment_ViewBinding(final StartWeightFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the inflated layout or the view has the wrong
    // class. The quoted text names the field in that error.
    target.weightSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_weight, "field 'weightSpinner'", Spinner.class);
    target.editTextWeightKgLbInput = Utils.findRequiredViewAsType(source, R.id.edittext_weight_kglb_input, "field 'editTextWeightKgLbInput'", TextInputLayout.class);
    target.editTextWeightStInput = Utils.findRequiredViewAsType(source, R.id.edittext_weight_st_input, "field 'editTextWeightStInput'", TextInputLayout.class);
    target.editTextWeightLbInput = Utils.findRequiredViewAsType(source, R.id.edittext_weight_lb_input, "field 'editTextWeightLbInput'", TextInputLayout.class);
    target.editTextWeightKgLb = Utils.findRequiredViewAsType(source, R.id.edittext_weight_kglb, "field 'editTextWeightKgLb'", EditText.class);
    target.editTextWeightSt = Utils.findRequiredViewAsType(source, R.id.edittext_weight_st, "field 'editTextWeightSt'", EditText.class);
    target.editTextWeightLb = Utils.findRequiredViewAsType(source, R.id.edittext_weight_lb, "field 'editTextWeightLb'", EditText.class);
    // The next button is found once and used both as the nextButton field and as the click source.
    // castView checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.nextButton, "field 'nextButton' and method 'onclick'");
    target.nextButton = Utils.castView(view, R.id.nextButton, "field 'nextButton'", Button.class);
    nextButtonView = view;
    // A debouncing listener stops quick repeated taps from running onclick twice, which would save
    // the reading twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken so the fragment's fields can still be cleared after this.target is
    // nulled to mark the binding as released.
    StartWeightFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields null, a focus runnable that fires after unbind hits an exception, which
    // that runnable's catch block logs.
    target.weightSpinner = null;
    target.editTextWeightKgLbInput = null;
    target.editTextWeightStInput = null;
    target.editTextWeightLbInput = null;
    target.editTextWeightKgLb = null;
    target.editTextWeightSt = null;
    target.editTextWeightLb = null;
    target.nextButton = null;

    // Removing the listener stops the button from keeping the fragment reachable after the view is
    // destroyed.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
