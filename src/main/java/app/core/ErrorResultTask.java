/*
 * Task that fails a connection with the stored ConnectionResult. It reads connectingState from the
 * owning ClientConnectTask at execution time, not from the state handed to the superclass
 * constructor.
 */
package app.core;

import com.google.android.gms.common.ConnectionResult;

public final class ErrorResultTask extends ClientTask {
    public final ClientConnectTask owner2;
    public final ConnectionResult result;

    public ErrorResultTask(ClientConnectTask clientConnectTask, ConnectingState connectingState, ConnectionResult connectionResult) {
        super(connectingState);
        this.owner2 = clientConnectTask;
        this.result = connectionResult;
    }

    @Override
    public final void execute() {
        this.owner2.connectingState.failConnection(this.result);
    }
}
