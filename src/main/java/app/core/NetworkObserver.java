/*
 * Reads config.listener at each change rather than caching it, so a listener set or replaced after
 * construction is used, and a null listener drops the event.
 */
package app.core;

/**
 * One registration with the network observer service: hands each network change to the
 * listener of its config (onResume when the network is lost, onPause when it is back).
 */
public final class NetworkObserver {
    public final NetworkConfig config;

    public NetworkObserver(NetworkConfig config) {
        this.config = config;
    }

    public void onNetworkChanged(boolean available) {
        NetworkStateListener listener = config.listener;
        if (listener == null) {
            return;
        }
        if (available) {
            listener.onPause();
        } else {
            listener.onResume();
        }
    }
}
