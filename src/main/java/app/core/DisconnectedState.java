/*
 * Connection state in which the multiplexer runs API calls directly on its clients. execute
 * registers each call with the pending-results registry, links it to the registry's remover, looks
 * up the client by the call's key and runs the call on it. A call whose client is not connected
 * and already recorded as failed gets status 17 instead. Suspension and abort both move the
 * manager to its failed state with null, and only suspension forwards the cause to the connection
 * callbacks.
 */
package app.core;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

public final class DisconnectedState implements ConnectionState {
    public final ApiClientMultiplexer manager;

    public DisconnectedState(ApiClientMultiplexer manager) {
        this.manager = manager;
    }

    @Override
    public final void onConnectionStarted() {
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        this.manager.setFailedState(null);
        this.manager.connectionCallbacks.onConnectionSuspended(cause);
    }

    @Override
    public final boolean abort() {
        // This acts as a null check on the callbacks object before the failed state is set.
        this.manager.callbacks.getClass();
        this.manager.setFailedState(null);
        return true;
    }

    @Override
    public final void onClientFailure(ConnectionResult result, Api<?> api, boolean flag) {
    }

    @Override
    public final <A, T extends ApiCall<? extends StatusResult, A>> T execute(T call) {
        try {
            PendingResultsRegistry apiCallManager = this.manager.callbacks.apiCallManager;
            // The call is registered and given its remover before it runs, so it can be removed
            // from the set later.
            apiCallManager.pendingResults.add(call);
            PendingResultRemover remover = apiCallManager.resultDispatcher;
            call.remover.set(remover);
            GoogleClientImpl apiClientCallbacks = this.manager.callbacks;
            ClientBuilder2 clientKey = call.clientKey;
            ApiClient client = apiClientCallbacks.apiClients.get(clientKey);
            Preconditions2.checkNotNull(client, "Appropriate Api was not requested.");
            // The status 17 shortcut applies only if the client is disconnected and has a recorded
            // failure; a disconnected client without one still runs the call.
            if(!client.isConnected()) {
                Map failures = this.manager.failures;
                ClientBuilder2 failedKey = call.clientKey;
                if(((HashMap<ClientBuilder2, ConnectionResult>) failures).containsKey(failedKey)) {
                    call.setFailure(new Status(17, null, null));
                    return call;
                }
            }

            try {
                call.run(client);
            } catch (DeadObjectException deadObject) {
                String deadMessage = deadObject.getLocalizedMessage();
                call.setFailure(new Status(8, null, deadMessage));
                // After marking the call failed with 8, the rethrow reaches the outer catch, which
                // posts a ReconnectTask that reports a suspension. The call is returned in every
                // case.
                throw deadObject;
            } catch (RemoteException remote) {
                String remoteMessage = remote.getLocalizedMessage();
                call.setFailure(new Status(8, null, remoteMessage));
            }
        } catch (DeadObjectException deadObject) {
            this.manager.postCallback(new ReconnectTask(this, this));
        }

        return call;
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
    }

    @Override
    public final void onConnecting() {
    }
}
