/*
 * Two callbacks with no arguments, and the caller decides which one fires for each network change.
 */
package app.core;

/**
 * Hears the network state a NetworkObserver reports: onResume when the network is lost, onPause when
 * it is back (the feed controller shows its offline state, the For You page retries its load).
 */
public interface NetworkStateListener {
    void onResume();

    void onPause();
}
