/*
 * Abstract SdkException holding an ErrorCode and a message; getMessage returns the stored message
 * instead of the superclass's empty one.
 */
package app.core;

public abstract class ErrorWithMessage extends SdkException {
    public final ErrorCode error;
    public final String message;

    @Override
    public String getMessage() {
        return this.message;
    }

    public ErrorWithMessage(ErrorCode errorCode, String message) {
        super("");
        this.error = errorCode;
        this.message = message;
    }
}
