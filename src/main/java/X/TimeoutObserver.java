/*
 * An Rx consumer fired by a timer tick; it shares the handled flag with whoever delivers the
 * result.
 */
package X;

import io.reactivex.functions.Consumer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The timer of an auto-login page waiting for the preload: when it fires before the result, the
 * request times out.
 */
public final class TimeoutObserver<T> implements Consumer<T> {
    public final AtomicBoolean handled;
    public final AutoLoginRequest request;

    public TimeoutObserver(AtomicBoolean handled, AutoLoginRequest request) {
        this.handled = handled;
        this.request = request;
    }

    @Override
    public void accept(T tick) {
        // compareAndSet lets only the first of the timeout and the result win. A later tick, or a
        // tick after the flag was set, does nothing.
        if (handled.compareAndSet(false, true)) {
            request.onTimeout();
        }
    }
}
