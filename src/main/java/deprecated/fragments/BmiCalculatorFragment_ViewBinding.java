/*
 * Binds a BmiCalculatorFragment's fields to views in its inflated layout and releases them again,
 * following the Butter Knife Unbinder contract. The constructor resolves 38 views by resource id
 * in the root view. These are eight range rows with matching category and range labels, a normal
 * label and range pair, feet and inch symbols, six text input layouts for height and weight, and
 * three result labels plus an image. unbind() is the only other entry point; it may run once and
 * sets every field it filled back to null.
 */
package deprecated.fragments;

import com.google.android.material.textfield.TextInputLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tools.bmirechner.R;

public class BmiCalculatorFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment that receives the views. It is non-null from construction until unbind(),
   * which nulls it to mark the bindings as cleared.
   */
  private BmiCalculatorFragment target;

  /**
   * The layout under source must hold all 38 ids with the listed view types, because
   * findRequiredViewAsType throws on the first id it can't find or can't cast. Fields after that
   * point stay unassigned. For example, a layout without edittext_height_ft_input fails at that
   * lookup, with a message naming editTextHeightFtInput.
   */
  public BmiCalculatorFragment_ViewBinding(BmiCalculatorFragment target, View source) {
    this.target = target;

    target.linearLayoutRange1 = Utils.findRequiredViewAsType(source, R.id.linear_layout_range_1, "field 'linearLayoutRange1'", LinearLayout.class);
    target.linearLayoutRange2 = Utils.findRequiredViewAsType(source, R.id.linear_layout_range_2, "field 'linearLayoutRange2'", LinearLayout.class);
    target.linearLayoutRange3 = Utils.findRequiredViewAsType(source, R.id.linear_layout_range_3, "field 'linearLayoutRange3'", LinearLayout.class);
    target.linearLayoutRange4 = Utils.findRequiredViewAsType(source, R.id.linear_layout_range_4, "field 'linearLayoutRange4'", LinearLayout.class);
    target.linearLayoutRange5 = Utils.findRequiredViewAsType(source, R.id.linear_layout_range_5, "field 'linearLayoutRange5'", LinearLayout.class);
    target.linearLayoutRange6 = Utils.findRequiredViewAsType(source, R.id.linear_layout_range_6, "field 'linearLayoutRange6'", LinearLayout.class);
    target.linearLayoutRange7 = Utils.findRequiredViewAsType(source, R.id.linear_layout_range_7, "field 'linearLayoutRange7'", LinearLayout.class);
    target.linearLayoutRange8 = Utils.findRequiredViewAsType(source, R.id.linear_layout_range_8, "field 'linearLayoutRange8'", LinearLayout.class);
    target.textViewFeetSymbol = Utils.findRequiredViewAsType(source, R.id.textViewFeetSymbol, "field 'textViewFeetSymbol'", TextView.class);
    target.textViewInchSymbol = Utils.findRequiredViewAsType(source, R.id.textViewInchSymbol, "field 'textViewInchSymbol'", TextView.class);
    target.textViewBmiCategory1 = Utils.findRequiredViewAsType(source, R.id.textview_bmi_category_1, "field 'textViewBmiCategory1'", TextView.class);
    target.textViewBmiCategory2 = Utils.findRequiredViewAsType(source, R.id.textview_bmi_category_2, "field 'textViewBmiCategory2'", TextView.class);
    target.textViewBmiCategory3 = Utils.findRequiredViewAsType(source, R.id.textview_bmi_category_3, "field 'textViewBmiCategory3'", TextView.class);
    target.textViewBmiCategory4 = Utils.findRequiredViewAsType(source, R.id.textview_bmi_category_4, "field 'textViewBmiCategory4'", TextView.class);
    target.textViewBmiCategory5 = Utils.findRequiredViewAsType(source, R.id.textview_bmi_category_5, "field 'textViewBmiCategory5'", TextView.class);
    target.textViewBmiCategory6 = Utils.findRequiredViewAsType(source, R.id.textview_bmi_category_6, "field 'textViewBmiCategory6'", TextView.class);
    target.textViewBmiCategory7 = Utils.findRequiredViewAsType(source, R.id.textview_bmi_category_7, "field 'textViewBmiCategory7'", TextView.class);
    target.textViewBmiCategory8 = Utils.findRequiredViewAsType(source, R.id.textview_bmi_category_8, "field 'textViewBmiCategory8'", TextView.class);
    // The normal label and its range, textview_bmi_normal_range, bound a few lines below, sit
    // outside the numbered one-to-eight sequence and are separate fields.
    target.textViewBmiNormal = Utils.findRequiredViewAsType(source, R.id.textview_bmi_normal, "field 'textViewBmiNormal'", TextView.class);
    target.textViewBmiRange1 = Utils.findRequiredViewAsType(source, R.id.textview_bmi_range_1, "field 'textViewBmiRange1'", TextView.class);
    target.textViewBmiRange2 = Utils.findRequiredViewAsType(source, R.id.textview_bmi_range_2, "field 'textViewBmiRange2'", TextView.class);
    target.textViewBmiRange3 = Utils.findRequiredViewAsType(source, R.id.textview_bmi_range_3, "field 'textViewBmiRange3'", TextView.class);
    target.textViewBmiRange4 = Utils.findRequiredViewAsType(source, R.id.textview_bmi_range_4, "field 'textViewBmiRange4'", TextView.class);
    target.textViewBmiRange5 = Utils.findRequiredViewAsType(source, R.id.textview_bmi_range_5, "field 'textViewBmiRange5'", TextView.class);
    target.textViewBmiRange6 = Utils.findRequiredViewAsType(source, R.id.textview_bmi_range_6, "field 'textViewBmiRange6'", TextView.class);
    target.textViewBmiRange7 = Utils.findRequiredViewAsType(source, R.id.textview_bmi_range_7, "field 'textViewBmiRange7'", TextView.class);
    target.textViewBmiRange8 = Utils.findRequiredViewAsType(source, R.id.textview_bmi_range_8, "field 'textViewBmiRange8'", TextView.class);
    target.textViewBmiNormalRange = Utils.findRequiredViewAsType(source, R.id.textview_bmi_normal_range, "field 'textViewBmiNormalRange'", TextView.class);
    // These six fields hold TextInputLayout wrappers, not the edit fields themselves, so reading
    // the typed text goes through getEditText() on each one. All six are required together:
    // centimetre and feet/inch height, plus the kg/lb, stone and pound weight ids, with no
    // either-or set.
    target.editTextHeightCmInput = Utils.findRequiredViewAsType(source, R.id.edittext_height_cm_input, "field 'editTextHeightCmInput'", TextInputLayout.class);
    target.editTextHeightFtInput = Utils.findRequiredViewAsType(source, R.id.edittext_height_ft_input, "field 'editTextHeightFtInput'", TextInputLayout.class);
    target.editTextHeightInInput = Utils.findRequiredViewAsType(source, R.id.edittext_height_in_input, "field 'editTextHeightInInput'", TextInputLayout.class);
    target.editTextWeightKgLbInput = Utils.findRequiredViewAsType(source, R.id.edittext_weight_kglb_input, "field 'editTextWeightKgLbInput'", TextInputLayout.class);
    target.editTextWeightStInput = Utils.findRequiredViewAsType(source, R.id.edittext_weight_st_input, "field 'editTextWeightStInput'", TextInputLayout.class);
    target.editTextWeightLbInput = Utils.findRequiredViewAsType(source, R.id.edittext_weight_lb_input, "field 'editTextWeightLbInput'", TextInputLayout.class);
    // The field name textViewBmResult and the id textview_bmi_result differ. The lookup goes by id
    // alone, and the quoted text only appears in the exception message.
    target.textViewBmResult = Utils.findRequiredViewAsType(source, R.id.textview_bmi_result, "field 'textViewBmResult'", TextView.class);
    target.textViewResultLabel = Utils.findRequiredViewAsType(source, R.id.textview_result_label, "field 'textViewResultLabel'", TextView.class);
    target.textViewResultDifference = Utils.findRequiredViewAsType(source, R.id.textview_result_difference, "field 'textViewResultDifference'", TextView.class);
    target.imageViewResultVerySatisfied = Utils.findRequiredViewAsType(source, R.id.imageview_result_very_satisfied, "field 'imageViewResultVerySatisfied'", ImageView.class);
  }

  @Override
  public void unbind() {
    BmiCalculatorFragment target = this.target;
    // target is read into a local, the call throws if it is already null, and only then is the
    // field cleared, so a repeated unbind() raises IllegalStateException rather than silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here in the same order, 38 in all. A field added
    // to the constructor but not here would keep its view reference after unbind().
    target.linearLayoutRange1 = null;
    target.linearLayoutRange2 = null;
    target.linearLayoutRange3 = null;
    target.linearLayoutRange4 = null;
    target.linearLayoutRange5 = null;
    target.linearLayoutRange6 = null;
    target.linearLayoutRange7 = null;
    target.linearLayoutRange8 = null;
    target.textViewFeetSymbol = null;
    target.textViewInchSymbol = null;
    target.textViewBmiCategory1 = null;
    target.textViewBmiCategory2 = null;
    target.textViewBmiCategory3 = null;
    target.textViewBmiCategory4 = null;
    target.textViewBmiCategory5 = null;
    target.textViewBmiCategory6 = null;
    target.textViewBmiCategory7 = null;
    target.textViewBmiCategory8 = null;
    target.textViewBmiNormal = null;
    target.textViewBmiRange1 = null;
    target.textViewBmiRange2 = null;
    target.textViewBmiRange3 = null;
    target.textViewBmiRange4 = null;
    target.textViewBmiRange5 = null;
    target.textViewBmiRange6 = null;
    target.textViewBmiRange7 = null;
    target.textViewBmiRange8 = null;
    target.textViewBmiNormalRange = null;
    // Clearing the input-layout references drops the fragment's hold on the text inputs, and
    // fragment code reading them after this point gets null.
    target.editTextHeightCmInput = null;
    target.editTextHeightFtInput = null;
    target.editTextHeightInInput = null;
    target.editTextWeightKgLbInput = null;
    target.editTextWeightStInput = null;
    target.editTextWeightLbInput = null;
    target.textViewBmResult = null;
    target.textViewResultLabel = null;
    target.textViewResultDifference = null;
    // After this last assignment, the binding holds no fragment and the fragment holds none of
    // these views.
    target.imageViewResultVerySatisfied = null;
  }
}
