// Stand-in for MPAndroidChart 3.0.x: keeps the display metrics given at init.
package com.github.mikephil.charting.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public abstract class Utils {
    private static DisplayMetrics metrics;

    public static void init(Context context) {
        if (context != null) metrics = context.getResources().getDisplayMetrics();
    }
}
