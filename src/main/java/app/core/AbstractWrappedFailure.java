/*
 * Abstract SDK exception constructed from a throwable, handing its superclass an empty message.
 */
package app.core;

public abstract class AbstractWrappedFailure extends SdkException {
    public AbstractWrappedFailure(Throwable cause) {
        super("");
        cause.getMessage();
    }
}
