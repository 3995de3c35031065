/*
 * Draws a BMI dial for one logbook entry. setCurrentStatus clears the chart and calls
 * configureRanges, which splits the dial into coloured segments from the bounds held by
 * BmiCalculator2.INSTANCE and writes the shared range field. setCurrentStatus then reads range to
 * turn the value into a pointer position, so configureRanges must finish first. The age decides
 * the layout: below 7 it uses eight fixed segments, from 7 to under 19 it uses four computed
 * segments, and from 19 it uses eight computed segments. setBmiResultText adds a category line and
 * the given BMI text to the chart's plot attribute info, and render draws the result at the size
 * set in onSizeChanged.
 */
package tools.bmirechner.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.xclcharts.chart.DialChart;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.axis.RoundAxis;
import org.xclcharts.renderer.plot.PlotAttrInfo;
import org.xclcharts.view.GraphicalView;

import tools.bmirechner.R;
import tools.bmirechner.model2.BmiCalculator2;
import tools.bmirechner.utils.Helper;
import util.log.Logger;

/**
 * Gauge view for logbook entries; the caller passes the age explicitly and the ranges come from
 * BmiCalculator2 (the last BmiRanges.storeProfile call).
 */
public class DialChart03LogbookView extends GraphicalView {
	
	 /**
	  * Log tag for errors caught in render and renderChart; it is the same string DialChart03View
	  * uses, so errors from both views appear under one name.
	  */
	 private String tag = "DialChart03View";
	 
	 /**
	  * The one chart this view owns; every method below changes it in place rather than building a
	  * new one.
	  */
	 private DialChart chart = new DialChart();
	 
	 /**
	  * configureRanges writes range only for ages 7 and up, and setCurrentStatus reads it.
	  * currentPercentage first holds the value passed in; when that value falls between the dial's
	  * end bounds, it is overwritten with its fraction of range.
	  */
	 private float range, currentPercentage = 0;

	 /**
	  * Every constructor runs init exactly once, so the background and pointer-length settings are
	  * in place before any status or text is set.
	  */
	 public DialChart03LogbookView(Context context) {
		 super(context);
		 Logger.log("DialChart03View1()");
		 init();
	 }
	 
	 public DialChart03LogbookView(Context context, AttributeSet attrs){
		super(context, attrs);
		Logger.log("DialChart03View2()");
		init();
	 }
	
