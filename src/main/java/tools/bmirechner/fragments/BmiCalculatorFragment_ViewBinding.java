/*
 * Wires a calculator fragment's views to its fields and tears that wiring down again. The
 * constructor looks up each view by id in the given root view and stores it on the target
 * fragment, and unbind later clears every one of those fields and forgets the target. The
 * constructor must run after the layout has been inflated, and unbind at most once after it,
 * because a second unbind throws. Every lookup is required, so the layout must contain all these
 * ids with matching widget types.
 */
package tools.bmirechner.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import tools.bmirechner.R;

public class BmiCalculatorFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields were filled. unbind sets it to null, and that null is what marks the
   * binding as cleared.
   */
  private BmiCalculatorFragment target;

  /**
   * Runs every lookup in source order. The first missing id or wrong widget type aborts with an
   * exception whose message names the field from the quoted description, and fields assigned
   * before that point stay assigned.
   */
  public BmiCalculatorFragment_ViewBinding(BmiCalculatorFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType searches source's hierarchy for the id and casts the view to the
    // given class; the quoted description only feeds the error message.
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    // The range rows, the category labels and the range labels are each bound by ids numbered 1 to
    // 8. All three numbered groups, and their lines in unbind, must follow the layout if the
    // number of rows changes.
    target.linearLayoutRange1 = Utils.findRequiredViewAsType(source, R.id.linear_layout_range_1, "field 'linearLayoutRange1'", LinearLayout.class);
    target.linearLayoutRange2 = Utils.findRequiredViewAsType(source, R.id.linear_layout_range_2, "field 'linearLayoutRange2'", LinearLayout.class);
    target.linearLayoutRange3 = Utils.findRequiredViewAsType(source, R.id.linear_layout_range_3, "field 'linearLayoutRange3'", LinearLayout.class);
    target.linearLayoutRange4 = Utils.findRequiredViewAsType(source, R.id.linear_layout_range_4, "field 'linearLayoutRange4'", LinearLayout.class);
    target.linearLayoutRange5 = Utils.findRequiredViewAsType(source, R.id.linear_layout_range_5, "field 'linearLayoutRange5'", LinearLayout.class);
    target.linearLayoutRange6 = Utils.findRequiredViewAsType(source, R.id.linear_layout_range_6, "field 'linearLayoutRange6'", LinearLayout.class);
    target.linearLayoutRange7 = Utils.findRequiredViewAsType(source, R.id.linear_layout_range_7, "field 'linearLayoutRange7'", LinearLayout.class);
    target.linearLayoutRange8 = Utils.findRequiredViewAsType(source, R.id.linear_layout_range_8, "field 'linearLayoutRange8'", LinearLayout.class);
    target.textViewBmiCategory1 = Utils.findRequiredViewAsType(source, R.id.textview_bmi_category_1, "field 'textViewBmiCategory1'", TextView.class);
    target.textViewBmiCategory2 = Utils.findRequiredViewAsType(source, R.id.textview_bmi_category_2, "field 'textViewBmiCategory2'", TextView.class);
    target.textViewBmiCategory3 = Utils.findRequiredViewAsType(source, R.id.textview_bmi_category_3, "field 'textViewBmiCategory3'", TextView.class);
    target.textViewBmiCategory4 = Utils.findRequiredViewAsType(source, R.id.textview_bmi_category_4, "field 'textViewBmiCategory4'", TextView.class);
    target.textViewBmiCategory5 = Utils.findRequiredViewAsType(source, R.id.textview_bmi_category_5, "field 'textViewBmiCategory5'", TextView.class);
    target.textViewBmiCategory6 = Utils.findRequiredViewAsType(source, R.id.textview_bmi_category_6, "field 'textViewBmiCategory6'", TextView.class);
    target.textViewBmiCategory7 = Utils.findRequiredViewAsType(source, R.id.textview_bmi_category_7, "field 'textViewBmiCategory7'", TextView.class);
    target.textViewBmiCategory8 = Utils.findRequiredViewAsType(source, R.id.textview_bmi_category_8, "field 'textViewBmiCategory8'", TextView.class);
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
    target.textViewResultLabel = Utils.findRequiredViewAsType(source, R.id.textview_result_label, "field 'textViewResultLabel'", TextView.class);
    target.textViewResultDifference = Utils.findRequiredViewAsType(source, R.id.textview_result_difference, "field 'textViewResultDifference'", TextView.class);
    // The result and summary views from here on use the same id constants as the input fragment's
    // binding, so renaming one of those ids in the layout breaks both bindings.
    target.imageViewResultVerySatisfied = Utils.findRequiredViewAsType(source, R.id.imageview_result_very_satisfied, "field 'imageViewResultVerySatisfied'", ImageView.class);
    target.imageViewGender = Utils.findRequiredViewAsType(source, R.id.imageViewGender, "field 'imageViewGender'", ImageView.class);
    target.textViewAge = Utils.findRequiredViewAsType(source, R.id.textViewAge, "field 'textViewAge'", TextView.class);
    target.textViewHeight = Utils.findRequiredViewAsType(source, R.id.textViewHeight, "field 'textViewHeight'", TextView.class);
    target.textViewWeight = Utils.findRequiredViewAsType(source, R.id.textViewWeight, "field 'textViewWeight'", TextView.class);
    // The field textViewBmResult is bound to the id textview_bmi_result. Renaming either one means
    // updating this line and the matching line in unbind.
    target.textViewBmResult = Utils.findRequiredViewAsType(source, R.id.textview_bmi_result, "field 'textViewBmResult'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local and nulls the field before clearing any views. A second call
    // therefore sees null and throws instead of touching the fragment again.
    BmiCalculatorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields the constructor set, so the fragment drops its references to the
    // destroyed view hierarchy. Any field added to the constructor needs a matching null here.
    target.adView = null;
    target.linearLayoutRange1 = null;
    target.linearLayoutRange2 = null;
    target.linearLayoutRange3 = null;
    target.linearLayoutRange4 = null;
    target.linearLayoutRange5 = null;
    target.linearLayoutRange6 = null;
    target.linearLayoutRange7 = null;
    target.linearLayoutRange8 = null;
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
    target.textViewResultLabel = null;
    target.textViewResultDifference = null;
    target.imageViewResultVerySatisfied = null;
    target.imageViewGender = null;
    target.textViewAge = null;
    target.textViewHeight = null;
    target.textViewWeight = null;
    target.textViewBmResult = null;
  }
}
