/*
 * A Runnable that blocks its thread until the deadline, sleeping only for the time that is left.
 */
package app.core

import android.os.SystemClock

/**
 * Watches the start of the package's process group until the deadline (elapsedRealtime, ms).
 * If the wait is broken off it marks the monitor failed, so the factory sends no broadcast.
 */
class ProcessGroupMonitor(
    @JvmField val deadline: Long,
    @JvmField val packageName: String
) : Runnable {
    override fun run() {
        try {
            // For example, a deadline of 5000 with elapsedRealtime at 3000 gives left 2000, a 2 s
            // sleep. A deadline already past skips the sleep.
            val left = deadline - SystemClock.elapsedRealtime()
            if (left > 0) {
                Thread.sleep(left)
            }
        } catch (e: Throwable) {
            // Any throwable, an interrupt included, only sets the shared flag; nothing is
            // rethrown.
            MonitorFlags.failed.set(true)
        }
    }
}
