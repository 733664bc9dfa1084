/*
 * Forwards the cause to ThrowableWrapperFailure unchanged; only the class name distinguishes it.
 */
package app.core;

/**
 * Throwable wrapper with no state of its own, set apart only by type.
 */
public final class SessionListReadException extends ThrowableWrapperFailure {
    public SessionListReadException(Throwable throwable) {
        super(throwable);
    }
}
