/*
 * Checked exception created with an empty detail message.
 */
package app.core;

public final class EmptyMessageException extends Exception {
    public EmptyMessageException() {
        super("");
    }
}
