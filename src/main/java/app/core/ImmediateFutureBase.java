/*
 * A base Future for values already available. Subclasses supply get(), the timed get delegates to
 * it, and the other methods report a completed state that cannot be cancelled.
 */
package app.core;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * A future that is already done when created: it cannot be cancelled and get never blocks.
 */
public abstract class ImmediateFutureBase<V> implements Future<V> {
    @Override
    public abstract V get();

    @Override
    public V get(long timeout, TimeUnit unit) {
        // A null unit throws NullPointerException. The timeout is otherwise ignored, because get
        // never waits.
        if (unit == null) {
            throw new NullPointerException();
        }
        return get();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Always false, so no caller can move it into a cancelled state, and isCancelled stays
        // false to match.
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }
}
