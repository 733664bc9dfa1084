package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Publishes a snapshot request's outcome to SnapshotStore.latest, stamped with the timestamp given
 * at construction.
 */
public final class SplitResponseContinuation<TTaskResult, TContinuationResult>
  implements TaskContinuation {

    public final long timestamp;

    public SplitResponseContinuation(final long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public final Object onResult(final TaskResult task) {
        // Both failure and cancellation become FAILED, carrying the exception message, or null
        // when there is no exception.
        if (task.isFailed() || task.isCanceled()) {
            final Throwable error = task.getException();
            final String message = error != null ? error.getMessage() : null;
            final SnapshotResult failure = SnapshotStore.latest =
              new SnapshotResult(SnapshotState.FAILED, null, timestamp, message, 2);
            final Function1 callback = SnapshotStore.pendingCallback;
            // The pending callback is cleared before it is invoked, so it fires at most once per
            // result even if it starts another request.
            if (callback != null) {
                SnapshotStore.pendingCallback = null;
                callback.invoke(failure);
            }
            final Throwable laterError = task.getException();
            if (laterError != null) {
                laterError.getMessage();
            }
            return 0;
        } else {
            final String result = (String) task.getResult();
            // A null or empty result string is recorded as FAILED with "empty response", not as
            // SUCCESS.
            if (result != null && result.length() != 0) {
                SnapshotStore.latest = new SnapshotResult(SnapshotState.SUCCESS, result, timestamp, null, 8);
                final Function1 callback = SnapshotStore.pendingCallback;
                if (callback != null) {
                    SnapshotStore.pendingCallback = null;
                    callback.invoke(SnapshotStore.latest);
                }
            } else {
                final SnapshotResult failure = SnapshotStore.latest =
                  new SnapshotResult(SnapshotState.FAILED, null, timestamp, "empty response", 2);
                final Function1 callback = SnapshotStore.pendingCallback;
                if (callback != null) {
                    SnapshotStore.pendingCallback = null;
                    callback.invoke(failure);
                }
            }
            return Unit.INSTANCE;
        }
    }
}
