/*
 * Immutable pair of a code and a message.
 */
package shared;

/**
 * Error a blocked JSB call returns to the page.
 */
public final class JsbError {
    public final int code;
    public final String message;

    public JsbError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        // Code 4 with message "denied" renders as JsbError(4, denied); the message is not quoted.
        return "JsbError(" + code + ", " + message + ")";
    }
}
