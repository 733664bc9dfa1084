/*
 * Sets the play handler's refresh timeout and queues message 12, unless the session is releasing
 * or released.
 */
package app.core;

public final class RefreshTimeoutTask implements Runnable {
    public final PlaySession session;

    public RefreshTimeoutTask(PlaySession session) {
        this.session = session;
    }

    @Override
    public final void run() {
        if (!this.session.isReleased && !this.session.isReleasing) {
            PlaySessionHandler sessionHandler = this.session.messageHandler;
            int defaultTimeout = 300;
            // The timeout is the larger of 300 and the flag: a flag of 200 gives 300, and a flag
            // of 500 gives 500.
            int configTimeout = ((Number) PlayerFlags.refreshTimeoutMs.getValue()).intValue();
            if (defaultTimeout < configTimeout) {
                defaultTimeout = configTimeout;
            }
            sessionHandler.refreshTimeout = defaultTimeout;
            this.session.messageHandler.sendEmptyMessage(12);
        }
    }
}
