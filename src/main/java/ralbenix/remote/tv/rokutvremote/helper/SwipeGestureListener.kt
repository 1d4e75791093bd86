/*
 * Turns raw touch events into five overridable callbacks: subclasses set an instance as a view's
 * touch listener and override only the directions they need. onTouch forwards every event to a
 * single GestureDetector. The detector's inner listener decides between a tap and a fling, so all
 * per-gesture state lives in the detector from the down event to the up event.
 */
package ralbenix.remote.tv.rokutvremote.helper

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Touch listener that turns a tap into onTap and a fling into one of the four swipe calls. The
 * direction is the axis the finger moved furthest along; a fling shorter than SWIPE_DISTANCE px
 * or slower than SWIPE_VELOCITY px/s on that axis is ignored.
 */
open class SwipeGestureListener(context: Context) : View.OnTouchListener {

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Claiming the down event is what lets the detector see the rest of the gesture.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            onTap()
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // The detector may pass a null start event; without it there is no distance to
            // measure, so the fling is dropped unhandled.
            if (e1 == null) return false
            val dx = e2.x - e1.x
            val dy = e2.y - e1.y
            // Worked case: dx = -150 and dy = 40 make the swipe horizontal; 150 is at least 100,
            // so with a velocityX of at least 100 px/s in size it calls onSwipeLeft. A tie, where
            // abs(dx) equals abs(dy), is treated as vertical.
            if (abs(dx) > abs(dy)) {
                if (abs(dx) < SWIPE_DISTANCE || abs(velocityX) < SWIPE_VELOCITY) return false
                if (dx > 0) onSwipeRight() else onSwipeLeft()
            } else {
                if (abs(dy) < SWIPE_DISTANCE || abs(velocityY) < SWIPE_VELOCITY) return false
                if (dy > 0) onSwipeDown() else onSwipeUp()
            }
            return true
        }
    })

    /**
     * On the down event the parents (the pagers around the touchpad) are told not to take the
     * gesture over, so a horizontal swipe reaches this listener instead of turning the page.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            v.parent?.requestDisallowInterceptTouchEvent(true)
        }
        return detector.onTouchEvent(event)
    }

    open fun onTap() {}

    open fun onSwipeLeft() {}

    open fun onSwipeRight() {}

    open fun onSwipeUp() {}

    open fun onSwipeDown() {}

    companion object {
        /**
         * Both are raw pixels and pixels per second, not scaled by screen density.
         */
        private const val SWIPE_DISTANCE = 100
        private const val SWIPE_VELOCITY = 100
    }
}
