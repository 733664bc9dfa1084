/*
 * Task run against a ConnectingState that reports a binding result to its ClientRequest; the
 * result is always a ConnectionResult with code 16 and no resolution.
 */
package app.core;

import com.google.android.gms.common.ConnectionResult;

public final class ErrorCallbackTask extends ClientTask {
    public final ClientRequest listener;

    public ErrorCallbackTask(ConnectingState connectingState, ClientRequest clientRequest) {
        super(connectingState);
        this.listener = clientRequest;
    }

    @Override
    public final void execute() {
        this.listener.reportBinding(new ConnectionResult(16, null));
    }
}
