/*
 * InvalidInputException that ignores its message argument and passes an empty string.
 */
package app.core;

public final class MessageError extends InvalidInputException {
    public MessageError(String message) {
        super("");
    }
}
