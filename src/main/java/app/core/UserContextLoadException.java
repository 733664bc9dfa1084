/*
 * Thrown by UserContextSource.load when loading fails; it hands the cause to the
 * WrappedFailureException base unchanged.
 */
package app.core;

/**
 * WrappedFailureException subtype with no state beyond the wrapped Throwable.
 */
public final class UserContextLoadException extends WrappedFailureException {
    public UserContextLoadException(Throwable throwable) {
        super(throwable);
    }
}
