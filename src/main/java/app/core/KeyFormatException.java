/*
 * Signature exception that always passes an empty message upward.
 */
package app.core;

public final class KeyFormatException extends SignatureException2 {
    public KeyFormatException(String message) {
        super("");
    }
}
