/*
 * A NumberPicker whose embedded text field gets a Roboto Medium typeface and 16sp black text. All
 * three addView overloads are overridden because the picker adds its EditText itself, so the
 * styling has to happen when the field is inserted rather than afterwards.
 */
package tools.bmirechner.ui.common.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker

class MyNumberPicker(context: Context, attributeSet: AttributeSet) : NumberPicker(context, attributeSet) {

    override fun addView(child: View) {
        super.addView(child)
        styleEmbeddedEditText(child)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        styleEmbeddedEditText(child)
    }

    override fun addView(child: View, params: ViewGroup.LayoutParams) {
        super.addView(child, params)
        styleEmbeddedEditText(child)
    }

    private fun styleEmbeddedEditText(v: View) {
        if (v is EditText) {
            // The typeface is loaded from assets again for each EditText added; a missing asset
            // file makes createFromAsset throw.
            val robotoTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Medium.ttf")
            v.typeface = robotoTypeface
            v.textSize = 16f
            v.setTextColor(resources.getColor(android.R.color.black))
        }
    }
}
