/*
 * Completion hook for continueWithTask, where the mapper yields another task. On source completion
 * it posts ContinueWithTaskRunnable to the executor. Its three outcome callbacks copy a cancel, a
 * failure or a result into the derived TaskImpl.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ContinueWithTaskListener<TResult, TContinuationResult> implements CancelCallback, InstallFailureCallback, InstallSuccessCallback<TContinuationResult>, CompleteCallback<TResult> {
    public final ResultMapper<TResult, RpcTask<TContinuationResult>> continuation;
    public final Executor executor;
    public final TaskImpl<TContinuationResult> task;

    public ContinueWithTaskListener(Executor executor, ResultMapper<TResult, RpcTask<TContinuationResult>> resultMapper, TaskImpl<TContinuationResult> taskImpl) {
        this.executor = executor;
        this.continuation = resultMapper;
        this.task = taskImpl;
    }

    @Override
    public final void onCanceled() {
        // Does nothing if the derived task is already complete.
        this.task.trySetCancelled();
    }

    @Override
    public final void onFailure(Exception exc) {
        this.task.setException(exc);
    }

    @Override
    public final void onComplete(RpcTask<TResult> task) {
        this.executor.execute(new ContinueWithTaskRunnable(this, task));
    }

    @Override
    public final void onSuccess(TContinuationResult result) {
        // setResult checks that the derived task is still incomplete.
        this.task.setResult(result);
    }
}
