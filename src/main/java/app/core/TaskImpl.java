/*
 * A settable task that ends holding a result, an exception or a cancelled state, and that notifies
 * listeners and continuations. Producers complete it through setResult, setException or
 * trySetCancelled, each writing state under lock and then calling listeners.flush. Each
 * registration method wraps its callback in a wrapper that filters by outcome, queues it, and then
 * calls notifyListenersIfDone so a listener added after completion still runs. The continueWith
 * methods return a fresh TaskImpl that their wrapper completes. Readers take the same lock, except
 * isCancelled, which reads the volatile flag.
 */
package app.core;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public final class TaskImpl<TResult> extends RpcTask<TResult> {
    public TResult result;
    public Exception exception;
    /**
     * Guarded by lock and set by whichever completing method succeeds.
     */
    public boolean isComplete = false;
    /**
     * Volatile so isCancelled can read it without the lock; it is only written under the lock.
     */
    public volatile boolean isCancelled = false;
    public final Object lock = new Object();
    /**
     * Holds listener wrappers until flush hands them the completed task.
     */
    public final ListenerQueue<TResult> listeners = new ListenerQueue<>();

    @Override
    public final void addOnCanceledListener(Executor executor, CancelCallback cancelCallback) {
        this.listeners.add(new CancelListenerWrapper(executor, cancelCallback));
        // Flushes at once if the task is already complete, so late listeners still fire.
        notifyListenersIfDone();
    }

    @Override
    public final void addOnCompleteListener(TaskCompleteListener<TResult> listener) {
        // IMMEDIATE is the executor used by the overloads that take none.
        addOnCompleteListener(TaskExecutors.IMMEDIATE, listener);
    }

    @Override
    public final void addOnCompleteListener(Executor executor, TaskCompleteListener<TResult> listener) {
        this.listeners.add(new CompleteListenerWrapper(executor, listener));
        notifyListenersIfDone();
    }

    public final TaskImpl<TResult> addOnFailureListener(InstallFailureCallback installFailureCallback) {
        return addOnFailureListener(TaskExecutors.IMMEDIATE, installFailureCallback);
    }

    @Override
    public final TaskImpl<TResult> addOnFailureListener(Executor executor, InstallFailureCallback installFailureCallback) {
        this.listeners.add(new FailureListenerWrapper(executor, installFailureCallback));
        notifyListenersIfDone();
        return this;
    }

    @Override
    public final TaskImpl<TResult> addOnSuccessListener(InstallSuccessCallback<? super TResult> installSuccessCallback) {
        return addOnSuccessListener(TaskExecutors.IMMEDIATE, installSuccessCallback);
    }

    @Override
    public final TaskImpl<TResult> addOnSuccessListener(Executor executor, InstallSuccessCallback<? super TResult> installSuccessCallback) {
        this.listeners.add(new SuccessListenerWrapper(executor, installSuccessCallback));
        notifyListenersIfDone();
        return this;
    }

    @Override
    public final <TContinuationResult> RpcTask<TContinuationResult> continueWith(Executor executor, ResultMapper<TResult, TContinuationResult> resultMapper) {
        // The derived task is returned at once and completed later through the continuation
        // listener.
        TaskImpl taskImpl = new TaskImpl();
        this.listeners.add(new ContinueWithListener(executor, resultMapper, taskImpl));
        notifyListenersIfDone();
        return taskImpl;
    }

    @Override
    public final <TContinuationResult> RpcTask<TContinuationResult> continueWithTask(ResultMapper<TResult, RpcTask<TContinuationResult>> resultMapper) {
        return continueWithTask(TaskExecutors.IMMEDIATE, resultMapper);
    }

    @Override
    public final <TContinuationResult> RpcTask<TContinuationResult> continueWithTask(Executor executor, ResultMapper<TResult, RpcTask<TContinuationResult>> resultMapper) {
        TaskImpl taskImpl = new TaskImpl();
        this.listeners.add(new ContinueWithTaskListener(executor, resultMapper, taskImpl));
        notifyListenersIfDone();
        return taskImpl;
    }

    @Override
    public final Exception getException() {
        Exception exc;
        synchronized (this.lock) {
            exc = this.exception;
        }
        return exc;
    }

    @Override
    public final TResult getResult() {
        TResult value;
        synchronized (this.lock) {
            // Cancellation is tested before the exception, so a cancelled task reports
            // cancellation.
            Preconditions2.checkState("Task is not yet complete", this.isComplete);
            if (this.isCancelled) {
                throw new CancellationException("");
            }
            if (this.exception != null) {
                // A stored exception comes back wrapped in TaskRuntimeException.
                throw new TaskRuntimeException(this.exception);
            }
            value = this.result;
        }
        return value;
    }

    @Override
    public final <X extends Throwable> TResult getResult(Class<X> cls) {
        TResult value;
        synchronized (this.lock) {
            Preconditions2.checkState("Task is not yet complete", this.isComplete);
            if (this.isCancelled) {
                throw new CancellationException("");
            }
            // For example, with cls IOException.class a stored IOException is thrown as is and an
            // IllegalStateException is wrapped; a null exception never matches.
            if (cls.isInstance(this.exception)) {
                throw sneakyThrow(cls.cast(this.exception));
            }
            if (this.exception != null) {
                throw new TaskRuntimeException(this.exception);
            }
            value = this.result;
        }
        return value;
    }

    @Override
    public final boolean isCancelled() {
        return this.isCancelled;
    }

    @Override
    public final boolean isComplete() {
        boolean complete;
        synchronized (this.lock) {
            complete = this.isComplete;
        }
        return complete;
    }

    @Override
    public final boolean isSuccessful() {
        boolean successful;
        synchronized (this.lock) {
            // True only for a completed task with neither cancellation nor exception.
            successful = this.isComplete && !this.isCancelled && this.exception == null;
        }
        return successful;
    }

    @Override
    public final <TContinuationResult> RpcTask<TContinuationResult> continueWithOnSuccess(Executor executor, SuccessMapper<TResult, TContinuationResult> successMapper) {
        TaskImpl taskImpl = new TaskImpl();
        this.listeners.add(new ContinueWithSuccessListener(executor, successMapper, taskImpl));
        notifyListenersIfDone();
        return taskImpl;
    }

    public final void setException(Exception exc) {
        // A null exception is refused before any state changes.
        Preconditions2.checkNotNull(exc, "Exception must not be null");
        synchronized (this.lock) {
            // A second completion is rejected through checkState rather than ignored.
            Preconditions2.checkState("Task is already complete", !this.isComplete);
            this.isComplete = true;
            this.exception = exc;
        }
        // flush runs outside the lock, so listener code never runs while holding it.
        this.listeners.flush(this);
    }

    public final void setResult(TResult value) {
        synchronized (this.lock) {
            Preconditions2.checkState("Task is already complete", !this.isComplete);
            this.isComplete = true;
            this.result = value;
        }
        this.listeners.flush(this);
    }

    public final void trySetCancelled() {
        synchronized (this.lock) {
            if (this.isComplete) {
                // An already complete task keeps its outcome, and this returns silently.
                return;
            }
            this.isComplete = true;
            this.isCancelled = true;
        }
        this.listeners.flush(this);
    }

    public final void notifyListenersIfDone() {
        synchronized (this.lock) {
            if (!this.isComplete) {
                return;
            }
        }
        // Completion is checked under the lock, and the flush happens after releasing it.
        this.listeners.flush(this);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
