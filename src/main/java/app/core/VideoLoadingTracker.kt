/*
 * Keeps one shared feed timer and measures loading waits with elapsedRealtime, a monotonic clock,
 * so changes to the wall clock do not skew a duration.
 */
package app.core

import android.os.SystemClock

/**
 * Times how long the feed keeps the user waiting: a timer starts when loading is shown (pull-to-refresh
 * spinner, full-screen loading view) and its duration is logged under the caller's event name when the
 * loading ends. A timer that was not started logs nothing.
 */
object VideoLoadingTracker {
    class Timer {
        @JvmField @Volatile var startTime: Long = 0L
    }

    /** The feed page's loading timer. */
    @JvmField val feedLoadTimer = Timer()

    /** Set once a feed video has drawn its first frame in this process. */
    @JvmField @Volatile var isFirstLoad: Boolean = false

    /** Starts the timer unless it is already running. */
    @JvmStatic
    fun startLoading(timer: Timer) {
        // Zero or less means idle, so a second start keeps the earlier start time.
        if (timer.startTime <= 0L) {
            timer.startTime = SystemClock.elapsedRealtime()
        }
    }

    /** Logs the running timer's duration (ms) as event and stops it. */
    @JvmStatic
    fun reportLoadingDuration(timer: Timer, event: String) {
        val start = timer.startTime
        if (start <= 0L) return
        // The timer is cleared before logging, so one start yields one report. For example, a
        // start of 10,000 and a current time of 10,750 log duration "750".
        timer.startTime = 0L
        val params = LinkedHashMap<String, String>()
        params["duration"] = (SystemClock.elapsedRealtime() - start).toString()
        AppLogV3Logger.logEvent(event, params)
    }
}
