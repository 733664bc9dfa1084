/*
 * Carries a connection and a ConnectionResult so the failure can be delivered later, on whichever
 * thread runs it, by calling handleConnectionFailure with a null second argument.
 */
package app.core;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionFailureRunnable implements Runnable {
    public final ApiClientConnection connection;
    public final ConnectionResult result;

    public ConnectionFailureRunnable(ApiClientConnection connection, ConnectionResult connectionResult) {
        this.connection = connection;
        this.result = connectionResult;
    }

    @Override
    public final void run() {
        this.connection.handleConnectionFailure(this.result, null);
    }
}
