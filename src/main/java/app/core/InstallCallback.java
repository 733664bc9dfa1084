/*
 * Handles split-install start and cancel callbacks. Each one releases this callback's TaskSource
 * from the install client's connection and then logs the session id. Both ignore the Bundle
 * argument.
 */
package app.core;

import android.os.Bundle;

public class InstallCallback extends InstallCallbackBase {

    public final SplitInstallClient installManager;
    public final TaskSource callback;

    public InstallCallback(SplitInstallClient installManager, TaskSource callback) {
        this.installManager = installManager;
        this.callback = callback;
    }

    @Override
    public void onStartInstall(int sessionId, Bundle unused) {
        this.installManager.connection.release(this.callback);
        SplitInstallClient.LOG.info("onStartInstall(%d)", sessionId);
    }

    @Override
    public void onCancelInstall(int sessionId, Bundle unused) {
        this.installManager.connection.release(this.callback);
        SplitInstallClient.LOG.info("onCancelInstall(%d)", sessionId);
    }
}
