package app.core;

/**
 * Throwable wrapper with no state of its own, set apart only by type.
 */
public final class ErrorWrapperTwo extends ThrowableWrapperFailure {
    public ErrorWrapperTwo(Throwable throwable) {
        super(throwable);
    }
}
