/*
 * Copies the gate's pending callbacks under its lock and runs them after releasing it, so a
 * callback may change that list while the loop runs.
 */
package app.core

/**
 * Posted by the re-fetch gate (DeviceIdRefetchGate) on the main thread when the last feed request ended:
 * each registered checker's task runs (ErrorChecker.check).
 */
object RequestEndRunnable : Runnable {
    override fun run() {
        val tasks = synchronized(DeviceIdRefetchGate) { ArrayList(DeviceIdRefetchGate.pendingCallbacks) }
        for (task in tasks) {
            task()
        }
    }
}
