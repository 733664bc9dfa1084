/*
 * Wraps a failed context start: the cause constructor sets code to 0, while the int constructor
 * keeps the code that start answered.
 */
package X;

/** A lite-QUIC client context that could not start: its native library did not load, or start answered a nonzero code. */
public final class QuicClientInitException extends Exception {
    public final int code;

    public QuicClientInitException(Throwable cause) {
        super(cause);
        this.code = 0;
    }

    public QuicClientInitException(int code) {
        super("QUIC client start failed: " + code);
        this.code = code;
    }
}
