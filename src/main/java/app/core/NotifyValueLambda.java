/*
 * Ignores its argument, unlocks the captured mutex naming the captured value as owner, and returns
 * Unit.
 */
package app.core;

import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.sync.MutexImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Releases the owner with the captured value when invoked.
 */
public final class NotifyValueLambda extends Lambda implements Function1 {
    public final MutexImpl owner;
    public final Object value;

    public NotifyValueLambda(MutexImpl owner, Object value) {
        super(1);
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final Object invoke(Object cause) {
        // Mutex.unlock throws IllegalStateException if the mutex is not locked or is held by a
        // different owner.
        this.owner.unlock(this.value);
        return Unit.INSTANCE;
    }
}
