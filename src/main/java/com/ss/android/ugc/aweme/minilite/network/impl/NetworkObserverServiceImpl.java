/*
 * register adds the observer to a set and asks listen to set up a single platform default-network
 * callback. That callback posts each return or loss to the main looper, where dispatch calls every
 * observer registered at that moment. The callback is created once and stays registered for the
 * life of this object, even after the last observer leaves.
 */
package com.ss.android.ugc.aweme.minilite.network.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

import app.core.NetworkObserver;

import com.ss.android.ugc.aweme.minilite.network.api.INetworkObserverService;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Watches the default network through ConnectivityManager once the first observer registers, and
 * passes each loss and return on to every registered observer, on the main thread.
 */
public final class NetworkObserverServiceImpl implements INetworkObserverService {
    /**
     * A copy-on-write set: adding an observer twice keeps one entry. Because dispatch iterates a
     * snapshot, observers may unregister themselves while being notified.
     */
    public final CopyOnWriteArraySet<NetworkObserver> observers = new CopyOnWriteArraySet<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public ConnectivityManager.NetworkCallback networkCallback;

    @Override
    public void register(NetworkObserver observer) {
        if (observer == null) {
            return;
        }
        observers.add(observer);
        listen(observer.config.application);
    }

    @Override
    public void unregister(NetworkObserver observer) {
        observers.remove(observer);
    }

    /** Registers the platform callback once, with the context of the first observer that has one. */
    public synchronized void listen(Context context) {
        // Checked under the lock, so two threads registering first at the same time still create
        // only one callback. A null context postpones listening until a later observer brings one.
        if (networkCallback != null || context == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return;
        }
        ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // The platform calls this on its own thread; posting hands each event to the main
                // thread in arrival order.
                mainHandler.post(() -> dispatch(true));
            }

            @Override
            public void onLost(Network network) {
                mainHandler.post(() -> dispatch(false));
            }
        };
        manager.registerDefaultNetworkCallback(callback);
        networkCallback = callback;
    }

    public void dispatch(boolean available) {
        for (NetworkObserver observer : observers) {
            observer.onNetworkChanged(available);
        }
    }
}
