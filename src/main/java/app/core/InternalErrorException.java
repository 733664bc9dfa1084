/*
 * NamedBase exception whose message is always the fixed text Internal Error.
 */
package app.core;

public final class InternalErrorException extends NamedBase {
    public InternalErrorException() {
        super("Internal Error");
    }
}
