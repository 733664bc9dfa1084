package app.core;

/**
 * cause must be non-null: calling getMessage on null throws NullPointerException.
 */
public abstract class AbstractWrappedException extends SdkException {
    public AbstractWrappedException(Throwable cause) {
        super("");
        cause.getMessage();
    }
}
