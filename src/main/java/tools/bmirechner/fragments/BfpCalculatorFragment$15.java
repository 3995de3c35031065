/*
 * Delayed task that picks which body-fat input gets focus and selected text, then asks the
 * fragment to show the keyboard. Each check that applies overrides the focus set by earlier ones,
 * so the last matching rule wins and an empty age field has the highest priority.
 */
package tools.bmirechner.fragments;

import tools.bmirechner.models.AppData;

class BfpCalculatorFragment$15 implements Runnable {

	private  BfpCalculatorFragment fragment;
	
	BfpCalculatorFragment$15(BfpCalculatorFragment outerFragment) {
		fragment = outerFragment;
	}

	@Override
	public void run() {
		// When values are not remembered, age always gets focus, whatever the fields contain.
		if(AppData.isRemember()) {

            fragment.weightInput.requestFocus();
            fragment.weightInput.selectAll();

            if(AppData.getGender() .equals("female") && fragment.hipInput.getText() .toString().equals("") && !fragment.weightInput.getText() .toString().equals(""))
            {
            	fragment.hipInput.requestFocus();
            	fragment.hipInput.selectAll();
            }

            // This runs after the hip check, so with waist filled and both neck and hip empty,
            // neck ends up focused.
            if(fragment.neckInput.getText() .toString().equals("") && !fragment.weightInput.getText() .toString().equals(""))
            {
            	fragment.neckInput.requestFocus();
            	fragment.neckInput.selectAll();
            }

            if(fragment.weightInput.getText() .toString().equals(""))
            {
            	fragment.weightInput.requestFocus();
            	fragment.weightInput.selectAll();
            }

            if(AppData.getHeightUnit() .equals("CM") && fragment.heightCmInput.getText() .toString().equals(""))
            {
            	fragment.heightCmInput.requestFocus();
            	fragment.heightCmInput.selectAll();
            }

            if(AppData.getHeightUnit() .equals("FT + IN"))
            {
                if(fragment.heightInInput.getText() .toString().equals(""))
                {
                	fragment.heightInInput.requestFocus();
                	fragment.heightInInput.selectAll();
                }

                if(fragment.heightFtInput.getText() .toString().equals(""))
                {
                	fragment.heightFtInput.requestFocus();
                	fragment.heightFtInput.selectAll();
                }
            }


            // Example in CM: age "30", height "180", waist empty; the waist rule fires and the cm
            // and age rules do not, so waist keeps focus.
            if(fragment.ageInput.getText() .toString().equals(""))
            {
            	fragment.ageInput.requestFocus();
            	fragment.ageInput.selectAll();
            }
        } else {

        	fragment.ageInput.requestFocus();
        	fragment.ageInput.selectAll();
        }

		fragment.showKeyboard();
	}
}
