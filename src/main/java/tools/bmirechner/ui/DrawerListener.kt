package tools.bmirechner.ui

import android.view.View
import com.mikepenz.materialdrawer.Drawer

class DrawerListener(private val activity: MainActivity) : Drawer.OnDrawerListener {
  override fun onDrawerClosed(drawerView: View) {}
  override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
  /**
   * Hides the keyboard when the drawer opens.
   */
  override fun onDrawerOpened(drawerView: View) {
    //Hide the keyboard
    activity.hideKeyboard()
  }
}
