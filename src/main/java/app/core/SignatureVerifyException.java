/*
 * Gives signature-verification errors their own SignatureException2 subtype, so callers can catch
 * them by type.
 */
package app.core;

public final class SignatureVerifyException extends SignatureException2 {
    public SignatureVerifyException(String message) {
        // Built with an empty message. The message argument is not passed on.
        super("");
    }
}
