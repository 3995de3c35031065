// Stand-in for the old AdMob SDK 6's banner AdView (com.google.ads); not the real library. Shows and
// loads no ad: it keeps the last request it was given until destroy().
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        this.request = request;
        Log.d("AdView", "loadAd " + request);
    }

    public void destroy() {
        request = null;
    }
}
