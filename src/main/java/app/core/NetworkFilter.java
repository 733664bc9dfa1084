/*
 * A ModuleFilter that matches whenever NetworkTypeUtils finds no network type, and then hands out
 * a shared NoOpAction. onStart registers a default-network callback and onStop removes it.
 * Callback events are posted to the main thread, where changed compares them with the last known
 * state and notifies the listener only on a real transition.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

/**
 * Holds module installs while there is no network. While started it follows the default network
 * and, on the main thread, tells its listener when the network comes back (triggered) or goes
 * (interrupted).
 */
public final class NetworkFilter extends ModuleFilter {
    private final BaseAction action = new NoOpAction(NoOpReason.NO_NETWORK);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ConnectivityManager.NetworkCallback callback;
    private volatile boolean connected;

    @Override
    public BaseAction getAction() {
        return action;
    }

    @Override
    public boolean matches(ModuleRequest module) {
        // An empty type string means there is no network, so the filter applies.
        return NetworkTypeUtils.getNetworkType().isEmpty();
    }

    @Override
    public synchronized void onStart() {
        // A second onStart while a callback is registered does nothing, so at most one callback is
        // registered.
        if (callback != null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) AppContextManager.application.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return;
        }
        // The state is seeded before registering, so the immediate onAvailable for an already
        // present network matches it and is ignored rather than reported as a return.
        connected = !NetworkTypeUtils.getNetworkType().isEmpty();
        callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // Callbacks arrive off the main thread. Posting moves every change onto the main
                // looper, so changed runs one at a time there.
                mainHandler.post(() -> changed(true));
            }

            @Override
            public void onLost(Network network) {
                mainHandler.post(() -> changed(false));
            }
        };
        try {
            manager.registerDefaultNetworkCallback(callback);
        } catch (RuntimeException e) {
            // Clearing the field on failure lets a later onStart try to register again.
            callback = null;
        }
    }

    @Override
    public synchronized void onStop() {
        if (callback == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) AppContextManager.application.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            if (manager != null) {
                manager.unregisterNetworkCallback(callback);
            }
        } catch (RuntimeException ignored) {
        }
        // The field is cleared even if unregistering failed, so the next onStart registers afresh.
        callback = null;
    }

    private void changed(boolean nowConnected) {
        if (nowConnected == connected) {
            return;
        }
        connected = nowConnected;
        // The listener is read once into a local, so the null check and the call use the same
        // listener.
        FilterListener l = listener;
        if (l == null) {
            return;
        }
        if (nowConnected) {
            l.onFilterTriggered(this);
        } else {
            l.onFilterInterrupt(this);
        }
    }
}
