/*
 * Collects gender, age, height (centimetres or feet plus inches) and waist (centimetres or
 * inches), stores every entry in the static AppData store, and redraws the result after each
 * change. The result text, the range texts and a category name all come from static
 * WhtrCalculatorModel calls in updateResults, which then recolours the one matching category row.
 * AppData is the shared state: the no-argument override reads it to restore the toggle, the
 * spinners and the fields, and the listeners and watchers write back to it. The override taking an
 * Activity must store the listener, and the one taking a ViewGroup must find the views, before the
 * no-argument override uses them. Several handlers post a delayed task that focuses the first
 * empty input and opens the keyboard, and touching anything else closes it.
 */
package tools.bmirechner.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import tools.bmirechner.GlobalState;
import tools.bmirechner.R;
import tools.bmirechner.models.AppData;
import tools.bmirechner.models.Helper;
import tools.bmirechner.models.WhtrCalculatorModel;

public class WhtrCalculatorFragment extends Fragment {

	/**
	 * Public so other code can reach the inputs directly; the height fields are shown or hidden in
	 * pairs so that only the centimetre field or the feet and inches fields are visible at a time.
	 */
	public EditText ageInput;
	public EditText heightCmInput;
	public EditText heightFtInput;
	public EditText heightInInput;
	public EditText waistInput;
	private TextView waistHintView;
	private TextView bmiView;
	private TextView averageView;
	private ToggleButton genderToggle;
	private Spinner heightSpinner;
	private Spinner weightSpinner;
	
	private View rootView;
	
	/**
	 * Resolved once when the view is built; highlightCategory picks one of them by category name,
	 * and dark grey is the neutral colour for rows that are not highlighted.
	 */
	private int darkGreyColor;
	private int redColor;
	private int orangeColor;
	private int yellowColor;
	private int greenColor;
		
	/**
	 * Set to true when the view is built and false at the start of the no-argument override. While
	 * it is true, the text watchers skip writing parsed values into AppData but still recompute
	 * the results.
	 */
	private boolean isRestoring;
	
	/**
	 * Each label has a matching range view. resetLabelStyles restyles all five pairs, and
	 * highlightCategory finds one pair again by its resource id name.
	 */
	private TextView underweightLabel;
	private TextView underweightRangeView;
	private TextView normalLabel; 
	private TextView normalRangeView;
	private TextView overweightLabel;
	private TextView overweightRangeView;
	private TextView obeseLabel;
	private TextView obeseRangeView;
	private TextView morbidlyObeseLabel;
	private TextView morbidlyObeseRangeView;
	private TextView idealBmiRangeView;
	private TextView idealWeightView;
	private TextView idealWeightRangeView;
	
	/**
	 * Light is the style for unselected category rows; regular is used for the highlighted row and
	 * for both spinners' item views.
	 */
	private Typeface lightTypeface;
	Typeface regularTypeface;
	
	// Container Activity must implement this interface
	public interface FragmentListener {
	    /**
	     * Called with the name AppData.getFragment returns just after this fragment has stored its
	     * own name there.
	     */
	    public void onUnitChanged(String unitTag);
	}
	
	/**
	 * Set by the override taking an Activity. The no-argument override calls it without a null
	 * check, so that override must run first.
	 */
	private FragmentListener listener;
	
