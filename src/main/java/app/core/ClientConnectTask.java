/*
 * Background connect step that checks Play Services availability for the clients being connected,
 * then either reports one failure or starts each client's connection. Clients that need Play
 * Services and are not auto-managed must all be available; the other clients are checked only when
 * no such clients exist. A failing code becomes a ConnectionResult that is posted through
 * ErrorResultTask, and nothing is connected. Otherwise the sign-in client is cancelled when
 * sign-in is needed. Each client is then connected, or an ErrorCallbackTask is posted for it if
 * its own check is not 0.
 */
package app.core;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class ClientConnectTask extends ConnectingTask {
    public final Map<ApiClient, ServiceBindingListener> clientStates;
    public final ConnectingState connectingState;

    public ClientConnectTask(ConnectingState connectingState, Map clientStates) {
        super(connectingState);
        this.connectingState = connectingState;
        this.clientStates = clientStates;
    }

    @Override
    public final void runConnect() {
        PlayServicesHelper availabilityHelper = this.connectingState.availabilityHelper;
        // One cache instance serves both the precheck and the per-client checks in the final loop.
        AvailabilityCache cache = new AvailabilityCache(availabilityHelper);
        ArrayList playServicesClients = new ArrayList();
        ArrayList otherClients = new ArrayList();

        ApiClient client;
        Iterator iterator;
        for (iterator = this.clientStates.keySet().iterator(); iterator.hasNext(); ) {
            client = (ApiClient) iterator.next();
            // The autoManage flag comes from the ServiceBindingListener that ConnectingState built
            // for this client.
            if (client.requiresGooglePlayServices() && !this.clientStates.get(client).autoManage) {
                playServicesClients.add(client);
            } else {
                otherClients.add(client);
            }
        }

        // Without Play Services clients one available client is enough; otherwise all of them must be available.
        int availability = -1;
        checked:
        {
            unavailable:
            {
                if (playServicesClients.isEmpty()) {
                    // Optional-only case: the scan stops at the first client reporting 0. If none
                    // does, the last nonzero code reaches the failure below. With no clients at
                    // all, the failure is built with the initial -1.
                    Iterator others = otherClients.iterator();

                    do {
                        if (!others.hasNext()) {
                            break unavailable;
                        }

                        client = (ApiClient) others.next();
                        availability = cache.checkAvailability(this.connectingState.context, client);
                    } while (availability != 0);

                    break checked;
                }

                // Required case: the scan stops at the first nonzero code. For example, with codes
                // 0 and then 2, the failure is ConnectionResult(2). If every code is 0, the
                // failure block is skipped.
                Iterator required = playServicesClients.iterator();

                do {
                    if (!required.hasNext()) {
                        if (availability != 0) {
                            break;
                        }

                        break checked;
                    }

                    client = (ApiClient) required.next();
                    availability = cache.checkAvailability(this.connectingState.context, client);
                } while (availability == 0);
            }

            // The failure path posts its task and returns without connecting any client.
            ConnectionResult failure = new ConnectionResult(availability, null);
            ConnectingState connState = this.connectingState;
            connState.manager.postCallback(new ErrorResultTask(this, connState, failure));
            return;
        }

        if(this.connectingState.needsSignIn) {
            ClientEventSink signInClient = this.connectingState.apiClient;
            if(signInClient != null) {
                signInClient.cancel();
            }
        }

        iterator = this.clientStates.keySet().iterator();
        while(iterator.hasNext()) {
            client = (ApiClient)iterator.next();
            ClientRequest request = this.clientStates.get(client);
            // The check is repeated for each Play Services client, including auto-managed ones
            // that were counted as optional above.
            if(client.requiresGooglePlayServices() && cache.checkAvailability(this.connectingState.context, client) != 0) {
                ConnectingState connState = this.connectingState;
                connState.manager.postCallback(new ErrorCallbackTask(connState, request));
            } else {
                client.connect(request);
            }
        }

    }
}
