/*
 * Decides on each app start whether to ask the user for a store rating, and builds that request
 * dialog in code. app_launched counts launches and records the first launch time in the "apprater"
 * preferences. Once both the launch and day thresholds are met, it calls showRateDialog with its
 * own editor. That editor is committed at the end of app_launched and again by the dialog buttons
 * that set dontshowagain, which stops all later counting and prompting. Dialog texts are chosen by
 * the display name of the default locale's language.
 */
package net.prisalio.bmi;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

public class AppRater extends Activity {

	private final static String APP_TITLE = "BMI Calculator";// App Name
	private final static String APP_PNAME = "tools.bmirechner";// Package Name
	
	/**
	 * Measured from the stored first launch time, not from the last prompt.
	 */
	private final static int DAYS_UNTIL_PROMPT = 1;//Min number of days
	/**
	 * Compared with >=, so the third launch is the first one that can prompt.
	 */
	private final static int LAUNCHES_UNTIL_PROMPT = 3;//Min number of launches
	
	public String lang = Locale.getDefault().getDisplayLanguage();
 
	public static void app_launched(Context mContext) {
	    SharedPreferences prefs = mContext.getSharedPreferences("apprater", 0);
	    // Once this flag is set, the method returns before touching the counter, so nothing more
	    // is written.
	    if (prefs.getBoolean("dontshowagain", false)) { return ; }
	    
	    SharedPreferences.Editor editor = prefs.edit();
	    
	    // Increment launch counter
	    long launch_count = prefs.getLong("launch_count", 0) + 1;
	    // Only staged here; it is written by the commit at the end of the method.
	    editor.putLong("launch_count", launch_count);
	    
	    // Get date of first launch
	    Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
	    // 0 marks a first launch time not yet stored, so the first launch records the current time
	    // and later launches keep it.
	    if (date_firstLaunch == 0) {
	      date_firstLaunch = System.currentTimeMillis();
	      editor.putLong("date_firstlaunch", date_firstLaunch);
	    }
	    
	    // Wait at least n days before opening
	    if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
	      // With DAYS_UNTIL_PROMPT 1 the offset is 1 * 24 * 60 * 60 * 1000 = 86,400,000 ms, so a
	      // first launch at time T allows prompting from T plus one day onward.
	      if (System.currentTimeMillis() >= date_firstLaunch + (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
	        // The dialog is shown before the commit below, but the staged counter update is
	        // committed right away, independent of any button press.
	        showRateDialog(mContext, editor);
	      }
	    }
	     
	    editor.commit();
	   }   
	 
	public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
	    final Dialog dialog = new Dialog(mContext);
	    // Each text picks its branch by an exact match on the language's display name, which is
	    // written in that language itself; any other language falls back to the English text.
	    if("English".equals(Locale.getDefault().getDisplayLanguage()))
	    	dialog.setTitle("Rate " + APP_TITLE);
	    else if("Deutsch".equals(Locale.getDefault().getDisplayLanguage()))
	    	dialog.setTitle("BMI Rechner bewerten");
	    else if("한국어".equals(Locale.getDefault().getDisplayLanguage()))
	    	dialog.setTitle("평가 BMI 계산기");
	    else if("日本語".equals(Locale.getDefault().getDisplayLanguage()))
	    	dialog.setTitle("BMI電卓レート");
	    else if("español".equals(Locale.getDefault().getDisplayLanguage()))
	    	dialog.setTitle("Evaluar la calculadora");
	    else if("русский".equals(Locale.getDefault().getDisplayLanguage()))
	    	dialog.setTitle("ИМТ калькулятор Оценить");  
	    else if("Nederlands".equals(Locale.getDefault().getDisplayLanguage()))
	    	dialog.setTitle("Beoordeel BMI Calculator"); 	    
	    else
	    	dialog.setTitle("Rate " + APP_TITLE);
	 
	    LinearLayout ll = new LinearLayout(mContext);
	    ll.setOrientation(LinearLayout.VERTICAL);
	    
	    TextView tv = new TextView(mContext);
	    if("English".equals(Locale.getDefault().getDisplayLanguage()))
	    	tv.setText("If you like this BMI Calculator, would you mind taking a moment to rate it? It won't take more than a minute. Thanks for your support!");
	    else if("Deutsch".equals(Locale.getDefault().getDisplayLanguage()))
	    	tv.setText("Wenn Ihnen der BMI Rechner gefällt, würde es Ihnen etwas ausmachen diesen kurz zu bewerten? Es wird nicht länger als eine Minute dauern. Danke für Ihre Unterstützung!");
	    else if("한국어".equals(Locale.getDefault().getDisplayLanguage()))
	    	tv.setText("BMI 계산기 : 당신이 그것을 평가시겠습니까?");
	    else if("日本語".equals(Locale.getDefault().getDisplayLanguage()))
	    	tv.setText("彼らは評価したいですか？");
	    else if("español".equals(Locale.getDefault().getDisplayLanguage()))
	    	tv.setText("Si le gusta a este calculadora de IMC ¿le importaría tomarse un momento para evaluarlo? Gracias por tu apoyo!");
	    else if("русский".equals(Locale.getDefault().getDisplayLanguage()))
	    	tv.setText("Хотели бы Вы оценить БМИ калькулятор? Она занимает меньше минуты. спасибо за вашу поддержку!");
	    else if("Nederlands".equals(Locale.getDefault().getDisplayLanguage()))
	    	tv.setText("Als u BMI Calculator waardeert, zou u het willen beoordelen? Het duurt nog geen minuutje. Bedankt voor uw steun!");	    
	    else
	    	tv.setText("If you like this BMI Calculator, would you mind taking a moment to rate it? It won't take more than a minute. Thanks for your support!");
	    // Width and padding are given in pixels.
	    tv.setWidth(400);
	    tv.setPadding(20, 0, 20, 20);
	    ll.addView(tv);
	 
