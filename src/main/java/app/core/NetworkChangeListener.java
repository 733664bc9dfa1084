package app.core;

/**
 * A listener NetworkStateMonitor keeps for network state changes.
 */
public interface NetworkChangeListener {
}
