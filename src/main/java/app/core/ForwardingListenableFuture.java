/*
 * Future base that exposes Completable's behavior through the ValueFuture interface and makes each
 * of these methods final. Every method here delegates to the superclass except isCancelled, which
 * reads the inherited value field directly.
 */
package app.core;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class ForwardingListenableFuture<V> extends Completable<V> implements ValueFuture<V> {
    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        super.addListener(runnable, executor);
    }

    @Override
    public final boolean cancel(boolean z) {
        return super.cancel(z);
    }

    @Override
    public final V get() throws InterruptedException, ExecutionException {
        return super.get();
    }

    @Override
    public final V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return super.get(timeout, unit);
    }

    @Override
    public final boolean isDone() {
        return super.isDone();
    }

    @Override
    public final boolean isCancelled() {
        // The future counts as cancelled only while value holds a CancellationState; a stored
        // result, a failure or a pending value all give false.
        boolean value = super.value instanceof CancellationState;
        return value;
    }
}
