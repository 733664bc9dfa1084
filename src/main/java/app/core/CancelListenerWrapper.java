/*
 * Adapts a CancelCallback to task completion by posting a CancelNotifier to the executor only when
 * the task was cancelled and a listener was given.
 */
package app.core;

import java.util.concurrent.Executor;

public final class CancelListenerWrapper<TResult> implements CompleteCallback<TResult> {
    public final Executor executor;
    public final Object lock = new Object();
    public final CancelCallback listener;

    public CancelListenerWrapper(Executor executor, CancelCallback cancelCallback) {
        this.executor = executor;
        this.listener = cancelCallback;
    }

    @Override
    public final void onComplete(RpcTask<TResult> task) {
        // Successful and failed completions are ignored.
        if (task.isCancelled()) {
            synchronized (this.lock) {
                // A wrapper built with a null callback never dispatches.
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new CancelNotifier(this));
        }
    }
}
