package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Releases the owner with the captured value when invoked.
 */
public final class NotifyValueLambda extends Lambda implements Function1 {
    public final Semaphore owner;
    public final Object value;

    public NotifyValueLambda(Semaphore owner, Object value) {
        super(1);
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final Object invoke(Object cause) {
        // The value was captured when this callback was built, and the cause is ignored.
        this.owner.release(this.value);
        return Unit.INSTANCE;
    }
}
