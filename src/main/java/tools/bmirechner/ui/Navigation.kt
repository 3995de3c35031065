package tools.bmirechner.ui

import kotlinx.coroutines.delay

// The drawer's calculator items (NavDrawerItemClickListener) open their screens through these.

suspend fun navigateBmi(activity: MainActivity) = NavigateBmiCoroutine(activity).navigate()

suspend fun navigateWhtr(activity: MainActivity) = NavigateWhtrCoroutine(activity).navigate()

/**
 * Suspends 400 ms before the swap. replaceFragment touches views, so the caller must resume on the
 * main thread.
 */
suspend fun navigateWhr(activity: MainActivity) {
    delay(400)
    activity.replaceFragment("WhrCalculatorFragment")
}
