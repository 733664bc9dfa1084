/*
 * Gives its throwable directly to ThrowableWrapperFailure and declares no members of its own.
 */
package app.core;

/**
 * Throwable wrapper with no state of its own, set apart only by type.
 */
public final class SessionUpdateException extends ThrowableWrapperFailure {
    public SessionUpdateException(Throwable throwable) {
        super(throwable);
    }
}
