/*
 * Looks up the views that WhtrCalculatorFragment needs in an inflated layout, assigns them to that
 * fragment's fields, and clears those fields again on unbind. The constructor does every lookup at
 * once against the given root view, so the fragment's fields can be used only after it returns.
 * unbind nulls the same fields and drops the fragment reference, and a second call is rejected.
 * Construction and unbind must therefore each happen once, in that order.
 */
package deprecated.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tools.bmirechner.R;

/**
 * Implementing Unbinder lets whoever holds this object release all bound views through a single
 * unbind call.
 */
public class WhtrCalculatorFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private WhtrCalculatorFragment target;

    /**
     * source must be a root that contains every id below. Any lookup that finds nothing, or finds
     * a view of another class, throws; fields assigned before that point stay set.
     */
    public WhtrCalculatorFragment_ViewBinding(WhtrCalculatorFragment target, View source) {
        this.target = target;

        // The string argument only describes the field in the exception message; it has no effect
        // on which view is found.
        target.linearLayoutResult = Utils.findRequiredViewAsType(source, R.id.linearlayout_result, "field 'linearLayoutResult'", LinearLayout.class);
        target.linearLayoutRange1 = Utils.findRequiredViewAsType(source, R.id.linear_layout_range_1, "field 'linearLayoutRange1'", LinearLayout.class);
        target.linearLayoutRange2 = Utils.findRequiredViewAsType(source, R.id.linear_layout_range_2, "field 'linearLayoutRange2'", LinearLayout.class);
        target.linearLayoutRange3 = Utils.findRequiredViewAsType(source, R.id.linear_layout_range_3, "field 'linearLayoutRange3'", LinearLayout.class);
        target.linearLayoutRange4 = Utils.findRequiredViewAsType(source, R.id.linear_layout_range_4, "field 'linearLayoutRange4'", LinearLayout.class);
        target.linearLayoutRange5 = Utils.findRequiredViewAsType(source, R.id.linear_layout_range_5, "field 'linearLayoutRange5'", LinearLayout.class);
        target.linearLayoutRange6 = Utils.findRequiredViewAsType(source, R.id.linear_layout_range_6, "field 'linearLayoutRange6'", LinearLayout.class);
        // This field name starts with a capital letter, and the description string spells it the
        // same way. The compiler does not check that string, so renaming the field means updating
        // it by hand.
        target.ImageViewAverage = Utils.findRequiredViewAsType(source, R.id.imageview_average, "field 'ImageViewAverage'", ImageView.class);
        target.textViewWhtrCategory1 = Utils.findRequiredViewAsType(source, R.id.textview_whtr_category_1, "field 'textViewWhtrCategory1'", TextView.class);
        target.textViewWhtrCategory2 = Utils.findRequiredViewAsType(source, R.id.textview_whtr_category_2, "field 'textViewWhtrCategory2'", TextView.class);
        target.textViewWhtrCategory3 = Utils.findRequiredViewAsType(source, R.id.textview_whtr_category_3, "field 'textViewWhtrCategory3'", TextView.class);
        target.textViewWhtrCategory4 = Utils.findRequiredViewAsType(source, R.id.textview_whtr_category_4, "field 'textViewWhtrCategory4'", TextView.class);
        target.textViewWhtrCategory5 = Utils.findRequiredViewAsType(source, R.id.textview_whtr_category_5, "field 'textViewWhtrCategory5'", TextView.class);
        target.textViewWhtrCategory6 = Utils.findRequiredViewAsType(source, R.id.textview_whtr_category_6, "field 'textViewWhtrCategory6'", TextView.class);
        target.textViewWhtrNormal = Utils.findRequiredViewAsType(source, R.id.textview_whtr_normal, "field 'textViewWhtrNormal'", TextView.class);
        target.textViewWhtrRange1 = Utils.findRequiredViewAsType(source, R.id.textview_whtr_range_1, "field 'textViewWhtrRange1'", TextView.class);
        target.textViewWhtrRange2 = Utils.findRequiredViewAsType(source, R.id.textview_whtr_range_2, "field 'textViewWhtrRange2'", TextView.class);
        target.textViewWhtrRange3 = Utils.findRequiredViewAsType(source, R.id.textview_whtr_range_3, "field 'textViewWhtrRange3'", TextView.class);
        target.textViewWhtrRange4 = Utils.findRequiredViewAsType(source, R.id.textview_whtr_range_4, "field 'textViewWhtrRange4'", TextView.class);
        target.textViewWhtrRange5 = Utils.findRequiredViewAsType(source, R.id.textview_whtr_range_5, "field 'textViewWhtrRange5'", TextView.class);
        target.textViewWhtrRange6 = Utils.findRequiredViewAsType(source, R.id.textview_whtr_range_6, "field 'textViewWhtrRange6'", TextView.class);
        // This is the last of the 22 lookups, and unbind nulls exactly these 22 fields. A view
        // added here needs a matching line there.
        target.textViewWhtrNormalRange = Utils.findRequiredViewAsType(source, R.id.textview_whtr_normal_range, "field 'textViewWhtrNormalRange'", TextView.class);
    }

    @Override
    public void unbind() {
        // The reference is copied into a local before the field is cleared, so the nulling below
        // still has a fragment to work on.
        WhtrCalculatorFragment target = this.target;
        // A second call finds null here and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each field that the constructor bound, one for one, so the fragment keeps no
        // references to these views afterwards.
        target.linearLayoutResult = null;
        target.linearLayoutRange1 = null;
        target.linearLayoutRange2 = null;
        target.linearLayoutRange3 = null;
        target.linearLayoutRange4 = null;
        target.linearLayoutRange5 = null;
        target.linearLayoutRange6 = null;
        target.ImageViewAverage = null;
        target.textViewWhtrCategory1 = null;
        target.textViewWhtrCategory2 = null;
        target.textViewWhtrCategory3 = null;
        target.textViewWhtrCategory4 = null;
        target.textViewWhtrCategory5 = null;
        target.textViewWhtrCategory6 = null;
        target.textViewWhtrNormal = null;
        target.textViewWhtrRange1 = null;
        target.textViewWhtrRange2 = null;
        target.textViewWhtrRange3 = null;
        target.textViewWhtrRange4 = null;
        target.textViewWhtrRange5 = null;
        target.textViewWhtrRange6 = null;
        target.textViewWhtrNormalRange = null;
    }
}
