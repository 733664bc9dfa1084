/*
 * An Error subclass whose message is always the empty string.
 */
package app.core;

public final class BlankError extends Error {

    public BlankError() {
        super("");
    }
}
