package app.core;

/**
 * Throwable wrapper with no state of its own, set apart only by type.
 */
public final class ErrorWrapperFive extends ThrowableWrapperFailure {
    public ErrorWrapperFive(Throwable throwable) {
        super(throwable);
    }
}
