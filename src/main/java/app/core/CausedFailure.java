/*
 * An unchecked wrapper. RuntimeException(Throwable) sets its message to the cause's toString, or
 * to null for a null cause.
 */
package app.core;

/**
 * A failure that carries the exception that caused it.
 */
public class CausedFailure extends RuntimeException {
    public CausedFailure(Throwable cause) {
        super(cause);
    }
}
