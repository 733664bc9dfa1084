package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the request's token into the owner's state, then releases the
 * owner with that token.
 */
public final class RestoreAndNotifyLambda extends Lambda implements Function1 {
    public final Semaphore owner;
    public final CancellableContinuationWrapper request;

    public RestoreAndNotifyLambda(Semaphore owner, CancellableContinuationWrapper request) {
        super(1);
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final Object invoke(Object cause) {
        // The token is stored before release, so release already sees the updated state.
        Semaphore.stateUpdater.set(this.owner, request.token);
        this.owner.release(this.request.token);
        return Unit.INSTANCE;
    }
}