	/**
	 * Registers this screen with AppData and Crashlytics and tells the listener. It then restores
	 * the gender, both units and all five inputs from AppData, optionally schedules focus and
	 * keyboard, recomputes the results and sends a screen view to the analytics tracker.
	 */
	@Override
	public final void ˎ() {
		super.ˎ();
		
		AppData.setMainFragment("WhtrCalculatorFragment");
		AppData.setFragment("WhtrCalculatorFragment");
		
		Crashlytics.setString("current_fragment", "WhtrCalculatorFragment");
        
        listener.onUnitChanged(AppData.getFragment());

        // Cleared before the fields are filled below, so each setText here fires its watcher with
        // writes enabled and stores the parsed text back into AppData.
        isRestoring = false;
        
		try {
			// Any stored gender other than "female", including an unset one that does not throw,
			// falls to the male texts with the toggle unchecked.
			if(AppData.getGender().equals("female")) {
				genderToggle.setChecked(true);
				waistHintView.setText(ˊ().getString(R.string.narrowest));
				averageView.setText(ˊ().getString(R.string.average_female));
			} else {
				genderToggle.setChecked(false);
				waistHintView.setText(ˊ().getString(R.string.navel));
				averageView.setText(ˊ().getString(R.string.average_male));
			}
			
			// Spinner position 0 is taken to be centimetres and position 1 feet plus inches.
			// Setting the selection also fires the spinner listener, which repeats the visibility
			// work and stores the unit again.
			if(AppData.getHeightUnit().equals("CM")) {
				heightSpinner.setSelection(0);
				heightFtInput.setVisibility(View.GONE);
				heightInInput.setVisibility(View.GONE);
				heightCmInput.setVisibility(View.VISIBLE);
		    } else {
		    	heightSpinner.setSelection(1);
		    	heightFtInput.setVisibility(View.VISIBLE);
				heightInInput.setVisibility(View.VISIBLE);
				heightCmInput.setVisibility(View.GONE);
		    }
			
			// Any waist unit other than "CM" selects position 1, which the waist spinner listener
			// stores as "IN".
			if(AppData.getWaistUnit().equals("CM")) {
				weightSpinner.setSelection(0);
		    } else {
		    	weightSpinner.setSelection(1);
		    }
			
			float ageNew = AppData.getAgeNew();
			// Zero or negative values leave the field empty. A whole float loses its trailing ".0"
			// through the regex, so 30.0f shows as "30", while 172.5f stays "172.5".
			ageInput.setText(ageNew > 0 ? Float.toString(ageNew).replaceAll("\\.0*$", "") : "");
			
			float heightCm = AppData.getHeightCm();
			heightCmInput.setText(heightCm > 0 ? Float.toString(heightCm).replaceAll("\\.0*$", "") : "");
			
			float heightFt = AppData.getHeightFt();
			heightFtInput.setText(heightFt > 0 ? Float.toString(heightFt).replaceAll("\\.0*$", "") : "");
			
			float heightIn = AppData.getHeightIn();
			heightInInput.setText(heightIn > 0 ? Float.toString(heightIn).replaceAll("\\.0*$", "") : "");
			
			float waistCmIn = AppData.getWaistCmIn();
			waistInput.setText(waistCmIn > 0 ? Float.toString(waistCmIn).replaceAll("\\.0*$", "") : "");
			
			// Any exception thrown while restoring, for example by a null value from AppData, is
			// logged to Crashlytics and the results are still recomputed afterwards.
			if(AppData.isOpenKeyboard()) {
				new Handler().postDelayed(new Runnable() {
			        @Override
			        public void run() {
			        	// The focus requests run in sequence, so the last one that applies wins.
			        	// Priority runs age, then feet, then inches, then centimetres, then waist.
			        	// Example: with the unit "CM", age "30" and the centimetre field empty,
			        	// focus ends on the centimetre field. With the age also empty, it ends on
			        	// age.
			        	if(AppData.isRemember()) {
				        	waistInput.requestFocus();
				        	waistInput.selectAll();
				        	if(AppData.getHeightUnit().equals("CM") && heightCmInput.getText().toString().equals("")) {
				        		heightCmInput.requestFocus();
					        	heightCmInput.selectAll();
				        	}
				        	if(AppData.getHeightUnit().equals("FT + IN")) {
				        		if(heightInInput.getText().toString().equals("")) {
				        			heightInInput.requestFocus();
					        		heightInInput.selectAll();
				        		}
				        		if(heightFtInput.getText().toString().equals("")) {
				        			heightFtInput.requestFocus();
					        		heightFtInput.selectAll();
				        		}
				        	}
				        	if(ageInput.getText().toString().equals("")) {
				        		ageInput.requestFocus();
				        		ageInput.selectAll();
				        	}
			        	} else {
			        		// Without the remember option, focus always starts at the age field.
			        		ageInput.requestFocus();
			        		ageInput.selectAll();
			        	}
			        	
			        	// Opens the keyboard only if the navigation drawer is closed and the
			        	// open-keyboard option is still set when the task runs 200 ms later.
			        	showSoftKeyboard();
			        }
			    }, 200);
			}
		} catch(Exception e) {
			Crashlytics.logException(e);
		}
		
		// Runs even if restoring failed, so the result views reflect whatever AppData now holds.
		updateResults();
		
		// Get tracker.
		Tracker t = ((GlobalState) ﹳ.getApplication()).getTracker(GlobalState.TrackerName.APP_TRACKER);
    
		// Set screen name.
		t.ˊ("WhtrCalculatorFragment");
		
		// Send a screen view.
		t.ˊ(new HitBuilders.AppViewBuilder().ˊ());
	}
	
