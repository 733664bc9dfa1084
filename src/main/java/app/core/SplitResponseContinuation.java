/*
 * Turns the outcome of a bolts Task<String> into a Snapshot stored in SnapshotStore.latest,
 * stamped with the timestamp given at construction. A faulted or cancelled task, or a null or
 * empty result, produces a FAILED snapshot; any non-empty string produces SUCCESS carrying that
 * string. A pending callback is then cleared and invoked with the new snapshot.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SplitResponseContinuation<TTaskResult, TContinuationResult>
  implements bolts.Continuation<String, Object> {

    public final long timestamp;

    public SplitResponseContinuation(final long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public final Object then(final bolts.Task<String> task) {
        if (task.isFaulted() || task.isCancelled()) {
            // A cancelled task can have no error, so the failure message may be null.
            final Throwable error = task.getError();
            final String message = error != null ? error.getMessage() : null;
            final Snapshot failure = SnapshotStore.latest =
              new Snapshot(SnapshotState.FAILED, null, timestamp, message);
            final Function1 callback = SnapshotStore.pendingCallback;
            if (callback != null) {
                // The callback field is cleared before the callback is invoked, so a waiting
                // callback fires at most once here, and a callback stored during invoke is kept
                // for the next result.
                SnapshotStore.pendingCallback = null;
                callback.invoke(failure);
            }
            final Throwable laterError = task.getError();
            if (laterError != null) {
                laterError.getMessage();
            }
            return 0;
        } else {
            final String result = task.getResult();
            if (result != null && result.length() != 0) {
                SnapshotStore.latest = new Snapshot(SnapshotState.SUCCESS, result, timestamp, null);
                final Function1 callback = SnapshotStore.pendingCallback;
                if (callback != null) {
                    SnapshotStore.pendingCallback = null;
                    callback.invoke(SnapshotStore.latest);
                }
            } else {
                final Snapshot failure = SnapshotStore.latest =
                  new Snapshot(SnapshotState.FAILED, null, timestamp, "empty response");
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
