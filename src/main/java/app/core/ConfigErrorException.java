/*
 * Final NamedBase subclass that hands the caller's message straight to NamedBase.
 */
package app.core;

public final class ConfigErrorException extends NamedBase {
    public ConfigErrorException(String message) {
        super(message);
    }
}
