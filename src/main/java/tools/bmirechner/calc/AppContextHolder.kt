/*
 * Holds one Android Context, exposed as the read-only appContext property.
 */
package tools.bmirechner.calc

import android.content.Context

class AppContextHolder(val appContext: Context)
