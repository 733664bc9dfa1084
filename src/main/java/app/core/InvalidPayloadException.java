/*
 * A checked Exception, so callers must catch or declare it wherever it can be thrown.
 */
package app.core;

/** Exception whose message is always empty. */
public final class InvalidPayloadException extends Exception {
    public InvalidPayloadException(String message) {
        // The message argument is discarded and never stored.
        super("");
    }
}
