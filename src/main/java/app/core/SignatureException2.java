/*
 * Abstract SdkException holding a reason string, with an empty superclass message.
 */
package app.core;

public abstract class SignatureException2 extends SdkException {
    public final String reason;

    public SignatureException2(String reason) {
        super("");
        this.reason = reason;
    }
}
