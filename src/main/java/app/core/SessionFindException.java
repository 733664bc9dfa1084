/*
 * Passes the cause straight to ThrowableWrapperFailure, adding no fields or behaviour.
 */
package app.core;

/**
 * Throwable wrapper with no state of its own, set apart only by type.
 */
public final class SessionFindException extends ThrowableWrapperFailure {
    public SessionFindException(Throwable throwable) {
        super(throwable);
    }
}
