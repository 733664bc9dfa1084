/*
 * A SignatureException2 whose class is its only information, since every instance carries an empty
 * message.
 */
package app.core;

public final class MissingRegistryVersionException extends SignatureException2 {
    public MissingRegistryVersionException(String message) {
        // Built with an empty message. The message argument is not passed on.
        super("");
    }
}
