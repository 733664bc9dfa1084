/*
 * Signature exception that carries an empty message to its superclass.
 */
package app.core;

public final class SignatureMismatchException extends SignatureException2 {
    public SignatureMismatchException(String message) {
        super("");
    }
}
