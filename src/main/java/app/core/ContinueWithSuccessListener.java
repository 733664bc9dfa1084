/*
 * Completion hook for continueWithOnSuccess. When the source task finishes it posts
 * ContinueWithSuccessRunnable to the executor. Its cancel, failure and success callbacks complete
 * the derived task with the matching state.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ContinueWithSuccessListener<TResult, TContinuationResult> implements CancelCallback, InstallFailureCallback, InstallSuccessCallback<TContinuationResult>, CompleteCallback<TResult> {
    public final SuccessMapper<TResult, TContinuationResult> continuation;
    public final Executor executor;
    public final TaskImpl<TContinuationResult> task;

    public ContinueWithSuccessListener(Executor executor, SuccessMapper<TResult, TContinuationResult> successMapper, TaskImpl<TContinuationResult> taskImpl) {
        this.executor = executor;
        this.continuation = successMapper;
        this.task = taskImpl;
    }

    @Override
    public final void onCanceled() {
        // trySetCancelled tolerates an already completed derived task, unlike the two setters
        // below.
        this.task.trySetCancelled();
    }

    @Override
    public final void onFailure(Exception exc) {
        // setException and setResult first check that the derived task is not yet complete.
        this.task.setException(exc);
    }

    @Override
    public final void onComplete(RpcTask<TResult> task) {
        this.executor.execute(new ContinueWithSuccessRunnable(this, task));
    }

    @Override
    public final void onSuccess(TContinuationResult result) {
        this.task.setResult(result);
    }
}
