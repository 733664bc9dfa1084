/*
 * The idle state of an ApiClientMultiplexer before any connection attempt: it reports itself as
 * connecting, ignores connection callbacks and refuses queued calls. connect() swaps the owner's
 * state for a ConnectingState built from the owner's settings, API flags, availability, client
 * builder, lock and context. disconnect() tears down every client the owner holds and then clears
 * the host's scopes.
 */
package app.core;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.Collections;

/**
 * A state in which isConnecting is always true and connection callbacks are ignored.
 */
public final class InitialConnectionState implements ConnectionState {
    /**
     * The multiplexer whose state, lock, condition, clients and host this state reads and
     * replaces; set once by the constructor.
     */
    public final ApiClientMultiplexer owner;

    @Override
    public final void connect() {
        ApiClientMultiplexer apiClientMultiplexer = this.owner;
        // The state is replaced and waiters are signalled under the lock, so threads waiting on
        // stateCondition see the new state.
        apiClientMultiplexer.lock.lock();
        try {
            // The new state is handed the owner's own lock object, so it is guarded by the same
            // lock that waiters on stateCondition use.
            apiClientMultiplexer.state = new ConnectingState(apiClientMultiplexer, apiClientMultiplexer.clientSettings, apiClientMultiplexer.apiFlags, apiClientMultiplexer.availability, apiClientMultiplexer.clientBuilder, apiClientMultiplexer.lock, apiClientMultiplexer.context);
            apiClientMultiplexer.state.disconnect();
            apiClientMultiplexer.stateCondition.signalAll();
        } finally {
            apiClientMultiplexer.lock.unlock();
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
    }

    @Override
    public final void disconnect() {
        // Walks the owner's client map values; with no clients, only the scope reset below has any
        // effect.
        for (ApiClient client : this.owner.clients.values()) {
            client.disconnect();
        }
        // Scopes are reset to empty only after every client has been disconnected.
        this.owner.host.scopes = Collections.emptySet();
    }

    @Override
    public final boolean isConnecting() {
        return true;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connRes, ApiDescriptor<?> api, boolean ignoreFailures) {
    }

    @Override
    public final <A, T extends ApiCall<? extends StatusResult, A>> T enqueue(T request) {
        // Requests cannot be queued in this state; this always throws IllegalStateException.
        throw new IllegalStateException("");
    }

    @Override
    public final void onConnected(Bundle connHint) {
    }

    public InitialConnectionState(ApiClientMultiplexer apiClientMultiplexer) {
        this.owner = apiClientMultiplexer;
    }
}