	 public DialChart03LogbookView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		Logger.log("DialChart03View3()");
		init();
	 }

	 /**
	  * Holds only the one-time chart setup; the segments and the pointer position come later from
	  * setCurrentStatus.
	  */
	 private void init(){
		 renderChart();
	 }
	 
	 @Override
	 protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		    //Call super, and then size the chart to the view
		    super.onSizeChanged(w, h, oldw, oldh);
		    // w and h are in pixels; passing them on each resize keeps the dial scaled to the
		    // view's current bounds.
		    chart.setChartRange(w, h);
	  }
		
		//Draws the chart onto the canvas
		@Override
		public void render(Canvas canvas){
			// Any exception from drawing is logged under tag and not rethrown, so a bad chart
			// state leaves the view without a dial instead of throwing out of the draw pass.
			try{
				chart.render(canvas);
			}
			catch(Exception e){
				Log.e(tag,e.toString());
			} 
		}
		
		/**
		 * Render chart with initial values.
		 */
		public void renderChart (){
			// Turns off the chart's background fill and sets the pointer length to 1.0; a failure
			// here is only logged, so construction still completes.
			try{
				Logger.log("chartRender()");
				chart.setApplyBackgroundColor(false); 
				chart.getPointer().setLength(1.0f);
			}catch(Exception e){
				Log.e(tag,e.toString());
			}
		}
		
		public void setBmiResultText(Context context, int resultRange, String bmiText){
			// A resultRange from 1 to 8 selects a colour and a category string; any other value
			// keeps the rc2 colour and an empty category. bmiText is always drawn as given on the
			// bottom line.
			Logger.log("setBmiResultText resultRange, bmiText " + resultRange + ", " + bmiText);
			
			// The typeface is loaded from the app's assets on every call and is set only on
			// dataPaint, the paint for the category line.
			Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Regular.ttf");
			
			//Center text
			PlotAttrInfo categoryBmiStatus = chart.getPlotAttrInfo();
						
			//Paint for category text
			Paint dataPaint = new Paint();
			dataPaint.setTextAlign(Align.CENTER);
			dataPaint.setTextSize(Helper.pxFromDp(context,14f));
			dataPaint.setAntiAlias(true);
			dataPaint.setTypeface(typeFace);
			
			//Paint for bmiText
			Paint percentPaint = new Paint();
			percentPaint.setColor(getResources().getColor(R.color.white));
			percentPaint.setTextAlign(Align.CENTER);
			percentPaint.setTextSize(Helper.pxFromDp(context,24f));
			percentPaint.setFakeBoldText(true);
			percentPaint.setAntiAlias(true);
						
			// Defaults that stay in force when resultRange is outside 1..8: an empty category and
			// the rc2 colour.
			String bmiStatus = "";
			int color = getResources().getColor(R.color.rc2);
			if (resultRange == 1){
				color = getResources().getColor(R.color.rc2);
				// Each branch stores its category string in bmiStatus.
				bmiStatus = getResources().getString(R.string.bmi_category1);
			}
			if (resultRange == 2){
				color = getResources().getColor(R.color.rc1);
				bmiStatus = getResources().getString(R.string.bmi_category2);
			}
			if (resultRange == 3){
				color = getResources().getColor(R.color.lightblue);
				bmiStatus = getResources().getString(R.string.bmi_category3);
			}
			if (resultRange == 4){
				color = getResources().getColor(R.color.green);
				bmiStatus = getResources().getString(R.string.bmi_category4);
			}
			if (resultRange == 5){
				color = getResources().getColor(R.color.yellow);
				bmiStatus = getResources().getString(R.string.bmi_category5);
			}
			if (resultRange == 6){
				color = getResources().getColor(R.color.orange);
				bmiStatus = getResources().getString(R.string.bmi_category6);
			}
			if (resultRange == 7){
				color = getResources().getColor(R.color.red);
				bmiStatus = getResources().getString(R.string.bmi_category7);
			}
			if (resultRange == 8){
				color = getResources().getColor(R.color.rc8);
				bmiStatus = getResources().getString(R.string.bmi_category8);
			}
			
			//Colors for slider.
			chart.getPointer().getPointerPaint().setColor(color);
			chart.getPointer().getBaseCirclePaint().setColor(color);
			dataPaint.setColor(getResources().getColor(R.color.text));
			int cDialPointer = getResources().getColor(R.color.red); 
			chart.getPointer().getPointerPaint().setColor(getResources().getColor(R.color.white));
			chart.getPointer().getBaseCirclePaint().setColor(getResources().getColor(R.color.white));
			dataPaint.setColor(getResources().getColor(R.color.white));
			percentPaint.setColor(cDialPointer);
						
			String message = "";
			// The top category line is skipped when red and rc2 resolve to the same colour.
			// Otherwise it is drawn with bmiStatus, which is empty for a value outside 1..8.
			if (cDialPointer == getResources().getColor(R.color.rc2)){
				message = "";
			} else {
				// Category strings longer than 23 characters are not drawn; for example, a
				// 30-character category leaves only the bottom BMI line.
				if (bmiStatus.length() <= 23 ){
					message = bmiStatus;
					categoryBmiStatus.addAttributeInfo(XEnum.Location.TOP, message, 0.30f, dataPaint);
				} else {
					message = "";
				}
			}
			// The BMI text line is added in every case, using percentPaint in the colour held in
			// cDialPointer.
			categoryBmiStatus.addAttributeInfo(XEnum.Location.BOTTOM, bmiText, 0.40f, percentPaint);
		}
		
		/**
		 * For ages 7 and up, the range bounds in BmiCalculator2.INSTANCE must be set before this
		 * runs. A value at or below the dial's start is pinned to 0.02 and one above its end to
		 * 0.98, instead of 0 or 1.
		 */
		public void setCurrentStatus(Context context, float percentage, float age){
			Logger.log("setCurrentStatus percentage " + percentage);
			this.currentPercentage = percentage;
			// Clears the chart before configureRanges adds the segments for this age.
			chart.clearAll();
			configureRanges(context, age);
			
			// If any part of this test fails, the pointer goes to 0.02: no range bounds, a range
			// or value of zero or below, or an age of 6 or less.
			if ((BmiCalculator2.INSTANCE.range1() != null || BmiCalculator2.INSTANCE.range3() != null) && range > 0 && currentPercentage > 0 && age > 6f){
				Logger.log("setCurrentStatus range " + range);	
			
				// pointer position is a fraction of the whole dial
				if (age < 19.0f){					
					//if current percentage is below first threshold, show the left end of the chart
					if (currentPercentage <= BmiCalculator2.INSTANCE.range3().getMax() - 1){
						chart.getPointer().setPercentage(0.02f);
					} else //if current percentage is over last threshold...
					 	   //just show a position to the extremest end of the chart (right side)
					if (currentPercentage > BmiCalculator2.INSTANCE.range6().getMin() + 1){
						chart.getPointer().setPercentage(0.98f);
					} else { //otherwise, current percentage must be between first and last threshold
						// The subtracted bound equals range3Min from configureRanges, so the
						// result is the value's offset from the dial start over the span. For
						// example, a start of 14 and a range of 12 turn a value of 20 into (20 -
						// 14) / 12 = 0.5.
						currentPercentage = (currentPercentage - (BmiCalculator2.INSTANCE.range3().getMax() - 1)) / range ;
						chart.getPointer().setPercentage(currentPercentage); //must be in range 0.xx
					}
				} else {
					//if current percentage is below first threshold, show the left end of the chart
					if (currentPercentage <= BmiCalculator2.INSTANCE.range1().getMax() - 1){
						chart.getPointer().setPercentage(0.02f);
					} else //if current percentage is over last threshold... 
						   //just show a position to the extremest end of the chart (right side)
					if (currentPercentage > BmiCalculator2.INSTANCE.range8().getMin() + 1){
						chart.getPointer().setPercentage(0.98f);
					} else { //otherwise, current percentage must be between first and last threshold
						// With a start of 17 and a range of 24, a value of 29 gives (29 - 17) / 24
						// = 0.5. A value exactly at range8's min + 1 passes both tests above and
						// gives (41 - 17) / 24 = 1.
						currentPercentage = (currentPercentage - (BmiCalculator2.INSTANCE.range1().getMax() - 1)) / range ;
						chart.getPointer().setPercentage(currentPercentage); //must be in range 0.xx
					} 
				
				}
			} else 
			{
				chart.getPointer().setPercentage(0.02f);
			}
		}
		
		// builds the dial segments and their colors for the given age
		public void configureRanges(Context context, float age){
			
			// Builds one fraction per segment and a colour list in the same order and of the same
			// length. Each computed fraction is the gap between consecutive lower bounds divided
			// by range, so the gaps telescope and the fractions add up to 1.
			List<Float> dataSeries = new ArrayList<Float>();
			List<Integer> colors = new ArrayList<Integer>();
										
			if (age >= 7f){
				if (age < 19f){
										
					float range3Min, range4Min, range5Min, range6Min, range6Max; 
					  
					// The dial starts one unit below range3's max and ends one unit above range6's
					// min, the same bounds setCurrentStatus uses for pinning. For example, a
					// range3 max of 15 and range4, range5 and range6 mins of 15, 20 and 25 give a
					// start of 14, an end of 26 and a range of 12. The fractions are then 1/12,
					// 5/12, 5/12 and 1/12.
					range3Min = BmiCalculator2.INSTANCE.range3().getMax() - 1f;
					range4Min = BmiCalculator2.INSTANCE.range4().getMin();
					range5Min = BmiCalculator2.INSTANCE.range5().getMin();
					range6Min = BmiCalculator2.INSTANCE.range6().getMin();
					range6Max = BmiCalculator2.INSTANCE.range6().getMin() + 1;
					
					Logger.log("range3Min " + range3Min);
					Logger.log("range4Min " + range4Min);
					Logger.log("range5Min " + range5Min);
					Logger.log("range6Min " + range6Min);
					
					//Range of all data sets
					range = range6Max - range3Min;
									
					float range3Sum = (range4Min - range3Min) / range ;
					float range4Sum = (range5Min - range4Min) / range ;
					float range5Sum = (range6Min - range5Min) / range ;
					float range6Sum = (range6Max - range6Min) / range ;
									
					Logger.log("range " + range);
					Logger.log("range3Sum " + range3Sum);
					Logger.log("range4Sum " + range4Sum);
					Logger.log("range5Sum " + range5Sum);
					Logger.log("range6Sum " + range6Sum);
									
					dataSeries = new ArrayList<Float>();
					dataSeries.add(range3Sum);
					dataSeries.add(range4Sum);
					dataSeries.add(range5Sum);
					dataSeries.add(range6Sum);
									
					// Colours rc3 to rc6 match the four fractions above, so ages 7 to under 19 get
					// only these four segments.
					colors.add(getResources().getColor(R.color.rc3));
					colors.add(getResources().getColor(R.color.rc4));
					colors.add(getResources().getColor(R.color.rc5));
					colors.add(getResources().getColor(R.color.rc6));				
				} else {
					float range1Min, range2Min, range3Min, range4Min, range5Min, range6Min, range7Min, range8Min,
					      range8Max; 
					  
					// The adult dial runs from one unit below range1's max to one unit above
					// range8's min. For example, a start of 17 and an end of 41 give a range of
					// 24, and each of the eight segments gets its width divided by 24.
					range1Min = BmiCalculator2.INSTANCE.range1().getMax() - 1f;
					range2Min = BmiCalculator2.INSTANCE.range2().getMin();
					range3Min = BmiCalculator2.INSTANCE.range3().getMin();
					range4Min = BmiCalculator2.INSTANCE.range4().getMin();
					range5Min = BmiCalculator2.INSTANCE.range5().getMin();
					range6Min = BmiCalculator2.INSTANCE.range6().getMin();
					range7Min = BmiCalculator2.INSTANCE.range7().getMin();
					range8Min = BmiCalculator2.INSTANCE.range8().getMin();
					range8Max = BmiCalculator2.INSTANCE.range8().getMin() + 1;
					
					Logger.log("range1Min " + range1Min);
					Logger.log("range2Min " + range2Min);
					Logger.log("range3Min " + range3Min);
					Logger.log("range4Min " + range4Min);
					Logger.log("range5Min " + range5Min);
					Logger.log("range6Min " + range6Min);
					Logger.log("range7Min " + range7Min);
					Logger.log("range8Min " + range8Min);
					Logger.log("range8Max " + range8Max);
					
					//Range of all data sets
					range = range8Max - range1Min;
							
					float range1Sum = (range2Min - range1Min) / range ;
					float range2Sum = (range3Min - range2Min) / range ;
					float range3Sum = (range4Min - range3Min) / range ;
					float range4Sum = (range5Min - range4Min) / range ;
					float range5Sum = (range6Min - range5Min) / range ;
					float range6Sum = (range7Min - range6Min) / range ;
					float range7Sum = (range8Min - range7Min) / range ;
					float range8Sum = (range8Max - range8Min) / range ;
										
					Logger.log("range " + range);
					Logger.log("range1Sum " + range1Sum);
					Logger.log("range2Sum " + range2Sum);
					Logger.log("range3Sum " + range3Sum);
					Logger.log("range4Sum " + range4Sum);
					Logger.log("range5Sum " + range5Sum);
					Logger.log("range6Sum " + range6Sum);
					Logger.log("range7Sum " + range7Sum);
					Logger.log("range8Sum " + range8Sum);
									
					dataSeries = new ArrayList<Float>();
					dataSeries.add(range1Sum);
					dataSeries.add(range2Sum);
					dataSeries.add(range3Sum);
					dataSeries.add(range4Sum);
					dataSeries.add(range5Sum);
					dataSeries.add(range6Sum);
					dataSeries.add(range7Sum);
					dataSeries.add(range8Sum);
									
					colors.add(getResources().getColor(R.color.rc1));
					colors.add(getResources().getColor(R.color.rc2));
					colors.add(getResources().getColor(R.color.rc3));
					colors.add(getResources().getColor(R.color.rc4));
					colors.add(getResources().getColor(R.color.rc5));
					colors.add(getResources().getColor(R.color.rc6));
					colors.add(getResources().getColor(R.color.rc7));
					colors.add(getResources().getColor(R.color.rc8));
				}
			} else {
				//fixed segment sizes
				dataSeries = new ArrayList<Float>();
				// These eight fixed fractions also add up to 1 and need no range bounds, so ages
				// under 7 draw without BmiCalculator2 data. range is not changed on this path.
				dataSeries.add(0.03846154f);	//	R1
				dataSeries.add(0.03846154f);	//	R2
				dataSeries.add(0.057692308f);	//	R3
				dataSeries.add(0.25f);			//	R4
				dataSeries.add(0.1923077f);		//	R5
				dataSeries.add(0.1923077f);		//	R6
				dataSeries.add(0.1923077f);	    //	R7
				dataSeries.add(0.03846154f);  	//	R8
								
				colors.add(getResources().getColor(R.color.rc1));
				colors.add(getResources().getColor(R.color.rc2));
				colors.add(getResources().getColor(R.color.rc3));
				colors.add(getResources().getColor(R.color.rc4));
				colors.add(getResources().getColor(R.color.rc5));
				colors.add(getResources().getColor(R.color.rc6));
				colors.add(getResources().getColor(R.color.rc7));
				colors.add(getResources().getColor(R.color.rc8));
		  }
				
		  // The fractions and the colours go in as two lists in matching order, so fraction i is
		  // paired with colour i.
		  chart.addStrokeRingAxis(1.0f,0.7f,dataSeries,colors);
		  
		  ((RoundAxis) chart.getPlotAxis().get(0)).getFillAxisPaint().setColor(getResources().getColor(R.color.white));
		  
		  //set style
		  chart.getPointer().setPointerStyle(XEnum.PointerStyle.TRIANGLE);
		  // The pointer base is a filled circle whose 20 dp radius is converted to pixels for the
		  // screen density. The pointer paints end up white after every call here.
		  chart.getPointer().getBaseCirclePaint().setStyle(Paint.Style.FILL);		  
		  chart.getPointer().setBaseRadius(Helper.pxFromDp(context,20f));				  
		  chart.getPointer().getPointerPaint().setColor(getResources().getColor(R.color.white));
		  chart.getPointer().getBaseCirclePaint().setColor(getResources().getColor(R.color.white));		 
	 }
}
