/*
 * Touch handler for a calculator's views. Each touch reports a click on release. In portrait it
 * then hides the soft keyboard and consumes the event.
 */
package helpers;

import android.app.Fragment;
import android.content.Context;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** A touch outside a calculator's inputs hides the keyboard (in portrait; landscape passes the touch on). */
public class ViewTouchListener implements View.OnTouchListener {
    private final Fragment fragment;

    public ViewTouchListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Calling performClick on ACTION_UP keeps click handling and accessibility working
            // even though the touch is consumed below.
            view.performClick();
        }
        if (fragment.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Returning false lets the view handle the touch itself.
            return false;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        return true;
    }
}
