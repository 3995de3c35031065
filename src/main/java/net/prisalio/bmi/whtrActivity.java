package net.prisalio.bmi;

import android.os.Bundle;

import tools.bmirechner.ui.MainActivity;

/**
 * The WHtR screen that BmiRechnerActivity switches to: the main screen showing the waist-to-height
 * calculator (deprecated.fragments.WhtrCalculatorFragment, which needs MainActivity as its host).
 */
public class whtrActivity extends MainActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// MainActivity finishes at once when it hands over to the intro.
		if (savedInstanceState == null && !isFinishing()) {
			// Skipped after recreation, where the saved state restores the fragment that was
			// showing.
			replaceFragment("WhtrCalculatorFragment");
		}
	}
}
