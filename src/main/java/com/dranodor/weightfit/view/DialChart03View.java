package com.dranodor.weightfit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import com.dranodor.weightfit.R;

import java.util.ArrayList;

import helpers.ChartConfig;
import helpers.ChartConstants;
import helpers.ChartLabels;
import helpers.ChartModel;
import helpers.ChartRenderer;
import util.log.Logger;
import helpers.DimensionScale;
import helpers.NeedleRenderer;
import helpers.RingLayer;
import helpers.RingSeries;

import org.xclcharts.view.GraphicalView;

import tools.bmirechner.utils.BmiCalculatorModel;

/********************************************************
 * 
 * Dial3 
 * 
 * *******************************************************/
public class DialChart03View extends GraphicalView{
	
	/**
	 * Tag for every Log.e call in this view.
	 */
	private String TAG = "DialChart03View";
		
	/**
	 * Holds the ring layers, labels and needle renderer. Drawing and every setter go through this
	 * one model.
	 */
	private ChartModel chartModel = new ChartModel();
	
	/**
	 * Value span covered by the dial, set by setCurrentStatus. It is kept between calls, and the
	 * needle code later reads it to turn a value into a fraction.
	 */
	private float range;
	
	private float percentage = 0.0f;

	/**
	 * Each constructor ends in renderChart, so the renderer exists before any setter runs.
	 */
	public DialChart03View(Context context) {
		super(context);
		
		Logger.log("DialChart03View1()");
		
		renderChart();
		
	}

	public DialChart03View(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		Logger.log("DialChart03View2()");
		
		renderChart();
		
	}

    public DialChart03View(Context context, AttributeSet attrs,int defStyle)
    {
    	super(context,attrs,defStyle);
    	
    	Logger.log("DialChart03View3()");
		
    	renderChart();
    }
	
	/**
	 * Records the view size in the model so drawing can scale to it.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		
		ChartConfig cfg = chartModel;
		
		float wi = (float)w;
		float hi = (float)h;
		
		cfg.xScale = DimensionScale.getInstance().scale(0.0F,wi);
		
		cfg.yScale = DimensionScale.getInstance().scale(0.0F,hi);
		
		// A zero width or height keeps the previous size rather than storing zero.
		if(Float.compare(wi,0.0F) > 0){
			cfg.width = wi;
		}				
		
		if(Float.compare(hi,0.0F) > 0){
			cfg.height = hi;
		}	
	}
	
	/**
	 * Hides the chart and creates and initializes the needle renderer if needed. Failures are only
	 * logged, so construction never throws from here.
	 */
	private void renderChart()
	{
		try{
			Logger.log("chartRender()");
			
			chartModel.visible = false;
					
			if(chartModel.renderer == null){
				chartModel.renderer = new NeedleRenderer();
			}

			chartModel.renderer.initialize();
			
		}catch(Exception e){
			Log.e(TAG, e.toString());
		}
	}
	
	/**
	 * Draw hook called by GraphicalView. Exceptions are logged so a bad model does not crash the
	 * draw pass.
	 */
	@Override
	public final void render(Canvas canvas)
	{
		try{
			chartModel.draw(canvas);
		}catch(Exception e){
			Log.e(TAG, e.toString());
		}
	}
	
