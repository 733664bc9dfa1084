/*
 * Declares subscription to notices of network loss and return; the implementation decides the
 * thread and timing of delivery.
 */
package com.ss.android.ugc.aweme.minilite.network.api;

import app.core.NetworkObserver;

/**
 * Tells registered observers when the device network is lost and when it is back.
 */
public interface INetworkObserverService {
    /** Registering the same observer twice keeps one registration. */
    void register(NetworkObserver observer);

    void unregister(NetworkObserver observer);
}
