/*
 * Suspends for 400 ms, then starts SettingsActivity from the activity with an explicit intent
 * built on the application context.
 */
package tools.bmirechner.ui

import android.content.Intent
import kotlinx.coroutines.delay

class OpenSettingsCoroutine(private val activity: MainActivity) {
  suspend fun navigate() {
    delay(400)
    val intent = Intent(activity.applicationContext, SettingsActivity::class.java)
    activity.startActivity(intent)
  }
}
