/*
 * Abstract SDK exception base whose message is always empty.
 */
package app.core;

public abstract class EmptyMessageFailure extends SdkException {
    public EmptyMessageFailure() {
        super("");
    }
}
