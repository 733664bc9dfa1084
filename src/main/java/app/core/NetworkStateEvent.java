/*
 * Immutable pair of the reporting monitor and the availability it found, both final and set once
 * in the constructor.
 */
package app.core;

/**
 * Posted on app.core.EventBus when NetworkStateMonitor learns whether the network is available.
 */
public final class NetworkStateEvent {
    public final NetworkStateMonitor monitor;
    public final AvailabilityState state;

    public NetworkStateEvent(NetworkStateMonitor monitor, AvailabilityState state) {
        this.monitor = monitor;
        this.state = state;
    }
}
