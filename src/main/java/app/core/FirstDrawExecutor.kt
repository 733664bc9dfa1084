package app.core

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver

/**
 * Runs a pending action after the next draw of the activity's decor view.
 */
class FirstDrawExecutor(
    val activity: BackInvokerOwner
): FrameExecutor, ViewTreeObserver.OnDrawListener, Runnable {
    var pendingAction: Runnable? = null
    var drawScheduled = false
    /**
     * The deadline is fixed at construction, 10 000 ms after the executor is created.
     */
    val deadline: Long = SystemClock.uptimeMillis() + REPORT_DRAW_MILLIS

    override fun attachTo(view: View) {
        // This guard means the draw listener is registered at most once.
        if (!drawScheduled) {
            drawScheduled = true
            view.viewTreeObserver.addOnDrawListener(this)
        }
    }

    override fun cancel() {
        activity.window.decorView.removeCallbacks(this)
        activity.window.decorView.viewTreeObserver.removeOnDrawListener(this)
    }

    override fun execute(runnable: Runnable) {
        pendingAction = runnable
        val decorView: View = activity.window.decorView
        // With the listener installed, forcing a redraw lets onDraw run the action. invalidate is
        // used only on the main thread and postInvalidate elsewhere.
        if (drawScheduled) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                decorView.invalidate()
            } else {
                decorView.postInvalidate()
            }
        } else {
            // Without a listener, the action is handed to the next animation frame.
            decorView.postOnAnimation(AnimationRunnable(this))
        }
    }

    override fun onDraw() {
        val action = pendingAction
        if (action != null) {
            action.run()
            pendingAction = null
            // The action is cleared after it runs, and the listener stays until a full draw has
            // been reported.
            if (activity.fullyDrawnReporter.isFullyDrawnReported) {
                // the listener is removed in run(), posted after this draw
                drawScheduled = false
                activity.window.decorView.post(this)
            }
        } else if (SystemClock.uptimeMillis() > deadline) {
            // nothing pending past the deadline: stop watching draws
            drawScheduled = false
            // Android forbids removing an OnDrawListener inside onDraw, so the removal is posted.
            activity.window.decorView.post(this)
        }
    }

    // Removes the draw listener
    override fun run() {
        activity.window.decorView.viewTreeObserver.removeOnDrawListener(this)
    }

    companion object {
        // Time (in milliseconds) after which draws without a pending action stop being watched
        const val REPORT_DRAW_MILLIS = 10_000L
    }
}
