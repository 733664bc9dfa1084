package app.core;

/**
 * A live source of the network state that NetworkStateUtils consults before detecting it itself
 * (NetworkStateMonitor is the one).
 */
public interface NetworkCallback {
}
