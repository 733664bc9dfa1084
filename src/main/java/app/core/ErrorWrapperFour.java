package app.core;

/**
 * Throwable wrapper with no state of its own, set apart only by type.
 */
public final class ErrorWrapperFour extends ThrowableWrapperFailure {
    public ErrorWrapperFour(Throwable throwable) {
        super(throwable);
    }
}
