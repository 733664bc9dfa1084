/*
 * Base for coroutines that are also jobs. It attaches to the parent job found in the given
 * context, runs a suspending block under one of four start modes, and turns the block's result or
 * failure into a final job state. resumeWith is the single completion path: a failure is wrapped
 * as CompletedExceptionally and the state is passed to LILJIZ. Only a state that is not still
 * waiting on children reaches onCompletedInternal. LILLL routes a final state to the onCompleted
 * or onCancelled hooks.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.JobSupport;
import kotlin.coroutines.Continuation;

public abstract class CoroutineBase<T> extends JobSupport implements Continuation<T>, JobCoroutine {

    public final CoroutineContext coroutineContext;

    public CoroutineBase(CoroutineContext context, boolean active) {
        super(active);
        // The parent job is looked up in the context exactly as passed in, before this coroutine
        // is added to it on the next line.
        LILIIL(context.get(JobKey.Key));
        this.coroutineContext = context.plus(this);
    }

    /**
     * The erased generic cast lets a checked Throwable escape without a throws clause; the
     * declared return type only lets callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public final String LIILII() {
        return getClass().getSimpleName() + " was cancelled";
    }

    @Override
    public final void LILII(CompletionHandler failure) {
        CompletionHandlerExtensionsKt.handleUncaught(this.coroutineContext, failure);
    }

    public void onCancelled(Throwable cause, boolean handled) {
    }

    public void onCompleted(T value) {
    }

    public void onCompletedInternal(Object state) {
        LIIIIZZ(state);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.coroutineContext;
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    @Override
    public String LILLI() {
        return super.LILLI();
    }

    public final void startCoroutine(CoroutineStart start, CoroutineBase receiver, Function2 block) {
        try {
            // Null check: a null start fails here with NullPointerException, which the outer catch
            // rethrows.
            start.getClass();
            switch (start) {
                case DEFAULT:
                    try {
                        Continuation continuation = Continuations.intercepted(Continuations.createUnintercepted(block, receiver, this));
                        CancellableResumption.resumeCancellable(Unit.INSTANCE, continuation, null);
                    } catch (Throwable failure) {
                        // a failed dispatch completes this coroutine with the error before rethrowing it
                        resumeWith(new ResultFailure(failure));
                        throw failure;
                    }
                    return;
                case ATOMIC:
                    // Resumes directly instead of through resumeCancellable, and a failure here is
                    // not routed into resumeWith before it propagates.
                    Continuations.intercepted(Continuations.createUnintercepted(block, receiver, this)).resumeWith(Unit.INSTANCE);
                    return;
                case UNDISPATCHED: {
                    Object outcome;
                    try {
                        CoroutineContext context = this.coroutineContext;
                        // Thread context elements are installed for the block and restored in
                        // finally, so they are undone even when the block throws.
                        Object previousState = ThreadContextSupport.update(null, context);
                        try {
                            FunctionArity.check(2, block);
                            outcome = block.invoke(receiver, this);
                        } finally {
                            ThreadContextSupport.restore(previousState, context);
                        }
                    } catch (Throwable failure) {
                        // Unlike DEFAULT, the failure only completes this coroutine and is not
                        // rethrown to the caller.
                        resumeWith(new ResultFailure(failure));
                        return;
                    }
                    // A block that returned without suspending completes the coroutine at once; a
                    // suspended block completes later through its continuation, which is this
                    // object.
                    if (outcome != SuspendState.COROUTINE_SUSPENDED) {
                        resumeWith(outcome);
                    }
                    return;
                }
                case LAZY:
                    // Lazy start does nothing here, and the block is not run by this call.
                    return;
                default:
                    throw new UnmatchedBranchException();
            }
        } catch (Throwable th) {
            // Every failure, checked or not, leaves unchanged, including the one DEFAULT rethrows
            // after completing.
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public final void resumeWith(Object obj) {
        Throwable exception = ResultException.exceptionOrNull(obj);
        if (exception != null) {
            obj = new CompletedExceptionally(exception, false);
        }
        Object state = LILJIZ(obj);
        // Children are still running, so completion finishes later and the hook must not run yet.
        if (state == ResultCoroutineSuspended.completingWaitingChildren) {
            return;
        }
        onCompletedInternal(state);
    }

    @Override
    public final void LILLL(Object obj) {
        // Any state other than CompletedExceptionally is the normal result, cast to T unchecked.
        if (!(obj instanceof CompletedExceptionally)) {
            onCompleted((T) obj);
            return;
        }
        CompletedExceptionally completedExceptionally = (CompletedExceptionally) obj;
        onCancelled(completedExceptionally.cause, completedExceptionally.getHandled());
    }
}