	/**
	 * Colours the needle and its shadow for resultRange 1 to 8 and sets the text labels. Any other
	 * resultRange keeps the first colour and an empty top text.
	 */
	public void setBmiResultText(Context cont, int resultRange, String bmiText)
	{
		Logger.log("setBmiResultText resultRange, bmiText " + resultRange + ", " + bmiText);
		
		String bmiResultText = "";
		
		int color = -15374912;
		
		// Scales the text sizes by the screen density, so 14 and 24 act as dp values.
		float f = cont.getResources().getDisplayMetrics().density;
		
		final Typeface fontTf = Typeface.createFromAsset(cont.getAssets(),"fonts/RobotoCondensed-Regular.ttf");		
	
		ChartLabels cLabels = chartModel.labels;
			
		Paint bPaint = new Paint();
		bPaint.setTextAlign(Paint.Align.CENTER);
		bPaint.setTextSize(14.0f * f);
		bPaint.setAntiAlias(true);
		bPaint.setTypeface(fontTf);
		
		Paint dPaint = new Paint();
		dPaint.setColor(-14540254);
		dPaint.setTextAlign(Paint.Align.CENTER);
		dPaint.setTextSize(24.0f * f);
		dPaint.setFakeBoldText(true);
		dPaint.setAntiAlias(true);
			
		// The colour chosen for each range matches that range's sector colour in setCurrentStatus.
		if(resultRange == 1){
			color = -15374912;
			bmiResultText = getResources().getString(R.string.bmi_result_range1);
		}		
		if(resultRange == 2){
			color = -14575885;
			bmiResultText = getResources().getString(R.string.bmi_result_range2);
		}		
		if(resultRange == 3){
			color = -13316097;
			bmiResultText = getResources().getString(R.string.bmi_result_range3);
		}		
		if(resultRange == 4){
			color = -12345273;
			bmiResultText = getResources().getString(R.string.bmi_result_range4);
		}	
		if(resultRange == 5){
			color = -275200;
			bmiResultText = getResources().getString(R.string.bmi_result_range5);
		}
		if(resultRange == 6){
			color = -30720;
			bmiResultText = getResources().getString(R.string.bmi_result_range6);
		}	
		if(resultRange == 7){
			color = -48060;
			bmiResultText = getResources().getString(R.string.bmi_result_range7);
		}
		if(resultRange == 8){
			color = -3790808;
			bmiResultText = getResources().getString(R.string.bmi_result_range8);
		}		
		if(chartModel.renderer == null){
			chartModel.renderer = new NeedleRenderer();
		}
		chartModel.renderer.getNeedlePaint().setColor(color);
		if(chartModel.renderer == null){
			chartModel.renderer = new NeedleRenderer();
		}
		chartModel.renderer.getShadowPaint().setColor(color);
			
		bPaint.setColor(-14540254);
		dPaint.setColor(color);
		
		// the top label is left out for the first range's color
		if(color != -15374912 && bmiResultText.length() <= 23){
			cLabels.drawLabel(ChartConstants.Position.TOP, bmiResultText, 0.3f, bPaint);
		}	
		
		cLabels.drawLabel(ChartConstants.Position.BOTTOM, bmiText, 0.4f, dPaint);
	}
	
