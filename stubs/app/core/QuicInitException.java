// Stand-in for the init error of TTNet's QUIC client (not published): the error code of a failed client init.
package app.core;

public class QuicInitException extends Exception {
    private final int code;

    public QuicInitException(String message, int code, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int code() {
        return this.code;
    }
}
