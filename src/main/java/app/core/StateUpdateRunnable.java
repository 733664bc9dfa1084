/*
 * Detects the network type of a ConnectionTypeMonitor again and stores it in the monitor's
 * currentType field when it differs from the recorded value.
 */
package app.core;

public final class StateUpdateRunnable extends ExecutorTask {
    public final ConnectionTypeMonitor owner;

    public StateUpdateRunnable(final ConnectionTypeMonitor owner) {
        super(null);
        this.owner = owner;
    }

    @Override
    public final void run() {
        final NetworkType newType = owner.detectNetworkType();
        if (owner.currentType != newType) {
            owner.currentType = newType;
        }
    }
}
