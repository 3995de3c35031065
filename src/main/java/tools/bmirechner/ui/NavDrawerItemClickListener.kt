/*
 * Dispatches navigation drawer clicks for MainActivity by the item's numeric identifier. 0 opens
 * settings; 1 to 3 call navigateBmi, navigateWhtr and navigateWhr; 4 and 5 swap in calculator
 * fragments; 6 opens a store page. Each action is launched as a coroutine on the main dispatcher,
 * so it runs after this method has already returned.
 */
package tools.bmirechner.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import android.view.View
import com.mikepenz.materialdrawer.Drawer
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NavDrawerItemClickListener(private val activity: MainActivity
) : Drawer.OnDrawerItemClickListener {

    override fun onItemClick(view: View?, position: Int, drawerItem: IDrawerItem<*, *>?): Boolean {
        if (drawerItem != null) {
            val identifier = drawerItem.identifier.toInt()
            // Without a user every item falls back to the first entry
            when (if (activity.repository!!.user == null) 0 else identifier) {
                0 ->
                    GlobalScope.launch(Dispatchers.Main) {
                        val intent = Intent(activity, SettingsActivity::class.java)
                        activity.startActivity(intent)
                        Answers.getInstance().logCustom(CustomEvent("Open Settings").putCustomAttribute("Method", "NavigationDrawer"))
                    }
                1 ->
                    GlobalScope.launch(Dispatchers.Main) { navigateBmi(activity) }
                2 ->
                    GlobalScope.launch(Dispatchers.Main) { navigateWhtr(activity) }
                3 ->
                    GlobalScope.launch(Dispatchers.Main) { navigateWhr(activity) }
                4 ->
                    GlobalScope.launch(Dispatchers.Main) {
                        // Items 4 to 6 wait 400 ms before acting. The delay suspends the coroutine
                        // rather than blocking the UI thread.
                        delay(400)
                        activity.replaceFragment("BfpCalculatorFragment")
                    }
                5 ->
                    GlobalScope.launch(Dispatchers.Main) {
                        delay(400)
                        activity.replaceFragment("BmrCalculatorFragment")
                    }
                6 ->
                    GlobalScope.launch(Dispatchers.Main) {
                        delay(400)
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID_PLACEHOLDER"))
                            // NEW_TASK starts the store viewer in its own task. If no app handles
                            // the intent, the exception is swallowed and no Answers event is
                            // logged.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            activity.startActivity(intent)
                            Answers.getInstance().logCustom(CustomEvent("More Apps").putCustomAttribute("Method", "NavigationDrawer"))
                        } catch (e: ActivityNotFoundException) {
                            // No app can open the store page
                        }
                    }
            }
        }
        // Returning false leaves the click unconsumed, so the drawer's default handling still
        // runs.
        return false
    }
}
