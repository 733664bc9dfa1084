package app.core;

/**
 * Shared continuation that tells RecFetchGate a request ended, whatever the task's outcome, and
 * returns null.
 */
public final class CacheResetContinuation<TTaskResult, TContinuationResult> implements TaskContinuation {
    public static final CacheResetContinuation INSTANCE = new CacheResetContinuation<>();

    @Override
    public final Object then(PendingTask task) {
        RecFetchGate.INSTANCE.onRequestEnd();
        return null;
    }
}
