/*
 * Cancellation exception with an empty message whose fillInStackTrace records no frames, so
 * creating it skips stack capture.
 */
package app.core;

import java.util.concurrent.CancellationException;

public final class StackFreeCancellationException extends CancellationException {
    @Override // java.util.concurrent.CancellationException, java.lang.Throwable
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    public StackFreeCancellationException() {
        super("");
    }
}
