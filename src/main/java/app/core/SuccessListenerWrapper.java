/*
 * Adapts an InstallSuccessCallback to task completion by posting a SuccessNotifier with the task
 * only when it succeeded and a listener was given.
 */
package app.core;

import java.util.concurrent.Executor;

public final class SuccessListenerWrapper<TResult> implements CompleteCallback<TResult> {
    public final Executor executor;
    public final InstallSuccessCallback<? super TResult> listener;
    public final Object lock = new Object();

    public SuccessListenerWrapper(Executor executor, InstallSuccessCallback<? super TResult> installSuccessCallback) {
        this.executor = executor;
        this.listener = installSuccessCallback;
    }

    @Override
    public final void onComplete(RpcTask<TResult> task) {
        // Failed and cancelled tasks are ignored.
        if (task.isSuccessful()) {
            synchronized (this.lock) {
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new SuccessNotifier(this, task));
        }
    }
}
