/*
 * Checked exception whose only payload is the public integer code.
 */
package app.core;

public final class ErrorCodeException extends Exception {
    public final int code;

    public ErrorCodeException(int code) {
        super("");
        this.code = code;
    }
}
