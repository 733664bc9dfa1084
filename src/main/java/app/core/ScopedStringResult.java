/*
 * Error that passes an error code and a message to its superclass.
 */
package app.core;

public final class ScopedStringResult extends ErrorWithMessage {
    public ScopedStringResult(ErrorCode errorCode, String message) {
        super(errorCode, message);
    }
}
