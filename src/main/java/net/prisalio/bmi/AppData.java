/*
 * Persists the BMI form state and a few app flags in the "appdata" SharedPreferences file through
 * static fields that all callers share. app_launched must run first: it opens the file and creates
 * the shared editor. Every setter writes through that editor and commits, and every getter reads
 * prefs with a fixed default.
 */
package net.prisalio.bmi;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class AppData extends Activity {
 
    static SharedPreferences prefs;
    static SharedPreferences.Editor editor;

    public static void app_launched(Context mContext) {
   	 	prefs = mContext.getSharedPreferences("appdata", 0);
   	 	editor = prefs.edit();
	    editor.commit();
    }
    
	/**
	 * An odd buttonChanged stores male as false and an even one, including 0, as true; for
	 * example, 3 gives false and 4 gives true.
	 */
	public static void saveData(int buttonChanged, int item1, int item2, String et1, String et3,
			String feet) {
				
		if ((buttonChanged % 2) != 0)
			AppData.editor.putBoolean("male", false);
		else
			AppData.editor.putBoolean("male", true);
		
		AppData.editor.putInt("spinner_item1", item1);
		AppData.editor.putInt("spinner_item2", item2);
		AppData.editor.putString("height", et1);
		AppData.editor.putString("age", et3);
		AppData.editor.putString("feet", feet);
		// A single commit writes all six values together.
		AppData.editor.commit();
	}
	
	public static void setActivity(int activity) {
		AppData.editor.putInt("activity", activity);
		AppData.editor.commit();
	}

	public static int getActivity() {
		return prefs.getInt("activity", 0);
	}
	
	public static void setFirstStart() {
		AppData.editor.putBoolean("first_start", false);
		AppData.editor.commit();
	}
	
	public static boolean getFirstStart() {
		return prefs.getBoolean("first_start", true);
	}

	public static boolean getMale() {
		return prefs.getBoolean("male", true);
	}

	public static int getItem1() {
		return prefs.getInt("spinner_item1", 0);
	}

	public static int getItem2() {
		return prefs.getInt("spinner_item2", 0);
	}

	public static String getHeight() {
		return prefs.getString("height", "");
	}

	public static String getAge() {
		return prefs.getString("age", "");
	}

	public static String getFeet() {
		return prefs.getString("feet", "");
	}
}
