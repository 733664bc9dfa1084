/*
 * Signature exception that hands its superclass an empty message string.
 */
package app.core;

public final class EmptyTextOne extends SignatureException2 {
    public EmptyTextOne(String message) {
        super("");
    }
}
