/*
 * Spinner adapter for the height choices that draws every item, both in the closed spinner and in
 * its drop-down list, with the owning fragment's regular typeface.
 */
package tools.bmirechner.fragments;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import tools.bmirechner.R;

class BfpCalculatorFragment$1 extends ArrayAdapter<String> {
	
	private BfpCalculatorFragment fragment;
	
	BfpCalculatorFragment$1(BfpCalculatorFragment outerFragment, FragmentActivity activity, String items[]) {
		// Given only a layout id, ArrayAdapter treats the whole inflated row as its TextView, so
		// the spinner_item root must be a TextView for the casts below.
		super(activity, R.layout.spinner_item, items);
		fragment = outerFragment;
	}

	@Override
	public View getView(int i, View view, ViewGroup group) {
		
		View itemView = super.getView(i, view, group);
        ((TextView) itemView).setTypeface(fragment.regularTypeface);
        return itemView;
	}
	
	@Override
	public View getDropDownView(int i, View view, ViewGroup group) {
		View itemView = super.getDropDownView(i, view, group);
        ((TextView) itemView).setTypeface(fragment.regularTypeface);
        return itemView;
	}
}
