/*
 * Adapter shared by the unit spinners: each item and drop-down view is the plain ArrayAdapter view
 * with the fragment's regular typeface applied.
 */
package tools.bmirechner.fragments;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import tools.bmirechner.R;

class BfpCalculatorFragment$2 extends ArrayAdapter<String> {
	
	private BfpCalculatorFragment fragment;
	
	BfpCalculatorFragment$2(BfpCalculatorFragment outerFragment, FragmentActivity activity, String items[]) {
		
		super(activity, R.layout.spinner_item, items);
		fragment = outerFragment;
	}

	@Override
	public View getView(int i, View view, ViewGroup group) {

		// The typeface is read from the fragment on each call, so it must exist before the spinner
		// first draws; the fragment creates it before building this adapter.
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
