/*
 * Final NamedBase subclass passing its message argument through to NamedBase unchanged.
 */
package app.core;

public final class ResponseErrorException extends NamedBase {
    public ResponseErrorException(String message) {
        super(message);
    }
}
