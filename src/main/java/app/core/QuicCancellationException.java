/*
 * Cancellation exception that carries the job it refers to and records no stack frames, which
 * makes it cheap to create and throw.
 */
package app.core;

import java.util.concurrent.CancellationException;

public final class QuicCancellationException extends CancellationException {
    /**
     * Transient, so the job is left out if the exception is serialized.
     */
    public final transient EventSink3<?> job;

    @Override // java.util.concurrent.CancellationException, java.lang.Throwable
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    public QuicCancellationException(EventSink3<?> eventSink3) {
        super("");
        this.job = eventSink3;
    }
}
