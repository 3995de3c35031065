package tools.bmirechner.ui

import com.mikepenz.materialdrawer.c_2

class BackPressedListener(private val activity: MainActivity): c_2.d {
  override fun a(): Boolean {
    activity.onBackPressed()
    // Returning true tells the drawer the back press was handled.
    return true
  }
}
