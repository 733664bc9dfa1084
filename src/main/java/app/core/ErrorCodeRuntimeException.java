/*
 * A RuntimeException that carries a numeric error code in the public final errorCode field.
 */
package app.core;

public class ErrorCodeRuntimeException extends RuntimeException {
    public final int errorCode;

    public ErrorCodeRuntimeException(int i) {
        // The message is empty; only errorCode carries the information.
        super("");
        this.errorCode = i;
    }

    /**
     * Wrapping a cause always uses code -5 and message "error_code = -5".
     */
    public ErrorCodeRuntimeException(Throwable cause) {
        super("error_code = -5", cause);
        this.errorCode = -5;
    }
}
