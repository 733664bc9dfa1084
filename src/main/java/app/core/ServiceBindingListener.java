/*
 * Takes a service binding result for one Api and feeds it into a ConnectingState that is held only
 * weakly, so once that state is collected the report does nothing.
 */
package app.core;

import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.lang.ref.WeakReference;

public final class ServiceBindingListener implements ClientRequest {
    public final WeakReference<ConnectingState> callbackRef;
    public final Api<?> request;
    public final boolean autoManage;

    public ServiceBindingListener(ConnectingState connectingState, Api<?> api, boolean autoManage) {
        this.callbackRef = new WeakReference<>(connectingState);
        this.request = api;
        this.autoManage = autoManage;
    }

    @Override
    public final void reportBinding(ConnectionResult connectionResult) {
        ConnectingState connectingState = this.callbackRef.get();
        if (connectingState == null) {
            return;
        }
        // This must run on the API client's looper thread; checkState fails on any other thread.
        Preconditions2.checkState("onReportServiceBinding must be called on the GoogleApiClient handler thread", Looper.myLooper() == connectingState.manager.apiClient.looper);
        // The lock is released in finally, even if recording or connecting throws.
        connectingState.lock.lock();
        try {
            // Results count only while the state is in phase 0. A result whose LD() is false is
            // recorded with this Api and its autoManage flag, and once every client is done the
            // clients are connected.
            if (connectingState.checkPhase(0)) {
                if (!connectionResult.LD()) {
                    connectingState.recordResult(connectionResult, this.request, this.autoManage);
                }
                if (connectingState.allClientsDone()) {
                    connectingState.connectClients();
                }
            }
        } finally {
            connectingState.lock.unlock();
        }
    }
}
