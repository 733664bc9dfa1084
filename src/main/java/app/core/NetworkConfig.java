/*
 * Plain mutable holder with public fields, so nothing is validated and either field may be null
 * until set.
 */
package app.core;

import android.content.Context;

/**
 * What a NetworkObserver is built from: the context it watches the network with and the listener
 * that hears the network go and come back.
 */
public final class NetworkConfig {
    public Context application;
    public NetworkStateListener listener;
}
