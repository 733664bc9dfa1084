package app.core;

import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.sync.MutexImpl;
import kotlin.jvm.functions.Function3;

/**
 * Three-argument lambda that returns a callback releasing the owner with
 * the second argument.
 */
public final class BindValueLambda extends Lambda implements Function3 {
    public final MutexImpl owner;

    public BindValueLambda(MutexImpl owner) {
        super(3);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object cont, Object value, Object block) {
        // Only the second argument is kept. The first and third are ignored.
        return new NotifyValueLambda(owner, value);
    }
}
