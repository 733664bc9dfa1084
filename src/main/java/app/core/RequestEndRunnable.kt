package app.core

/**
 * Posted by the re-fetch gate (ProcessChecker2) on the main thread when the last feed request ended:
 * each registered checker's task runs (ErrorChecker.check).
 */
object RequestEndRunnable : Runnable {
    override fun run() {
        val tasks = synchronized(ProcessChecker2) { ArrayList(ProcessChecker2.pendingCallbacks) }
        for (task in tasks) {
            task()
        }
    }
}
