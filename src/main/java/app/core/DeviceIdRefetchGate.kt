/*
 * Counts device-ID requests under the object lock and posts follow-up work to the main thread when
 * the last ID-less request ends or a new ID arrives. requestVersion moves on every start and every
 * ID change, so a caller can take a snapshot and later use isCurrentVersion to confirm that
 * nothing happened in between.
 */
package app.core

import android.os.Looper

import handler.AsyncTraceHandler

object DeviceIdRefetchGate {

    val mainHandler = AsyncTraceHandler(Looper.getMainLooper())
    val pendingCallbacks = LinkedHashSet<() -> Unit>()

    /**
     * Kotlin's lazy is synchronized by default, so the check runs once per process.
     */
    val enabledLazy: kotlin.Lazy<Boolean> = lazy(FirstLaunchOnlineCheck())

    var lastDid = ""

    val stateHolder = ConfigChangeListener()
    var busyCount = 0
    var didRequested = false
    var didPending = false
    var attempted = false
    var requestVersion: Long = 0
    var retryStarted = false

    val retryTask = RetryTask()

    fun currentDid(): String {
        val did = DeviceInfo.deviceId
        // "0" and null both become an empty string, meaning no device ID yet.
        return if (did == "0" || did == null) "" else did
    }

    fun isEnabled(): Boolean = enabledLazy.value

    @Synchronized
    fun requestStatus(): String? {
        // The first matching reason wins; null means none applies.
        return when {
            !isEnabled() -> "disabled"
            attempted -> "already_attempted"
            didPending -> "normal_request_with_did"
            busyCount != 0 -> "request_busy"
            !didRequested -> "no_request_without_did"
            // Example: enabled, nothing attempted or in flight, an earlier request sent without an
            // ID, and still no ID, so the result is "did_pending".
            currentDid().isEmpty() -> "did_pending"
            else -> null
        }
    }

    @Synchronized
    fun onRequestStart() {
        // onRequestEnd checks the same fixed flag, so a disabled gate counts neither starts nor
        // ends.
        if (!isEnabled()) return

        val did = currentDid()
        val hasDid = did.isNotEmpty()

        // Each start bumps requestVersion, so isCurrentVersion fails for versions taken earlier.
        busyCount++
        requestVersion++
        if (hasDid) {
            didPending = true
        } else {
            didRequested = true
        }
    }

    @Synchronized
    fun onRequestEnd() {
        if (!isEnabled()) return

        // Example: two ID-less starts give busyCount 2; the first end leaves 1 and returns, and
        // the second reaches 0 and posts RequestEndRunnable.
        busyCount--

        when {
            // Posts only when the last in-flight request ends, nothing was attempted and no
            // request ran with a device ID.
            busyCount != 0 -> return
            attempted -> return
            didPending -> return
            else -> mainHandler.post(RequestEndRunnable)
        }
    }

    fun onDidChanged() {
        val did = currentDid()
        if (did.isEmpty()) return
        synchronized(this) {
            // A repeated ID posts nothing. The post happens outside the lock.
            if (lastDid == did) return
            lastDid = did
            requestVersion++
        }
        mainHandler.post(DidChangedRunnable)
    }

    @Synchronized
    fun isCurrentVersion(expectedVersion: Long): Boolean {
        // True only if no request started and the ID did not change since the version was read,
        // and none is in flight.
        return requestVersion == expectedVersion && busyCount == 0
    }
}
