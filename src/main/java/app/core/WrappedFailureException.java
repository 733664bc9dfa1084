package app.core;

/**
 * A null cause throws NullPointerException during construction.
 */
public abstract class WrappedFailureException extends SdkException {
    public WrappedFailureException(Throwable cause) {
        super("");
        cause.getMessage();
    }
}
