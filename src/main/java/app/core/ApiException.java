/*
 * Checked exception carrying an integer status code, with or without a wrapped cause.
 */
package app.core;

public final class ApiException extends Exception {
    public final int code;

    public ApiException(int code) {
        super("");
        this.code = code;
    }

    public ApiException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }
}
