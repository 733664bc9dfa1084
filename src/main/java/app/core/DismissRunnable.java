/*
 * A posted task that dismisses its LoadingPopup; LoadingPopup.dismiss removes it from the handler
 * if it is still pending.
 */
package app.core;

public final class DismissRunnable implements Runnable {
    public final LoadingPopup host;

    public DismissRunnable(LoadingPopup host) {
        this.host = host;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.host.dismiss();
    }
}
