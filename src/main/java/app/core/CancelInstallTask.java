/*
 * Sends a cancel request for one install session to the bound split-install service and routes the
 * outcome to a task completion source. The request carries the session id, a bundle with a version
 * code and a callback built from the client and the source. If the remote call throws
 * RemoteException, the task logs it and fails the source instead.
 */
package app.core;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public final class CancelInstallTask extends SplitRunnable {
    public final SplitInstallClient client;
    public final int sessionId;
    public final TaskCompletionSource taskSource;

    public CancelInstallTask(
      final SplitInstallClient client,
      final TaskCompletionSource taskSource,
      final int sessionId,
      final TaskCompletionSource successListener
    ) {
        super(taskSource);
        this.client = client;
        this.sessionId = sessionId;
        this.taskSource = successListener;
    }

    @Override
    public final void execute() {
        try {
            // The binder is read from the client's service connection when the task runs, not when
            // it is built, and is cast to SplitInstallServiceBinder below.
            final IInterface binder = client.service.binder;
            final Bundle bundle = new Bundle();
            bundle.putInt("playcore_version_code", 11004);
            ((SplitInstallServiceBinder) binder).cancelInstall(
              client.packageName,
              this.sessionId,
              bundle,
              new SplitInstallCallback(client, this.taskSource)
            );
        } catch (final RemoteException e) {
            SplitInstallClient.logger.error("cancelInstall(%d)", this.sessionId);
            // The checked RemoteException is wrapped in a RuntimeException, so that is the failure
            // the waiting Task reports.
            this.taskSource.setException(new RuntimeException(e));
        }
    }
}
