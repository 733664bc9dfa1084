/*
 * IllegalStateException whose int constructor ignores the code and uses an empty message.
 */
package app.core;

public final class UnexpectedStateException extends IllegalStateException {
    public UnexpectedStateException() {
    }

    public UnexpectedStateException(int code) {
        super("");
    }
}
