/*
 * Suspends for 400 ms without blocking, then has the activity show the BMI calculator fragment.
 */
package tools.bmirechner.ui

import kotlinx.coroutines.delay

class NavigateBmiCoroutine(private val activity: MainActivity) {
  suspend fun navigate() {
    delay(400)
    activity.replaceFragment("BmiCalculatorFragment")
  }
}
