/*
 * NamedBase exception forwarding the given message unchanged to NamedBase's constructor.
 */
package app.core;

public final class StorageErrorException extends NamedBase {
    public StorageErrorException(String message) {
        super(message);
    }
}
