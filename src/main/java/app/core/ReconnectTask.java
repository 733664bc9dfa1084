/*
 * Posted by DisconnectedState.execute after a DeadObjectException. When run, it reports a
 * suspension with cause 1, which moves the manager to its failed state and notifies the callbacks.
 */
package app.core;

public final class ReconnectTask extends ClientTask {
    public final DisconnectedState disconnectedState;

    public ReconnectTask(DisconnectedState disconnectedState, ConnectionState state) {
        super(state);
        this.disconnectedState = disconnectedState;
    }

    @Override
    public final void execute() {
        this.disconnectedState.onConnectionSuspended(1);
    }
}
