/*
 * Abstract SDK exception built from a throwable, passing an empty message upward.
 */
package app.core;

public abstract class AbstractWrappedError extends SdkException {
    public AbstractWrappedError(Throwable cause) {
        super("");
        cause.getMessage();
    }
}
