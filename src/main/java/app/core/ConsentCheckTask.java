/*
 * Runnable that marks the landing ready, then consumes NujSwipeGate's pending state unless consent
 * should be shown at the "post" point.
 */
package app.core;

public final class ConsentCheckTask implements Runnable {
    public final AppSession session;

    public ConsentCheckTask(AppSession session) {
        this.session = session;
    }

    @Override
    public final void run() {
        NujSwipeGate.onLandingReady();
        if (ConsentController.shouldShowConsent(session, "post") != true) {
            NujSwipeGate.consumePending();
        }
    }
}
