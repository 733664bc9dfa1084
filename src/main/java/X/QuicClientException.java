/*
 * Carries a numeric error code that is also put into the message, for example "QUIC client error
 * 100".
 */
package X;

/** An error of the lite-QUIC client, by code (100: the context is shut down). */
public final class QuicClientException extends Exception {
    public final int code;

    public QuicClientException(int code) {
        super("QUIC client error " + code);
        this.code = code;
    }
}
