/*
 * Adapts a TaskCompleteListener so that it fires for every outcome, whether success, failure or
 * cancel, by posting a CompleteNotifier with the task to the executor.
 */
package app.core;

import java.util.concurrent.Executor;

public final class CompleteListenerWrapper<TResult> implements CompleteCallback<TResult> {
    public final Executor executor;
    public final TaskCompleteListener<TResult> listener;
    public final Object lock = new Object();

    public CompleteListenerWrapper(Executor executor, TaskCompleteListener<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(RpcTask<TResult> task) {
        synchronized (this.lock) {
            // A null listener means nothing is posted.
            if (this.listener == null) {
                return;
            }
        }
        this.executor.execute(new CompleteNotifier(this, task));
    }
}
