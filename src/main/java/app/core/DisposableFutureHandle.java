/*
 * Timeout handle whose dispose calls cancel(false) on the wrapped future, so a task already
 * running is not interrupted.
 */
package app.core;

import java.util.concurrent.Future;

public final class DisposableFutureHandle implements TimeoutHandle {
    public final Future<?> future;

    @Override
    public final void dispose() {
        this.future.cancel(false);
    }

    @Override
    public final String toString() {
        return "DisposableFutureHandle[" + this.future + ']';
    }

    public DisposableFutureHandle(Future<?> future) {
        this.future = future;
    }
}
