package app.core;

public class ErrorCodeException2 extends RuntimeException {
    public final int errorCode;

    public ErrorCodeException2(int i) {
        super("");
        this.errorCode = i;
    }

    /**
     * Wrapping a cause always uses code -5 and message "error_code = -5".
     */
    public ErrorCodeException2(Throwable cause) {
        super("error_code = -5", cause);
        this.errorCode = -5;
    }
}
