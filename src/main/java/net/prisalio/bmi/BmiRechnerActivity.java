/*
 * Computes a body-mass index from the age, height and weight typed on this Android screen. It
 * shows the BMI, a normal BMI range for the age, a matching weight range and five category boxes,
 * with the box the BMI falls in colored and made bold. The text watchers on the four input fields
 * and the listeners on the gender radio group and the three spinners all lead into calculateBmi.
 * That method parses the fields, converts to meters and kilograms, and then calls calcNormalBmi,
 * calcRangeWeight and colorNormalBMI, which read and overwrite the shared fields bmi, age, nbmi,
 * rangeWeight, minWeight and maxWeight. The parity of buttonChanged picks which of two sets of
 * tables is used and which gender goes into the ad request, while tbPressed and tbPressed2 select
 * feet and pound input. Inputs are stored through AppData, analytics events record user actions,
 * and choosing the WHtR spinner entry hands control to whtrActivity.
 */
package net.prisalio.bmi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.ads.mediation.admob.AdMobAdapterExtras;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.Date;

import tools.bmirechner.R;

/**
 * The activity is itself the click listener for the result box and the checked-change listener for
 * the gender radio group; both callbacks, onClick and onCheckedChanged, are defined further down
 * in this class.
 */
public class BmiRechnerActivity extends Activity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

	/**
	 * Holds the height as typed until calculateBmi rewrites it to meters, so 180 in CM mode
	 * becomes 1.8 and every later formula works in meters.
	 */
	float height = 0;
	/**
	 * Holds the weight as typed; calculateBmi converts it to kilograms when LB is chosen, so the
	 * later checks such as weight > 9 always compare kilograms.
	 */
	float weight = 0;
	/**
	 * The BMI rounded to two decimals. It stays 0 until the first successful calculation, and
	 * calcNormalBmi, calcRangeWeight and colorNormalBMI treat 0 as having no result yet.
	 */
	float bmi = 0;
	/**
	 * A value of -1 means no age has been read yet. The box-label code treats -1 like an adult
	 * age, and AdmobRequest skips the birthday for it because it requires age >= 0.
	 */
	float age = -1;
	/**
	 * Weight divided by the rounded BMI. This gives back roughly the squared height in meters, for
	 * example 75 / 23.15 ≈ 3.24 for a height of 1.8 m. calcRangeWeight multiplies it by BMI bounds
	 * to turn them into weights.
	 */
	float bmiWeight = 0;
	/**
	 * minWeight and maxWeight are written by calcRangeWeight and kept between calls, so an age
	 * that matches no line of its tables reuses the bounds from the previous calculation.
	 */
	float minWeight = 0;
	float maxWeight = 0;
	/**
	 * Counts gender toggles; only its parity matters. With odd parity AdmobRequest sends FEMALE,
	 * and the first table set is chosen in calcNormalBmi, calcRangeWeight and colorNormalBMI. The
	 * count is saved through AppData.saveData, so the parity survives restarts.
	 */
	int buttonChanged = 0;
	/**
	 * The last normal BMI range as "low - high" text. Both calcNormalBmi and calcRangeWeight write
	 * it, and the age-specific range labels reuse it for the normal box.
	 */
	String nbmi = "0 - 0";
	/**
	 * The last weight-range text built by calcRangeWeight. onCheckedChanged displays it straight
	 * away, before the recalculation that follows.
	 */
	String rangeWeight = "0 - 0";
	int unitChanged = 0;
	/**
	 * tbPressed is true when height is entered in feet and inches. The height spinner listener
	 * sets it, and calculateBmi sets it again from the spinner position before using it.
	 */
	boolean tbPressed = false;
	/**
	 * tbPressed2 is true when weight is entered in pounds; only the weight spinner listener
	 * changes it.
	 */
	boolean tbPressed2 = false;
	/**
	 * Appended after a four-digit birth year to form the birthday string passed to the ad request.
	 */
	String birthmonthstring = "0101";
	int feet = 0;
	/**
	 * Inside calculateBmi this holds the FeetET value multiplied by 12, so 5 becomes 60, and it is
	 * then added to the inch value in HeightET.
	 */
	float inches = 0;
	float cm = 0;
	/**
	 * item and item2 are the selected positions of the height and weight unit spinners (0 for CM
	 * or KG, 1 for FT + IN or LB). They are restored from AppData and saved back by calculateBmi.
	 */
	int item=1;
	int item2=1;
	int HeightItem = 1;
	int WeightItem = 1;
	String BmiString = "";
	/**
	 * The screen choice read from AppData in onCreate; a value of 1 sends the user straight to
	 * whtrActivity through firstActivity.
	 */
	int activity = 0;
	
	/**
	 * True only when AppData reports a first start. In that case, choosing FT + IN also switches
	 * the weight spinner to LB.
	 */
	boolean AutoSwitch = false;
	
	Spinner ActivitySP;
	Spinner CmSP;
	Spinner KgSP;

	ImageView ResetIV;
	ImageView MenuIV;
	
	String[] items;
	String[] HeightItems;
	String[] WeightItems;
	
	String temp1;
	String temp2;
	
	EditText AgeET;
	EditText HeightET;
	EditText FeetET;
	EditText WeightET;
	/**
	 * Untergewicht to MassiveAdipositas are looked up from the ids RangeTV01 to RangeTV05, the
	 * same ids as the RangeTV01 to RangeTV05 fields below. Both names therefore point to the same
	 * five range boxes, and writing through either one changes the same view.
	 */
	TextView Untergewicht;
	TextView Normalgewicht;
	TextView Übergewicht;
	TextView Adipositas;
	TextView MassiveAdipositas;
	TextView RangeTV01;
	TextView RangeTV02;
	TextView RangeTV03;
	TextView RangeTV04;
	TextView RangeTV05;
	/**
	 * The category-name boxes beside the range boxes. The code only changes their color and
	 * typeface, never their text.
	 */
	TextView Untergewicht0;
	TextView Normalgewicht0;
	TextView Übergewicht0;
	TextView Adipositas0;
	TextView MassiveAdipositas0;
	TextView IdealTV;
	TextView NormalTV;
	TextView NormalRangeTV;
	TextView IdealRangeTV;
	/**
	 * NormalBmi is looked up from the id IdealRangeTV and RangeBmi from the id NormalRangeTV, so
	 * each is an alias of the matching field declared just above it.
	 */
	TextView NormalBmi;
	TextView ResultTV;
	TextView RangeBmi;
	TextView AverageTV;
	TextView AgeTV;
	TextView KgTV;
	TextView YearsTV;
	TextView CmTV;
	TextView HeightTV;
	TextView FeetTV;
	TextView InchTV;
	TextView WeightTV;
	TextView CalcTV;
	
    TextView TvWhtr;
	
	RadioButton Radio1;
	RadioButton Radio2;
	RadioGroup Gender_2;
	
	TextView text;
	String firstChar;
	
	ToggleButton tb;
	String sbmi;
	
	Resources res;
	int red;
	int orange;
	int yellow;
	int green;
	int grey;
	Typeface bold;
	Typeface regular;
	
	/**
	 * The calendar year computed in onCreate. Date.getYear counts from 1900, which is why 1900 is
	 * added there.
	 */
	int thisyear;
	Date today;
	String birthyearstring;
	int birthyear;
	
	GoogleAnalyticsTracker tracker;
	
	View view;
	View view2;
	
	InputMethodManager imm;
	
	static TextView message;
	static SpannableString s;
	
	AlertDialog.Builder builder;
	AlertDialog.Builder InfoAlert;
	AlertDialog.Builder InfoAlert2;
    
	String birthday;
	
    private AdView adView;
    TextView etresult;
    
  	private AdRequest adRequest;
	
	/**
	 * The ad view is destroyed first. The analytics calls are then wrapped so that any exception
	 * from dispatching or stopping the session is swallowed and super.onDestroy still runs.
	 */
	@Override
	public void onDestroy()
	{
	    // Destroy the AdView.
	    if (adView != null) {
	      adView.destroy();
	    }
	    
		try {
			tracker.dispatch();
			tracker.stopSession();
		}catch (Exception e) {
		}
		super.onDestroy();
	}
	
	@Override
	public void onResume()
	{
		// Records a page view on every resume, so coming back to this screen from another one is
		// counted again.
		tracker.trackPageView("/BmiActivity");
		super.onResume();
	}

	@Override
	protected void onPause()
	{
	    super.onPause();
	}
		
	@Override
    public void onCreate(Bundle savedInstanceState) {
        // Builds the screen in a fixed order: stored settings, ad request, analytics, fonts, view
        // lookups, spinners and finally listeners. Stored values are written into fields and
        // spinners before the watchers and listeners are attached, so restoring them does not fire
        // calculateBmi or the spinner callbacks.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

  		AppRater.app_launched(this);
	    
        AppData.app_launched(this);
        
        today = new Date();
        // For example, if getYear returns 124, thisyear becomes 2024; AdmobRequest later subtracts
        // the age from thisyear.
        thisyear = today.getYear()+1900;
        	              
	    activity = AppData.getActivity();
	    // When the stored choice is 1, this starts whtrActivity and calls finish. finish does not
	    // return from onCreate, so the rest of the setup below still runs on this instance before
	    // it is torn down.
	    firstActivity(activity);
        
		adRequest = new AdRequest();
        
        Gender_2 = (RadioGroup)this.findViewById(R.id.GenderRG);
		Radio1 = (RadioButton)findViewById(R.id.radio1);
		Radio2 = (RadioButton)findViewById(R.id.radio2);
		
		// When the stored gender is not male, Radio1 is clicked and buttonChanged is raised to odd
		// by hand. The group listener is attached only near the end of onCreate, so
		// onCheckedChanged does not run for this click, and the manual increment is what makes the
		// parity match the FEMALE value sent to the ad request.
		if (AppData.getMale()==false){
    		Radio1.performClick();
    		adRequest.setGender(AdRequest.Gender.FEMALE);
    		this.buttonChanged++;
    		
    	}else {
    		adRequest.setGender(AdRequest.Gender.MALE);
    	};
        
		// The stored age is text. If it is empty or not a number, new Float throws, the catch
		// ignores it and age stays -1, so no birthday is set. A stored age of 30 gives a birth
		// year 30 below thisyear, followed by birthmonthstring.
		try {
	        age = new Float(AppData.getAge());
	        
	        if (age >= 0){
	        		
		        birthyear = thisyear - (int)age;
				birthyearstring = String.valueOf(birthyear);
				birthday = birthyearstring + birthmonthstring;
				adRequest.setBirthday(birthday);
	        }
		}
        catch (Exception e) {
		}
        
        // Sets the ad colors as hex RGB values: black background, top and border, and white link,
        // text and URL.
        AdMobAdapterExtras extras = new AdMobAdapterExtras()
        .addExtra("color_bg", "000000")
        .addExtra("color_bg_top", "000000")
        .addExtra("color_border", "000000")
        .addExtra("color_link", "FFFFFF")
        .addExtra("color_text", "FFFFFF")
        .addExtra("color_url", "FFFFFF");
        
        adRequest.setNetworkExtras(extras);

        // Look up the AdView as a resource and load a request.
        adView = (AdView) findViewById(R.id.adView);
        // The ad loads once here, with the gender and birthday known at startup. AdmobRequest
        // later edits the same request object but does not call loadAd itself.
        adView.loadAd(adRequest);
        
        // A shared tracker instance is used. Its session is started here and dispatched and
        // stopped in onDestroy, and every trackEvent call in this class goes through it.
        tracker = GoogleAnalyticsTracker.getInstance();
        tracker.startNewSession("UA-00000000-0", 30, this);
        
        // Kept for the reset button, which shows the keyboard on the age field, and for onClick,
        // which hides it.
        imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        
        res = getResources();

		// The five colors are read once and reused by the reset, the catch branch in calculateBmi
		// and colorNormalBMI.
		grey = res.getColor(R.color.grey);
		red = res.getColor(R.color.red);
		orange = res.getColor(R.color.orange);
		yellow = res.getColor(R.color.yellow);
		green = res.getColor(R.color.green);
		
		// Both typefaces are loaded once. Every reset to the normal look uses regular, and the
		// highlighted category boxes switch to bold.
		regular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		bold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
		
		CalcTV = (TextView) findViewById(R.id.CalcTV);
		CmTV = (TextView) findViewById(R.id.CmTV);
		YearsTV = (TextView) findViewById(R.id.YearsTV);
		KgTV = (TextView) findViewById(R.id.KgTV);
		AgeTV = (TextView) findViewById(R.id.AgeTV);
		WeightTV = (TextView) findViewById(R.id.WeightTV);
		HeightTV = (TextView) findViewById(R.id.HeightTV);
		FeetTV = (TextView) findViewById(R.id.FeetTV);
		InchTV = (TextView) findViewById(R.id.InchTV);
		AgeET = (EditText) findViewById(R.id.AgeET);
		WeightET = (EditText) findViewById(R.id.WeightET);
		HeightET = (EditText) findViewById(R.id.HeightET);
		FeetET = (EditText) findViewById(R.id.FeetET);
        ResultTV = (TextView) findViewById(R.id.ResultTV);
        NormalTV = (TextView) findViewById(R.id.NormalTV);
        IdealTV = (TextView) findViewById(R.id.IdealTV);
        NormalBmi = (TextView) findViewById(R.id.IdealRangeTV);
        RangeBmi = (TextView) findViewById(R.id.NormalRangeTV);
        AverageTV = (TextView) findViewById(R.id.AverageTV);
        Untergewicht0 = (TextView) findViewById(R.id.UnderweightTV);
        Normalgewicht0 = (TextView) findViewById(R.id.NormalweightTV);
        Übergewicht0 = (TextView) findViewById(R.id.OverweightTV);
        Adipositas0 = (TextView) findViewById(R.id.ObeseTV);
        MassiveAdipositas0 = (TextView) findViewById(R.id.MorbidlyTV);
        Untergewicht = (TextView) findViewById(R.id.RangeTV01);
        Normalgewicht = (TextView) findViewById(R.id.RangeTV02);
        Übergewicht = (TextView) findViewById(R.id.RangeTV03);
        Adipositas = (TextView) findViewById(R.id.RangeTV04);
        MassiveAdipositas = (TextView) findViewById(R.id.RangeTV05);
        KgSP = (Spinner) findViewById(R.id.KgSP);
        CmSP = (Spinner) findViewById(R.id.CmSP);
        ActivitySP = (Spinner) findViewById(R.id.ActivitySP);
        RangeTV01 = (TextView) findViewById(R.id.RangeTV01);
        RangeTV02 = (TextView) findViewById(R.id.RangeTV02);
        RangeTV03 = (TextView) findViewById(R.id.RangeTV03);
        RangeTV04 = (TextView) findViewById(R.id.RangeTV04);
        RangeTV05 = (TextView) findViewById(R.id.RangeTV05);
        NormalRangeTV = (TextView) findViewById(R.id.NormalRangeTV);
        IdealRangeTV = (TextView) findViewById(R.id.IdealRangeTV);
        
        CalcTV.setTypeface(regular);
		CmTV.setTypeface(regular);
		YearsTV.setTypeface(bold);
		KgTV.setTypeface(regular);
		AgeTV.setTypeface(bold);
		HeightTV.setTypeface(bold);
		FeetTV.setTypeface(bold);
		InchTV.setTypeface(bold);
		WeightTV.setTypeface(bold);
		AgeET.setTypeface(bold);
		FeetET.setTypeface(bold);
		HeightET.setTypeface(bold);
		WeightET.setTypeface(bold);
		ResultTV.setTypeface(bold);
		AverageTV.setTypeface(bold);
		Untergewicht0.setTypeface(regular);
		Normalgewicht0.setTypeface(regular);
		Übergewicht0.setTypeface(regular);
		Adipositas0.setTypeface(regular);
		MassiveAdipositas0.setTypeface(regular);
		NormalRangeTV.setTypeface(bold);
		IdealRangeTV.setTypeface(regular);
		RangeTV01.setTypeface(regular);
		RangeTV02.setTypeface(regular);
		RangeTV03.setTypeface(regular);
		RangeTV04.setTypeface(regular);
		RangeTV05.setTypeface(regular);
		NormalTV.setTypeface(bold);
		IdealTV.setTypeface(bold);
		RangeBmi.setTypeface(bold);
		NormalBmi.setTypeface(bold); 
        
        // Stored texts are restored before the text watchers are added further down, so these
        // setText calls do not yet trigger calculateBmi or AdmobRequest.
        HeightET.setText(AppData.getHeight());
        AgeET.setText(AppData.getAge());
        FeetET.setText(AppData.getFeet());
        // Both positions must be known before the unit spinners are built, because setSelection
        // below uses them.
        item=AppData.getItem1();
        item2=AppData.getItem2();
        
        //Enables the automatic unit switch on first start
        if (AppData.getFirstStart()==true){
        	AutoSwitch = true;
        }
        // getFirstStart is read before setFirstStart is called, which lets AutoSwitch see the
        // first-start value for this launch.
        AppData.setFirstStart();
        
        if (AppData.getHeight()!=""){
        	WeightET.requestFocus();
        }
        
        // Tapping the result box calls this activity's onClick, which only hides the keyboard.
        ResultTV.setOnClickListener(BmiRechnerActivity.this);
        
        // The two localized screen names. MyOnItemSelectedListener1 compares the chosen text with
        // the literal "WHtR", so the switch only happens when the second string reads exactly
        // that.
        items = new String[] {getResources().getString(R.string.BMI), getResources().getString(R.string.WHtR)};
    	
        //Creates a spinner and displays box with Items from string.xml for Activity and a custom font
    	ArrayAdapter adapter2 = new ArrayAdapter(this, R.layout.spinner_item, items) {
    		
            // Each getView and getDropDownView call loads the Medium font from assets again and
            // applies it to the row. The cast requires that the root of each row layout is a
            // TextView.
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                Typeface externalFont=Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
                ((TextView) v).setTypeface(externalFont);
                return v;
            }
            
            public View getDropDownView(int position, View convertView,ViewGroup parent) {
                View v =super.getDropDownView(position, convertView,parent);
                Typeface externalFont=Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
                ((TextView) v).setTypeface(externalFont);
                return v;
            }
        };

        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Setting the adapter comes before any listener is attached, so the initial selection
        // reaches no callback from this code.
        ActivitySP.setAdapter(adapter2);
        
        // Position 0 is CM and position 1 is FT + IN. MyOnItemSelectedListener2 tests for "CM" by
        // equality and for the other entry by the prefix "FT".
        HeightItems = new String[] {"CM", "FT + IN"};
        
        //Creates a spinner for the height units with a custom font
    	ArrayAdapter adapter22 = new ArrayAdapter(this, R.layout.spinner_item1, HeightItems) {
    		
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                Typeface externalFont=Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
                ((TextView) v).setTypeface(externalFont);
                return v;
            }
            
            public View getDropDownView(int position, View convertView,ViewGroup parent) {
                View v =super.getDropDownView(position, convertView,parent);
                Typeface externalFont=Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
                ((TextView) v).setTypeface(externalFont);
                return v;
            }
        };

        adapter22.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        CmSP.setAdapter(adapter22);
        // Restores the stored height unit before the spinner listener is registered below.
        CmSP.setSelection(item);
    	
        // Position 0 is KG and position 1 is LB, matching the 0/1 meaning of item2 that is saved
        // through AppData.
        WeightItems = new String[] {"KG", "LB"};
        
        //Creates a spinner for the weight units with a custom font
    	ArrayAdapter adapter23 = new ArrayAdapter(this, R.layout.spinner_item1, WeightItems) {
    		
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                Typeface externalFont=Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
                ((TextView) v).setTypeface(externalFont);
                return v;
            }
            
            public View getDropDownView(int position, View convertView,ViewGroup parent) {
                View v =super.getDropDownView(position, convertView,parent);
                Typeface externalFont=Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
                ((TextView) v).setTypeface(externalFont);
                return v;
            }
        };

        adapter23.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        KgSP.setAdapter(adapter23);
        KgSP.setSelection(item2);
    	
    	
        //Sets the listeners for gender, activity and unit selection
    	Gender_2.setOnCheckedChangeListener(this);
    	// These listeners are registered last, after the stored gender, unit positions and texts
    	// have been applied, so those restoring steps do not reach onCheckedChanged or the spinner
    	// callbacks.
    	ActivitySP.setOnItemSelectedListener(new MyOnItemSelectedListener1());
        CmSP.setOnItemSelectedListener(new MyOnItemSelectedListener2());
        KgSP.setOnItemSelectedListener(new MyOnItemSelectedListener3());
        
        //Sets OnClick for MenuIV
    	MenuIV = (ImageView) findViewById(R.id.MenuIV);
        MenuIV.setOnClickListener(new View.OnClickListener(){
        	
			public void onClick(View v){
				
				// Shows the menu that onCreateOptionsMenu inflates, giving the on-screen icon the
				// same effect as a hardware menu key.
				openOptionsMenu();
				
				tracker.trackEvent("BmiActivity","menu","clicked",1);
				
				return;
			}
		});
        
        //Sets OnClick for ResetIV and clears all entries and the result box
        ResetIV = (ImageView) findViewById(R.id.ResetIV);
        ResetIV.setOnClickListener(new View.OnClickListener(){
        	
			public void onClick(View v){
				// reset runs first. Its setText("") calls fire the text watchers, so calculateBmi
				// goes into its catch branch and greys the boxes, and the white result background
				// set next matches that cleared state.
				reset();
				ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_corners_white));
				AgeET.requestFocus();
				// Focus is requested before showSoftInput, so the keyboard opens on the age field.
				imm.showSoftInput(AgeET, 0);
				tracker.trackEvent("BmiActivity","reset","clicked",1);
				return;
			}
			
			// Clears the inputs and restores the default adult labels for the current parity. Age
			// becomes 0 rather than the -1 start value, so a later onCheckedChanged, before a new
			// age is typed, takes the default-labels branch of calcNormalBmi.
			private void reset() {
				AgeET.setText("");
				HeightET.setText("");
				WeightET.setText("");
				// FeetET is cleared only while it is visible, which is feet mode; in CM mode its
				// hidden text is kept.
				if (FeetET.getVisibility() == View.VISIBLE){
					FeetET.setText("");
				}
				
				age = 0;
				height = 0;
				weight = 0;
				
        	    Untergewicht0.setTextColor(grey);
				Untergewicht0.setTypeface(regular);
				Normalgewicht0.setTextColor(grey);
				Normalgewicht0.setTypeface(regular);
				Übergewicht0.setTextColor(grey);
				Übergewicht0.setTypeface(regular);
				Adipositas0.setTextColor(grey);
				Adipositas0.setTypeface(regular);
				MassiveAdipositas0.setTextColor(grey);
				MassiveAdipositas0.setTypeface(regular);
				Untergewicht.setTextColor(grey);
				Untergewicht.setTypeface(regular);
				Normalgewicht.setTextColor(grey);
				Normalgewicht.setTypeface(regular);
				Übergewicht.setTextColor(grey);
				Übergewicht.setTypeface(regular);
				Adipositas.setTextColor(grey);
				Adipositas.setTypeface(regular);
				MassiveAdipositas.setTextColor(grey);
				MassiveAdipositas.setTypeface(regular); 
				
				
				// Odd parity uses the 19/24 scale and even parity the 20/25 scale, the same split
				// used by calcNormalBmi and calcRangeWeight for adults.
				if(buttonChanged%2 != 0) {
					Untergewicht.setText("< 19");
					Normalgewicht.setText("19 - 24");
					Übergewicht.setText("24 - 30");
					Adipositas.setText("30 - 40");
					MassiveAdipositas.setText("> 40");
				}
				
				if(buttonChanged%2 == 0) {
					Untergewicht.setText("< 20");
					Normalgewicht.setText("20 - 25");
					Übergewicht.setText("25 - 30");
					Adipositas.setText("30 - 40");
					MassiveAdipositas.setText("> 40");
				}
				
				// Both summary boxes and rangeWeight go back to "0 - 0", so a later gender toggle
				// does not show a weight range left over from before the reset.
				NormalBmi.setText("0 - 0");
				RangeBmi.setText("0 - 0");
				
				rangeWeight = "0 - 0";
				
			}
		});
        
        //Listeners for EditText Fields
		AgeET.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            	// Updates the ad request's gender and birthday on every age edit. AdmobRequest
            	// parses AgeET on its own, and calculateBmi parses it again afterwards.
            	AdmobRequest();
            	
            	//Calls calculate BMI
            	calculateBmi();
            }

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			      
			}
       });
		
		FeetET.addTextChangedListener(new TextWatcher() {
			// Every edit, including a partly typed number such as "5.", triggers a full
			// recalculation; text that cannot be parsed sends calculateBmi into its catch branch.
			public void afterTextChanged(Editable s) {
				
				//Calls calculate BMI
	            calculateBmi();

			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
		});
		
		HeightET.addTextChangedListener(new TextWatcher() {
			// In CM mode this field holds centimeters; in feet mode it holds only the inch part,
			// as its "IN" hint shows.
			public void afterTextChanged(Editable s) {
				
				//Calls calculate BMI
	            calculateBmi();
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			      
			}
		});
		
		WeightET.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				
				//Calls calculate BMI
	            calculateBmi();
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			      
			}
		});
		
        // Logs one gender event at startup, based on which radio button is checked once the stored
        // gender has been applied.
        if(Radio1.isChecked()==true) {
         	tracker.trackEvent("BmiActivity","selectGender","Male",1);
        }else if(Radio2.isChecked()==true){
    		tracker.trackEvent("BmiActivity","selectGender","Female",1);
    	}
    }
    
	public void onClick(View v) {
		    // The hide request uses ResultTV's window token, and since this handler is registered
		    // only on ResultTV, tapping the result is how the keyboard is closed.
		    imm.hideSoftInputFromWindow(ResultTV.getWindowToken(), 0);
        	tracker.trackEvent("BmiActivity","closeKeyboard","clicked",1);
	}
	
	//Setup listener to change between both Buttons
    public void onCheckedChanged(RadioGroup group, int checkedId){
       	
       	//Sets the value(amount % 2) for buttons changed as variable for later use
    	buttonChanged++;
    	
    	//Calculates the Normal BMI range for the current age
    	nbmi = calcNormalBmi(age);
        
    	//setText for NormalBMI
    	RangeBmi.setText(nbmi);
    	NormalBmi.setText(rangeWeight);
		
		// The ad request gets the new gender first, and then the full recalculation redraws the
		// result, ranges and colors under the new parity.
		AdmobRequest();
		
		calculateBmi();	
    }
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    // Inflates R.menu.menu into the given menu; returning true makes that menu appear.
	    inflater.inflate(R.menu.menu, menu);
	    return true;
	}
	
	//Gets the Menu IDs from menu.xml for onClick event
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		switch(item.getItemId()){
		case R.id.info:
			// The info entry shows a dialog built around the inflated link layout, with an OK
			// button that only closes it.
			view = LayoutInflater.from(this).inflate(R.layout.link, null);
	    
  	    InfoAlert = new AlertDialog.Builder(this);
    	InfoAlert.setTitle("Info");
    	InfoAlert.setPositiveButton("OK", null);
    	InfoAlert.setView(view);
    	InfoAlert.create().show();
    	
    	text = (TextView)findViewById(R.id.text);

		return true;
		
		case R.id.exit:
			// The keyboard is hidden before System.exit(0) ends the whole process; because the
			// process ends there, the return that follows is never reached.
			InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(WeightET.getWindowToken(), 0);
			System.exit(0);
			return true;

		default:
			// Any item other than info or exit is passed on to the default handling.
			return super.onOptionsItemSelected(item);
		}

	}
	
	public void firstActivity(int activity){
		// Only the value 1 does anything: it opens whtrActivity and finishes this screen. If
		// whtrActivity cannot be found, the exception is printed and this screen stays open.
		if (activity == 1) {
			
			//Intent to start an activity
			try {
				Intent standaloneWeb = new Intent(this,
						 whtrActivity.class);
				startActivity(standaloneWeb);	
				
				try {
					finish();
				}catch (Exception e) {
				}
					 
			} catch (ActivityNotFoundException anf){
				anf.printStackTrace();
			}
			
		}
	}

	//Calculates BMI
	private void calculateBmi() {
		
		// All three fields must parse as numbers; an empty or partial field throws, and the catch
		// below shows the prompt and greys every box. After parsing, the unit flags choose a
		// conversion to meters and kilograms. The BMI is then computed and rounded, after which
		// the range texts, weight range and colors are updated and the inputs saved.
		try{
			
			age = new Float(AgeET.getText().toString());
			height = new Float(HeightET.getText().toString());
			weight = new Float(WeightET.getText().toString());
			
			// The spinner position overrides tbPressed here, so the flag matches the current
			// selection even when the listener has not run since the last change.
			if (CmSP.getSelectedItemPosition()==0) {
				tbPressed=false;
				inches = 0;
			}
			
			// In feet mode FeetET must also parse, or the whole calculation falls into the catch
			// branch; its value is multiplied by 12 to give inches.
			if (CmSP.getSelectedItemPosition()==1) {
				tbPressed=true;
				inches = new Float(FeetET.getText().toString());
				inches = inches*12;
			}
			
			if (tbPressed==false && tbPressed2==false){
				//CM and KG
          		height = height/100;
          		bmi = weight/(height*height);
          		bmi = (float)(Math.round(bmi * 100.0)/100.0);
          		
          		BmiString = Float.toString(bmi);
          	}
          	if (tbPressed==true && tbPressed2==false){
          		//Feet and KG
          	  
          		height = height+inches;
          		height = height* new Float(2.54);
          		height = height/100;
          		bmi = weight/(height*height);
          		bmi = (float)(Math.round(bmi * 100.0)/100.0);
          		
          		
          		BmiString = Float.toString(bmi);
          		
          	}
          	if (tbPressed==false && tbPressed2==true){
          		//CM and LB
          	    height = height/100;
          	  	// 165 lb times 0.45359236 is about 74.84 kg. From here on weight is in kilograms,
          	  	// so the later threshold and bmiWeight use kilograms as well.
          	  	weight = weight*new Float(0.45359236);
          	  	bmi = weight / (height*height);
          	  	bmi = (float)(Math.round(bmi * 100.0)/100.0);
          	  
          	  	
          	  	BmiString = Float.toString(bmi);
          	  	
          	}
          		
          	if (tbPressed==true && tbPressed2==true){
          	  //Feet and LB
          		
          	  	height = height+inches;
          		height = height* new Float(2.54);
          		height = height/100;
          		weight = weight*new Float(0.45359236);
          		bmi = weight / (height*height);
          		bmi = (float)(Math.round(bmi * 100.0)/100.0);
          		
          		BmiString = Float.toString(bmi);
          	  
          	}
          
          	if(tbPressed2==true){
          		// The ideal-weight label follows the weight unit, which matches calcRangeWeight
          		// converting the bounds to pounds when tbPressed2 is set.
          		IdealTV.setText(getString(R.string.ideal_weight_lb));
          	}else{
          		IdealTV.setText(getString(R.string.ideal_weight));
          	}
          	
          	// Since bmi is weight divided by the squared height, up to rounding, this gives back
          	// the squared height in meters: 75 / 23.15 ≈ 3.2397 for 1.8 m.
          	bmiWeight = (weight / bmi);
          		
          	//Shows the BMI result once a plausible weight is entered
    		if(weight>9) {
    			
    			// The threshold is checked in kilograms after conversion, so 20 lb, which is about
    			// 9.07 kg, still shows the prompt instead of a result.
    			ResultTV.setText(getString(R.string.yourbmi)+" "+BmiString);
    			
    			// Clears the stored birthday string; AdmobRequest rebuilds it from the age the
    			// next time the age field or gender changes.
    			birthday = "";
    			
    			}else {
    				ResultTV.setText(getString(R.string.enter));
    				ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_corners_white));
    			}
    			
    			// Only a positive age updates the two summary boxes; an age of 0 or below leaves
    			// their previous text in place.
    			if(age>0){
    				NormalRangeTV.setText(calcNormalBmi(age));
    			}
    			
    			if(age>0){
    				// calcRangeWeight runs after calcNormalBmi and, for the same age, writes nbmi
    				// and the five range labels again before returning the weight range.
    				IdealRangeTV.setText(calcRangeWeight(age,bmiWeight));
    			}
    			
    			if(weight>9){
    				// The highlight depends on the labels just written, because colorNormalBMI
    				// first resets every box and then marks only the matching category.
    				colorNormalBMI();
    			}
    			
    			// Saves the parity, both spinner positions and the height, age and feet text after
    			// every successful parse; the weight text is not among the saved values.
    			AppData.saveData(buttonChanged, item, item2, HeightET.getText().toString(),AgeET.getText().toString(),FeetET.getText().toString());
    			
			}catch (Exception e) {
				
				// Reached for any exception in the block, most often an empty or partial field
				// such as "" or ".". The result box goes back to the prompt with a white
				// background, and all ten boxes return to grey and regular.
				ResultTV.setText(getString(R.string.enter));
				ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_corners_white));
				Untergewicht0.setTextColor(grey);
				Untergewicht0.setTypeface(regular);
				Normalgewicht0.setTextColor(grey);
				Normalgewicht0.setTypeface(regular);
				Übergewicht0.setTextColor(grey);
				Übergewicht0.setTypeface(regular);
				Adipositas0.setTextColor(grey);
				Adipositas0.setTypeface(regular);
				MassiveAdipositas0.setTextColor(grey);
				MassiveAdipositas0.setTypeface(regular);
				Untergewicht.setTextColor(grey);
				Untergewicht.setTypeface(regular);
				Normalgewicht.setTextColor(grey);
				Normalgewicht.setTypeface(regular);
				Übergewicht.setTextColor(grey);
				Übergewicht.setTypeface(regular);
				Adipositas.setTextColor(grey);
				Adipositas.setTypeface(regular);
				MassiveAdipositas.setTextColor(grey);
				MassiveAdipositas.setTypeface(regular);
				
		}
      
    }
	
	//Sends updated gender and age to the ad request
	public void AdmobRequest(){
		
		// Odd parity sends FEMALE and even parity sends MALE, the same parity rule that picks the
		// first or second table set elsewhere in this class.
		if(buttonChanged%2 != 0) {
			adRequest.setGender(AdRequest.Gender.FEMALE);
		}else{
			adRequest.setGender(AdRequest.Gender.MALE);
		}
		
		try {
			// If the age text does not parse, the exception is ignored and the age field keeps its
			// previous value, which may be -1.
			age = new Float(AgeET.getText().toString());
		}
		catch (Exception e) {
		}
		
		// The -1 start value is excluded, but 0, as set by the reset button, is accepted and gives
		// thisyear itself as the birth year. An age of 30 gives a year 30 below thisyear, followed
		// by birthmonthstring.
		if (age >= 0){
        	
	        birthyear = thisyear - (int)age;
			birthyearstring = String.valueOf(birthyear);
			birthday = birthyearstring + birthmonthstring;
			adRequest.setBirthday(birthday);
			
	    	
		}
	}
  	
    //Calculates Normal BMI range based on user age and fills the range boxes
  	private String calcNormalBmi(float age) {
  		
        // Both a BMI and a nonzero age are required; otherwise the else branch shows the default
        // adult labels and returns "0 - 0". Ages 7 to 18 are looked up by exact whole-number
        // comparison and ages 19 and up by bands; for example, age 30 gives "20 - 25". The five
        // range labels are then set for the same age, and nbmi is returned.
        if ((bmi != 0)&&(age != 0)){
        	
        	//Sets Normal BMI for youth 7 to 18 years male
  	        if (buttonChanged%2 != 0) {
  		        // The odd-parity table. Ages from 0 up to but not including 7 get the localized
  		        // too_young text, and each whole age from 7 to 18 has its own range.
  		        if (age < 7 && age >= 0) {
  	  	        	nbmi = getString(R.string.too_young);
  	  	        }
  	        	if (age == 7) {
  		        	nbmi = "13.3 - 18.1";
  		        }
  		        if (age == 8) {
  		        	nbmi = "13.3 - 18.7";
  		        }
  		        if (age == 9) {
  		        	nbmi = "13.8 - 19.7";
  		        }
  		        if (age == 10) {
  		        	nbmi = "14.3 - 20.6";
  		        }
  		        if (age == 11) {
  		        	nbmi = "14.8 - 20.7";
  		        }
  		        if (age == 12) {
  		        	nbmi = "15.1 - 21.4";
  		        }
  		        if (age == 13) {
  		        	nbmi = "15.7 - 21.9";
  		        }
  		        if (age == 14) {
  		        	nbmi = "17.1 - 23.1";
  		        }
  		        if (age == 15) {
  		        	nbmi = "17.7 - 23.1";
  		        }
  		        if (age == 16) {
  		        	nbmi = "17.9 - 22.7";
  		        }
  		        if (age == 17) {
  		        	nbmi = "17.9 - 23.3";
  		        }
  		        if (age == 18) {
  		        	nbmi = "18.4 - 23.4";
  		        }
  	        }
  	      
  	        //Sets Normal BMI for youth 7 to 18 years female
  		    else {
  		    	// The even-parity table, using the same age checks as the odd set but different
  		    	// bounds.
  		    	if (age < 7 && age >= 0) {
  	  	        	nbmi = getString(R.string.too_young);
  	  	        }
  		        if (age == 7) {
  		            nbmi = "13.7 - 19.1";
  		        }
  		        if (age == 8) {
  		            nbmi = "14.3 - 19.2";
  		        }
  		        if (age == 9) {
  		            nbmi = "13.8 - 19.3";
  		        }
  		        if (age == 10) {
  		            nbmi = "14.7 - 21.3";
  		        }
  		        if (age == 11) {
  		            nbmi = "14.4 - 21.1";
  		        }
  		        if (age == 12) {
  		            nbmi = "14.9 - 21.9";
  		        }
  		        if (age == 13) {
  		            nbmi = "16.3 - 21.6";
  		        }
  		        if (age == 14) {
  		            nbmi = "16.8 - 22.5";
  		        }
  		        if (age == 15) {
  		        	nbmi = "17.9 - 23.0";
  		        }
  		        if (age == 16) {
  		            nbmi = "18.6 - 23.6";
  		        }
  		        if (age == 17) {
  		            nbmi = "18.7 - 23.6";
  		        }
  		        if (age == 18) {
  		            nbmi = "18.7 - 23.9";
  		        }
  		    }
  		        
  		    //Sets Normal BMI for age group 19 to 24 years
  		    if (age >= 19 && age <= 24) {
  		        // The adult bands run after either youth table and cover ages 19 to 24, 25 to 34,
  		        // 35 to 44, 45 to 54, 55 to 64 and 65 and up. They do not overlap the youth ages,
  		        // so each age gets at most one value.
  		        nbmi = "19 - 24";
  		    }
  		        
  		    //Sets Normal BMI for age group 25 to 34 years
  		    if (age >= 25 && age <= 34) {
  		        nbmi = "20 - 25";
  		    }
  		        
  		    //Sets Normal BMI for age group 35 to 44 years
  		    if (age >= 35 && age <= 44) {
  		        nbmi = "21 - 26";
  		    }
  		        
  		    //Sets Normal BMI for age group 45 to 54 years
  		    if (age >= 45 && age <= 54) {
  		        nbmi = "22 - 27";
  		    }
  		        
  		    //Sets Normal BMI for age group 55 to 64 years
  		    if (age >= 55 && age <= 64) {
  		        nbmi = "23 - 28";
  		    }
  		        
  		    //Sets Normal BMI for age group 65 and older
  		    if (age >= 65) {
  		        nbmi = "24 - 29";
  		    }
  		          
        	//Sets the labels for the range boxes
		      if (buttonChanged%2 != 0) {
		    	 
		    	 //Box programming for male, adults get the default ranges
		    	 if (age > 18 || age == -1) {
		    		 // Any age above 18, or the -1 marker for no age, gets the default odd-parity
		    		 // scale of 19, 24, 30 and 40.
		    		 Untergewicht.setText("< 19");
					 Normalgewicht.setText("19 - 24");
					 Übergewicht.setText("24 - 30");
					 Adipositas.setText("30 - 40");
					 MassiveAdipositas.setText("> 40");
			      }else{
		    		 
		    		 // From 0 up to but not including 7, all five boxes show the localized
		    		 // too_young text.
		    		 if (age < 7 && age >= 0) {
		    			 Untergewicht.setText(getString(R.string.too_young));
		    			 Normalgewicht.setText(getString(R.string.too_young));
		    			 Übergewicht.setText(getString(R.string.too_young));
		    			 Adipositas.setText(getString(R.string.too_young));
		    			 MassiveAdipositas.setText(getString(R.string.too_young));
		    		 }
		    		  
		    		 // For each youth age, the normal box shows the nbmi range just chosen, the
		    		 // two boxes on either side show fixed bounds for that age, and the last box
		    		 // shows "-" because only four categories are used for youth.
		    		 if (age == 7) {
			              Untergewicht.setText("< 13.2");
			              Normalgewicht.setText(nbmi);
			              Übergewicht.setText("18.2 - 23.0");
			              Adipositas.setText("> 23.1");
			              MassiveAdipositas.setText("-");
		    		 }
			          
		    		 if (age == 8) {
		    			 Untergewicht.setText("< 13.2");
			              Normalgewicht.setText(nbmi);
			              Übergewicht.setText("18.8 - 22.2");
			              Adipositas.setText("> 22.3");
			              MassiveAdipositas.setText("-");
		    		 }
			          
		    		 if (age == 9) {
		    			 Untergewicht.setText("< 13.7");
			              Normalgewicht.setText(nbmi);
			              Übergewicht.setText("19.8 - 23.3");
			              Adipositas.setText("> 23.4");
			              MassiveAdipositas.setText("-");
		    		 }
			          
			          if (age == 10) {
			              Untergewicht.setText("< 14.2");
			              Normalgewicht.setText(nbmi);
			              Übergewicht.setText("20.7 - 23.3");
			              Adipositas.setText("> 23.4");
			              MassiveAdipositas.setText("-");
			          }
			          
			          if (age == 11) {
			              Untergewicht.setText("< 14.7");
			              Normalgewicht.setText(nbmi);
			              Übergewicht.setText("20.8 - 22.8");
			              Adipositas.setText("> 22.9");
			              MassiveAdipositas.setText("-");
			          }
			          
			          if (age == 12) {
			              Untergewicht.setText("< 15.0");
			              Normalgewicht.setText(nbmi);
			              Übergewicht.setText("21.5 - 23.3");
			              Adipositas.setText("> 23.4");
			              MassiveAdipositas.setText("-");
			          }
			          
			          if (age == 13) {
			              Untergewicht.setText("< 15.6");
			              Normalgewicht.setText(nbmi);
			              Übergewicht.setText("22.0 - 24.3");
			              Adipositas.setText("> 24.4");
			              MassiveAdipositas.setText("-");
			          }
			          
			          if (age == 14) {
			              Untergewicht.setText("< 17.0");
			              Normalgewicht.setText(nbmi);
			              Übergewicht.setText("23.2 - 25.9");
			              Adipositas.setText("> 26.0");
			              MassiveAdipositas.setText("-");
			          }
			          
			          if (age == 15) {
			              Untergewicht.setText("< 17.6");
			              Normalgewicht.setText(nbmi);
			              Übergewicht.setText("23.2 - 27.5");
			              Adipositas.setText("> 27.6");
			              MassiveAdipositas.setText("-");
			          }
			          
			          if (age == 16) {
			              Untergewicht.setText("< 17.8");
			              Normalgewicht.setText(nbmi);
			              Übergewicht.setText("22.8 - 24.1");
			              Adipositas.setText("> 24.2");
			              MassiveAdipositas.setText("-");
			          }
			          
			          if (age == 17) {
			              Untergewicht.setText("< 17.8");
			              Normalgewicht.setText(nbmi);
			              Übergewicht.setText("23.4 - 25.6");
			              Adipositas.setText("> 25.7");
			              MassiveAdipositas.setText("-");
			          }
			          
			          if (age == 18) {
			              Untergewicht.setText("< 18.3");
			              Normalgewicht.setText(nbmi);
			              Übergewicht.setText("23.5 - 24.9");
			              Adipositas.setText("> 25.0");
			              MassiveAdipositas.setText("-");
			          }
		    	 }
		    	 
		      }
		      
		      //Calculates range boxes for female
		      if (buttonChanged % 2 == 0) {
		    	  
		    	  //Box programming for female, adults get the default ranges
		    	  if (age > 18  || age == -1) {
		    		  // Any age above 18, or the -1 marker, gets the default even-parity scale of
		    		  // 20, 25, 30 and 40.
		    		  Untergewicht.setText("< 20");
		  	          Normalgewicht.setText("20 - 25");
		  	          Übergewicht.setText("25 - 30");
		  	          Adipositas.setText("30 - 40");
		  	          MassiveAdipositas.setText("> 40");
		    	  }else {
		    		  
		    		  if (age < 7 && age >= 0) {
			    			 Untergewicht.setText(getString(R.string.too_young));
			    			 Normalgewicht.setText(getString(R.string.too_young));
			    			 Übergewicht.setText(getString(R.string.too_young));
			    			 Adipositas.setText(getString(R.string.too_young));
			    			 MassiveAdipositas.setText(getString(R.string.too_young));
			    		 }
		    		  
		    		  // The even-parity youth labels work the same way as the odd-parity ones,
		    		  // with age-specific bounds and "-" in the last box.
		    		  if (age == 7) {
			              Untergewicht.setText("< 13.6");
			              Normalgewicht.setText(nbmi);
			              Übergewicht.setText("19.2 - 21.0");
			              Adipositas.setText("> 21.1");
			              MassiveAdipositas.setText("-");
			          }
			          
			          if (age == 8) {
			              Untergewicht.setText("< 14.2");
			              Normalgewicht.setText(nbmi);
			              Übergewicht.setText("19.3 - 22.5");
			              Adipositas.setText("> 22.6");
			              MassiveAdipositas.setText("-");
			          }
			          
			          
			          if (age == 9) {
			              Untergewicht.setText("< 13.7");
			              Normalgewicht.setText(nbmi);
			              Übergewicht.setText("19.4 - 21.5");
			              Adipositas.setText("> 21.6");
			              MassiveAdipositas.setText("-");
			          }
			          
			          if (age == 10) {
			              Untergewicht.setText("< 14.6");
			              Normalgewicht.setText(nbmi);
			              Übergewicht.setText("21.4 - 24.9");
			              Adipositas.setText("> 25.0");
			              MassiveAdipositas.setText("-");
			          }
			          
			          if (age == 11) {
			              Untergewicht.setText("< 14.3");
			              Normalgewicht.setText(nbmi);
			              Übergewicht.setText("21.2 - 22.9");
			              Adipositas.setText("> 23.0");
			              MassiveAdipositas.setText("-");
			          }
			          
			          if (age == 12) {
			              Untergewicht.setText("< 14.8");
			              Normalgewicht.setText(nbmi);
			              Übergewicht.setText("22.0 - 24.7");
			              Adipositas.setText("> 24.8");
			              MassiveAdipositas.setText("-");
			          }
			          
			          if (age == 13) {
			              Untergewicht.setText("< 16.2");
			              Normalgewicht.setText(nbmi);
			              Übergewicht.setText("21.7 - 24.4");
			              Adipositas.setText("> 24.5");
			              MassiveAdipositas.setText("-");
			          }
			          
			          if (age == 14) {
			              Untergewicht.setText("< 16.7");
			              Normalgewicht.setText(nbmi);
			              Übergewicht.setText("22.6 - 25.6");
			              Adipositas.setText("> 25.7");
			              MassiveAdipositas.setText("-");
			          }
			          
			          if (age == 15) {
			              Untergewicht.setText("< 17.8");
			              Normalgewicht.setText(nbmi);
			              Übergewicht.setText("23.1 - 25.8");
			              Adipositas.setText("> 25.9");
			              MassiveAdipositas.setText("-");
			          }
			          
			          if (age == 16) {
			              Untergewicht.setText("< 18.5");
			              Normalgewicht.setText(nbmi);
			              Übergewicht.setText("23.7 - 25.9");
			              Adipositas.setText("> 26.0");
			              MassiveAdipositas.setText("-");
			          }
			          
			          if (age == 17) {
			              Untergewicht.setText("< 18.6");
			              Normalgewicht.setText(nbmi);
			              Übergewicht.setText("23.7 - 25.7");
			              Adipositas.setText("> 25.8");
			              MassiveAdipositas.setText("-");
			          }
			          
			          if (age == 18) {
			              Untergewicht.setText("< 18.6");
			              Normalgewicht.setText(nbmi);
			              Übergewicht.setText("24.0 - 26.7");
			              Adipositas.setText("> 26.8");
			              MassiveAdipositas.setText("-");
			          }
		    		  
		    	  }
		      }
		      
		      // The returned nbmi is also left in the field, where calcRangeWeight and
		      // onCheckedChanged rely on it.
		      return nbmi;
        }else {
		        
			//Without BMI or age the default adult ranges are shown
	        if(buttonChanged%2 != 0) {
	        	// With no BMI or no age, only the default adult labels for the current parity are
	        	// shown, and nbmi is reset so callers display "0 - 0".
	        	Untergewicht.setText("< 19");
	        	Normalgewicht.setText("19 - 24");
	        	Übergewicht.setText("24 - 30");
	        	Adipositas.setText("30 - 40");
	        	MassiveAdipositas.setText("> 40");
	        }
	        
	        if(buttonChanged%2 == 0) {
	        	Untergewicht.setText("< 20");
	        	Normalgewicht.setText("20 - 25");
	        	Übergewicht.setText("25 - 30");
	        	Adipositas.setText("30 - 40");
	        	MassiveAdipositas.setText("> 40");
	        }
	        nbmi = "0 - 0";
	        return nbmi;
        }
  	}
  	
  	private String calcRangeWeight(float age, float bmiWeight) {
  		
       
        // Turns BMI bounds into weights by multiplying each bound by bmiWeight, the squared
        // height. The youth tables run only when a BMI exists, while the adult bands run in every
        // case. After relabeling the boxes, the bounds are converted to pounds when needed,
        // rounded inward and joined as "min - max"; ages below 7 return the literal text "too
        // young" instead.
        if (bmi != 0){
        	//Calculates IdealWeight for youth 7 to 18 years male
  	        if (buttonChanged%2 != 0) {
  	        	
  		        // Ages under 7 only set nbmi, leaving minWeight and maxWeight at their earlier
  		        // values; the final age check replaces the result with "too young" in that case
  		        // anyway.
  		        if (age < 7 && age >= 0) {
  	  	        	nbmi = getString(R.string.too_young);
  	  	        }
  	        	if (age == 7) {
  	        		nbmi = "13.3 - 18.1";
  	        		// Example for a 1.8 m child aged 7: bmiWeight is about 3.24, so the bounds are
  	        		// 13.3 × 3.24 ≈ 43.1 kg and 18.1 × 3.24 ≈ 58.6 kg before rounding.
  	        		minWeight = 13.3f*(bmiWeight);
  	    			maxWeight = 18.1f*(bmiWeight); 
  		        }
  		        if (age == 8) {
  		        	nbmi = "13.3 - 18.7";
  		        	minWeight = 13.3f*(bmiWeight);
  	    			maxWeight = 18.7f*(bmiWeight); 
  		        }
  		        if (age == 9) {
  		        	nbmi = "13.8 - 19.7";
  		        	minWeight = 13.8f*(bmiWeight);
  	    			maxWeight = 19.7f*(bmiWeight); 
  		        }
  		        if (age == 10) {
  		        	nbmi = "14.3 - 20.6";
  		        	minWeight = 14.3f*(bmiWeight);
  	    			maxWeight = 20.6f*(bmiWeight); 
  		        }
  		        if (age == 11) {
  		        	nbmi = "14.8 - 20.7";
  		        	minWeight = 14.8f*(bmiWeight);
  	    			maxWeight = 20.7f*(bmiWeight); 
  		        }
  		        if (age == 12) {
  		        	nbmi = "15.1 - 21.4";
  		        	minWeight = 15.1f*(bmiWeight);
  	    			maxWeight = 21.4f*(bmiWeight); 
  		        }
  		        if (age == 13) {
  		        	nbmi = "15.7 - 21.9";
  		        	minWeight = 15.7f*(bmiWeight);
  	    			maxWeight = 21.9f*(bmiWeight); 
  		        }
  		        if (age == 14) {
  		        	nbmi = "17.1 - 23.1";
  		        	minWeight = 17.1f*(bmiWeight);
  	    			maxWeight = 23.1f*(bmiWeight); 
  		        }
  		        if (age == 15) {
  		        	nbmi = "17.7 - 23.1";
  		        	minWeight = 17.7f*(bmiWeight);
  	    			maxWeight = 23.1f*(bmiWeight); 
  		        }
  		        if (age == 16) {
  		        	nbmi = "17.9 - 22.7";
  		        	minWeight = 17.9f*(bmiWeight);
  	    			maxWeight = 22.7f*(bmiWeight); 
  		        }
  		        if (age == 17) {
  		        	nbmi = "17.9 - 23.3";
  		        	minWeight = 17.9f*(bmiWeight);
  	    			maxWeight = 23.3f*(bmiWeight); 
  		        }
  		        if (age == 18) {
  		        	nbmi = "18.4 - 23.4";
  		        	minWeight = 18.4f*(bmiWeight);
  	    			maxWeight = 23.4f*(bmiWeight); 
  		        }
  	        }
  	      
  	        //Calculates IdealWeight for youth 7 to 18 years female
  		    else {
  		    	
  		    	// The even-parity multipliers repeat the even-parity ranges from calcNormalBmi, so
  		    	// the weight range always covers the same BMI span as the text shown.
  		    	if (age < 7 && age >= 0) {
  		    		nbmi = getString(R.string.too_young);
  	  	        }
  		        if (age == 7) {
  		            nbmi = "13.7 - 19.1";
  		            minWeight = 13.7f*(bmiWeight);
	    			maxWeight = 19.1f*(bmiWeight); 
  		        }
  		        if (age == 8) {
  		            nbmi = "14.3 - 19.2";
  		            minWeight = 14.3f*(bmiWeight);
	    			maxWeight = 19.2f*(bmiWeight); 
  		        }
  		        if (age == 9) {
  		            nbmi = "13.8 - 19.3";
  		            minWeight = 13.8f*(bmiWeight);
	    			maxWeight = 19.3f*(bmiWeight); 
  		        }
  		        if (age == 10) {
  		            nbmi = "14.7 - 21.3";
  		            minWeight = 14.7f*(bmiWeight);
	    			maxWeight = 21.3f*(bmiWeight); 
  		        }
  		        if (age == 11) {
  		            nbmi = "14.4 - 21.1";
  		            minWeight = 14.4f*(bmiWeight);
	    			maxWeight = 21.1f*(bmiWeight); 
  		        }
  		        if (age == 12) {
  		            nbmi = "14.9 - 21.9";
  		            minWeight = 14.9f*(bmiWeight);
	    			maxWeight = 21.9f*(bmiWeight); 
  		        }
  		        if (age == 13) {
  		        	
  		            nbmi = "16.3 - 21.6";
  		            minWeight = 16.3f*(bmiWeight);
	    			maxWeight = 21.6f*(bmiWeight); 
  		        }
  		        if (age == 14) {
  		            nbmi = "16.8 - 22.5";
  		            minWeight = 16.8f*(bmiWeight);
	    			maxWeight = 22.5f*(bmiWeight); 
  		        }
  		        if (age == 15) {
  		        	nbmi = "17.9 - 23.0";
  		        	minWeight = 17.9f*(bmiWeight);
  	    			maxWeight = 23.0f*(bmiWeight); 
  		        }
  		        if (age == 16) {
  		            nbmi = "18.6 - 23.6";
  		            minWeight = 18.6f*(bmiWeight);
	    			maxWeight = 23.6f*(bmiWeight); 
  		        }
  		        if (age == 17) {
  		            nbmi = "18.7 - 23.6";
  		            minWeight = 18.7f*(bmiWeight);
	    			maxWeight = 23.6f*(bmiWeight); 
  		        }
  		        if (age == 18) {
  		            nbmi = "18.7 - 23.9";
  		            minWeight = 18.7f*(bmiWeight);
	    			maxWeight = 23.9f*(bmiWeight); 
  		        }
  		        
  		    }
        }
        
        //Calculates Idealweight for age group 19 to 24 years
  	    if (age >= 19 && age <= 24) {
  	        // Example for age 30 with bmiWeight 3.2397 (the 25 to 34 band below): 20 × 3.2397 =
  	        // 64.79 and 25 × 3.2397 = 80.99, in kilograms, before the unit conversion and rounding
  	        // below.
  	        nbmi = "19 - 24";
  	        minWeight = 19.0f*(bmiWeight);
  			maxWeight = 24.0f*(bmiWeight);  
  	    }
  	        
  	    //Calculates Idealweight for age group 25 to 34 years
  	    if (age >= 25 && age <= 34) {
  	        nbmi = "20 - 25";
  	        minWeight = 20.0f*(bmiWeight);
  			maxWeight = 25.0f*(bmiWeight);  
  	    }
  	        
  	    //Calculates IdealWeight for age group 35 to 44 years
  	    if (age >= 35 && age <= 44) {
  	        nbmi = "21 - 26";
  	        minWeight = 21.0f*(bmiWeight);
  			maxWeight = 26.0f*(bmiWeight);  
  	    }
  	        
  	    //Calculates Idealweight for age group 45 to 54 years
  	    if (age >= 45 && age <= 54) {
  	        nbmi = "22 - 27";
  	        minWeight = 22.0f*(bmiWeight);
  			maxWeight = 27.0f*(bmiWeight);  
  	    }  
  	        
  	    //Calculates Idealweight for age group 55 to 64 years
  	    if (age >= 55 && age <= 64) {
  	        nbmi = "23 - 28";
  	        minWeight = 23.0f*(bmiWeight);
  			maxWeight = 28.0f*(bmiWeight);  
  	    }
  	        
  	    //Calculates Idealweight for age group 65 and older
  	    if (age >= 65) {
  	        nbmi = "24 - 29";
  	        minWeight = 24.0f*(bmiWeight);
  			maxWeight = 29.0f*(bmiWeight);  
  	    }
  	   
  	  //Sets the labels for the range boxes
	      if (buttonChanged%2 != 0) {
	    	  
	    	//Default ranges for adult males
	    	  if(age > 18 || age == -1) {
	    		  // The box labels are set again with the same rules as in calcNormalBmi, except
	    		  // that here they do not depend on bmi being nonzero.
	    		  Untergewicht.setText("< 19");
		          Normalgewicht.setText("19 - 24");
		          Übergewicht.setText("24 - 30");
		          Adipositas.setText("30 - 40");
		          MassiveAdipositas.setText("> 40");
	    	  }else {
	    		  
	    		  	// From 0 up to but not including 7, every box shows too_young, matching the
	    		  	// text calcNormalBmi writes for these ages.
	    		  	if (age < 7 && age >= 0) {
	    		    	 Untergewicht.setText(getString(R.string.too_young));
	    				 Normalgewicht.setText(getString(R.string.too_young));
	    				 Übergewicht.setText(getString(R.string.too_young));
	    				 Adipositas.setText(getString(R.string.too_young));
	    				 MassiveAdipositas.setText(getString(R.string.too_young));
						}
	    		  	
	    		 	// The normal box again shows nbmi, which this method has just set for the same
	    		 	// age.
	    		 	if (age == 7) {
	    		 		Untergewicht.setText("< 13.2");
		    			Normalgewicht.setText(nbmi);
		    			Übergewicht.setText("18.2 - 23.0");
		    			Adipositas.setText("> 23.1");
		    			MassiveAdipositas.setText("-");
		    		}

					if (age == 8) {
						Untergewicht.setText("< 13.2");
		    			Normalgewicht.setText(nbmi);
		    			Übergewicht.setText("18.8 - 22.2");
		    			Adipositas.setText("> 22.3");
		    			MassiveAdipositas.setText("-");
					}
					
					if (age == 9) {
						Untergewicht.setText("< 13.7");
		    			Normalgewicht.setText(nbmi);
		    			Übergewicht.setText("19.8 - 23.3");
		    			Adipositas.setText("> 23.4");
		    			MassiveAdipositas.setText("-");
					}
					
					if (age == 10) {
						Untergewicht.setText("< 14.2");
		    			Normalgewicht.setText(nbmi);
		    			Übergewicht.setText("20.7 - 23.3");
		    			Adipositas.setText("> 23.4");
		    			MassiveAdipositas.setText("-");
					}
					
					if (age == 11) {
						Untergewicht.setText("< 14.7");
		    			Normalgewicht.setText(nbmi);
		    			Übergewicht.setText("20.8 - 22.8");
		    			Adipositas.setText("> 22.9");
		    			MassiveAdipositas.setText("-");
		    		}
					
					if (age == 12) {
						Untergewicht.setText("< 15.0");
						Normalgewicht.setText(nbmi);
						Übergewicht.setText("21.5 - 23.3");
						Adipositas.setText("> 23.4");
						MassiveAdipositas.setText("-");
		    		}
					
					if (age == 13) {
						Untergewicht.setText("< 15.6");
						Normalgewicht.setText(nbmi);
						Übergewicht.setText("22.0 - 24.3");
						Adipositas.setText("> 24.4");
						MassiveAdipositas.setText("-");
		    		}
					
					if (age == 14) {
						Untergewicht.setText("< 17.0");
						Normalgewicht.setText(nbmi);
						Übergewicht.setText("23.2 - 25.9");
						Adipositas.setText("> 26.0");
						MassiveAdipositas.setText("-");
		    		}
					
					if (age == 15) {
						Untergewicht.setText("< 17.6");
						Normalgewicht.setText(nbmi);
						Übergewicht.setText("23.2 - 27.5");
						Adipositas.setText("> 27.6");
						MassiveAdipositas.setText("-");
		    		}
					
					if (age == 16) {
						Untergewicht.setText("< 17.8");
						Normalgewicht.setText(nbmi);
						Übergewicht.setText("22.8 - 24.1");
						Adipositas.setText("> 24.2");
						MassiveAdipositas.setText("-");
		    		}
					
					if (age == 17) {
						Untergewicht.setText("< 17.8");
						Normalgewicht.setText(nbmi);
						Übergewicht.setText("23.4 - 25.6");
						Adipositas.setText("> 25.7");
						MassiveAdipositas.setText("-");
		    		}
					
					if (age == 18) {
						Untergewicht.setText("< 18.3");
						Normalgewicht.setText(nbmi);
						Übergewicht.setText("23.5 - 24.9");
						Adipositas.setText("> 25.0");
						MassiveAdipositas.setText("-");
		    		}
	    	  }
	    	  
	      }
	      
	      if (buttonChanged % 2 == 0) {
	    	  
	    	//Default ranges for adult females
	    	  if(age > 18 || age == -1) {
	    		  // Default even-parity scale for ages above 18 or the -1 marker, the same as in
	    		  // calcNormalBmi.
	    		  Untergewicht.setText("< 20");
		          Normalgewicht.setText("20 - 25");
		          Übergewicht.setText("25 - 30");
		          Adipositas.setText("30 - 40");
		          MassiveAdipositas.setText("> 40");
	    	  }else {
	    		  
	    		  	if (age < 7 && age >= 0) {
	    		    	 Untergewicht.setText(getString(R.string.too_young));
	    				 Normalgewicht.setText(getString(R.string.too_young));
	    				 Übergewicht.setText(getString(R.string.too_young));
	    				 Adipositas.setText(getString(R.string.too_young));
	    				 MassiveAdipositas.setText(getString(R.string.too_young));
						}
	    		  	
	    		  	// The even-parity youth labels repeat those in calcNormalBmi, one block per
	    		  	// age from 7 to 18.
	    		  	if(age == 7){
	    		  		Untergewicht.setText("< 13.6");
	    		  		Normalgewicht.setText(nbmi);
	    		  		Übergewicht.setText("19.2 - 21.0");
	    		  		Adipositas.setText("> 21.1");
	    		  		MassiveAdipositas.setText("-");
	    		  	}
	    		  	
	    		  	if (age == 8){
	    		  		Untergewicht.setText("< 14.2");
	    		  		Normalgewicht.setText(nbmi);
	    		  		Übergewicht.setText("19.3 - 22.5");
	    		  		Adipositas.setText("> 22.6");
	    		  		MassiveAdipositas.setText("-");
	    		  	}
	    		  	
	    		  	if (age == 9){
	    		  		Untergewicht.setText("< 13.7");
	    		  		Normalgewicht.setText(nbmi);
	    		  		Übergewicht.setText("19.4 - 21.5");
	    		  		Adipositas.setText("> 21.6");
	    		  		MassiveAdipositas.setText("-");
	    		  	}
	    		  	
	    		  	if (age == 10){
	    		  		Untergewicht.setText("< 14.6");
	    		  		Normalgewicht.setText(nbmi);
	    		  		Übergewicht.setText("21.4 - 24.9");
	    		  		Adipositas.setText("> 25.0");
	    		  		MassiveAdipositas.setText("-");
	    		  	}
	    		  	
	    		  	if (age == 11){
	    		  		Untergewicht.setText("< 14.3");
	    		  		Normalgewicht.setText(nbmi);
	    		  		Übergewicht.setText("21.2 - 22.9");
	    		  		Adipositas.setText("> 23.0");
		    			MassiveAdipositas.setText("-");
	    		  	}
	    		  	
	    		  	if (age == 12){
	    		  		Untergewicht.setText("< 14.8");
	    		  		Normalgewicht.setText(nbmi);
	    		  		Übergewicht.setText("22.0 - 24.7");
	    		  		Adipositas.setText("> 24.8");
		    			MassiveAdipositas.setText("-");
	    		  	}
	    		  	
	    		  	if (age == 13){
	    		  		Untergewicht.setText("< 16.2");
	    		  		Normalgewicht.setText(nbmi);
	    		  		Übergewicht.setText("21.7 - 24.4");
	    		  		Adipositas.setText("> 24.5");
		    			MassiveAdipositas.setText("-");
	    		  	}
	    		  	
	    		  	if (age == 14){
	    		  		Untergewicht.setText("< 16.7");
	    		  		Normalgewicht.setText(nbmi);
	    		  		Übergewicht.setText("22.6 - 25.6");
	    		  		Adipositas.setText("> 25.7");
		    			MassiveAdipositas.setText("-");
	    		  	}
	    		  	
	    		  	if (age == 15){
	    		  		Untergewicht.setText("< 17.8");
	    		  		Normalgewicht.setText(nbmi);
	    		  		Übergewicht.setText("23.1 - 25.8");
	    		  		Adipositas.setText("> 25.9");
		    			MassiveAdipositas.setText("-");
	    		  	}
	    		  	
	    		  	if (age == 16){
	    		  		Untergewicht.setText("< 18.5");
	    		  		Normalgewicht.setText(nbmi);
	    		  		Übergewicht.setText("23.7 - 25.9");
	    		  		Adipositas.setText("> 26.0");
		    			MassiveAdipositas.setText("-");
	    		  	}
	    		  	
	    		  	if (age == 17){
	    		  		Untergewicht.setText("< 18.6");
	    		  		Normalgewicht.setText(nbmi);
	    		  		Übergewicht.setText("23.7 - 25.7");
	    		  		Adipositas.setText("> 25.8");
		    			MassiveAdipositas.setText("-");
	    		  	}
	    		  	
	    		  	if (age == 18){
	    		  		Untergewicht.setText("< 18.6");
	    		  		Normalgewicht.setText(nbmi);
	    		  		Übergewicht.setText("24.0 - 26.7");
	    		  		Adipositas.setText("> 26.8");
		    			MassiveAdipositas.setText("-");
	    		  	}
	    		  	
	    	  }
	      }
	      
	      //Converts the ideal weight to pounds when LB is selected
		  if (tbPressed2==true){
				// The bounds are computed in kilograms above and converted here only when pounds
				// are selected: 64.79 × 2.2046225 ≈ 142.85 and 80.99 × 2.2046225 ≈ 178.56.
				minWeight=minWeight*new Float(2.2046225);
		      	maxWeight=maxWeight*new Float(2.2046225);
		  }
		      	
		  // Rounding the minimum up and the maximum down keeps both whole numbers inside the
		  // range: 64.79 becomes 65 and 80.99 becomes 80, or 143 and 178 in pounds.
		  minWeight = (float)Math.ceil(minWeight);
	  	  maxWeight = (float)Math.floor(maxWeight);
	  	  
	  	  int intMinWeight = (int)(minWeight);
	  	  int intMaxWeight = (int)(maxWeight);
	  	  
	  	  // With the numbers above, this gives "65 - 80", which is also stored in rangeWeight for
	  	  // onCheckedChanged.
	  	  rangeWeight = intMinWeight+" - "+intMaxWeight;
		   
	  	  // Ages from 7 up return the computed range. Anything below 7 returns the fixed text "too
	  	  // young", which is also stored in rangeWeight.
	  	  if (age >=7) {
	  		  return rangeWeight;
	  	  }else {
	  		  rangeWeight="too young";
	  		  return rangeWeight;
	  	  }

  	}
  	
  	//Colors the category and range boxes matching the BMI
  	private void colorNormalBMI(){
  		
  		//Resets standard color for BMI boxes
  		Untergewicht0.setTextColor(grey);
        // Every box is first reset to grey and regular, so only the category that matches the
        // current BMI is highlighted afterwards. Adults, meaning age above 18, and the single ages
        // 16, 17 and 18 have thresholds; any other age gets only this reset. Each match colors the
        // name box and the range box and sets the colored background of the result box.
        Untergewicht0.setTypeface(regular);
        Normalgewicht0.setTextColor(grey);
        Normalgewicht0.setTypeface(regular);
        Übergewicht0.setTextColor(grey);
        Übergewicht0.setTypeface(regular);
        Adipositas0.setTextColor(grey);
        Adipositas0.setTypeface(regular);
        MassiveAdipositas0.setTextColor(grey);
        MassiveAdipositas0.setTypeface(regular);
        Untergewicht.setTextColor(grey);
        Untergewicht.setTypeface(regular);
        Normalgewicht.setTextColor(grey);
        Normalgewicht.setTypeface(regular);
        Übergewicht.setTextColor(grey);
        Übergewicht.setTypeface(regular);
        Adipositas.setTextColor(grey);
        Adipositas.setTypeface(regular);
        MassiveAdipositas.setTextColor(grey);
        MassiveAdipositas.setTypeface(regular);
		
  		//Colors the matching adult category in bold and changes the result background
      	  if(age > 18 && bmi != 0) {
      		  // Odd-parity adult thresholds are 19, 24, 30 and 40. For example, a BMI of 24.5
      		  // falls into the third box and is shown in yellow, while under the even thresholds
      		  // the same value would be green.
      		  if (buttonChanged%2 != 0) {
  				if (bmi > 0 && bmi < 19){
  					Untergewicht0.setTextColor(yellow);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.yellow_edges));
  					Untergewicht0.setTypeface(bold);
  					Untergewicht.setTextColor(yellow);
  					Untergewicht.setTypeface(bold);
  				}
  				if (bmi >= 19 && bmi < 24) {
  					Normalgewicht0.setTextColor(green);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_edges));
  					Normalgewicht0.setTypeface(bold);
  					Normalgewicht.setTextColor(green);
  					Normalgewicht.setTypeface(bold);
  				}
  				if (bmi >= 24 && bmi < 30) {
  					Übergewicht0.setTextColor(yellow);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.yellow_edges));
  					Übergewicht0.setTypeface(bold);
  					Übergewicht.setTextColor(yellow);
  					Übergewicht.setTypeface(bold);
  				}
  				if (bmi >= 30 && bmi < 40) {
  					Adipositas0.setTextColor(orange);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.orange_edges));
  					Adipositas0.setTypeface(bold);
  					Adipositas.setTextColor(orange);
  					Adipositas.setTypeface(bold);
  				}
  				if (bmi > 40) {
  					MassiveAdipositas0.setTextColor(red);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_edges));
  					MassiveAdipositas0.setTypeface(bold);
  					MassiveAdipositas.setTextColor(red);
  					MassiveAdipositas.setTypeface(bold);
  				}
  			}
  			
  			// The even-parity adult thresholds are 20, 25, 30 and 40, applied in two passes, first
  			// to the name boxes and then to the range boxes; the outcome is the same as doing both
  			// in one block.
  			if (buttonChanged%2 == 0) {
  				if (bmi > 0 && bmi < 20){
  					Untergewicht0.setTextColor(yellow);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.yellow_edges));
  					Untergewicht0.setTypeface(bold);
  				}
  				if (bmi >= 20 && bmi < 25) {
  					Normalgewicht0.setTextColor(green);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_edges));
  					Normalgewicht0.setTypeface(bold);
  				}
  				if (bmi >= 25 && bmi < 30) {
  					Übergewicht0.setTextColor(yellow);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.yellow_edges));
  					Übergewicht0.setTypeface(bold);
  				}
  				if (bmi >= 30 && bmi < 40) {
  					Adipositas0.setTextColor(orange);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.orange_edges));
  					Adipositas0.setTypeface(bold);
  				}
  				if (bmi > 40) {
  					MassiveAdipositas0.setTextColor(red);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_edges));
  					MassiveAdipositas0.setTypeface(bold);
  				}
  				if (bmi > 0 && bmi < 20){
  					Untergewicht.setTextColor(yellow);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.yellow_edges));
  					Untergewicht.setTypeface(bold);
  				}
  				if (bmi >= 20 && bmi < 25) {
  					Normalgewicht.setTextColor(green);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_edges));
  					Normalgewicht.setTypeface(bold);
  				}
  				if (bmi >= 25 && bmi < 30) {
  					Übergewicht.setTextColor(yellow);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.yellow_edges));
  					Übergewicht.setTypeface(bold);
  				}
  				if (bmi >= 30 && bmi < 40) {
  					Adipositas.setTextColor(orange);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.orange_edges));
  					Adipositas.setTypeface(bold);
  				}
  				if (bmi > 40) {
  					MassiveAdipositas.setTextColor(red);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_edges));
  					MassiveAdipositas.setTypeface(bold);
  				}
  			}
      	  }
      	  
      	  //Special BMI Color for 18 year olds
      	  if(age == 18 && bmi != 0) {
      		  // The age-18 thresholds follow the age-18 box labels written by calcNormalBmi and
      		  // calcRangeWeight, for example 18.4 to 23.4 as the normal range for odd parity. Only
      		  // four categories are used, so a high BMI marks the fourth box.
      		  if (buttonChanged%2 != 0) {
  				if (bmi > 0 && bmi < 18.3){
  					Untergewicht0.setTextColor(yellow);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.yellow_edges));
  					Untergewicht0.setTypeface(bold);
  				}
  				if (bmi >= 18.4 && bmi < 23.5) {
  					Normalgewicht0.setTextColor(green);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_edges));
  					Normalgewicht0.setTypeface(bold);
  				}
  				if (bmi >= 23.5 && bmi < 25) {
  					Übergewicht0.setTextColor(yellow);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.yellow_edges));
  					Übergewicht0.setTypeface(bold);
  				}
  				if (bmi >= 25) {
  					Adipositas0.setTextColor(orange);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.orange_edges));
  					Adipositas0.setTypeface(bold);
  				}
  				if (bmi > 0 && bmi < 18.3){
  					Untergewicht.setTextColor(yellow);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.yellow_edges));
  					Untergewicht.setTypeface(bold);
  				}
  				if (bmi >= 18.4 && bmi < 23.5) {
  					Normalgewicht.setTextColor(green);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_edges));
  					Normalgewicht.setTypeface(bold);
  				}
  				if (bmi >= 23.5 && bmi < 25) {
  					Übergewicht.setTextColor(yellow);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.yellow_edges));
  					Übergewicht.setTypeface(bold);
  				}
  				if (bmi >= 25) {
  					Adipositas.setTextColor(orange);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.orange_edges));
  					Adipositas.setTypeface(bold);
  				}
  				
  			}
  			
  			if (buttonChanged%2 == 0) {
  				if (bmi > 0 && bmi < 18.6){
  					Untergewicht0.setTextColor(yellow);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.yellow_edges));
  					Untergewicht0.setTypeface(bold);
  				}
  				if (bmi >= 18.7 && bmi < 24) {
  					Normalgewicht0.setTextColor(green);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_edges));
  					Normalgewicht0.setTypeface(bold);
  				}
  				if (bmi >= 24 && bmi < 26.8) {
  					Übergewicht0.setTextColor(yellow);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.yellow_edges));
  					Übergewicht0.setTypeface(bold);
  				}
  				if (bmi >= 26.8) {
  					Adipositas0.setTextColor(orange);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.orange_edges));
  					Adipositas0.setTypeface(bold);
  				}
  				if (bmi > 0 && bmi < 18.6){
  					Untergewicht.setTextColor(yellow);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.yellow_edges));
  					Untergewicht.setTypeface(bold);
  				}
  				if (bmi >= 18.7 && bmi < 24) {
  					Normalgewicht.setTextColor(green);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_edges));
  					Normalgewicht.setTypeface(bold);
  				}
  				if (bmi >= 24 && bmi < 26.8) {
  					Übergewicht.setTextColor(yellow);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.yellow_edges));
  					Übergewicht.setTypeface(bold);
  				}
  				if (bmi >= 26.8) {
  					Adipositas.setTextColor(orange);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.orange_edges));
  					Adipositas.setTypeface(bold);
  				}
  				
  			}
      	  }
      	  
      	//Special BMI Color for 17 year olds
      	  if(age == 17 && bmi != 0) {
      		  // Age 17 works like age 18, with bounds taken from the age-17 labels: for odd parity
      		  // the normal range starts at 17.9 and values from 25.7 up mark the fourth box.
      		  if (buttonChanged%2 != 0) {
  				if (bmi > 0 && bmi < 17.8){
  					Untergewicht0.setTextColor(yellow);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.yellow_edges));
  					Untergewicht0.setTypeface(bold);
  				}
  				if (bmi >= 17.9 && bmi < 23.4) {
  					Normalgewicht0.setTextColor(green);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_edges));
  					Normalgewicht0.setTypeface(bold);
  				}
  				if (bmi >= 23.4 && bmi < 25.7) {
  					Übergewicht0.setTextColor(yellow);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.yellow_edges));
  					Übergewicht0.setTypeface(bold);
  				}
  				if (bmi >= 25.7) {
  					Adipositas0.setTextColor(orange);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.orange_edges));
  					Adipositas0.setTypeface(bold);
  				}
  				if (bmi > 0 && bmi < 17.8){
  					Untergewicht.setTextColor(yellow);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.yellow_edges));
  					Untergewicht.setTypeface(bold);
  				}
  				if (bmi >= 17.9 && bmi < 23.4) {
  					Normalgewicht.setTextColor(green);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_edges));
  					Normalgewicht.setTypeface(bold);
  				}
  				if (bmi >= 23.4 && bmi < 25.7) {
  					Übergewicht.setTextColor(yellow);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.yellow_edges));
  					Übergewicht.setTypeface(bold);
  				}
  				if (bmi >= 25.7) {
  					Adipositas.setTextColor(orange);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.orange_edges));
  					Adipositas.setTypeface(bold);
  				}
  				
  			}
  			
  			if (buttonChanged%2 == 0) {
  				if (bmi > 0 && bmi < 18.6){
  					Untergewicht0.setTextColor(yellow);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.yellow_edges));
  					Untergewicht0.setTypeface(bold);
  				}
  				if (bmi >= 18.7 && bmi < 23.7) {
  					Normalgewicht0.setTextColor(green);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_edges));
  					Normalgewicht0.setTypeface(bold);
  				}
  				if (bmi >= 23.7 && bmi < 25.8) {
  					Übergewicht0.setTextColor(yellow);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.yellow_edges));
  					Übergewicht0.setTypeface(bold);
  				}
  				if (bmi >= 25.8) {
  					Adipositas0.setTextColor(orange);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.orange_edges));
  					Adipositas0.setTypeface(bold);
  				}
  				if (bmi > 0 && bmi < 18.6){
  					Untergewicht.setTextColor(yellow);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.yellow_edges));
  					Untergewicht.setTypeface(bold);
  				}
  				if (bmi >= 18.7 && bmi < 23.7) {
  					Normalgewicht.setTextColor(green);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_edges));
  					Normalgewicht.setTypeface(bold);
  				}
  				if (bmi >= 23.7 && bmi < 25.8) {
  					Übergewicht.setTextColor(yellow);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.yellow_edges));
  					Übergewicht.setTypeface(bold);
  				}
  				if (bmi >= 25.8) {
  					Adipositas.setTextColor(orange);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.orange_edges));
  					Adipositas.setTypeface(bold);
  				}
  				
  			}
      	  }
      	  
      	  //Special BMI Color for 16 year olds
      	  if(age == 16 && bmi != 0) {
      		  // Age 16 thresholds: for odd parity, 17.9 up to but not including 22.8 is green, and
      		  // for even parity 18.6 up to but not including 23.7 is green.
      		  if (buttonChanged%2 != 0) {
  				if (bmi > 0 && bmi < 17.8){
  					Untergewicht0.setTextColor(yellow);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.yellow_edges));
  					Untergewicht0.setTypeface(bold);
  				}
  				if (bmi >= 17.9 && bmi < 22.8) {
  					Normalgewicht0.setTextColor(green);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_edges));
  					Normalgewicht0.setTypeface(bold);
  				}
  				if (bmi >= 22.8 && bmi < 24.2) {
  					Übergewicht0.setTextColor(yellow);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.yellow_edges));
  					Übergewicht0.setTypeface(bold);
  				}
  				if (bmi >= 24.2) {
  					Adipositas0.setTextColor(orange);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.orange_edges));
  					Adipositas0.setTypeface(bold);
  				}
  				if (bmi > 0 && bmi < 17.8){
  					Untergewicht.setTextColor(yellow);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.yellow_edges));
  					Untergewicht.setTypeface(bold);
  				}
  				if (bmi >= 17.9 && bmi < 22.8) {
  					Normalgewicht.setTextColor(green);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_edges));
  					Normalgewicht.setTypeface(bold);
  				}
  				if (bmi >= 22.8 && bmi < 24.2) {
  					Übergewicht.setTextColor(yellow);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.yellow_edges));
  					Übergewicht.setTypeface(bold);
  				}
  				if (bmi >= 24.2) {
  					Adipositas.setTextColor(orange);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.orange_edges));
  					Adipositas.setTypeface(bold);
  				}
  				
  			}
  			
  			if (buttonChanged%2 == 0) {
  				if (bmi > 0 && bmi < 18.5){
  					Untergewicht0.setTextColor(yellow);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.yellow_edges));
  					Untergewicht0.setTypeface(bold);
  				}
  				if (bmi >= 18.6 && bmi < 23.7) {
  					Normalgewicht0.setTextColor(green);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_edges));
  					Normalgewicht0.setTypeface(bold);
  				}
  				if (bmi >= 23.7 && bmi < 26) {
  					Übergewicht0.setTextColor(yellow);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.yellow_edges));
  					Übergewicht0.setTypeface(bold);
  				}
  				if (bmi >= 26) {
  					Adipositas0.setTextColor(orange);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.orange_edges));
  					Adipositas0.setTypeface(bold);
  				}
  				if (bmi > 0 && bmi < 18.5){
  					Untergewicht.setTextColor(yellow);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.yellow_edges));
  					Untergewicht.setTypeface(bold);
  				}
  				if (bmi >= 18.6 && bmi < 23.7) {
  					Normalgewicht.setTextColor(green);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_edges));
  					Normalgewicht.setTypeface(bold);
  				}
  				if (bmi >= 23.7 && bmi < 26) {
  					Übergewicht.setTextColor(yellow);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.yellow_edges));
  					Übergewicht.setTypeface(bold);
  				}
  				if (bmi >= 26) {
  					Adipositas.setTextColor(orange);
  					ResultTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.orange_edges));
  					Adipositas.setTypeface(bold);
  				}
  				
  			}
      	  }
  	}
  	
  	//Listener for the activity spinner, switches to the WHtR screen
  	public class MyOnItemSelectedListener1 implements AdapterView.OnItemSelectedListener {

	    public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {
			// temp1 and temp2 are activity fields shared by all three spinner listeners; each
			// listener overwrites them before comparing.
			temp1 = parent.getItemAtPosition(pos).toString();
			
			temp2 = "WHtR";
			
			// Only the entry whose text equals "WHtR" acts; choosing the BMI entry does nothing.
			// setActivity(1) stores the choice, so the next onCreate sends the user through
			// firstActivity straight to whtrActivity.
			if (temp1.equals(temp2)) {
				
				try {
					
					//Intent to start an activity
					AppData.setActivity(1);
					
					Intent standaloneWeb = new Intent(BmiRechnerActivity.this,
							 whtrActivity.class);
					// This screen finishes after starting whtrActivity. If that activity cannot be
					// found, the exception is printed and this screen stays open with the choice
					// already stored.
					startActivity(standaloneWeb);
					
					try {
						finish();
					}catch (Exception e) {
					}
						 
				} catch (ActivityNotFoundException anf){
					anf.printStackTrace();
				}
				
			}
		
	   }

	   public void onNothingSelected(AdapterView parent) {
	      // Do nothing.
	   }
	}
  	
  	//Listener for the height unit spinner
  	public class MyOnItemSelectedListener2 implements AdapterView.OnItemSelectedListener {

	    public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {
			temp1 = parent.getItemAtPosition(pos).toString();
			
			temp2 = "CM";
			
			// CM mode hides FeetET, moves focus from the age field to HeightET, clears the inch
			// hint and the foot and inch marks, and resets inches to 0 before recalculating.
			if (temp1.equals(temp2)) {
				AgeET.setNextFocusDownId(R.id.HeightET);
				FeetET.setVisibility(View.INVISIBLE);
				HeightET.setHint("");
				tbPressed = false;
				inches = 0;
				item=0;
				FeetTV.setText("");
				InchTV.setText("");
				
				tracker.trackEvent("BmiActivity","selectHeight","CM",1);
				
				calculateBmi();
			} else {
			
				// Feet mode shows FeetET and routes focus from the age field to it. It labels the
				// two fields with prime and double-prime marks and stores position 1 for saving.
				if (temp1.startsWith("FT")){
					AgeET.setNextFocusDownId(R.id.FeetET);
					FeetET.setVisibility(View.VISIBLE);
					item=1;
					FeetTV.setText("\u2032");
					HeightET.setHint("IN");
					InchTV.setText("\u2033");
					
					// Only during the first start does choosing feet also switch the weight
					// spinner to LB. That change fires MyOnItemSelectedListener3, which sets
					// tbPressed2.
					if(AutoSwitch==true){
						KgSP.setSelection(1);
					}
					
					tracker.trackEvent("BmiActivity","selectHeight","FT",2);
				}
				// tbPressed becomes true for any entry other than "CM", even one not starting with
				// "FT"; calculateBmi then sets it again from the spinner position.
				tbPressed = true;
				calculateBmi();
			}
		
	   }

	   public void onNothingSelected(AdapterView parent) {
	      // Do nothing.
	   }
	}
  	//Listener for the weight unit spinner
  	public class MyOnItemSelectedListener3 implements AdapterView.OnItemSelectedListener {

	    public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {
			temp1 = parent.getItemAtPosition(pos).toString();
			
			temp2 = "KG";
			
			// "KG" clears the pound flag and stores position 0, and any text starting with "LB"
			// sets it and stores position 1. Each case recalculates right away, and text matching
			// neither one changes nothing.
			if (temp1.equals(temp2)) {
				tbPressed2 = false;
				item2=0;
				
				tracker.trackEvent("BmiActivity","selectWeight","KG",1);
				
				calculateBmi();
			}
			
			if (temp1.startsWith("LB")){
				tbPressed2 = true;
				item2 = 1;
				
				tracker.trackEvent("BmiActivity","selectWeight","LB",2);
				
				calculateBmi();
			}
	   }

	   public void onNothingSelected(AdapterView parent) {
	      // Do nothing.
	   }
	}
}
