package app.core;

import kotlin.jvm.internal.Lambda;

/**
 * Three-argument lambda that returns a callback releasing the owner with
 * the second argument.
 */
public final class BindValueLambda extends Lambda implements Callback3 {
    public final Semaphore owner;

    public BindValueLambda(Semaphore owner) {
        super(3);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object cont, Object value, Object block) {
        // Only the second argument is kept. The first and third are ignored.
        return new NotifyValueLambda(owner, value);
    }
}
