/*
 * Connection task built without a bundle. tryConnect reports a fixed ConnectionResult to the
 * client's progress callbacks and always returns true. On failure, it reports the given result
 * there as well and then passes it to the client's onConnectionFailed.
 */
package app.core;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionFailedTask extends ConnectionTask {
    public final AccountedClient client;

    public ConnectionFailedTask(AccountedClient accountedClient, int i) {
        super(accountedClient, i, null);
        this.client = accountedClient;
    }

    @Override // app.core.ConnectionTask
    public final void OnFailure(ConnectionResult connectionResult) {
        this.client.progressCallbacks.reportResult(connectionResult);
        this.client.onConnectionFailed(connectionResult);
    }

    @Override // app.core.ConnectionTask
    public final boolean tryConnect() {
        this.client.progressCallbacks.reportResult(ConnectionResult.LIIZ);
        return true;
    }
}
