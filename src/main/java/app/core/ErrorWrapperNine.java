package app.core;

/**
 * WrappedFailureException subtype with no state beyond the wrapped Throwable.
 */
public final class ErrorWrapperNine extends WrappedFailureException {
    public ErrorWrapperNine(Throwable throwable) {
        super(throwable);
    }
}
