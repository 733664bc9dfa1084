package app.core

/**
 * The re-fetch gate's retry (ProcessChecker2.retryTask): looks at the device id again, which tells
 * the checkers when it changed (onDidChanged).
 */
class RetryTask : Runnable {
    override fun run() {
        ProcessChecker2.retryStarted = false
        ProcessChecker2.onDidChanged()
    }
}
