/*
 * Connects a BfpCalculatorFragment to the views of its inflated layout, and later disconnects it,
 * through the Butter Knife Unbinder contract. The constructor looks up fourteen views by resource
 * id in the given root view and stores each one in a fragment field: a result container, four
 * range rows, an image, and four category and four range labels. unbind() may run once, and it
 * sets all of those fields back to null.
 */
package deprecated.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tools.bmirechner.R;

public class BfpCalculatorFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields this binding fills. The constructor sets it and unbind() nulls
   * it, so a null value means the bindings were already cleared.
   */
  private BfpCalculatorFragment target;

  /**
   * Each findRequiredViewAsType call searches source for the id and casts the view to the given
   * class. If an id is missing or the view has another type, the call throws, and the quoted field
   * text appears only in the message. So the layout must contain all fourteen ids with matching
   * view types; the lookups stop at the first failure, and later fields stay unassigned.
   */
  public BfpCalculatorFragment_ViewBinding(BfpCalculatorFragment target, View source) {
    this.target = target;

    target.linearLayoutResult = Utils.findRequiredViewAsType(source, R.id.linearlayout_result, "field 'linearLayoutResult'", LinearLayout.class);
    target.linearLayoutRange1 = Utils.findRequiredViewAsType(source, R.id.linear_layout_range_1, "field 'linearLayoutRange1'", LinearLayout.class);
    target.linearLayoutRange2 = Utils.findRequiredViewAsType(source, R.id.linear_layout_range_2, "field 'linearLayoutRange2'", LinearLayout.class);
    target.linearLayoutRange3 = Utils.findRequiredViewAsType(source, R.id.linear_layout_range_3, "field 'linearLayoutRange3'", LinearLayout.class);
    target.linearLayoutRange4 = Utils.findRequiredViewAsType(source, R.id.linear_layout_range_4, "field 'linearLayoutRange4'", LinearLayout.class);
    target.ImageViewAverage = Utils.findRequiredViewAsType(source, R.id.imageview_average, "field 'ImageViewAverage'", ImageView.class);
    target.textViewBfpCategory1 = Utils.findRequiredViewAsType(source, R.id.textview_bfp_category_1, "field 'textViewBfpCategory1'", TextView.class);
    target.textViewBfpCategory2 = Utils.findRequiredViewAsType(source, R.id.textview_bfp_category_2, "field 'textViewBfpCategory2'", TextView.class);
    target.textViewBfpCategory3 = Utils.findRequiredViewAsType(source, R.id.textview_bfp_category_3, "field 'textViewBfpCategory3'", TextView.class);
    target.textViewBfpCategory4 = Utils.findRequiredViewAsType(source, R.id.textview_bfp_category_4, "field 'textViewBfpCategory4'", TextView.class);
    target.textViewBfpRange1 = Utils.findRequiredViewAsType(source, R.id.textview_bfp_range_1, "field 'textViewBfpRange1'", TextView.class);
    target.textViewBfpRange2 = Utils.findRequiredViewAsType(source, R.id.textview_bfp_range_2, "field 'textViewBfpRange2'", TextView.class);
    target.textViewBfpRange3 = Utils.findRequiredViewAsType(source, R.id.textview_bfp_range_3, "field 'textViewBfpRange3'", TextView.class);
    target.textViewBfpRange4 = Utils.findRequiredViewAsType(source, R.id.textview_bfp_range_4, "field 'textViewBfpRange4'", TextView.class);
  }

  @Override
  public void unbind() {
    BfpCalculatorFragment target = this.target;
    // The field is copied to a local and nulled before any fields are cleared, so a second
    // unbind() fails fast with IllegalStateException instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each reference lets the fragment drop its view hierarchy, and fragment code that
    // touches these fields after unbind() sees null.
    target.linearLayoutResult = null;
    target.linearLayoutRange1 = null;
    target.linearLayoutRange2 = null;
    target.linearLayoutRange3 = null;
    target.linearLayoutRange4 = null;
    target.ImageViewAverage = null;
    target.textViewBfpCategory1 = null;
    target.textViewBfpCategory2 = null;
    target.textViewBfpCategory3 = null;
    target.textViewBfpCategory4 = null;
    target.textViewBfpRange1 = null;
    target.textViewBfpRange2 = null;
    target.textViewBfpRange3 = null;
    target.textViewBfpRange4 = null;
  }
}
