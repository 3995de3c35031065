// Stand-in for roughike BottomBar, which no registry serves; not the real library. A plain row of tabs.
package com.roughike.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BottomBar extends LinearLayout {
    private int currentTabPosition;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurrentTabPosition() {
        return currentTabPosition;
    }

    /** Marks the tab at this position selected (the others not). */
    public void selectTabAtPosition(int position) {
        // Any position is accepted here; BottomBar throws for positions outside its tabs.
        currentTabPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
