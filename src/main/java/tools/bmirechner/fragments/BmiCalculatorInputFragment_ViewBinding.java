/*
 * Connects an input fragment's layout to its fields and routes user actions on several widgets to
 * the fragment's methods. The constructor looks up each required view and stores it on the
 * fragment. For the seven text boxes and the floating action button it also installs a listener
 * that calls a named method on the fragment. Those widgets are kept in private fields so unbind
 * can detach their listeners after nulling the fragment's fields. unbind must be called at most
 * once, because a second call throws.
 */
package tools.bmirechner.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tools.bmirechner.R;

public class BmiCalculatorInputFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views and callbacks. The listeners capture the final constructor
   * parameter rather than this field, so clearing this field alone does not release the fragment
   * from them.
   */
  private BmiCalculatorInputFragment target;

  /**
   * Widgets that got a listener, kept only so unbind can remove those listeners. Each listener
   * holds the fragment, so an attached widget would keep the fragment reachable until its listener
   * is removed.
   */
  private View ageView;
  private View heightCmView;
  private View heightFtView;
  private View heightInView;
  private View weightKgLbView;
  private View weightStView;
  private View weightLbView;
  private View fabView;

  public BmiCalculatorInputFragment_ViewBinding(final BmiCalculatorInputFragment target,
      View source) {
    this.target = target;

    // Reused variable for widgets that need both a field and a listener. Each such widget is found
    // once, cast into its field, remembered, and then given its listener.
    View view;
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'inputLayout'", LinearLayout.class);
    target.topResultLayout = Utils.findRequiredViewAsType(source, R.id.top_result_layout, "field 'topResultLayout'", LinearLayout.class);
    target.bottomResultLayout = Utils.findRequiredViewAsType(source, R.id.bottom_result_layout, "field 'bottomResultLayout'", RelativeLayout.class);
    // The field linearLayoutBottom is bound to the view whose id is parent. Because the names
    // differ, search by this id, not the field name, when editing the layout.
    target.linearLayoutBottom = Utils.findRequiredViewAsType(source, R.id.parent, "field 'linearLayoutBottom'", LinearLayout.class);
    target.textViewQuestion = Utils.findRequiredViewAsType(source, R.id.textview_question, "field 'textViewQuestion'", TextView.class);
    target.textViewResultLabel = Utils.findRequiredViewAsType(source, R.id.textview_result_label, "field 'textViewResultLabel'", TextView.class);
    target.textViewResultDifference = Utils.findRequiredViewAsType(source, R.id.textview_result_difference, "field 'textViewResultDifference'", TextView.class);
    target.imageViewResultVerySatisfied = Utils.findRequiredViewAsType(source, R.id.imageview_result_very_satisfied, "field 'imageViewResultVerySatisfied'", ImageView.class);
    target.imageViewGender = Utils.findRequiredViewAsType(source, R.id.imageViewGender, "field 'imageViewGender'", ImageView.class);
    target.textViewAge = Utils.findRequiredViewAsType(source, R.id.textViewAge, "field 'textViewAge'", TextView.class);
    target.textViewHeight = Utils.findRequiredViewAsType(source, R.id.textViewHeight, "field 'textViewHeight'", TextView.class);
    target.textViewWeight = Utils.findRequiredViewAsType(source, R.id.textViewWeight, "field 'textViewWeight'", TextView.class);
    target.toggleButtonGender = Utils.findRequiredViewAsType(source, R.id.togglebutton_gender, "field 'toggleButtonGender'", ToggleButton.class);
    target.heightSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_height, "field 'heightSpinner'", Spinner.class);
    target.weightSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_weight, "field 'weightSpinner'", Spinner.class);
    target.textViewFeetSymbol = Utils.findRequiredViewAsType(source, R.id.textViewFeetSymbol, "field 'textViewFeetSymbol'", TextView.class);
    target.textViewInchSymbol = Utils.findRequiredViewAsType(source, R.id.textViewInchSymbol, "field 'textViewInchSymbol'", TextView.class);
    // These seven fields are TextInputLayout views. The EditText fields bound further down use the
    // matching ids without the _input suffix.
    target.editTextAgeInput = Utils.findRequiredViewAsType(source, R.id.edittext_age_input, "field 'editTextAgeInput'", TextInputLayout.class);
    target.editTextHeightCmInput = Utils.findRequiredViewAsType(source, R.id.edittext_height_cm_input, "field 'editTextHeightCmInput'", TextInputLayout.class);
    target.editTextHeightFtInput = Utils.findRequiredViewAsType(source, R.id.edittext_height_ft_input, "field 'editTextHeightFtInput'", TextInputLayout.class);
    target.editTextHeightInInput = Utils.findRequiredViewAsType(source, R.id.edittext_height_in_input, "field 'editTextHeightInInput'", TextInputLayout.class);
    target.editTextWeightKgLbInput = Utils.findRequiredViewAsType(source, R.id.edittext_weight_kglb_input, "field 'editTextWeightKgLbInput'", TextInputLayout.class);
    target.editTextWeightStInput = Utils.findRequiredViewAsType(source, R.id.edittext_weight_st_input, "field 'editTextWeightStInput'", TextInputLayout.class);
    target.editTextWeightLbInput = Utils.findRequiredViewAsType(source, R.id.edittext_weight_lb_input, "field 'editTextWeightLbInput'", TextInputLayout.class);
    // findRequiredView and castView split the lookup from the type check, so the same View object
    // can also receive a listener. A wrong widget type still fails with an exception naming the
    // field.
    view = Utils.findRequiredView(source, R.id.edittext_age, "field 'editTextAge' and method 'ageFocus'");
    target.editTextAge = Utils.castView(view, R.id.edittext_age, "field 'editTextAge'", EditText.class);
    ageView = view;
    // The focus flag p1 is ignored, so ageFocus runs both when the field gains focus and when it
    // loses it. The same holds for the other six focus listeners.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.ageFocus();
      }
    });
    view = Utils.findRequiredView(source, R.id.edittext_height_cm, "field 'editTextHeightCm' and method 'heightFocus'");
    target.editTextHeightCm = Utils.castView(view, R.id.edittext_height_cm, "field 'editTextHeightCm'", EditText.class);
    heightCmView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.heightFocus();
      }
    });
    // Calls heightDtFocus, whose name does not follow the editTextHeightFt pattern. Keep this call
    // in step with the fragment's method if either one is renamed.
    view = Utils.findRequiredView(source, R.id.edittext_height_ft, "field 'editTextHeightFt' and method 'heightDtFocus'");
    target.editTextHeightFt = Utils.castView(view, R.id.edittext_height_ft, "field 'editTextHeightFt'", EditText.class);
    heightFtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.heightDtFocus();
      }
    });
    view = Utils.findRequiredView(source, R.id.edittext_height_in, "field 'editTextHeightIn' and method 'heightInFocus'");
    target.editTextHeightIn = Utils.castView(view, R.id.edittext_height_in, "field 'editTextHeightIn'", EditText.class);
    heightInView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.heightInFocus();
      }
    });
    view = Utils.findRequiredView(source, R.id.edittext_weight_kglb, "field 'editTextWeightKgLb' and method 'weightFocus'");
    target.editTextWeightKgLb = Utils.castView(view, R.id.edittext_weight_kglb, "field 'editTextWeightKgLb'", EditText.class);
    weightKgLbView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.weightFocus();
      }
    });
    view = Utils.findRequiredView(source, R.id.edittext_weight_st, "field 'editTextWeightSt' and method 'weightStFocus'");
    target.editTextWeightSt = Utils.castView(view, R.id.edittext_weight_st, "field 'editTextWeightSt'", EditText.class);
    weightStView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.weightStFocus();
      }
    });
    view = Utils.findRequiredView(source, R.id.edittext_weight_lb, "field 'editTextWeightLb' and method 'weightLbFocus'");
    target.editTextWeightLb = Utils.castView(view, R.id.edittext_weight_lb, "field 'editTextWeightLb'", EditText.class);
    weightLbView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.weightLbFocus();
      }
    });
    // Bound between listener setups. The order only affects which missing id is reported first
    // when several are absent.
    target.textViewBmResult = Utils.findRequiredViewAsType(source, R.id.textview_bmi_result, "field 'textViewBmResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fab_bmi, "field 'floatingActionButtonBmi' and method 'fabClicked'");
    target.floatingActionButtonBmi = Utils.castView(view, R.id.fab_bmi, "field 'floatingActionButtonBmi'", FloatingActionButton.class);
    fabView = view;
    // DebouncingOnClickListener calls doClick for a click and then ignores further clicks until it
    // re-enables itself on the main thread. Taps that arrive before that point do not call
    // fabClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fabClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BmiCalculatorInputFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before clearing anything makes a repeated unbind throw instead of running
    // twice.
    this.target = null;

    // Nulls every field the constructor assigned. Any field added to the constructor needs a line
    // here too.
    target.inputLayout = null;
    target.topResultLayout = null;
    target.bottomResultLayout = null;
    target.linearLayoutBottom = null;
    target.textViewQuestion = null;
    target.textViewResultLabel = null;
    target.textViewResultDifference = null;
    target.imageViewResultVerySatisfied = null;
    target.imageViewGender = null;
    target.textViewAge = null;
    target.textViewHeight = null;
    target.textViewWeight = null;
    target.toggleButtonGender = null;
    target.heightSpinner = null;
    target.weightSpinner = null;
    target.textViewFeetSymbol = null;
    target.textViewInchSymbol = null;
    target.editTextAgeInput = null;
    target.editTextHeightCmInput = null;
    target.editTextHeightFtInput = null;
    target.editTextHeightInInput = null;
    target.editTextWeightKgLbInput = null;
    target.editTextWeightStInput = null;
    target.editTextWeightLbInput = null;
    target.editTextAge = null;
    target.editTextHeightCm = null;
    target.editTextHeightFt = null;
    target.editTextHeightIn = null;
    target.editTextWeightKgLb = null;
    target.editTextWeightSt = null;
    target.editTextWeightLb = null;
    target.textViewBmResult = null;
    target.floatingActionButtonBmi = null;

    // Listeners are removed after the fields are cleared. Each anonymous listener captured the
    // fragment, so detaching it stops a surviving widget from calling into a fragment whose view
    // fields are now null.
    ageView.setOnFocusChangeListener(null);
    ageView = null;
    heightCmView.setOnFocusChangeListener(null);
    heightCmView = null;
    heightFtView.setOnFocusChangeListener(null);
    heightFtView = null;
    heightInView.setOnFocusChangeListener(null);
    heightInView = null;
    weightKgLbView.setOnFocusChangeListener(null);
    weightKgLbView = null;
    weightStView.setOnFocusChangeListener(null);
    weightStView = null;
    weightLbView.setOnFocusChangeListener(null);
    weightLbView = null;
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