	    Button b1 = new Button(mContext);
	    if("English".equals(Locale.getDefault().getDisplayLanguage()))
	    	b1.setText("Rate " + APP_TITLE);
	    else if("Deutsch".equals(Locale.getDefault().getDisplayLanguage()))
	    	b1.setText("BMI Rechner bewerten");
	    else if("한국어".equals(Locale.getDefault().getDisplayLanguage()))
	    	b1.setText("평가 BMI 계산기");
	    else if("日本語".equals(Locale.getDefault().getDisplayLanguage()))
	    	b1.setText("BMI電卓レート");
	    else if("español".equals(Locale.getDefault().getDisplayLanguage()))
	    	b1.setText("Evaluar la calculadora del IMC");
	    else if("русский".equals(Locale.getDefault().getDisplayLanguage()))
	    	b1.setText("ИМТ калькулятор Оценить");
	    else if("Nederlands".equals(Locale.getDefault().getDisplayLanguage()))
	    	b1.setText("Beoordeel BMI Calculator");
	    else
	    	b1.setText("Rate " + APP_TITLE);
	    b1.setOnClickListener(new View.OnClickListener() {        
	        public void onClick(View v) {
	            try {
	                // Opens the store listing for APP_PNAME through the market URI scheme; the
	                // flag below is set whether or not a handler was found.
	                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
	            } catch (ActivityNotFoundException e) {
	                // No installed app handles the market scheme; the dialog still closes below.
	            }
	            // A null editor is allowed; in that case the choice is not remembered and the
	            // prompt can appear again.
	            if (editor != null) {
	              editor.putBoolean("dontshowagain", true);
	              editor.commit();
	            }
	            // Runs even after a failed store launch, so the dialog always closes on this
	            // button.
	            dialog.dismiss();
	        }
	    });  
	    ll.addView(b1);
	 
	    Button b2 = new Button(mContext);
	    if("English".equals(Locale.getDefault().getDisplayLanguage()))
	    	b2.setText("Remind me later");
	    else if("Deutsch".equals(Locale.getDefault().getDisplayLanguage()))
	    	b2.setText("Erinnere mich später");
	    else if("한국어".equals(Locale.getDefault().getDisplayLanguage()))
	    	b2.setText("나중에 알림");
	    else if("日本語".equals(Locale.getDefault().getDisplayLanguage()))
	    	b2.setText("後で私に思い出させる");
	    else if("español".equals(Locale.getDefault().getDisplayLanguage()))
	    	b2.setText("Recuérdamelo más tarde");
	    else if("русский".equals(Locale.getDefault().getDisplayLanguage()))
	    	b2.setText("Напомнить позже");
	    else if("Nederlands".equals(Locale.getDefault().getDisplayLanguage()))
	    	b2.setText("Herinner me later");
	    else
	    	b2.setText("Remind me later");	    
	    // Stores nothing, so the counters stay past both thresholds and the dialog returns on the
	    // next launch; for example, a prompt at launch 3 is repeated at launch 4.
	    b2.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	            dialog.dismiss();
	        }
	    });
	    ll.addView(b2);
	    
	    Button b3 = new Button(mContext);
	    if("English".equals(Locale.getDefault().getDisplayLanguage()))
	    	b3.setText("No, thanks");
	    else if("Deutsch".equals(Locale.getDefault().getDisplayLanguage()))
	    	b3.setText("Nein, danke");
	    else if("한국어".equals(Locale.getDefault().getDisplayLanguage()))
	    	b3.setText("아뇨, 됐어요");
	    else if("日本語".equals(Locale.getDefault().getDisplayLanguage()))
	    	b3.setText("いいえ、ありがとう");
	    else if("español".equals(Locale.getDefault().getDisplayLanguage()))
	    	b3.setText("No, gracias");
	    else if("русский".equals(Locale.getDefault().getDisplayLanguage()))
	    	b3.setText("Нет, спасибо");
	    else if("Nederlands".equals(Locale.getDefault().getDisplayLanguage()))
	    	b3.setText("Nee bedankt");
	    else
	    	b3.setText("No, thanks");	    
	    // Same as rating but without opening the store: dontshowagain makes app_launched return
	    // early from then on.
	    b3.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	            if (editor != null) {
	                editor.putBoolean("dontshowagain", true);
	                editor.commit();
	              }
	            dialog.dismiss();
	        }
	    });
	    ll.addView(b3);
 
	    // The dialog's only content is this vertical layout holding the message and the three
	    // buttons.
	    dialog.setContentView(ll);        
	    dialog.show();        
	}
}
