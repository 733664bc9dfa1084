package app.core;

/**
 * Throwable wrapper with no state of its own, set apart only by type.
 */
public final class ErrorWrapperThree extends ThrowableWrapperFailure {
    public ErrorWrapperThree(Throwable throwable) {
        super(throwable);
    }
}
