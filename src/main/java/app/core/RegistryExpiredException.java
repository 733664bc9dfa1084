/*
 * Signature exception that passes an empty message to its superclass.
 */
package app.core;

public final class RegistryExpiredException extends SignatureException2 {
    public RegistryExpiredException(String message) {
        super("");
    }
}
