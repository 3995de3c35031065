/*
 * Draws the view's text in white along a 52-degree arc centred on the middle of the view's bottom
 * edge. The start angle comes from the first styled attribute at construction or from setArcStart.
 * Each onDraw rebuilds the path, bounds and paint and draws only the text along the arc.
 */
package tools.bmirechner.ui.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import tools.bmirechner.R

class CircleTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {
    private lateinit var path: Path
    private lateinit var arcBounds: RectF
    private lateinit var paint: Paint

    /**
     * Start angle in degrees for Path.addArc, measured clockwise from the positive x axis as
     * canvas angles are; setArcStart changes it for the next onDraw.
     */
    private var arcStart: Int = 0

    init {
        initObjects()

        // custom view attributes
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.CircleTextViewStyle)
        // Index 0 reads the first attribute of the CircleTextViewStyle set, with 0 when it is
        // absent.
        arcStart = attributes.getInt(0, 0)
        attributes.recycle()
    }
    private fun initObjects() {
        path = Path()
        arcBounds = RectF()
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
    }

    override fun onDraw(canvas: Canvas) {
        // recreate path, bounds and paint for this draw
        initObjects()
        val vw = width.toFloat()
        val vh = height.toFloat()
        // The radius is twice the smaller side divided by 2.54. For example, a 254 by 100 view
        // gives 100 / 2.54 ≈ 39.37, a radius of about 78.74, and a centre at (127, 100).
        val mValue = if (vw > vh) {
            vh/2.54f
        } else {
            vw/2.54f
        }
        val mRadius = mValue*2
        val mCenterX = vw/2
        val mCenterY = vh/1
        arcBounds.set(mCenterX - mRadius, mCenterY - mRadius, mCenterX + mRadius, mCenterY + mRadius)
        // add arc path
        path.addArc(arcBounds, arcStart.toFloat(), 52f)
        val context = context
        val typeface = Typeface.createFromAsset(
            context.assets,
            "fonts/Roboto-Regular.ttf"
        )
        // setup paint
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.color = Color.WHITE
        paint.textAlign = Paint.Align.CENTER
        paint.typeface = typeface
        paint.textSize = context.resources.getDimension(R.dimen.font_size_circle_text_view)
        val text = this.text.toString()
        canvas.drawTextOnPath(text, path, 0f, 0f, paint)
    }

    fun setArcStart(value: Int) {
        arcStart = value
    }
}
