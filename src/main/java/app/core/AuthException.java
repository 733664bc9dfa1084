package app.core;

public final class AuthException extends Exception {
    /**
     * Carries an empty message and no cause.
     */
    public AuthException() {
        super("");
    }

    public AuthException(String str, Throwable th) {
        super(str, th);
    }
}
