/*
 * Runnable that, when run, calls ThreadedPlayer.invokeSuperPrepareAsync with its stored player and
 * request.
 */
package app.core;

public final class MediaTrackTaskAltRunnable implements Runnable {
    public final ThreadedPlayer self;
    public final PlayRequest session;

    public MediaTrackTaskAltRunnable(final ThreadedPlayer self, final PlayRequest session) {
        this.self = self;
        this.session = session;
    }

    @Override
    public final void run() {
        ThreadedPlayer.invokeSuperPrepareAsync(this.self, this.session);
    }
}
