/*
 * Runtime exception that always has an empty message and no cause.
 */
package app.core;

public final class SilentRuntimeException extends RuntimeException {

    public SilentRuntimeException() {
        super("");
    }
}
