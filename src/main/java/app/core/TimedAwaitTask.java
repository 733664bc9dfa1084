/*
 * Waits up to a timeout on the shared ReadyGate latch, then runs the success callback, or the
 * timeout callback followed by marking the gate Broken.
 */
package app.core;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TimedAwaitTask extends Lambda implements Function0 {
    public final ReadyGate latch;

    public final long timeoutMillis;

    public final Function0<Unit> onTimeout;

    public final Function0<Unit> onSuccess;

    public TimedAwaitTask(ReadyGate gate, long timeoutMillis, Function0<Unit> onTimeout, Function0<Unit> onSuccess) {
        super(0);
        this.latch = gate;
        this.timeoutMillis = timeoutMillis;
        this.onTimeout = onTimeout;
        this.onSuccess = onSuccess;
    }

    @Override
    public Object invoke() {
        try {
            // The latch is the static ReadyGate.countDownLatch, not the gate field; a zero or
            // negative timeout just checks the current count without waiting.
            boolean done = ReadyGate.countDownLatch.await(this.timeoutMillis, TimeUnit.MILLISECONDS);
            if (!done) {
                // onTimeout runs before the state is set to Broken, so it still sees the earlier
                // state.
                this.onTimeout.invoke();
                this.latch.setState(ReadyState.Broken);
            } else {
                this.onSuccess.invoke();
            }

            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // An interrupt during the wait, or an error from either callback, is thrown to the
            // caller as is.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
