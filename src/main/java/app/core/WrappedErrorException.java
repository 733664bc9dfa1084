package app.core;

/**
 * cause must be non-null, since getMessage on null throws.
 */
public abstract class WrappedErrorException extends SdkException {
    public WrappedErrorException(Throwable cause) {
        super("");
        cause.getMessage();
    }
}
