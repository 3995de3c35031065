/*
 * Routes a click on the drawer's navigation icon to the activity's back handling and reports it as
 * handled.
 */
package tools.bmirechner.ui

import android.view.View
import com.mikepenz.materialdrawer.Drawer

class BackPressedListener(private val activity: MainActivity): Drawer.OnDrawerNavigationListener {
  override fun onNavigationClickListener(clickedView: View): Boolean {
    activity.onBackPressed()
    return true
  }
}
