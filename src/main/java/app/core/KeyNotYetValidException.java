/*
 * Signature exception; its message argument is not forwarded, and the superclass gets an empty
 * string.
 */
package app.core;

public final class KeyNotYetValidException extends SignatureException2 {
    public KeyNotYetValidException(String message) {
        super("");
    }
}
