/*
 * NamedBase exception that forwards the caller's message to its superclass constructor.
 */
package app.core;

public final class RequestErrorException extends NamedBase {
    public RequestErrorException(String message) {
        super(message);
    }
}
