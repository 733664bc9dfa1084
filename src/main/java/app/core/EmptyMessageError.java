/*
 * Abstract SdkException whose constructor always passes an empty message upward.
 */
package app.core;

public abstract class EmptyMessageError extends SdkException {
    public EmptyMessageError() {
        super("");
    }
}
