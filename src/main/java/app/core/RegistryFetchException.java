/*
 * Callers can tell this failure apart only by its class, since every instance carries the same
 * empty message.
 */
package app.core;

public final class RegistryFetchException extends SignatureException2 {
    public RegistryFetchException(String message) {
        // Built with an empty message. The message argument is not passed on.
        super("");
    }
}
