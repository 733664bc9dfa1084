/*
 * Defers a call to handleConnectionSuspended on the given connection, passing the stored int
 * reason, to whichever thread runs it.
 */
package app.core;

public final class ErrorCodeRunnable implements Runnable {
    public final ApiClientConnection connection;
    public final int reason;

    public ErrorCodeRunnable(ApiClientConnection connection, int i) {
        this.connection = connection;
        this.reason = i;
    }

    @Override
    public final void run() {
        this.connection.handleConnectionSuspended(this.reason);
    }
}
