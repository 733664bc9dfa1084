/*
 * Failure type whose only content is the cause handed to ThrowableWrapperFailure.
 */
package app.core;

/**
 * Throwable wrapper with no state of its own, set apart only by type.
 */
public final class CurrentSessionReadException extends ThrowableWrapperFailure {
    public CurrentSessionReadException(Throwable throwable) {
        super(throwable);
    }
}
