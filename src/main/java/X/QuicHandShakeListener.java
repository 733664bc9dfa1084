/*
 * Each callback gets the server host or an ip; only handleFailed and handleInquired answer, with a
 * boolean that decides whether QUIC goes on.
 */
package X;

/** Hears the QUIC handshakes of a lite-QUIC client context. */
public interface QuicHandShakeListener {
    /** True to go on after the failure. */
    boolean handleFailed(String serverHost, int clientErrorCode, int systemErrorCode);

    void handleFinished(String serverHost, String cipherSuite);

    /** True when QUIC may go on with this server ip. */
    boolean handleInquired(String serverIp);

    void handleStarted(String serverHost, String[] serverIps);
}
