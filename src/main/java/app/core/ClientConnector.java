/*
 * Bridges sign-in results to one API client. A failure callback is posted to the owning manager's
 * handler. A sign-in failure disconnects the client registered under the same key and hands the
 * result to its connection. The public mutable fields scopes, signedIn and client are shared
 * state: callers fill them in before asking for the remote service.
 */
package app.core;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

public final class ClientConnector implements ClientCallbacks, ClientRequest {
    public final ApiManager owner;
    public final ApiClient apiClient;
    public final ClientKey key;
    public Set<Scope> scopes;
    public boolean signedIn;
    public AccountProvider client;

    @Override
    public final void onFailure(ConnectionResult res) {
        // The work is posted to the manager's handler rather than done here, so it runs on that
        // handler's thread and not the caller's.
        owner.handler.post(new SignInBrokerRunnable(this, res));
    }

    public final void reportSignInFailure(ConnectionResult res) {
        ApiClientConnection conn = (ApiClientConnection) owner.connections.get(this.key);
        if (conn != null) {
            Preconditions2.checkHandlerThread(conn.manager.handler);
            ApiClient connClient = conn.client;
            String className = connClient.getClass().getName();
            String resString = String.valueOf(res);
            // The extra 25 covers the fixed text: "onSignInFailed for " is 19 characters and "
            // with " is 6.
            int length = className.length() + 25 + resString.length();
            StringBuilder sb = new StringBuilder(length);
            sb.append("onSignInFailed for ").append(className).append(" with ").append(resString);
            connClient.disconnect(sb.toString());
            conn.handleConnectionFailure(res, null);
        }
    }

    public final void requestServiceIfReady() {
        // This does nothing until both are set, so whoever sets the later of the two must call it
        // again for the request to happen.
        if (this.signedIn && this.client != null) {
            this.apiClient.getRemoteService(this.client, this.scopes);
        }
    }

    public ClientConnector(ApiManager apiManager, ApiClient apiClient, ClientKey clientKey) {
        this.owner = apiManager;
        this.apiClient = apiClient;
        this.key = clientKey;
    }
}
