/*
 * Draws the main BMI dial with the same steps as DialChart03LogbookView, but it reads the age from
 * AppData and the range bounds from the static fields of DialRanges. setCurrentStatus acts only
 * while AppData.getDialChartVisible() is true. It calls chart.e(), then configureRanges, which
 * writes the shared range field, then derives a position from range and passes it to chart.f().c.
 * setBmiResultText picks a colour and a category string from resultRange and adds them, with the
 * BMI text, through chart.b().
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

import org.xclcharts.a.a_2;
import org.xclcharts.d.a.b_2;
import org.xclcharts.d.d.g;
import org.xclcharts.d.d_2;
import org.xclcharts.view.GraphicalView;

import tools.bmirechner.AppData;
import tools.bmirechner.R;
import tools.bmirechner.ranges.DialRanges;
import tools.bmirechner.utils.Helper;
import util.log.Logger;

public class DialChart03View extends GraphicalView {
	
	 /**
	  * Log tag for errors caught in drawing and in renderChart.
	  */
	 private String tag = "DialChart03View";
	 
	 /**
	  * The one chart object this view owns; setup, segment data and drawing all go through it.
	  */
	 private a_2 chart = new a_2();
   
	 /**
	  * configureRanges writes range only for ages 7 and up, and setCurrentStatus reads it. When
	  * the value falls between the end bounds, currentPercentage is overwritten with the computed
	  * fraction.
	  */
	 private float range, currentPercentage = 0;

	 /**
	  * Every constructor runs init exactly once, so the chart's initial settings are applied
	  * before any status or text is set.
	  */
	 public DialChart03View(Context context) {
		 super(context);
		 Logger.log("DialChart03View1()");
		 init();
	 }
	 
	 public DialChart03View(Context context, AttributeSet attrs){
		super(context, attrs);
		Logger.log("DialChart03View2()");
		init();
	 }
	
	 public DialChart03View(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		Logger.log("DialChart03View3()");
		init();
	 }

	 private void init(){
		 renderChart();
	 }
	 
	 @Override
	 protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		    //Call super, and then size the chart to the view
		    super.onSizeChanged(w, h, oldw, oldh);
		    // The new pixel width and height go to chart.a on every size change.
		    chart.a(w, h);
	  }
		
		//Draws the chart onto the canvas
		@Override
		public void a(Canvas canvas){
			// Any exception from chart.c is logged under tag and not rethrown out of the draw
			// pass.
			try{
				chart.c(canvas);
			}
			catch(Exception e){
				Log.e(tag,e.toString());
			} 
		}
		
		/**
		 * Render chart with initial values.
		 */
		public void renderChart (){
			// A failure in this setup is only logged, so the view is still constructed.
			try{
				Logger.log("chartRender()");
				chart.a(false); 
				chart.f().a(.8f);
			}catch(Exception e){
				Log.e(tag,e.toString());
			}
		}
		
		public void setBmiResultText(Context context, int resultRange, String bmiText){
			// A resultRange from 1 to 8 selects a colour and a category string; other values keep
			// rc2 and an empty category. The colour goes to chart.f().c(), chart.f().b() and
			// dataPaint.
			Logger.log("setBmiResultText resultRange, bmiText " + resultRange + ", " + bmiText);
			
			// The typeface is loaded from the app's assets on every call and is set only on
			// percentPaint, which draws the category line.
			Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Regular.ttf");
			
			//Center text
			g categoryBmiStatus = chart.b();
						
			//Paint for category text
			Paint percentPaint = new Paint();
			percentPaint.setTextAlign(Align.CENTER);
			percentPaint.setTextSize(Helper.pxFromDp(context,14f));
			percentPaint.setAntiAlias(true);
			percentPaint.setTypeface(typeFace);
			
			//Paint for bmiText
			Paint dataPaint = new Paint();
			dataPaint.setColor(getResources().getColor(R.color.text));
			dataPaint.setTextAlign(Align.CENTER);
			dataPaint.setTextSize(Helper.pxFromDp(context,24f));
			dataPaint.setFakeBoldText(true);
			dataPaint.setAntiAlias(true);
						
			// Defaults that stay in force when resultRange is outside 1..8.
			String bmiStatus = "";
			int color = getResources().getColor(R.color.rc2);
			if (resultRange == 1){
				color = getResources().getColor(R.color.rc2);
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
			chart.f().c().setColor(color);
			chart.f().b().setColor(color);
			percentPaint.setColor(getResources().getColor(R.color.text));			
			dataPaint.setColor(color);
						
			String message = "";
			// The top line is skipped whenever the colour equals rc2. That covers resultRange 1,
			// any value outside 1..8, and any category colour that resolves to the same value. For
			// example, resultRange 0 leaves color at rc2, so only bmiText is added.
			if (color == getResources().getColor(R.color.rc2)){
				message = "";
			} else {
				// Category strings longer than 23 characters are dropped, so only the bottom line
				// appears for them.
				if (bmiStatus.length() <= 23 ){
					message = bmiStatus;
					categoryBmiStatus.a(d_2.h.TOP, message, 0.30f, percentPaint);
				} else {
					message = "";
				}
			}
			// The BMI text is added in every case, drawn with dataPaint in the category colour.
			categoryBmiStatus.a(d_2.h.BOTTOM, bmiText, 0.40f, dataPaint);
		}
		
		/**
		 * For ages 7 and up, the DialRanges fields must be set before this runs. configureRanges
		 * runs before the test below because it refreshes range. Values at or below the start give
		 * 0.0, and values above the end give 1f.
		 */
		public void setCurrentStatus(Context context, float percentage){
			if (AppData.getDialChartVisible()){
				Logger.log("setCurrentStatus percentage " + percentage);
				this.currentPercentage = percentage;
				chart.e();
				configureRanges(context);
				
				// If any part of this test fails, chart.f().c gets 0: no range bounds, a range or
				// value of zero or below, or an age of 6 or less.
				if ((DialRanges.range1 != null || DialRanges.range3 != null) && range > 0 && currentPercentage > 0 && AppData.getAge() > 6f){
					Logger.log("setCurrentStatus range " + range);	
				
					// pointer position is a fraction of the whole dial
					if (AppData.getAge() < 19.0f){					
						//if current percentage is below first threshold, show always position 0 (left side of chart)
						if (currentPercentage <= DialRanges.range3.getMax() - 1){
							chart.f().c(0.0f);
						} else //if current percentage is over last threshold...
							   //just show a position to the extremest end of the chart (right side)
						if (currentPercentage > DialRanges.range6.getMin() + 1){
							chart.f().c(1f);
						} else { //otherwise, current percentage must be between first and last threshold
							// The subtracted bound equals range3Min in configureRanges. For
							// example, a start of 14 and a range of 12 turn a value of 17 into (17
							// - 14) / 12 = 0.25.
							currentPercentage = (currentPercentage - (DialRanges.range3.getMax() - 1)) / range ;
							chart.f().c(currentPercentage); //must be in range 0.xx
						}
					} else {
						//if current percentage is below first threshold, show always position 0 (left side of chart)
						if (currentPercentage <= DialRanges.range1.getMax() - 1){
							chart.f().c(0.0f);
						} else //if current percentage is over last threshold... 
							   //just show a position to the extremest end of the chart (right side)
						if (currentPercentage > DialRanges.range8.getMin() + 1){
							chart.f().c(1f);
						} else { //otherwise, current percentage must be between first and last threshold
							// With a start of 17 and a range of 24, a value of 23 gives (23 - 17)
							// / 24 = 0.25. A value exactly at range8's min + 1 gives 1.
							currentPercentage = (currentPercentage - (DialRanges.range1.getMax() - 1)) / range ;
							chart.f().c(currentPercentage); //must be in range 0.xx
						} 
					
					}
				} else 
				{
					chart.f().c(0f);
				}
			}
		}
		
		// builds the dial segments and their colors for the current age
		public void configureRanges(Context context){
			
			// Builds one fraction per segment plus a colour list of the same length and order. The
			// age is read from AppData at call time.
			List<Float> dataSeries = new ArrayList<Float>();
			List<Integer> colors = new ArrayList<Integer>();
			//labels for the inner ticks axis
			ArrayList<String> strValues = new ArrayList<String>();
										
			if (AppData.getAge() >= 7f){
				if (AppData.getAge() < 19f){
										
					float range3Min, range4Min, range5Min, range6Min, range6Max; 
					  
					// The dial runs from one unit below range3's max to one unit above range6's
					// min, matching the bounds setCurrentStatus pins against. Each gap over range
					// is one fraction, and the fractions sum to 1.
					range3Min = DialRanges.range3.getMax() - 1f;
					range4Min = DialRanges.range4.getMin();
					range5Min = DialRanges.range5.getMin();
					range6Min = DialRanges.range6.getMin();
					range6Max = DialRanges.range6.getMin() + 1;
					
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
									
					colors.add(getResources().getColor(R.color.rc3));
					colors.add(getResources().getColor(R.color.rc4));
					colors.add(getResources().getColor(R.color.rc5));
					colors.add(getResources().getColor(R.color.rc6));				
				} else {
					float range1Min, range2Min, range3Min, range4Min, range5Min, range6Min, range7Min, range8Min,
					      range8Max; 
					  
					// For example, a start of 17 and an end of 41 give a range of 24; a range2 min
					// of 18.5 then makes the first fraction 1.5 / 24 = 0.0625.
					range1Min = DialRanges.range1.getMax() - 1f;
					range2Min = DialRanges.range2.getMin();
					range3Min = DialRanges.range3.getMin();
					range4Min = DialRanges.range4.getMin();
					range5Min = DialRanges.range5.getMin();
					range6Min = DialRanges.range6.getMin();
					range7Min = DialRanges.range7.getMin();
					range8Min = DialRanges.range8.getMin();
					range8Max = DialRanges.range8.getMin() + 1;
					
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
				// Fixed fractions that add up to 1 without any DialRanges data; range is not
				// changed on this path.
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
				
		  // dataSeries and colors are passed together, built in the same order and with equal
		  // length.
		  chart.a(1.0f,0.8f,dataSeries,colors);
		  
		  chart.a(0.8f, strValues);
		  
		  ((b_2) chart.a().get(0)).n().setColor(getResources().getColor(R.color.background_grey));
		  
		  //set style
		  chart.f().a(d_2.j.TRIANGLE);
		  chart.f().b().setStyle(Paint.Style.FILL);		  
		  // The 5 dp size is converted to pixels for the screen density before it is passed on.
		  chart.f().b(Helper.pxFromDp(context,5f));				  
	 }
}
