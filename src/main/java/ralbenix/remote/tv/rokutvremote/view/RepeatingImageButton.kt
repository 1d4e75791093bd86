/*
 * A hold is handled in three steps. performLongClick records the start time, resets the count and
 * posts the repeater. The repeater calls the listener and reposts itself every interval.
 * onTouchEvent removes it on up or cancel. All of this runs on the main looper, so the fields are
 * only touched from that one thread.
 */
package ralbenix.remote.tv.rokutvremote.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton

/**
 * Image button that keeps calling its repeat listener while held. A hold starts when the view's
 * long press fires; from then on the listener gets (view, ms held, repeat count) every interval
 * until the touch is released or cancelled. A quick tap stays a normal click.
 */
class RepeatingImageButton(context: Context, attrs: AttributeSet?) :
    AppCompatImageButton(context, attrs) {

    private val repeatHandler = Handler(Looper.getMainLooper())
    private var listener: ((View, Long, Int) -> Unit)? = null
    /**
     * 500 ms until setRepeatListener sets another interval.
     */
    private var interval = 500L
    private var startTime = 0L
    private var repeatCount = 0

    private val repeater = object : Runnable {
        override fun run() {
            // The pressed state also drops when the finger slides off the button.
            if (!isPressed) return
            // The first call comes right after the long press, with count 0 and about 0 ms held;
            // with a 500 ms interval, the next call comes at about 500 ms with count 1.
            listener?.invoke(this@RepeatingImageButton, SystemClock.elapsedRealtime() - startTime, repeatCount++)
            repeatHandler.postDelayed(this, interval)
        }
    }

    init {
        // Without this, a held touch never reaches performLongClick and no repeating starts.
        isLongClickable = true
    }

    fun setRepeatListener(listener: (View, Long, Int) -> Unit, interval: Long) {
        this.listener = listener
        this.interval = interval
    }

    /**
     * With a repeat listener the long press starts repeating and counts as handled, so no click
     * follows the release.
     */
    override fun performLongClick(): Boolean {
        if (listener == null) return super.performLongClick()
        startTime = SystemClock.elapsedRealtime()
        repeatCount = 0
        repeatHandler.post(repeater)
        return true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.actionMasked
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            repeatHandler.removeCallbacks(repeater)
        }
        return super.onTouchEvent(event)
    }
}
