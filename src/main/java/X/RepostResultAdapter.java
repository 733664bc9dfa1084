/*
 * As a bolts continuation, it sends a faulted task's error to onFailure and a completed task's
 * result to onSuccess.
 */
package X;

import bolts.Continuation;
import bolts.Task;

/**
 * Hands the end of a repost request to its handler: the result, or the error of a failed request.
 */
public final class RepostResultAdapter<T> implements Continuation<T, Void> {
    private final RepostResultHandler<T> handler;

    public RepostResultAdapter(RepostResultHandler<T> handler) {
        this.handler = handler;
    }

    @Override
    public Void then(Task<T> task) {
        if (task.isFaulted()) {
            handler.onFailure(task.getError());
        } else if (!task.isCancelled()) {
            handler.onSuccess(task.getResult());
        }
        return null;
    }
}
