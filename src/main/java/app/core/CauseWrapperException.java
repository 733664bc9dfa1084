package app.core;

/**
 * Keeps the cause; a null cause throws during construction.
 */
public abstract class CauseWrapperException extends SdkException {
    public final Throwable cause;

    public CauseWrapperException(Throwable cause) {
        super("");
        cause.getMessage();
        this.cause = cause;
    }
}
