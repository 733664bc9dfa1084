/*
 * Mutable holder whose two fields stay null until the caller sets them.
 */
package X;

/** Options of a lite-QUIC client context: who hears of handshakes, and the name of the thread that owns the context. */
public final class QuicClientOptions {
    public QuicHandShakeListener handShakeListener;
    public String ownerThreadName;
}