	/**
	 * Hides the soft keyboard for the window holding the current focus. If nothing is focused the
	 * call throws, and the exception is logged rather than propagated.
	 */
	@Override
	public final void ˏ() {
		super.ˎ();
		try {
			InputMethodManager imm = (InputMethodManager) ﹳ.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(ﹳ.getCurrentFocus().getWindowToken(), 0);
		} catch(Exception e) {
			Crashlytics.logException(e);
		}
	}
	
	/**
	 * Inflates the layout without attaching it to the container, caches every view and colour, and
	 * wires up the spinner adapters, the toggle, the spinner listeners, the five text watchers and
	 * the keyboard-hiding touch listeners. It returns the root view.
	 */
	@Override
	public final View ˊ(ViewGroup container) {
		rootView = ﹳ.getLayoutInflater().inflate(R.layout.fragment_whtr_calculator, container, false);
		
		// Stays true until the no-argument override clears it, so watcher callbacks fired during
		// setup do not overwrite AppData.
		isRestoring = true;
		
		darkGreyColor = ﹳ.getResources().getColor(R.color.darkgrey);
		redColor = ﹳ.getResources().getColor(R.color.red);
		orangeColor = ﹳ.getResources().getColor(R.color.orange);
		yellowColor = ﹳ.getResources().getColor(R.color.yellow);
		greenColor = ﹳ.getResources().getColor(R.color.backgroundgreen);
		
		// Load Fonts
		lightTypeface = Typeface.createFromAsset(ﹳ.getAssets(), "fonts/Roboto-Light.ttf");
		// Both typefaces are loaded from the app's assets on every view creation.
		regularTypeface = Typeface.createFromAsset(ﹳ.getAssets(), "fonts/Roboto-Regular.ttf");
		
		genderToggle = (ToggleButton) rootView.findViewById(R.id.togglebutton_gender);
		ageInput = (EditText) rootView.findViewById(R.id.edittext_age);
		heightCmInput = (EditText) rootView.findViewById(R.id.edittext_height_cm);
		heightFtInput = (EditText) rootView.findViewById(R.id.edittext_height_ft);
		heightInInput = (EditText) rootView.findViewById(R.id.edittext_height_in);
		waistInput = (EditText) rootView.findViewById(R.id.edittext_weight_kglb);
		waistHintView = (TextView) rootView.findViewById(R.id.textview_waist2);
		bmiView = (TextView) rootView.findViewById(R.id.textview_bmi);
		averageView = (TextView) rootView.findViewById(R.id.textview_average);
		heightSpinner = (Spinner) rootView.findViewById(R.id.spinner_height);
		weightSpinner = (Spinner) rootView.findViewById(R.id.spinner_weight);
		
		underweightLabel = (TextView) rootView.findViewById(R.id.textview_underweight);
		underweightRangeView =  (TextView) rootView.findViewById(R.id.textview_underweight_range);
		normalLabel = (TextView) rootView.findViewById(R.id.textview_normal);
		normalRangeView =  (TextView) rootView.findViewById(R.id.textview_normal_range);
		overweightLabel = (TextView) rootView.findViewById(R.id.textview_overweight);
		overweightRangeView =  (TextView) rootView.findViewById(R.id.textview_overweight_range);
		obeseLabel = (TextView) rootView.findViewById(R.id.textview_obese);
		obeseRangeView =  (TextView) rootView.findViewById(R.id.textview_obese_range);
		morbidlyObeseLabel = (TextView) rootView.findViewById(R.id.textview_morbidlyobese);
		morbidlyObeseRangeView =  (TextView) rootView.findViewById(R.id.textview_morbidlyobese_range);
		idealWeightView =  (TextView) rootView.findViewById(R.id.textview_ideal_weight);
		idealBmiRangeView =  (TextView) rootView.findViewById(R.id.textview_ideal_bmi_range);
		idealWeightRangeView =  (TextView) rootView.findViewById(R.id.textview_ideal_weight_range);
		
		// Captured so the anonymous listeners below can reach this fragment's fields.
		final WhtrCalculatorFragment fragment = this;
		
		final String[] heightArray = ˊ().getStringArray(R.array.height_array);
		// Overriding both getView and getDropDownView applies the regular typeface to the selected
		// item and to every row in the dropdown. Each item view is assumed to be a TextView.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(ﹳ, R.layout.spinner_item, heightArray) {
			@Override
		    public View getView(int position, View convertView, ViewGroup parent) {
		        View view = super.getView(position, convertView, parent);
		        ((TextView)view).setTypeface(regularTypeface);
		        return view;
		    }
			
			@Override
		    public View getDropDownView(int position, View convertView, ViewGroup parent) {
		        View view = super.getDropDownView(position, convertView, parent);
		        ((TextView)view).setTypeface(regularTypeface);
		        return view;
		    }
		};
		// The closed spinner uses spinner_item, while the open list uses spinner_item_dropdown.
		adapter.setDropDownViewResource(R.layout.spinner_item_dropdown);
		heightSpinner.setAdapter(adapter);
		
