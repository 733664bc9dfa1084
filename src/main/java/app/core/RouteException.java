/*
 * Unchecked wrapper for an IOException. lastCause starts as cause and can be reassigned later.
 */
package app.core;

import java.io.IOException;

public final class RouteException extends RuntimeException {
    public final IOException cause;
    public IOException lastCause;

    public RouteException(IOException cause) {
        super(cause);
        this.cause = cause;
        lastCause = cause;
    }
}
