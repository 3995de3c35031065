/*
 * Switches off the shifting layout of a BottomNavigationView through reflection. It clears the
 * private "mShiftingMode" flag on the inner menu view and marks each item as not shifting. If the
 * field cannot be found or written, it only logs an error.
 */
package tools.bmirechner.ui.common

import android.annotation.SuppressLint
import android.util.Log
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView

object BottomNavigationHelper {

    @SuppressLint("RestrictedApi")
    @JvmStatic
    fun disableShiftMode(view: BottomNavigationView) {
        // The first child is assumed to be the menu view; any other type makes this cast throw.
        val menuView = view.getChildAt(0) as BottomNavigationMenuView
        try {
            val shiftingMode = menuView.javaClass.getDeclaredField("mShiftingMode")
            shiftingMode.isAccessible = true
            shiftingMode.setBoolean(menuView, false)
            shiftingMode.isAccessible = false
            for (i in 0 until menuView.childCount) {
                val item = menuView.getChildAt(i) as BottomNavigationItemView
                // Setting checked again makes each item redraw in the non-shifting style.
                item.setShifting(false)
                // set once again checked value, so view will be updated
                item.setChecked(item.itemData!!.isChecked)
            }
        } catch (e: NoSuchFieldException) {
            Log.e("BNVHelper", "Unable to get shift mode field", e)
        } catch (e: IllegalAccessException) {
            Log.e("BNVHelper", "Unable to change value of shift mode", e)
        }
    }
}
