/*
 * Connection state of a multiplexed API client while its sub-clients connect. onConnecting resets
 * the bookkeeping, builds a sign-in client if any requested client requires sign-in, and submits
 * ClientConnectTask. connectClients enters phase 1 and counts every client in pendingCount. Each
 * client's onConnected or onClientFailure then counts down through allClientsDone. When the count
 * reaches zero with no stored failure, onConnectionSucceeded installs DisconnectedState, through
 * which calls are executed, and reports onConnected with the merged extras. A stored failure, a
 * phase mismatch or a count below zero ends in failConnection.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.locks.Lock;

public final class ConnectingState implements ConnectionState {
    public final Context context;
    public final ClientSettings clientSettings;
    public final Map<Api<?>, Boolean> requestedClients;
    public final PlayServicesHelper availabilityHelper;
    public final ApiClientMultiplexer manager;
    public final Lock lock;
    public final ApiBuilder<? extends ClientEventSink, DefaultKey> clientFactory;

    //if signIn is needed
    public boolean needsSignIn;
    /**
     * The failure reported once counting finishes; only the first one that qualifies in
     * recordResult is kept.
     */
    public ConnectionResult failureResult;
    public int failureClientId;
    /**
     * 0 after onConnecting and 1 after connectClients; the client callbacks are accepted only in
     * phase 1.
     */
    public int connectingPhase;
    /**
     * The number of client outcomes still expected. It is set in onConnecting and reset to the
     * full client count in connectClients.
     */
    public int pendingCount;
    public boolean canSignIn;
    public boolean sessionChanged;
    public boolean signInRequested;
    public ClientEventSink apiClient;
    public AccountProvider signInAccount;
    public boolean accountRequired;
    public final Bundle extras = new Bundle();
    /**
     * Keys of auto-managed clients that require sign-in; onSessionUpdated marks them failed with
     * code 17.
     */
    public final Set<TypeHolder> signedInClients = new HashSet();
    /**
     * Background tasks for this attempt; they are cancelled with interruption whenever the attempt
     * ends or is aborted.
     */
    public final ArrayList<Future<?>> pendingFutures = new ArrayList();

    public ConnectingState(ApiClientMultiplexer apiClientMultiplexer, ClientSettings clientSettings, Map<Api<?>, Boolean> requestedClients, PlayServicesHelper availabilityHelper, ApiBuilder<? extends ClientEventSink, DefaultKey> factory, Lock lock, Context context) {
        this.manager = apiClientMultiplexer;
        this.clientSettings = clientSettings;
        this.requestedClients = requestedClients;
        this.availabilityHelper = availabilityHelper;
        this.clientFactory = factory;
        this.lock = lock;
        this.context = context;
    }

    @Override
    public final void onConnectionStarted() {
    }

    /**
     * Flushes the sign-in client only if it is connected and flush is requested, then always
     * disconnects it and clears the stored account. It does nothing when no sign-in client was
     * built.
     */
    public final void disconnectClient(boolean flush) {
        ClientEventSink client = this.apiClient;
        if (client != null) {
            if (client.isConnected() && flush) {
                client.onFlush();
            }

            client.disconnect();
            Preconditions2.checkNotNull(this.clientSettings);
            this.signInAccount = null;
        }

    }

    /**
     * Cancels and forgets every background task, disconnects the sign-in client, flushing it when
     * result.LCI() is false, moves the manager to its failed state, and then notifies the failure
     * callback.
     */
    public final void failConnection(ConnectionResult result) {
        ArrayList futures = this.pendingFutures;
        int size = futures.size();

        int index;
        for (index = 0; index < size; ++index) {
            Object future = futures.get(index);
            ((Future) future).cancel(true);
        }

        this.pendingFutures.clear();
        this.disconnectClient(result.LCI() ^ true);
        this.manager.setFailedState(result);
        this.manager.connectionCallbacks.onConnectionFailed(result);
    }

    public final void recordResult(ConnectionResult result, Api<?> api, boolean flag) {
        api.clientBuilder.getClass();
        // A result is stored when the flag is false, when LCI() holds, or when a resolution intent
        // exists for its code, and only while no failure is stored yet. No int exceeds
        // Integer.MAX_VALUE, so the second test never replaces an earlier failure.
        if((!flag || result.LCI() || this.availabilityHelper.getErrorResolutionIntent(null, result.LIILZZL, null) != null) && (this.failureResult == null || Integer.MAX_VALUE < this.failureClientId)) {
            this.failureResult = result;
            this.failureClientId = Integer.MAX_VALUE;
        }

        // Every result, stored or not, is recorded per client key, so connectClients and
        // onConnectionSucceeded treat that client as failed.
        Map failures = this.manager.failures;
        ClientBuilder2 clientKey = api.clientKey;
        ((HashMap<ClientBuilder2, ConnectionResult>)failures).put(clientKey, result);
    }

    /**
     * A callback arriving in the wrong phase aborts the whole connection with code 8 and tells the
     * caller to ignore the event.
     */
    public final boolean checkPhase(int phase) {
        if(this.connectingPhase != phase) {
            this.failConnection(new ConnectionResult(8, null));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Counts one outcome down. For example, with 3 clients the first two calls return false and
     * the third returns true, unless a failure was stored: then its client id is copied to the
     * manager and the attempt fails. Dropping below zero fails the attempt with code 8.
     */
    public final boolean allClientsDone() {
        --this.pendingCount;
        if(this.pendingCount > 0) {
            return false;
        } else if(this.pendingCount < 0) {
            new Exception();
            this.failConnection(new ConnectionResult(8, null));
            return false;
        } else {
            ConnectionResult result = this.failureResult;
            if(result != null) {
                this.manager.failedClientId = this.failureClientId;
                this.failConnection(result);
                return false;
            } else {
                return true;
            }
        }
    }

    public final void connectClients() {
        if(this.pendingCount != 0) {
            // clients are still pending
        } else if(this.needsSignIn && !this.sessionChanged) {
            // sign-in has not been resolved yet
        } else {
            // Example: with 3 clients, one of them already in failures, pendingCount goes from 3
            // to 2 at once and the other two are connected by a single ConnectionStateTask. If all
            // clients have failed, the count reaches zero here and the success path runs directly.
            ArrayList clientsToConnect = new ArrayList<>();
            this.connectingPhase = 1;
            this.pendingCount = this.manager.clients.size();
            Iterator iterator = this.manager.clients.keySet().iterator();

            while(iterator.hasNext()) {
                Object clientKey = iterator.next();
                if(this.manager.failures.containsKey(clientKey)) {
                    if(this.allClientsDone()) {
                        this.onConnectionSucceeded();
                    }
                } else {
                    clientsToConnect.add(this.manager.clients.get(clientKey));
                }
            }

            if(!clientsToConnect.isEmpty()) {
                this.pendingFutures.add(GacExecutors.EXECUTOR.submit(new ConnectionStateTask(this, clientsToConnect)));
            }

        }
    }

    public final void onConnectionSucceeded() {
        ApiClientMultiplexer multiplexer = this.manager;
        // The state swap and the signal to waiting threads happen under the manager's lock, so a
        // waiter wakes only after the new state is installed.
        multiplexer.lock.lock();

        try {
            multiplexer.callbacks.cancelResume();
            multiplexer.state = new DisconnectedState(multiplexer);
            multiplexer.state.onConnecting();
            multiplexer.condition.signalAll();
        } finally {
            multiplexer.lock.unlock();
        }

        GacExecutors.EXECUTOR.execute(new NotificationCancelRunnable(this));
        if(this.apiClient != null) {
            // The account is delivered only when sign-in was requested, and it must be non-null by
            // then; the sign-in client is disconnected afterward without flushing.
            if(this.signInRequested) {
                AccountProvider account = this.signInAccount;
                Preconditions2.checkNotNull(account);
                this.apiClient.onResult(account, this.accountRequired);
            }

            this.disconnectClient(false);
        }

        // Clients recorded as failed are disconnected, so only the successful ones stay connected.
        Iterator iterator = this.manager.failures.keySet().iterator();

        while(iterator.hasNext()) {
            ApiClient client = this.manager.clients.get(iterator.next());
            Preconditions2.checkNotNull(client);
            client.disconnect();
        }

        Bundle connectionHint;
        // An empty bundle is reported as a null hint.
        if(this.extras.isEmpty()) {
            connectionHint = null;
        } else {
            connectionHint = this.extras;
        }

        this.manager.connectionCallbacks.onConnected(connectionHint);
    }

    /**
     * Ends the sign-in wait with an empty scope set. Each auto-managed sign-in client that has not
     * already failed is marked failed with code 17, and existing results are not overwritten.
     */
    public final void onSessionUpdated() {
        this.needsSignIn = false;
        this.manager.callbacks.scopes = Collections.emptySet();
        Iterator iterator = this.signedInClients.iterator();

        while(iterator.hasNext()) {
            TypeHolder clientKey = (TypeHolder)iterator.next();
            if(!this.manager.failures.containsKey(clientKey)) {
                Map failures = this.manager.failures;
                ConnectionResult result = new ConnectionResult(17, null);
                ((HashMap<TypeHolder, ConnectionResult>)failures).put(clientKey, result);
            }
        }

    }

    @Override
    public final void onConnecting() {
        // All per-attempt flags are reset, so a repeated attempt starts from a clean state.
        // signedInClients is not cleared here.
        this.manager.failures.clear();
        this.needsSignIn = false;
        this.failureResult = null;
        this.connectingPhase = 0;
        this.canSignIn = true;
        this.sessionChanged = false;
        this.signInRequested = false;
        HashMap<ApiClient, ServiceBindingListener> listeners = new HashMap<>();
        Iterator iterator = this.requestedClients.keySet().iterator();

        while(iterator.hasNext()) {
            Api<?> api = (Api)iterator.next();
            ApiClient client = this.manager.clients.get(api.clientKey);
            Preconditions2.checkNotNull(client);
            api.clientBuilder.getClass();
            boolean autoManage = this.requestedClients.get(api);
            // Any requiring-sign-in client that is not auto-managed turns canSignIn off.
            if(client.requiresSignIn()) {
                this.needsSignIn = true;
                if(autoManage) {
                    Set signedIn = this.signedInClients;
                    ClientBuilder2 clientKey = api.clientKey;
                    signedIn.add(clientKey);
                } else {
                    this.canSignIn = false;
                }
            }

            listeners.put(client, new ServiceBindingListener<Object>(this, api, autoManage));
        }

        if(this.needsSignIn) {
            Preconditions2.checkNotNull(this.clientSettings);
            Preconditions2.checkNotNull(this.clientFactory);
            // The settings are tagged with the identity hash of the manager's callbacks object
            // before the sign-in client is built.
            this.clientSettings.clientIdentity = System.identityHashCode(this.manager.callbacks);
            ApiClientCallbacks clientCallbacks = new ApiClientCallbacks(this);
            ApiBuilder factory = this.clientFactory;
            Context context = this.context;
            Looper looper = this.manager.callbacks.looper;
            ClientSettings settings = this.clientSettings;
            // The same ApiClientCallbacks object is passed for both callback parameters of the
            // factory.
            this.apiClient = (ClientEventSink) factory.build(context, looper, settings, settings.options, clientCallbacks, clientCallbacks);
        }

        this.pendingCount = this.manager.clients.size();
        this.pendingFutures.add(GacExecutors.EXECUTOR.submit(new ClientConnectTask(this, listeners)));
    }

    /**
     * A suspension during connecting fails the whole attempt with code 8.
     */
    @Override
    public final void onConnectionSuspended(int cause) {
        this.failConnection(new ConnectionResult(8, null));
    }

    /**
     * Unlike failConnection, this flushes the sign-in client, passes null to setFailedState, sends
     * no failure callback, and always reports success.
     */
    @Override
    public final boolean abort() {
        ArrayList futures = this.pendingFutures;
        int size = futures.size();

        int index;
        for (index = 0; index < size; ++index) {
            Object future = futures.get(index);
            ((Future) future).cancel(true);
        }

        this.pendingFutures.clear();
        this.disconnectClient(true);
        this.manager.setFailedState(null);
        return true;
    }

    @Override
    public final void onClientFailure(ConnectionResult result, Api<?> ApiProxy, boolean oom) {
        // The result is recorded first, then counted, so allClientsDone sees it as the stored
        // failure.
        if(this.checkPhase(1)) {
            this.recordResult(result, ApiProxy, oom);
            if(this.allClientsDone()) {
                this.onConnectionSucceeded();
            }

        }
    }

    @Override
    public final <A, T extends ApiCall<? extends StatusResult, A>> T execute(T call) {
        // Calls cannot be executed while connecting; every attempt throws.
        throw new IllegalStateException("");
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        // The hints of all connected clients are merged into one bundle before the count-down.
        if(this.checkPhase(1)) {
            if(connectionHint != null) {
                this.extras.putAll(connectionHint);
            }

            if(this.allClientsDone()) {
                this.onConnectionSucceeded();
            }

        }
    }
}
