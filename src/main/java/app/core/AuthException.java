/*
 * Checked exception for authentication failures, optionally wrapping a message and cause.
 */
package app.core;

public final class AuthException extends Exception {
    public AuthException() {
        super("");
    }

    public AuthException(String message, Throwable cause) {
        super(message, cause);
    }
}
