/*
 * Handles a broker sign-in result for one ClientConnector, but only while its connection is still
 * registered under the client key. A result whose LD returns true leads to a service request. Any
 * other result is passed to handleConnectionFailure with a null second argument.
 */
package app.core;

import com.google.android.gms.common.ConnectionResult;

public final class SignInBrokerRunnable implements Runnable {
    public final ConnectionResult result;
    public final ClientConnector connector;

    public SignInBrokerRunnable(ClientConnector connector, ConnectionResult connectionResult) {
        this.connector = connector;
        this.result = connectionResult;
    }

    @Override
    public final void run() {
        ApiClientConnection connection = (ApiClientConnection) this.connector.connection.pendingFeatureChecks.get(this.connector.clientKey);
        // If no connection is found in pendingFeatureChecks for this key, nothing runs.
        if (connection != null) {
            if (this.result.LD()) {
                // signingIn is set before branching, so it is true both on the
                // requestServiceIfReady path and on the direct service request.
                this.connector.signingIn = true;
                if (this.connector.client.requiresSignIn()) {
                    this.connector.requestServiceIfReady();
                    return;
                }
                try {
                    ApiClient client = this.connector.client;
                    // Clients that do not require sign-in fetch the remote service directly, with
                    // a null first argument and their required scopes.
                    client.getRemoteService(null, client.getRequiredScopes());
                } catch (SecurityException e) {
                    this.connector.client.disconnect("Failed to get service from broker.");
                    connection.handleConnectionFailure(new ConnectionResult(10), null);
                }
            } else {
                connection.handleConnectionFailure(this.result, null);
            }
        }
    }
}
