/*
 * Signature exception built with an empty message, whatever argument it receives.
 */
package app.core;

public final class KeyLookupException extends SignatureException2 {
    public KeyLookupException(String message) {
        super("");
    }
}
