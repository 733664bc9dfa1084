/*
 * Signature exception; whatever message is given, its superclass receives an empty one.
 */
package app.core;

public final class ExpiredRegistryException extends SignatureException2 {
    public ExpiredRegistryException(String message) {
        super("");
    }
}
