/*
 * Clears DeviceIdRefetchGate.retryStarted before calling onDidChanged, so the flag is already
 * false while that check runs.
 */
package app.core

/**
 * The re-fetch gate's retry (DeviceIdRefetchGate.retryTask): looks at the device id again, which tells
 * the checkers when it changed (onDidChanged).
 */
class RetryTask : Runnable {
    override fun run() {
        DeviceIdRefetchGate.retryStarted = false
        DeviceIdRefetchGate.onDidChanged()
    }
}
