/*
 * Recolors a NumberPicker's selection divider by finding its private divider field through
 * reflection and swapping in a solid ColorDrawable; errors are printed and logged to Crashlytics
 * instead of being thrown.
 */
package tools.bmirechner.ui.common.view

import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.widget.NumberPicker
import com.crashlytics.android.Crashlytics

object DividerColorHelper {

    @JvmStatic
    fun setDividerColor(picker: NumberPicker, color: Int) {
        // Only fields declared on NumberPicker itself are searched; if none has the expected name,
        // the loop ends and the picker is left unchanged.
        val pickerFields = NumberPicker::class.java.declaredFields
        for (pf in pickerFields) {
            if (pf.name == "mSelectionDivider") {
                // The field is private, so without this step set() throws IllegalAccessException.
                pf.isAccessible = true
                try {
                    val colorDrawable = ColorDrawable(color)
                    pf.set(picker, colorDrawable)
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                    Crashlytics.logException(e)
                } catch (e: Resources.NotFoundException) {
                    e.printStackTrace()
                    Crashlytics.logException(e)
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                    Crashlytics.logException(e)
                }

                break
            }
        }
    }
}
