/*
 * Wraps a delegate continuation for a waiter on a SemaphoreImpl. Most methods forward to the
 * delegate unchanged. The resume paths also write this wrapper's token into the owner's state
 * through stateUpdater, and they attach a callback bound to the owner and this wrapper.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

/** Обёртка над продолжением, которая при возобновлении записывает владельца в семафор. */
public final class CancellableContinuationWrapper implements CancellableContinuation<Unit>, ResumableContext {

    public final SemaphoreImpl owner;
    public final ResumableTask<Unit> delegate;
    public final Object token;


    public CancellableContinuationWrapper(SemaphoreImpl owner, ResumableTask<Unit> delegate, Object token) {
        this.owner = owner;
        this.delegate = delegate;
        this.token = token;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.delegate.context;
    }

    @Override
    public final void resumeWithCleanup(Function1 function1, Object obj) {
        SemaphoreImpl semaphoreImpl = this.owner;
        // The token is recorded before the delegate resumes, so resumed code already sees it in
        // place. The function1 passed in is not used; a ReleaseCallbackLambda takes its place as
        // the cleanup callback.
        SemaphoreImpl.stateUpdater.set(semaphoreImpl, this.token);
        this.delegate.resumeWithCleanup(new ReleaseCallbackLambda(this.owner, this), obj);
    }

    @Override
    public final Symbol tryResume(Object obj, Object obj2) {
        // Unlike tryResumeWithException, this passes no cancellation callback to the delegate.
        return this.delegate.tryResumeImpl(obj, obj2, null);
    }

    @Override
    public final Symbol tryResumeWithException(Object obj, Function1 function1) {
        SemaphoreImpl semaphoreImpl = this.owner;
        Symbol tryResumeImpl
            = this.delegate.tryResumeImpl(obj, null, new RestoreAndNotifyLambda(semaphoreImpl, this));
        // A non-null symbol means the delegate accepted the resume. Only then is the token
        // written, so a rejected attempt leaves the owner's state untouched.
        if (tryResumeImpl != null) {
            SemaphoreImpl semaphoreImpl2 = this.owner;
            SemaphoreImpl.stateUpdater.set(semaphoreImpl2, this.token);
        }
        return tryResumeImpl;
    }

    @Override
    public final void resumeUndispatched(UndispatchedMarker undispatchedMarker, Unit unit) {
        this.delegate.resumeUndispatched(undispatchedMarker, unit);
    }

    @Override
    public final void invokeOnClose(Segment segment, int i) {
        this.delegate.invokeOnClose(segment, i);
    }

    @Override
    public final boolean cancel(Throwable th) {
        return this.delegate.cancel(th);
    }

    @Override
    public final void completeResume(Object obj) {
        this.delegate.completeResume(obj);
    }

    @Override
    public final boolean isActive() {
        return this.delegate.isActive();
    }

    @Override
    public final boolean isCompleted() {
        return this.delegate.isCompleted();
    }

    @Override
    public final void invokeOnCancellation(Function1<? super Throwable, Unit> function1) {
        this.delegate.invokeOnCancellation(function1);
    }

    @Override
    public final Symbol tryResumeWithCancel(Throwable th) {
        return this.delegate.tryResumeWithCancel(th);
    }

    @Override
    public final void resumeWith(Object obj) {
        this.delegate.resumeWith(obj);
    }
}
