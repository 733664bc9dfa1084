/*
 * Push-specific BaseSdkException, constructible with or without a message.
 */
package app.core;

public final class PushException extends BaseSdkException {
    public PushException() {
    }

    public PushException(String message) {
        super(message);
    }
}
