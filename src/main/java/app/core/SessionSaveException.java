/*
 * Forwards the given throwable to ThrowableWrapperFailure and adds nothing else.
 */
package app.core;

/**
 * Throwable wrapper with no state of its own, set apart only by type.
 */
public final class SessionSaveException extends ThrowableWrapperFailure {
    public SessionSaveException(Throwable throwable) {
        super(throwable);
    }
}
