/*
 * Defers handleConnected on the given connection to whichever thread runs this runnable.
 */
package app.core;

public final class ReconnectRunnable implements Runnable {
    public final ApiClientConnection connection;

    public ReconnectRunnable(ApiClientConnection connection) {
        this.connection = connection;
    }

    @Override
    public final void run() {
        this.connection.handleConnected();
    }
}
