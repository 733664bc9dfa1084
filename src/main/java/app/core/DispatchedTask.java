/*
 * Task that, when run, resumes its delegate continuation with the state from takeState inside the
 * coroutine's thread context. The state becomes a failure when getExceptionalResult finds a cause,
 * a cancellation failure when resumeMode is 1 or 2 and the context's job is inactive, and
 * otherwise the value from unboxState. A throwable escaping this machinery is wrapped in
 * FatalCoroutineException and sent to the context's exception handler. Subclasses supply delegate
 * and takeState and may override the other hooks.
 */
package app.core;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CompletedExceptionally;

public abstract class DispatchedTask<T> extends ScheduledTask {
    public int resumeMode;

    @Override
    public final void run() {
        Object unitResult;
        try {
            ContinuationCallback2<T> delegate = delegate();
            if (delegate == null) {
                throw null;
            }
            DispatchedContinuation dispatchedContinuation = (DispatchedContinuation) delegate;
            ContinuationCallback2 continuationCallback2 = dispatchedContinuation.continuation;
            Object obj2 = dispatchedContinuation.value;
            CoroutineContext context = continuationCallback2.getContext();
            // The returned token goes back to restoreThreadContext in the finally block; NO_STATE
            // means no undispatched-coroutine record is needed.
            Object updateThreadContext = ThreadContext.updateThreadContext(obj2, context);
            ThreadLocalCoroutine threadLocalCoroutine;
            if (updateThreadContext != ThreadContext.NO_STATE) {
                threadLocalCoroutine = ContextUtils.updateUndispatchedContext(continuationCallback2, context, updateThreadContext);
            } else {
                threadLocalCoroutine = null;
            }
            try {
                CoroutineContext context2 = continuationCallback2.getContext();
                Object result = takeState();
                Throwable exceptionalResult = getExceptionalResult(result);
                if (exceptionalResult != null) {
                    continuationCallback2.resumeWith(new FailureResult2(exceptionalResult));
                } else {
                    int i = this.resumeMode;
                    JobKey jobKey = null;
                    // Only modes 1 and 2 look up the job, so other modes resume with the value
                    // even if the job was cancelled.
                    if (i == 1 || i == 2) {
                        jobKey = context2.get(JobKey.KEY);
                    }
                    if (jobKey != null && !jobKey.isActive()) {
                        CancellationException cancellationException = jobKey.getCancellationException();
                        // onCancellation sees the state before the continuation receives the job's
                        // cancellation exception; the default hook does nothing.
                        onCancellation(result, cancellationException);
                        continuationCallback2.resumeWith(new FailureResult2(cancellationException));
                    } else {
                        continuationCallback2.resumeWith(unboxState(result));
                    }
                }
            } finally {
                // The context is restored when no undispatched coroutine was recorded, or when
                // that record reports it may be cleared.
                if (threadLocalCoroutine == null || threadLocalCoroutine.clearThreadContext()) {
                    ThreadContext.restoreThreadContext(updateThreadContext, context);
                }
            }
        } catch (Throwable th) {
            try {
                unitResult = Unit.INSTANCE;
            } catch (Throwable th2) {
                unitResult = new FailureResult2(th2);
            }
            handleFatalException(th, ResultBox.exceptionOf(unitResult));
            return;
        }
        try {
            unitResult = Unit.INSTANCE;
        } catch (Throwable th3) {
            unitResult = new FailureResult2(th3);
        }
        // When both arguments are null, handleFatalException returns without reporting anything.
        handleFatalException(null, ResultBox.exceptionOf(unitResult));
    }

    public Throwable getExceptionalResult(Object obj) {
        CompletedExceptionally completedExceptionally = obj instanceof CompletedExceptionally ? (CompletedExceptionally) obj : null;
        if (completedExceptionally != null) {
            return completedExceptionally.cause;
        }
        return null;
    }

    /**
     * With two failures the second is attached to the first through
     * Throwables.addSuppressedIfDistinct; with only the second, it becomes the cause; with
     * neither, nothing is reported. The report goes to the handler of delegate()'s context.
     */
    public final void handleFatalException(Throwable th, Throwable th2) {
        if (th != null) {
            if (th2 != null) {
                Throwables.addSuppressedIfDistinct(th, th2);
            }
        } else {
            if (th2 == null) {
                return;
            }
            th = th2;
        }
        FatalCoroutineException fatalCoroutineException = new FatalCoroutineException("Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers", th);
        ExceptionHandler.handleCoroutineException(delegate().getContext(), fatalCoroutineException);
    }

    public void onCancellation(Object obj, Throwable th) {
    }

    public abstract ContinuationCallback2<T> delegate();

    /**
     * The default is an unchecked cast, so a wrong type only fails where the resumed code uses the
     * value.
     */
    public <T> T unboxState(Object obj) {
        return (T) obj;
    }

    public abstract Object takeState();

    /**
     * resumeMode decides whether run checks the job for cancellation before resuming.
     */
    public DispatchedTask(int i) {
        super(0L, TaskCallbacks.DEFAULT);
        this.resumeMode = i;
    }
}
