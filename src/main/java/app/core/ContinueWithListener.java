/*
 * Links a source task to a derived TaskImpl: whatever the source's outcome, on completion a
 * ContinueWithRunnable built from this listener and the source task runs on the executor, with
 * access to the mapper and target task.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ContinueWithListener<TResult, TContinuationResult> implements CompleteCallback<TResult> {
    public final ResultMapper<TResult, TContinuationResult> continuation;
    public final Executor executor;
    public final TaskImpl<TContinuationResult> task;

    public ContinueWithListener(Executor executor, ResultMapper<TResult, TContinuationResult> resultMapper, TaskImpl<TContinuationResult> taskImpl) {
        this.executor = executor;
        this.continuation = resultMapper;
        this.task = taskImpl;
    }

    @Override
    public final void onComplete(RpcTask<TResult> task) {
        this.executor.execute(new ContinueWithRunnable(this, task));
    }
}
