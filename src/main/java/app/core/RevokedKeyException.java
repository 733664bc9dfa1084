/*
 * Signature exception whose superclass always receives an empty message.
 */
package app.core;

public final class RevokedKeyException extends SignatureException2 {
    public RevokedKeyException(String message) {
        super("");
    }
}
