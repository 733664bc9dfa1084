/*
 * Abstract SdkException base whose constructor always passes an empty message.
 */
package app.core;

public abstract class AbstractEmptyException extends SdkException {
    public AbstractEmptyException() {
        super("");
    }
}
