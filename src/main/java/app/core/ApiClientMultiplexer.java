/*
 * Routes API calls and connection events for a set of clients through a ConnectionState object
 * that can be swapped: execute prepares a call and hands it to the current state, and the three
 * client callbacks forward to the state while holding the shared lock. The state starts as
 * InitialConnectionState, and setFailedState replaces it with a fresh one under the lock and then
 * signals condition. Each ApiCallbackRegistrar passed in is pointed back at this object, and
 * postCallback queues ClientTask objects on a ClientTaskHandler bound to the given looper.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

public final class ApiClientMultiplexer implements DebuggableService, ClientListener {

    public final Context context;
    public final Lock lock;
    public final Condition condition;

    public final PlayServicesHelper availability;
    public final ClientSettings clientSettings;

    /**
     * The keys of this map drive dump; each api must have a client under its clientKey in clients,
     * or checkNotNull throws.
     */
    public final Map<Api<?>, Boolean> clientOptional;
    public final Map<ApiClientKey<?>, ApiClient> clients;
    public final ApiBuilder<? extends ClientEventSink, DefaultKey> clientBuilder;
    public final ClientTaskHandler handler;

    /**
     * Per-client failures, cleared only when the state's start() returns true.
     */
    public final Map<ApiClientKey<?>, ConnectionResult> failures = new HashMap<>();
    public final GoogleClientImpl connectionClient;
    public final ConnectionCallbacks connectionCallbacks;

    /**
     * Volatile, so start, execute and isRunning, which read it without the lock, see the latest
     * state swapped in under the lock.
     */
    public volatile ConnectionState state;
    public int generation;

    public ApiClientMultiplexer(
        Context context,
        GoogleClientImpl connectionClient,
        Lock lock,
        Looper looper,
        GoogleApiAvailability googleApiAvailability,
        Map clients,
        ClientSettings clientSettings,
        Map clientOptional,
        ApiBuilder clientBuilder,
        ArrayList callbackRegistrars,
        ConnectionCallbacks connectionCallbacks
    ) {
        this.context = context;
        this.lock = lock;
        this.availability = googleApiAvailability;
        this.clients = clients;
        this.clientSettings = clientSettings;
        this.clientOptional = clientOptional;
        this.clientBuilder = clientBuilder;
        this.connectionClient = connectionClient;
        this.connectionCallbacks = connectionCallbacks;

        for (int i = 0, len = callbackRegistrars.size(); i < len; ++i) {
            ((ApiCallbackRegistrar) callbackRegistrars.get(i)).callbackTarget = this;
        }

        this.handler = new ClientTaskHandler(this, looper);
        this.condition = lock.newCondition();
        this.state = new InitialConnectionState(this);
    }

    @Override
    public final void start() {
        // Old failures are discarded only when the state reports that starting began.
        if (state.start()) {
            failures.clear();
        }
    }

    @Override
    public final void stop() {
        // NO-OP
    }

    @Override
    public final void destroy() {
        state.release();
    }

    @Override
    public final boolean isRunning() {
        return state instanceof DisconnectedState;
    }

    @Override
    public final boolean register(ClientConnectionListener action) {
        return false;
    }

    @Override
    public final <A, T extends ApiCall<? extends StatusResult, A>> T execute(T call) {
        // The call is prepared before the state sees it, whichever state is current.
        call.prepare();
        return state.execute(call);
    }

    @Override
    public final void dump(String label, FileDescriptor fd, PrintWriter writer, String[] args) {
        // Each client dump is indented two spaces deeper than the header lines.
        String extraLabel = String.valueOf(label).concat("  ");
        writer.append(label).append("mState=").println(state);

        for (Api<?> api : clientOptional.keySet()) {
            writer.append(label).append(api.name).println(":");
            ApiClient client = clients.get(api.clientKey);
            ParcelGuard.checkNotNull(client);

            client.dump(extraLabel, writer);
        }
    }

    /**
     * Replaces the state with a fresh InitialConnectionState and enters it under the lock, then
     * wakes every waiter.
     */
    public final void setFailedState(ConnectionResult result) {
        lock.lock();

        try {
            state = new InitialConnectionState(this);
            // The new state is entered before signalAll, so threads woken on condition find it
            // already entered.
            state.enter();
            condition.signalAll();
        } finally {
            lock.unlock();
        }
    }

    public final void postCallback(ClientTask task) {
        // The task travels as message 1 and runs later on the handler's looper rather than on the
        // caller's thread.
        Message obtainedMessage = handler.obtainMessage(1, task);
        handler.sendMessage(obtainedMessage);
    }

    @Override
    public final void onConnected(Bundle bundle) {
        // Each client callback takes the lock, so it cannot interleave with setFailedState
        // swapping the state.
        lock.lock();

        try {
            state.onConnected(bundle);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        lock.lock();
        try {
            state.onConnectionSuspended(cause);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void onClientFailure(
        ConnectionResult result,
        Api<?> apiOnly,
        boolean signInOnly
    ) {
        lock.lock();
        try {
            state.onClientFailure(result, apiOnly, signInOnly);
        } finally {
            lock.unlock();
        }
    }
}
