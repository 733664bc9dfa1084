/*
 * Signature exception that gives its superclass an empty message string.
 */
package app.core;

public final class MissingKeyException extends SignatureException2 {
    public MissingKeyException(String message) {
        super("");
    }
}