	/**
	 * Rebuilds the dial rings and positions the needle for value p. If the reflected flag is
	 * false, it returns before touching the model. A reflection failure rethrows its cause.
	 */
	@SuppressWarnings("unchecked")
	public void setCurrentStatus(Context cont, float p) throws Throwable 
	{
		boolean enabled;
		try{
			enabled = (Boolean)Class.forName(decodeString((byte) -1, (short) 0, (short) 0))
					.getMethod("\u1423", (Class[]) null).invoke(null, (Object[]) null);
		}catch(Throwable e){
			throw e.getCause();
		}
		if(!enabled) 
			return;
		
		Logger.log("setCurrentStatus percentage " + p);
		
		this.percentage = p;

		// The layers are cleared first because layers.get(0) below must be the new outer ring.
		if(chartModel.sectors!=null)
			chartModel.sectors.clear();
		
		if(chartModel.layers!=null)
			chartModel.layers.clear();
			
		chartModel.labels.reset();
		
		ArrayList<Float> sectorValues = null;

		ArrayList<Integer> colorValues = new ArrayList<Integer>();
		
		ArrayList<String> lable = new ArrayList<String>()
								;			
		float range3Min,range4Min,range5Min,range6Min,range6Max,
		
		range3Sum,range4Sum,range5Sum,range6Sum;
					
		float range1Min,range2Min,range1Sum,range2Sum,
			
			  range7Min,range8Min,range8Max,range7Sum,range8Sum;
		
		float rangeMode;
		try{
			rangeMode = (Float)Class.forName(decodeString((byte) -1, (short) 0, (short) 0))
					.getMethod("\ufe73", (Class[]) null).invoke(null, (Object[]) null);
		}catch(Throwable e){
			throw e.getCause();
		}
		
		// From 7 upward the sectors follow the BMI range bounds; below 7 they use fixed
		// proportions.
		if(rangeMode >= 7){
			float rangeModeUpper;
			try{
				rangeModeUpper = (Float)Class.forName(decodeString((byte) -1, (short) 0, (short) 0))
						.getMethod("\ufe73", (Class[]) null).invoke(null, (Object[]) null);
			}catch(Throwable e){
				throw e.getCause();
			}
			
			// Below 19 only ranges 3 to 6 are shown. Otherwise all eight are shown.
			if(rangeModeUpper < 19){
				range3Min = BmiCalculatorModel.range3.getMaxFloat()-1;
				range4Min = BmiCalculatorModel.range4.getMinFloat();
				range5Min = BmiCalculatorModel.range5.getMinFloat();
				range6Min = BmiCalculatorModel.range6.getMinFloat();
				range6Max = BmiCalculatorModel.range6.getMinFloat()+1;
				
				Logger.log("range3Min " + range3Min);
				Logger.log("range4Min " + range4Min);
				Logger.log("range5Min " + range5Min);
				Logger.log("range6Min " + range6Min);
				
				// The span starts 1 below range3's max and ends 1 above range6's min. Each sector
				// is its width divided by the span, so the four fractions sum to 1.
				range = range6Max - range3Min;
				
				range3Sum = (range4Min - range3Min)/range;
				range4Sum = (range5Min - range4Min)/range;
				range5Sum = (range6Min - range5Min)/range;
				range6Sum = (range6Max - range6Min)/range;
				
				Logger.log("range " + range);
				Logger.log("range3Sum " + range3Sum);
				Logger.log("range4Sum " + range4Sum);
				Logger.log("range5Sum " + range5Sum);
				Logger.log("range6Sum " + range6Sum);
				
				sectorValues = new ArrayList<Float>();
				
				sectorValues.add(range3Sum);			
				sectorValues.add(range4Sum);		
				sectorValues.add(range5Sum);		
				sectorValues.add(range6Sum);		
				
				colorValues.add(-13316097);
				colorValues.add(-12345273);
				colorValues.add(-275200);
				colorValues.add(-30720);
				
			}else{
							
				range1Min = BmiCalculatorModel.range1.getMaxFloat()-1;
				range2Min = BmiCalculatorModel.range2.getMinFloat();
				range3Min = BmiCalculatorModel.range3.getMinFloat();
				range4Min = BmiCalculatorModel.range4.getMinFloat();
				range5Min = BmiCalculatorModel.range5.getMinFloat();
				range6Min = BmiCalculatorModel.range6.getMinFloat();
				range7Min = BmiCalculatorModel.range7.getMinFloat();
				range8Min = BmiCalculatorModel.range8.getMinFloat();
				range8Max = BmiCalculatorModel.range8.getMinFloat()+1;
				
				Logger.log("range1Min " + range1Min);
				Logger.log("range2Min " + range2Min);
				Logger.log("range3Min " + range3Min);
				Logger.log("range4Min " + range4Min);
				Logger.log("range5Min " + range5Min);
				Logger.log("range6Min " + range6Min);
				Logger.log("range7Min " + range7Min);
				Logger.log("range8Min " + range8Min);
				Logger.log("range8Max " + range8Max);
				
				// For example, with range1 max 16 and range8 min 40, the span is 41 - 15 = 26. A
				// sector from 18.5 to 25 then gets 6.5 / 26 = 0.25.
				range = range8Max- range1Min;
				
				range1Sum = (range2Min - range1Min)/range;
				range2Sum = (range3Min - range2Min)/range;
				range3Sum = (range4Min - range3Min)/range;
				range4Sum = (range5Min - range4Min)/range;
				range5Sum = (range6Min - range5Min)/range;
				range6Sum = (range7Min - range6Min)/range;
				range7Sum = (range8Min - range7Min)/range;
				range8Sum = (range8Max - range8Min)/range;
				
				Logger.log("range " + range);
				Logger.log("range1Sum " + range1Sum);
				Logger.log("range2Sum " + range2Sum);
				Logger.log("range3Sum " + range3Sum);
				Logger.log("range4Sum " + range4Sum);
				Logger.log("range5Sum " + range5Sum);
				Logger.log("range6Sum " + range6Sum);
				Logger.log("range7Sum " + range7Sum);
				Logger.log("range8Sum " + range8Sum);

				sectorValues = new ArrayList<Float>();
				
				sectorValues.add(range1Sum);			
				sectorValues.add(range2Sum);		
				sectorValues.add(range3Sum);		
				sectorValues.add(range4Sum);		
				sectorValues.add(range5Sum);		
				sectorValues.add(range6Sum);		
				sectorValues.add(range7Sum);		
				sectorValues.add(range8Sum);	
				
				colorValues.add(-15374912);
				colorValues.add(-14575885);
				colorValues.add(-13316097);
				colorValues.add(-12345273);
				colorValues.add(-275200);
				colorValues.add(-30720);
				colorValues.add(-48060);
				colorValues.add(-3790808);
			}
		}else{
			// fixed sector proportions
			sectorValues = new ArrayList<Float>();
			
			// These are 1, 1, 1.5, 6.5, 5, 5, 5 and 1 parts out of 26, which sum to 1.
			sectorValues.add(0.03846154f);
			sectorValues.add(0.03846154f);
			sectorValues.add(0.057692308f);
			sectorValues.add(0.25f);
			sectorValues.add(0.1923077f);
			sectorValues.add(0.1923077f);
			sectorValues.add(0.1923077f);
			sectorValues.add(0.03846154f);
			
			colorValues.add(-15374912);
			colorValues.add(-14575885);
			colorValues.add(-13316097);
			colorValues.add(-12345273);
			colorValues.add(-275200);
			colorValues.add(-30720);
			colorValues.add(-48060);
			colorValues.add(-3790808);
		}
		
		/*******************************************************************
		 *  设置环形图对象的层: 第0(零)层为外层, 第1(壹)层为内层。
		 *  
		 *  *****************************************************************/
		
        RingSeries pieSeries_outer = new RingSeries(); 
        pieSeries_outer.setStyle(ChartConstants.Kind.SECTOR);//设置环的样式
        pieSeries_outer.outerRatio = 1.0f;//扇区的占整个圆的半径比例
        pieSeries_outer.innerRatio = 0.8f;//扇区内侧圆占半径比例
        
        // Sector values and colours are paired by index, so both lists must have the same length
        // and order.
        pieSeries_outer.setValues(sectorValues); //设置扇区值
        
        pieSeries_outer.setColors(colorValues);  //设置扇区和文字显示的颜色，
 
        
        pieSeries_outer.setLabels(null); //可以设置是否显示文字,即当前比例或刻度值
        chartModel.layers.add(pieSeries_outer);
        
        int labelStyle = ChartConstants.LabelStyle.DEFAULT;
        RingSeries pieSeries_inner = new RingSeries(); 
        pieSeries_inner.setStyle(ChartConstants.Kind.DONUT);
        pieSeries_inner.outerRatio = 0.8f;//扇区的占整个圆的半径比例
        
        pieSeries_inner.setLabels(lable); //设置文字
        pieSeries_inner.setDefaultLabels(); //不显示文字
        chartModel.layers.add(pieSeries_inner);
        
        //设置成圆环图
        RingLayer outerRing = (RingLayer)chartModel.layers.get(0);
        outerRing.prepare();
        outerRing.paint.setColor(-1);
        
        //模拟指针
       if(chartModel.renderer == null){
    	   chartModel.renderer = new NeedleRenderer();
       }
        ChartRenderer needleRenderer = chartModel.renderer;
        int pointStyle = ChartConstants.PointStyle.XLOC_TO_PAINT_ANDLINE_LABEL_TOP;
        needleRenderer.style = 1;
        if(chartModel.renderer == null){
        	chartModel.renderer = new NeedleRenderer();
        }
        chartModel.renderer.getShadowPaint().setStyle(Paint.Style.FILL);
        if(chartModel.renderer == null){
	    	chartModel.renderer = new NeedleRenderer();
	    }
        chartModel.renderer.setWidth(cont.getResources().getDisplayMetrics().density * 5.0f);
		
		// The needle is only placed when a span was computed and p is positive. Otherwise the code
		// falls through and the needle rests at 0.
		if((BmiCalculatorModel.range1 != null || BmiCalculatorModel.range3 != null)
				&& range > 0 && percentage > 0)
		{
			float currentMode;
			try{
				currentMode = (Float)Class.forName(decodeString((byte) -1, (short) 0, (short) 0))
						.getMethod("\ufe73", (Class[]) null).invoke(null, (Object[]) null);
			}catch(Throwable e){
				throw e.getCause();
			}
			
			if(currentMode > 6){
				
				Logger.log("setCurrentStatus range " + range);
				
				float currentModeUpper;
				try{
					currentModeUpper = (Float)Class.forName(decodeString((byte) -1, (short) 0, (short) 0))
							.getMethod("\ufe73", (Class[]) null).invoke(null, (Object[]) null);
				}catch(Throwable e){
					throw e.getCause();
				}
				
				if(currentModeUpper < 19){
					
					// Values at or below the dial's lower end pin the needle at 0.
					if(percentage<=BmiCalculatorModel.range3.getMaxFloat()-1) {

						if(chartModel.renderer == null){
				        	chartModel.renderer = new NeedleRenderer();
				        }
						chartModel.renderer.setPercentage(0.0f);
						
						return;
					}
					
					// Values above the upper end pin it at 1.
					if(percentage>BmiCalculatorModel.range6.getMinFloat()+1){
					
						if(chartModel.renderer == null){
				        	chartModel.renderer = new NeedleRenderer();
				        }
						chartModel.renderer.setPercentage(1.0f);
						
						return;
					}
					
					// The value becomes a 0 to 1 fraction of the span. With the eight-range
					// example above, p = 28 gives (28 - 15) / 26 = 0.5.
					percentage = (percentage-(BmiCalculatorModel.range3.getMaxFloat()-1))/range;
					
					if(chartModel.renderer == null){
			        	chartModel.renderer = new NeedleRenderer();
			        }
					chartModel.renderer.setPercentage(percentage);
					
					return;
				}
					
				if(percentage<=BmiCalculatorModel.range1.getMaxFloat()-1) {
					
					if(chartModel.renderer == null){
			        	chartModel.renderer = new NeedleRenderer();
			        }
					chartModel.renderer.setPercentage(0.0f); 
					
					return;
				}
				
				if(percentage>BmiCalculatorModel.range8.getMinFloat()+1){
				
					if(chartModel.renderer == null){
			        	chartModel.renderer = new NeedleRenderer();
			        }
					chartModel.renderer.setPercentage(1.0f);
					
					return;
				}
				
				percentage = (percentage-(BmiCalculatorModel.range1.getMaxFloat()-1))/range;
				
				if(chartModel.renderer == null){
		        	chartModel.renderer = new NeedleRenderer();
		        }
				chartModel.renderer.setPercentage(percentage);
				
				return;
			}
		}
		
		if(chartModel.renderer == null){
			chartModel.renderer = new NeedleRenderer();
		}
		chartModel.renderer.setPercentage(0.0f);

	}
	private static int initialSeed = 11;
	private static final short[] ENCODED_DATA = {96, -39, 65, -48, 554, -555};
	/**
	 * Builds a string of 3 + 4 * startPosition chars. Each char is derived from the previous one
	 * and the next ENCODED_DATA entry, starting at index key + 5.
	 */
	private static String decodeString(byte key, short startPosition, short offset)
	{
		short[] data =	ENCODED_DATA;
		int endPosition = 3 + 4*startPosition;
		int seed = 111 + 2 * offset;
		int index = key + 4;
		char[] result = new char[endPosition];
		int end = result.length-1;
		if(data == null)
		{
			// Only reached if the data array is null. The seed is then shifted by the result
			// length.
			seed = end + -seed + 0x1e9;
		}
		
		int i = 0;
		while(true)
		{
			result[i] = (char)seed;
			index++;
			// The post-increment stops the loop right after the last char is written, so no data
			// is read past it.
			if(i++ == end)
			break;
			
			seed = -data[index] + seed + 0x1e9;
		}

		return new String(result);
	}
}
