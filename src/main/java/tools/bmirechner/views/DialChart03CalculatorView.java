/*
 * Draws a dial chart for a BMI result through the chart library's GraphicalView. configureRanges
 * splits the dial into four or eight colored segments whose widths come from the BmiCalculator
 * range bounds. It stores the total width of the span in range. setCurrentStatus turns a value
 * into a dial position between 0.02 and 0.98 using that span, and setBmiResultText sets the text
 * paints and the BMI text. setCurrentStatus must run configureRanges first, because its position
 * math reads the range field that configureRanges writes.
 */
package tools.bmirechner.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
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

import debug.log.Logger;
import tools.bmirechner.R;
import tools.bmirechner.calculator.BmiCalculator;
import tools.bmirechner.utils.Helper;

public class DialChart03CalculatorView extends GraphicalView 
{ 
 /**
  * Tag for the Log.e calls when renderChart or drawing throws.
  */
 private String tag = "DialChart03View";
 /**
  * The single chart instance that every method here configures and that a(Canvas) draws.
  */
 private a_2 chart = new a_2();
 /**
  * Holds the value passed to setCurrentStatus; when that value falls inside the span, it is
  * overwritten with the normalized 0..1 position.
  */
 private float currentPercentage = 0;
 /**
  * Width of the dial span in the same units as the BmiCalculator bounds. configureRanges writes it
  * and setCurrentStatus reads it; it stays 0 until configureRanges first takes a branch that
  * computes it.
  */
 private float range;
	
 
	public DialChart03CalculatorView(Context context) {
		super(context);
		Logger.log("DialChart03View1()");
		init();
	}

