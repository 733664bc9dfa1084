/*
 * Wraps a zero-argument function and checks the session's isRunning flag at each invocation, not
 * just once.
 */
package app.core

/**
 * A re-fetch step guarded by its checker: it runs only while the checker is still running (its page
 * has not gone); otherwise it answers false.
 */
class ErrorCheckedAction(
    private val session: ErrorChecker,
    private val action: () -> Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        if (!session.isRunning) return false
        return action()
    }
}
