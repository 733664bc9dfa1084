/*
 * A final class whose two overrides return at once, for places that must hold a LogSink.
 */
package app.core;

// No‑op implementation of LogSink.
public final class NoOpLogger implements LogSink {

    @Override
    public final void e() {
    }

    @Override
    public final void i() {
    }
}