	public DialChart03CalculatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Logger.log("DialChart03View2()");
		init();
	}

	public DialChart03CalculatorView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		Logger.log("DialChart03View3()");
		init();
	}
	
	
	/**
	 * Shared by all three constructors, so the chart gets the same initial setup however the view
	 * is created.
	 */
	private void init()
	{	        
		renderChart();
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) 
	{
		super.onSizeChanged(w, h, oldw, oldh);
		// Forwards the view's new width and height to chart on every size change, including the
		// first layout.
		chart.a(w,h);
	}

	public void renderChart() 
	{ 
		// Exceptions are caught and logged under tag, so a setup failure does not abort
		// construction of the view.
		try 
		{
			Logger.log("chartRender()");
	        chart.a(false);
            
	        chart.f().a(1.0f); 

		} 
		catch (Exception e) 
		{ 
			Log.e(tag, e.toString()); 
		} 
	} 
	

	@Override 
	public void a(Canvas canvas) 
	{ 
		// Exceptions from chart.c(canvas) are logged, not thrown, so they do not leave this call.
		try 
		{
            //绘制
			chart.c(canvas);
		} 
		catch (Exception e) 
		{ 
			Log.e(tag, e.toString()); 
		} 
	} 
	
	/**
	 * Builds two centered, anti-aliased paints: p1 at 14 dp with the condensed font, and p2 at 24
	 * dp with fake bold. It then sets the chart paints to white and passes bmiText to g1 with p2
	 * at the BOTTOM position and 0.4f.
	 */
	public void setBmiResultText(Context context, final int resultRange, final String bmiText)
    {
        Logger.log("setBmiResultText resultRange, bmiText " + resultRange + ", " + bmiText);
        int bgColor, fgColor;
        String text1 = "";
        String text2 = "";

        // The font is loaded from assets on every call, so this asset path must exist in the APK.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Regular.ttf");
		g g1 = chart.b();
		
		Paint p1 = new Paint();
		p1.setTextAlign(Paint.Align.CENTER);
		p1.setTextSize(Helper.pxFromDp(context,14));
		p1.setAntiAlias(true);
		p1.setTypeface(font);

        Paint p2 = new Paint();
        p2.setColor(getResources().getColor(R.color.white));
        p2.setTextAlign(Paint.Align.CENTER);
        p2.setTextSize(Helper.pxFromDp(context,24));
        p2.setFakeBoldText(true);
        p2.setAntiAlias(true);

        // rc2 is the default; resultRange values 1 to 8 each pick their own color below, and any
        // other value keeps rc2.
        bgColor = getResources().getColor(R.color.rc2);

        if (resultRange == 1){
            bgColor = getResources().getColor(R.color.rc2);
            getResources().getString(R.string.bmi_category1);
        }

        if (resultRange == 2){
            bgColor = getResources().getColor(R.color.rc1);
            getResources().getString(R.string.bmi_category2);
        }

        if (resultRange == 3){
            bgColor = getResources().getColor(R.color.lightblue);
            getResources().getString(R.string.bmi_category3);
        }

        if (resultRange == 4){
            bgColor = getResources().getColor(R.color.green);
            getResources().getString(R.string.bmi_category4);
        }

        if (resultRange == 5){
            bgColor = getResources().getColor(R.color.yellow);
            getResources().getString(R.string.bmi_category5);
        }

        if (resultRange == 6){
            bgColor = getResources().getColor(R.color.orange);
            getResources().getString(R.string.bmi_category6);
        }

        if (resultRange == 7){
            bgColor = getResources().getColor(R.color.red);
            getResources().getString(R.string.bmi_category7);
        }

        if (resultRange == 8){
            bgColor = getResources().getColor(R.color.rc8);
            getResources().getString(R.string.bmi_category8);
        }

        chart.f().c().setColor(bgColor);
        chart.f().b().setColor(bgColor);

        p1.setColor(getResources().getColor(R.color.text));

        fgColor = getResources().getColor(R.color.red);

        chart.f().c().setColor(getResources().getColor(R.color.white));
        chart.f().b().setColor(getResources().getColor(R.color.white));

        p1.setColor(getResources().getColor(R.color.white));
        p2.setColor(fgColor);

        //first line
        if ((fgColor != getResources().getColor(R.color.rc2)) && (text1.length()<=23)){
            g1.a(d_2.h.TOP, text2, 0.3f, p1);
        }
		//second line
		g1.a(d_2.h.BOTTOM, bmiText, 0.4f, p2);
	}
	
    /**
     * Position rule: a value at or below the lower span bound gives 0.02, a value above the upper
     * bound gives 0.98, and anything between gives (value - lower) / range. configureRanges is
     * called first so that range matches the branch chosen below.
     */
    public void setCurrentStatus(Context context, float currentValue, float currentBmiValue)
    {
		Logger.log("setCurrentStatus percentage " + currentValue);
		currentPercentage = currentValue;
		chart.e();
		
		configureRanges(context, currentBmiValue);

        // All of these must hold for a real position to be computed: at least one range bound set,
        // a span already computed, a positive value, and a BMI above 6. Otherwise the fallback at
        // the end applies.
        if ((BmiCalculator.range1!=null || BmiCalculator.range3!=null) && range>0 && currentPercentage>0 && currentBmiValue > 6){
            Logger.log("setCurrentStatus range " + range);
            // The split at 19 matches the one in configureRanges, so the lower bound used here is
            // the same one that range was measured from.
            if (currentBmiValue < 19) {
                if (currentPercentage <= BmiCalculator.range3.getMax() - 1) {
                    chart.f().c(0.02f);
                } else if (currentPercentage > BmiCalculator.range6.getMin() + 1) {
                    chart.f().c(0.98f);
                } else {
                    // Worked example: if range3.getMax() is 17, the lower bound is 16; with range
                    // 10, a value of 21 gives (21 - 16) / 10 = 0.5. A value exactly at the upper
                    // bound gives 1.0.
                    currentPercentage = ((currentPercentage - (BmiCalculator.range3.getMax() - 1))) / range;
                    chart.f().c(currentPercentage);
                }
            } else {
                if (currentPercentage <= BmiCalculator.range1.getMax() - 1) {
                    chart.f().c(0.02f);
                } else if (currentPercentage > BmiCalculator.range8.getMin() + 1) {
                    chart.f().c(0.98f);
                } else {
                    // The same mapping over the eight-segment span, with range1.getMax() - 1 as
                    // the lower bound.
                    currentPercentage = ((currentPercentage - (BmiCalculator.range1.getMax() - 1))) / range;
                    chart.f().c(currentPercentage);
                }
            }
        } else {
			// The fallback uses the same 0.02 as the low end, so an unusable input shows as the
			// bottom of the dial.
			chart.f().c(0.02f);
		}
	} 
	

	/**
	 * Each segment's share is the distance from its start to the next segment's start, divided by
	 * the whole span. The shares therefore add up to 1. At or above 7 the bounds come from
	 * BmiCalculator; for values of 19 and above, all eight categories are used. Below 7, a fixed
	 * split over eight colors is used and range is not changed.
	 */
	public void configureRanges(Context context, float currentBmiValue)
	{
        List<Float> percentages;
        List<Integer> colors = new ArrayList<Integer>();
        List<String> percentLabels = new ArrayList<String>();

		if (currentBmiValue >= 7) {

		    if (currentBmiValue < 19) {
    
                // The span starts one unit below range3's max and ends one unit above range6's
                // min, so both end segments are one unit wide.
                float range3Min = BmiCalculator.range3.getMax() - 1;
                float range4Min = BmiCalculator.range4.getMin();
                float range5Min = BmiCalculator.range5.getMin();
                float range6Min = BmiCalculator.range6.getMin();
                float range6Max = BmiCalculator.range6.getMin() + 1;
    
                Logger.log("range3Min " + range3Min);
                Logger.log("range4Min " + range4Min);
                Logger.log("range5Min " + range5Min);
                Logger.log("range6Min " + range6Min);
    
    
                // Example: with a lower bound of 16, range4 at 17, range5 at 18.5, range6 at 25
                // and an upper bound of 26, range is 10. The shares are then 0.1, 0.15, 0.65 and
                // 0.1, which sum to 1.
                range = range6Max - range3Min;
    
                float range3Sum = (range4Min - range3Min) / range;
                float range4Sum = (range5Min - range4Min) / range;
                float range5Sum = (range6Min - range5Min) / range;
                float range6Sum = (range6Max - range6Min) / range;
                Logger.log("range " + range);
                Logger.log("range3Sum " + range3Sum);
                Logger.log("range4Sum " + range4Sum);
                Logger.log("range5Sum " + range5Sum);
                Logger.log("range6Sum " + range6Sum);
    
                percentages = new ArrayList<Float>();

                percentages.add(range3Sum);
                percentages.add(range4Sum);
                percentages.add(range5Sum);
                percentages.add(range6Sum);
    
                colors.add(getResources().getColor(R.color.rc3));
                colors.add(getResources().getColor(R.color.rc4));
                colors.add(getResources().getColor(R.color.rc5));
                colors.add(getResources().getColor(R.color.rc6));
				
				
				
		    } else {		    

                // The eight-segment span runs from one unit below range1's max to one unit above
                // range8's min, built the same way as the four-segment case.
                float range1Min = BmiCalculator.range1.getMax() - 1;
                float range2Min = BmiCalculator.range2.getMin();
                float range3Min = BmiCalculator.range3.getMin();
                float range4Min = BmiCalculator.range4.getMin();
                float range5Min = BmiCalculator.range5.getMin();
                float range6Min = BmiCalculator.range6.getMin();
                float range7Min = BmiCalculator.range7.getMin();
                float range8Min = BmiCalculator.range8.getMin();
                float range8Max = BmiCalculator.range8.getMin() + 1;

                Logger.log("range1Min " + range1Min);
                Logger.log("range2Min " + range2Min);
                Logger.log("range3Min " + range3Min);
                Logger.log("range4Min " + range4Min);
                Logger.log("range5Min " + range5Min);
                Logger.log("range6Min " + range6Min);
                Logger.log("range7Min " + range7Min);
                Logger.log("range8Min " + range8Min);
                Logger.log("range8Max " + range8Max);

                range = range8Max - range1Min;

                float range1Sum = (range2Min - range1Min) / range;
                float range2Sum = (range3Min - range2Min) / range;
                float range3Sum = (range4Min - range3Min) / range;
                float range4Sum = (range5Min - range4Min) / range;
                float range5Sum = (range6Min - range5Min) / range;
                float range6Sum = (range7Min - range6Min) / range;
                float range7Sum = (range8Min - range7Min) / range;
                float range8Sum = (range8Max - range8Min) / range;
                Logger.log("range " + range);
                Logger.log("range1Sum " + range1Sum);
                Logger.log("range2Sum " + range2Sum);
                Logger.log("range3Sum " + range3Sum);
                Logger.log("range4Sum " + range4Sum);
                Logger.log("range5Sum " + range5Sum);
                Logger.log("range6Sum " + range6Sum);
                Logger.log("range7Sum " + range7Sum);
                Logger.log("range8Sum " + range8Sum);

                percentages = new ArrayList<Float>();

                percentages.add(range1Sum);
                percentages.add(range2Sum);
                percentages.add(range3Sum);
                percentages.add(range4Sum);
                percentages.add(range5Sum);
                percentages.add(range6Sum);
                percentages.add(range7Sum);
                percentages.add(range8Sum);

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

            // These eight fixed shares add up to 1, matching the eight colors below.
            percentages = new ArrayList<Float>();

            percentages.add(0.03846154f);
            percentages.add(0.03846154f);
            percentages.add(0.057692308f);
            percentages.add(0.25F);
            percentages.add(0.1923077f);
            percentages.add(0.1923077f);
            percentages.add(0.1923077f);
            percentages.add(0.03846154f);

            colors.add(getResources().getColor(R.color.rc1));
            colors.add(getResources().getColor(R.color.rc2));
            colors.add(getResources().getColor(R.color.rc3));
            colors.add(getResources().getColor(R.color.rc4));
            colors.add(getResources().getColor(R.color.rc5));
            colors.add(getResources().getColor(R.color.rc6));
            colors.add(getResources().getColor(R.color.rc7));
            colors.add(getResources().getColor(R.color.rc8));
							
		}

        // percentages and colors are built with the same length, four or eight, so entry i of each
        // describes the same segment.
        chart.a(1.0f, 0.7f, percentages, colors);

        // Relies on chart.a() holding at least one entry of type b_2 after the call above;
        // otherwise get(0) or the cast throws.
        b_2 background = (b_2) chart.a().get(0);
        background.n().setColor(getResources().getColor(R.color.white));

        chart.f().a(d_2.j.TRIANGLE);
        Paint p = chart.f().b();
        // FILL style is set on chart.f().b() right after TRIANGLE is chosen, so that shape is
        // drawn filled.
        p.setStyle(Paint.Style.FILL);


        //箭头长
        chart.f().b(Helper.pxFromDp(context,20));

        //箭头颜色
        chart.f().c().setColor(getResources().getColor(R.color.white));
        // setBmiResultText sets the same two paints to white again, so both paths leave them
        // white.
        chart.f().b().setColor(getResources().getColor(R.color.white));
    }
}
