package app.core;

/**
 * Throwable wrapper with no state of its own, set apart only by type.
 */
public final class ErrorWrapperOne extends ThrowableWrapperFailure {
    public ErrorWrapperOne(Throwable throwable) {
        super(throwable);
    }
}
