/*
 * A FrameLayout that reacts to the start of a touch by calling an optional listener, then declines
 * the touch so that it reaches whatever lies beneath.
 */
package app.core

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager

/**
 * The swipe-up guide laid over the feed (layout aeo): a touch dismisses it (dismissListener) and
 * goes on to the feed pager below, so the user's swipe still moves the feed.
 */
class SwipeUpGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    @JvmField var viewPager: ViewPager? = null
    @JvmField var dismissListener: (() -> Unit)? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_DOWN fires the listener, so one gesture calls it once rather than on every
        // move.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            dismissListener?.invoke()
        }
        // Returning false declines the gesture. The touch passes on to the views beneath, and this
        // view gets no later events of that gesture.
        return false
    }
}
