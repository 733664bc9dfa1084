package app.core;

import bolts.Continuation;
import bolts.Task;

/**
 * Shared continuation that tells the re-fetch gate (DeviceIdRefetchGate) a request ended, whatever the task's outcome, and
 * returns null.
 */
public final class CacheResetContinuation<TTaskResult, TContinuationResult> implements Continuation<TTaskResult, TContinuationResult> {
    public static final CacheResetContinuation INSTANCE = new CacheResetContinuation<>();

    @Override
    public final TContinuationResult then(Task<TTaskResult> task) {
        DeviceIdRefetchGate.INSTANCE.onRequestEnd();
        return null;
    }
}