		final String[] waistArray = ˊ().getStringArray(R.array.waist_array);
		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(ﹳ, R.layout.spinner_item, waistArray) {
			
			@Override
		    public View getView(int position, View convertView, ViewGroup parent) {
		        View view = super.getView(position, convertView, parent);
		        ((TextView)view).setTypeface(regularTypeface);
		        return view;
		    }
			
			@Override
		    public View getDropDownView(int position, View convertView, ViewGroup parent) {
		        View view = super.getDropDownView(position, convertView, parent);
		        ((TextView)view).setTypeface(regularTypeface);
		        return view;
		    }
		};
		adapter2.setDropDownViewResource(R.layout.spinner_item_dropdown);
		weightSpinner.setAdapter(adapter2);
		
		// The checked state means female. The toggle updates the hint and average texts, stores
		// the gender, then recomputes, because the ranges depend on gender.
		genderToggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(fragment.genderToggle.isChecked()) {
					fragment.averageView.setText(fragment.ˊ().getString(R.string.average_female));
					fragment.waistHintView.setText(fragment.ˊ().getString(R.string.narrowest));
					
					AppData.setGender("female");
				} else {
					fragment.averageView.setText(fragment.ˊ().getString(R.string.average_male));
					fragment.waistHintView.setText(fragment.ˊ().getString(R.string.navel));
					
					AppData.setGender("male");
				}
				
