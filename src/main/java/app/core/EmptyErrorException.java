/*
 * Abstract SdkException base built with an empty message every time.
 */
package app.core;

public abstract class EmptyErrorException extends SdkException {
    public EmptyErrorException() {
        super("");
    }
}
