/*
 * Abstract SDK exception built from a cause; its own message is empty.
 */
package app.core;

public abstract class ThrowableWrapperFailure extends SdkException {
    public ThrowableWrapperFailure(Throwable cause) {
        super("");
        cause.getMessage();
    }
}
