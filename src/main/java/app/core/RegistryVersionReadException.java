/*
 * Catch it by type: the constructor discards its argument, so every instance reports an empty
 * message.
 */
package app.core;

public final class RegistryVersionReadException extends SignatureException2 {
    public RegistryVersionReadException(String message) {
        // Built with an empty message. The message argument is not passed on.
        super("");
    }
}
