/*
 * Marker for a connection-timeout failure, kept as one shared instance.
 */
package app.core;

public final class ConnectionTimeoutFailure extends MarkerBase {
    public static final ConnectionTimeoutFailure INSTANCE = new ConnectionTimeoutFailure();
}