				fragment.updateResults();
			}
		});
		
		// Only the exact text "FT + IN" selects feet and inches; any other item is treated as
		// centimetres. The listener runs both for user picks and for the setSelection calls made
		// during restore.
		heightSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		    	String spinnerValue = parent.getItemAtPosition(pos).toString();
		    	if(spinnerValue.equals("FT + IN")) {
		    		fragment.heightFtInput.setVisibility(View.VISIBLE);
					fragment.heightInInput.setVisibility(View.VISIBLE);
					fragment.heightCmInput.setVisibility(View.GONE);
					
					// Makes the keyboard's next action go from age to feet and then to inches,
					// skipping the hidden centimetre field.
					fragment.ageInput.setNextFocusDownId(R.id.edittext_height_ft);
					fragment.heightFtInput.setNextFocusDownId(R.id.edittext_height_in);
					
					AppData.setHeightUnit("FT + IN");
					
					// Schedules the same 200 ms focus task as the restore path, so the focus
					// follows the newly shown height fields.
					if(AppData.isOpenKeyboard()) {
						new Handler().postDelayed(new Runnable() {
							public void run() {
								if(AppData.isRemember()) {
									fragment.waistInput.requestFocus();
									fragment.waistInput.selectAll();
						        	if(AppData.getHeightUnit().equals("CM") && fragment.heightCmInput.getText().toString().equals("")) {
						        		fragment.heightCmInput.requestFocus();
						        		fragment.heightCmInput.selectAll();
						        	}
						        	if(AppData.getHeightUnit().equals("FT + IN")) {
						        		if(fragment.heightInInput.getText().toString().equals("")) {
						        			fragment.heightInInput.requestFocus();
						        			fragment.heightInInput.selectAll();
						        		}
						        		if(fragment.heightFtInput.getText().toString().equals("")) {
						        			fragment.heightFtInput.requestFocus();
						        			fragment.heightFtInput.selectAll();
						        		}
						        	}
						        	if(fragment.ageInput.getText().toString().equals("")) {
						        		fragment.ageInput.requestFocus();
						        		fragment.ageInput.selectAll();
						        	}
								} else {
									fragment.ageInput.requestFocus();
					        		fragment.ageInput.selectAll();
								}
					        	
					        	fragment.showSoftKeyboard();
					        }
						}, 200);
					}
				} else {
					// Only the age field's next target changes here; the feet field keeps pointing
					// at inches, which is harmless while both are hidden.
					fragment.heightFtInput.setVisibility(View.GONE);
					fragment.heightInInput.setVisibility(View.GONE);
					fragment.heightCmInput.setVisibility(View.VISIBLE);
					fragment.ageInput.setNextFocusDownId(R.id.edittext_height_cm);
					
					// Stored as the exact strings "CM" and "FT + IN", which the restore code and
					// the focus tasks compare against.
					AppData.setHeightUnit("CM");
					
					if(AppData.isOpenKeyboard()) {
						new Handler().postDelayed(new Runnable() {
	        				public void run() {
			        			if(AppData.isRemember()) {
					        		fragment.waistInput.requestFocus();
					        		fragment.waistInput.selectAll();
					        		if(AppData.getHeightUnit().equals("CM") && fragment.heightCmInput.getText().toString().equals("")) {
					        			fragment.heightCmInput.requestFocus();
					        			fragment.heightCmInput.selectAll();
					        		}
					        		if(AppData.getHeightUnit().equals("FT + IN")) {
					        			if(fragment.heightInInput.getText().toString().equals("")) {
					        				fragment.heightInInput.requestFocus();
					        				fragment.heightInInput.selectAll();
					        			}
					        			if(fragment.heightFtInput.getText().toString().equals("")) {
					        				fragment.heightFtInput.requestFocus();
					        				fragment.heightFtInput.selectAll();
					        			}
					        		}
					        		if(fragment.ageInput.getText().toString().equals("")) {
					        			fragment.ageInput.requestFocus();
					        			fragment.ageInput.selectAll();
					        		}
			        			} else {
			        				fragment.ageInput.requestFocus();
			        				fragment.ageInput.selectAll();
			        			}
	        					fragment.showSoftKeyboard();
	        				}
	        			}, 200);
					}
				}
		    	// Recomputes after either branch, so a unit switch immediately changes the result.
		    	fragment.updateResults();
		    }

		    public void onNothingSelected(AdapterView<?> parent) { }
		});
		
		// Any item other than the exact text "CM" is stored as "IN". The ideal-waist label
		// switches to match the unit.
		weightSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {	
		    	String spinnerValue = parent.getItemAtPosition(pos).toString();
		    	
		    	// Only while the fragment is attached to its activity
		    	if(fragment.ﹳ != null && fragment.ˈ) {			
		    		if(spinnerValue.equals("CM")) {
		    			fragment.idealWeightView.setText(fragment.ˊ().getString(R.string.ideal_waist));	
		    			AppData.setWaistUnit("CM");
		    			if(AppData.isOpenKeyboard()) {
		    				new Handler().postDelayed(new Runnable() {
		    					public void run() {
		    						if(AppData.isRemember()) {
		    							fragment.waistInput.requestFocus();
		    							fragment.waistInput.selectAll();
		    							if(AppData.getHeightUnit().equals("CM") && fragment.heightCmInput.getText().toString().equals("")) {
		    								fragment.heightCmInput.requestFocus();
		    								fragment.heightCmInput.selectAll();
		    							}
		    							if(AppData.getHeightUnit().equals("FT + IN")) {
		    								if(fragment.heightInInput.getText().toString().equals("")) {
		    									fragment.heightInInput.requestFocus();
		    									fragment.heightInInput.selectAll();
		    								}
		    								if(fragment.heightFtInput.getText().toString().equals("")) {
		    									fragment.heightFtInput.requestFocus();
		    									fragment.heightFtInput.selectAll();
		    								}
		    							}
		    							if(fragment.ageInput.getText().toString().equals("")) {
		    								fragment.ageInput.requestFocus();
		    								fragment.ageInput.selectAll();
		    							}
		    						} else {
		    							fragment.ageInput.requestFocus();
		    							fragment.ageInput.selectAll();
		    						}
		    						fragment.showSoftKeyboard();
		    					}
		    				}, 200);
		    			}
			   		} else {
			   			// Labels the ideal value in inches to match the unit stored just below.
			   			fragment.idealWeightView.setText(fragment.ˊ().getString(R.string.ideal_waist_inch));
			   			AppData.setWaistUnit("IN");
			   			if(AppData.isOpenKeyboard()) {
			   				new Handler().postDelayed(new Runnable() {
			   					public void run() {
			   						if(AppData.isRemember()) {
			   							fragment.waistInput.requestFocus();
			   							fragment.waistInput.selectAll();
			   							if(AppData.getHeightUnit().equals("CM") && fragment.heightCmInput.getText().toString().equals("")) {
			   								fragment.heightCmInput.requestFocus();
			   								fragment.heightCmInput.selectAll();
			   							}
			   							if(AppData.getHeightUnit().equals("FT + IN")) {
			   								if(fragment.heightInInput.getText().toString().equals("")) {
			   									fragment.heightInInput.requestFocus();
			   									fragment.heightInInput.selectAll();
			   								}
			   								if(fragment.heightFtInput.getText().toString().equals("")) {
			   									fragment.heightFtInput.requestFocus();
			   									fragment.heightFtInput.selectAll();
			   								}
			   							}
			   							if(fragment.ageInput.getText().toString().equals("")) {
			   								fragment.ageInput.requestFocus();
			   								fragment.ageInput.selectAll();
			   							}
			   						} else {
			   							fragment.ageInput.requestFocus();
			   							fragment.ageInput.selectAll();
			   						}
			   						fragment.showSoftKeyboard();
			   					}
			   				}, 200);
			   			}
			   		}
		    		
		    		// Runs only inside the guard, so when the guard fails nothing is stored or
		    		// recomputed.
		    		fragment.updateResults();
		    	}
		    }

		    public void onNothingSelected(AdapterView<?> parent) { }
		});
		
		// Each watcher parses the field with Helper.parseInput and stores the value in its own
		// AppData field, except while restoring. It recomputes in every case, so typing updates
		// the result on each keystroke.
		ageInput.addTextChangedListener(new TextWatcher() {
    		@Override
    		public void afterTextChanged(final Editable s) {
    			// Reads the field instead of the Editable passed in; both hold the same text here.
    			if(!isRestoring) {
					AppData.setAgeNew(Helper.parseInput(ageInput.getText()));
				}
    
    			updateResults();
    		}
    
    		@Override
    		public void beforeTextChanged(final CharSequence s,
    				final int start, final int count, final int after) {}
    
    		@Override
    		public void onTextChanged(final CharSequence s,
    		final int start, final int before, final int count) {	}
		});
		
		// Stores centimetres only; the feet and inches values are kept separately, so switching
		// units keeps both sets of entries.
		heightCmInput.addTextChangedListener(new TextWatcher() {

    		@Override
    		public void afterTextChanged(final Editable s) {
    			if(!isRestoring) {
					AppData.setHeightCm(Helper.parseInput(heightCmInput.getText()));
				}
    			
    			updateResults();
    		}
    
    		@Override
    		public void beforeTextChanged(final CharSequence s,
    				final int start, final int count, final int after) {}
    
    		@Override
    		public void onTextChanged(final CharSequence s,
    		final int start, final int before, final int count) {	}
		});
		
		// Feet and inches go to separate AppData fields, and this fragment never converts between
		// them.
		heightFtInput.addTextChangedListener(new TextWatcher() {

    		@Override
    		public void afterTextChanged(final Editable s) {
    			if(!isRestoring) {
					AppData.setHeightFt(Helper.parseInput(heightFtInput.getText()));
				}
    			
    			updateResults();
    		}
    
    		@Override
    		public void beforeTextChanged(final CharSequence s,
    				final int start, final int count, final int after) {}
    
    		@Override
    		public void onTextChanged(final CharSequence s,
    		final int start, final int before, final int count) {	}
		});
		
		// Stores the inch part of a feet-plus-inches height.
		heightInInput.addTextChangedListener(new TextWatcher() {

    		@Override
    		public void afterTextChanged(final Editable s) {
    			if(!isRestoring) {
					AppData.setHeightIn(Helper.parseInput(heightInInput.getText()));
					
				}
    			
    			updateResults();
    		}
    
    		@Override
    		public void beforeTextChanged(final CharSequence s,
    				final int start, final int count, final int after) {}
    
    		@Override
    		public void onTextChanged(final CharSequence s,
    		final int start, final int before, final int count) {	}
		});
		
		// One field serves both waist units; the value is stored as entered, and the unit lives
		// separately in AppData.
		waistInput.addTextChangedListener(new TextWatcher() {

    		@Override
    		public void afterTextChanged(final Editable s) {
    			if(!isRestoring) {
					AppData.setWaistCmIn(Helper.parseInput(waistInput.getText()));
				}
    
    			updateResults();
    		}
    
    		@Override
    		public void beforeTextChanged(final CharSequence s,
    				final int start, final int count, final int after) {}
    
    		@Override
    		public void onTextChanged(final CharSequence s,
    		final int start, final int before, final int count) {	}
		});
		
	    // Starts the recursive walk at the layout's container with id parent, so every non-input
	    // descendant gets a touch listener.
	    attachHideKeyboardListeners(rootView.findViewById(R.id.parent));
	    
		return rootView;
	}
	
	/**
	 * Does nothing while the navigation drawer is open or the open-keyboard option is off. Any
	 * failure, such as having no focused view, is ignored without logging.
	 */
	public final void showSoftKeyboard() {
		if(!AppData.isNavigationDrawerOpen() && AppData.isOpenKeyboard()) {
			try {
				InputMethodManager imm = (InputMethodManager) ﹳ.getSystemService(Context.INPUT_METHOD_SERVICE);
	            // SHOW_FORCED opens the keyboard even when the system would not open it for a
	            // programmatic focus.
	            imm.showSoftInput(ﹳ.getCurrentFocus(), InputMethodManager.SHOW_FORCED);
			} catch(Exception e) {}
		}
	}

	/**
	 * Walks the view tree depth first. Every view that is not an EditText, Spinner or
	 * ToggleButton, containers included, gets a listener that hides the keyboard on touch.
	 */
	private void attachHideKeyboardListeners(View view) {

		// Touching anything but an input control hides the keyboard
		if (!(view instanceof EditText) && !(view instanceof Spinner) && !(view instanceof ToggleButton)) {

			final WhtrCalculatorFragment fragment = this;
			
			// One listener object per view. Each one holds a reference to this fragment, which
			// stays reachable from the views.
			view.setOnTouchListener(new View.OnTouchListener() {

				public boolean onTouch(View v, MotionEvent event) {

					try {
						InputMethodManager inputMethodManager = (InputMethodManager) fragment.ﹳ.getSystemService(Activity.INPUT_METHOD_SERVICE);
						inputMethodManager.hideSoftInputFromWindow(fragment.ﹳ.getCurrentFocus().getWindowToken(), 0);
					} catch(Exception e) {
						Crashlytics.logException(e);
					}
					
					// Returning false leaves the touch unconsumed, so buttons and scrolling
					// containers still handle it after the keyboard is hidden.
					return false;
				}

			});
		}

		// Inputs are still descended into if they are ViewGroups, but they rarely have children.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View innerView = ((ViewGroup) view).getChildAt(i);
				attachHideKeyboardListeners(innerView);
			}
		}
	}
	
	/**
	 * Recomputes the whole result panel from AppData through WhtrCalculatorModel. Any exception is
	 * logged to Crashlytics, leaving the views as they were after the last successful step.
	 */
	private void updateResults() {
		try {
			bmiView.setText(WhtrCalculatorModel.calculate());
			
			// Refreshes the ranges from the current gender and age before the seven describeRange
			// calls. Indexes 1 to 5 fill the category rows, 6 the ideal range and 7 the ideal
			// waist.
			WhtrCalculatorModel.updateRanges(AppData.getGender(), AppData.getAgeNew());
					
			underweightRangeView.setText(WhtrCalculatorModel.describeRange(1));
			normalRangeView.setText(WhtrCalculatorModel.describeRange(2));
			overweightRangeView.setText(WhtrCalculatorModel.describeRange(3));
			obeseRangeView.setText(WhtrCalculatorModel.describeRange(4));
			morbidlyObeseRangeView.setText(WhtrCalculatorModel.describeRange(5));
			idealBmiRangeView.setText(WhtrCalculatorModel.describeRange(6));
			idealWeightRangeView.setText(WhtrCalculatorModel.describeRange(7));
			
			// Resets every category row before highlighting, so a row highlighted by an earlier
			// input does not stay coloured.
			resetLabelStyles();
			
			// The returned name must equal a layout id suffix, such as "normal" for
			// textview_normal, or be "NA".
			String classification = WhtrCalculatorModel.classify();
			
			highlightCategory(classification);
		} catch(Exception e) {
			Crashlytics.logException(e);
		}
	}
	
	/**
	 * Styles the row for one category name. "NA" leaves every row in its reset style.
	 */
	private void highlightCategory(String category) {
		if(category.equals("NA")) {
			return;
		}
		
		// Looks the views up by name at run time. Example: "obese" finds textview_obese and
		// textview_obese_range. A name with no matching id gives a null view, and the exception
		// from using it is caught and logged by updateResults.
		TextView label = (TextView) rootView.findViewById(ˊ().getIdentifier("textview_" + category, "id", ﹳ.getPackageName()));
    	TextView range = (TextView) rootView.findViewById(ˊ().getIdentifier("textview_" + category + "_range", "id", ﹳ.getPackageName()));
    	
    	// Underweight and overweight share yellow, and any other recognised id keeps dark grey but
    	// still switches to the regular typeface.
    	int color = darkGreyColor;
    	if(category.equals("underweight")) color = yellowColor;
    	if(category.equals("normal")) color = greenColor;
    	if(category.equals("overweight")) color = yellowColor;
    	if(category.equals("obese")) color = orangeColor;
    	if(category.equals("morbidlyobese")) color = redColor;
    	
    	label.setTextColor(color);
    	range.setTextColor(color);
    	
    	// The regular typeface is the bolder one here, so the chosen row stands out against the
    	// light style set by resetLabelStyles.
    	label.setTypeface(regularTypeface);
    	range.setTypeface(regularTypeface);
	}
	
	/**
	 * Returns the ten category views to dark grey and the light typeface. The ideal range views
	 * are never restyled.
	 */
	private void resetLabelStyles() {
		int color = darkGreyColor;
		
		underweightLabel.setTextColor(color);
		underweightRangeView.setTextColor(color);
		normalLabel.setTextColor(color);
		normalRangeView.setTextColor(color);
		overweightLabel.setTextColor(color);
		overweightRangeView.setTextColor(color);
		obeseLabel.setTextColor(color);
		obeseRangeView.setTextColor(color);
		morbidlyObeseLabel.setTextColor(color);
		morbidlyObeseRangeView.setTextColor(color);
		
		underweightLabel.setTypeface(lightTypeface);
		underweightRangeView.setTypeface(lightTypeface);
		normalLabel.setTypeface(lightTypeface);
		normalRangeView.setTypeface(lightTypeface);
		overweightLabel.setTypeface(lightTypeface);
		overweightRangeView.setTypeface(lightTypeface);
		obeseLabel.setTypeface(lightTypeface);
		obeseRangeView.setTypeface(lightTypeface);
		morbidlyObeseLabel.setTypeface(lightTypeface);
		morbidlyObeseRangeView.setTypeface(lightTypeface);
	}
	
	/**
	 * Stores the given activity as the listener. An activity that does not implement
	 * FragmentListener causes a new ClassCastException with the activity's text in its message.
	 */
	@Override
    public final void ˊ(final Activity activity) {
        super.ˊ(activity);
        
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception.
        try {
            listener = (FragmentListener) activity;
        } catch (final ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
        }
    }
}
