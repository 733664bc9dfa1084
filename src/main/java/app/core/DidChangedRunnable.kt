/*
 * A stateless singleton whose run delegates straight to RequestEndRunnable.run.
 */
package app.core

/**
 * Posted by the re-fetch gate (DeviceIdRefetchGate) on the main thread when the device id changed: each
 * registered checker's task runs (ErrorChecker.check).
 */
object DidChangedRunnable : Runnable {
    override fun run() {
        RequestEndRunnable.run()
    }
}
