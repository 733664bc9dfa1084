/*
 * Abstract SdkException base that gives every subclass an empty message.
 */
package app.core;

public abstract class EmptyNamedEvent extends SdkException {
    public EmptyNamedEvent() {
        super("");
    }
}
