/*
 * NamedBase exception whose message is always the fixed text Unknown Error.
 */
package app.core;

public final class UnknownErrorException extends NamedBase {
    public UnknownErrorException() {
        super("Unknown Error");
    }
}
