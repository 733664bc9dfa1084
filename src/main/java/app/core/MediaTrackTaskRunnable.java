/*
 * Runnable that, when run, calls ThreadedPlayer.invokeSuperPrepare with its stored player and
 * request.
 */
package app.core;

public final class MediaTrackTaskRunnable implements Runnable {
    public final ThreadedPlayer self;
    public final PlayRequest request;

    public MediaTrackTaskRunnable(final ThreadedPlayer self, final PlayRequest request) {
        this.self = self;
        this.request = request;
    }

    @Override
    public final void run() {
        ThreadedPlayer.invokeSuperPrepare(this.self, this.request);
    }
}
