package tools.bmirechner.ui

import android.view.View
import com.mikepenz.materialdrawer.c_2

class DrawerListener(private val activity: MainActivity) : c_2.c {
  override fun b(drawerView: View) {}
  override fun c(drawerView: View) {}
  /**
   * Hides the keyboard when the drawer's a() callback fires.
   */
  override fun a(drawerView: View) {
    //Hide the keyboard
    activity.hideKeyboard()
  }
}
