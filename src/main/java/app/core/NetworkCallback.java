package app.core;

/**
 * A live source of the network state that NetworkUtils2 consults before detecting it itself
 * (NetworkStateMonitor is the one).
 */
public interface NetworkCallback {
}
