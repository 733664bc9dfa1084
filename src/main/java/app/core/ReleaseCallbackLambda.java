/*
 * Ignores its argument, reads request.token at invoke time and passes it to owner.release, then
 * returns Unit; both references are captured once in the constructor.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Releases the owner with the request's token when invoked.
 */
public final class ReleaseCallbackLambda extends Lambda implements Function1 {
    public final Semaphore owner;
    public final CancellableContinuationWrapper request;

    public ReleaseCallbackLambda(Semaphore owner, CancellableContinuationWrapper request) {
        super(1);
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final Object invoke(Object cause) {
        this.owner.release(this.request.token);
        return Unit.INSTANCE;
    }
}
