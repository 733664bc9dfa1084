/*
 * A single-method handle that callers keep so they can cancel later.
 */
package app.core;

/**
 * A handle on scheduled work: dispose cancels it.
 */
public interface TimeoutHandle {
    void dispose();
}
