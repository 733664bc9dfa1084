package app.core

internal class PlayStateCheckAction(
    private val timestamp: Long,
    private val awemeId: String,
    private val session: ErrorChecker,
) : (() -> Any?) -> Boolean {

    override fun invoke(action: () -> Any?): Boolean {
        val guarded = ErrorCheckedAction(session, action)
        synchronized(ProcessChecker2) {
            // Under the gate lock, a stale version or changed did returns false without running
            // the action.
            if (!ProcessChecker2.isCurrentVersion(timestamp)) return false
            if (ProcessChecker2.currentDid() != awemeId) return false
            // The action must yield a Boolean, or the cast throws.
            return guarded.invoke() as Boolean
        }
    }
}
