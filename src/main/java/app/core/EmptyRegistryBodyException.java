/*
 * A SignatureException2 subtype that carries no message text of its own.
 */
package app.core;

public final class EmptyRegistryBodyException extends SignatureException2 {
    public EmptyRegistryBodyException(String message) {
        // Built with an empty message. The message argument is not passed on.
        super("");
    }
}
