/*
 * Holds one VerifyStatus, set once by the constructor and never changed.
 */
package X;

/** The result of verifying a server's certificate chain: its status (report.code goes back to the native QUIC stack). */
public final class VerifyResult {
    public final VerifyStatus report;

    public VerifyResult(VerifyStatus report) {
        this.report = report;
    }
}
