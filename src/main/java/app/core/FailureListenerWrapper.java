/*
 * Adapts an InstallFailureCallback to task completion by posting a FailureNotifier only when the
 * task neither succeeded nor was cancelled.
 */
package app.core;

import java.util.concurrent.Executor;

public final class FailureListenerWrapper<TResult> implements CompleteCallback<TResult> {
    public final Executor executor;
    public final InstallFailureCallback listener;
    public final Object lock = new Object();

    public FailureListenerWrapper(Executor executor, InstallFailureCallback installFailureCallback) {
        this.executor = executor;
        this.listener = installFailureCallback;
    }

    @Override
    public final void onComplete(RpcTask<TResult> task) {
        // A cancelled task is not successful, yet it still returns here, so a cancel is never
        // reported as a failure.
        if (task.isSuccessful() || task.isCancelled()) {
            return;
        }
        synchronized (this.lock) {
            if (this.listener == null) {
                return;
            }
        }
        this.executor.execute(new FailureNotifier(this, task));
    }
}
