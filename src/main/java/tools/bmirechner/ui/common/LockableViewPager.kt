/*
 * ViewPager whose swiping can be switched off with setSwipeable. While it is off, both touch
 * handling and interception return false, so the pager ignores drags and leaves them to its
 * children. Every page change jumps without animation.
 */
package tools.bmirechner.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class LockableViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    /**
     * Starts true, so the pager swipes normally until setSwipeable(false) is called.
     */
    private var swipeEnabled = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (this.swipeEnabled) {
            super.onTouchEvent(event)
        } else false

    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (this.swipeEnabled) {
            super.onInterceptTouchEvent(event)
        } else false

    }

    fun setSwipeable(enabled: Boolean) {
        this.swipeEnabled = enabled
    }

    // pages are always switched without smooth scrolling
    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        super.setCurrentItem(item, false)
    }

    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item, false)
    }

}
