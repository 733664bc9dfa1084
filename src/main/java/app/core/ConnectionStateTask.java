/*
 * Works out the scopes for a pending sign-in and hands them, with the sign-in account, to each
 * client in the list. The computed set is stored on the manager's host first. Every client then
 * reads it back from there, so all clients get the same set.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ConnectionStateTask extends ClientTask {
    public final ConnectingState owner;
    public final ArrayList<ApiClient> clients;

    @Override
    public final void run() {
        Set set;
        ApiClientHost host = this.owner.manager.host;
        if (this.owner.signInRequested == null) {
            set = Collections.emptySet();
        } else {
            Set set2 = this.owner.signInRequested.requiredScopes;
            // The required scopes are copied so that adding API scopes never changes the sign-in
            // request's own set. Example: required is {A}, API X maps to {B}, API Y maps to {C},
            // and Y's key already has a connection result; the result is {A, B}.
            set = new HashSet(set2);
            Map map = this.owner.signInRequested.apiScopes;
            for (ApiDescriptor api : (Set<ApiDescriptor>) map.keySet()) {
                if (!this.owner.manager.connectionResults.containsKey(api.key)) {
                    set.addAll((Set) map.get(api));
                }
            }
        }
        host.scopes = set;
        int size = this.clients.size();
        for (int i = 0; i < size; i++) {
            ApiClient client = (ApiClient) this.clients.get(i);
            client.getRemoteService(this.owner.signInAccount, this.owner.manager.host.scopes);
        }
    }

    public ConnectionStateTask(ConnectingState connectingState, ArrayList arrayList) {
        super(connectingState);
        this.owner = connectingState;
        this.clients = arrayList;
    }
}
