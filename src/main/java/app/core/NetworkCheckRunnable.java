/*
 * When run, shows the network_lost state on the controller unless its network check has already
 * finished or the network is reachable from the activity's context.
 */
package app.core;

public final class NetworkCheckRunnable implements Runnable {
    public final RetentionDialogController view;

    public NetworkCheckRunnable(RetentionDialogController view) {
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (!this.view.networkCheckDone && !NetworkAvailability.isNetworkAvailable(this.view.activity.getContext())) {
            this.view.showWithParams("network_lost", "", false, false, true);
        }
    }
}
