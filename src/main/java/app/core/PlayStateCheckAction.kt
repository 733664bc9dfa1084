/*
 * Runs the action wrapped in ErrorCheckedAction, but only while the captured request version is
 * current and the device id is unchanged. The check and the run share the DeviceIdRefetchGate
 * lock; when either check fails it returns false.
 */
package app.core

internal class PlayStateCheckAction(
    private val requestVersion: Long,
    private val deviceId: String,
    private val session: ErrorChecker,
) : (() -> Any?) -> Boolean {

    override fun invoke(action: () -> Any?): Boolean {
        val guarded = ErrorCheckedAction(session, action)
        synchronized(DeviceIdRefetchGate) {
            if (!DeviceIdRefetchGate.isCurrentVersion(requestVersion)) return false
            if (DeviceIdRefetchGate.currentDid() != deviceId) return false
            return guarded.invoke() as Boolean
        }
    }
}
