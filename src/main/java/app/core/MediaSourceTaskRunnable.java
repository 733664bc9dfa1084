/*
 * Runnable that, when run, calls ThreadedPlayer.callSuperSetParams with its stored player and
 * session.
 */
package app.core;

public final class MediaSourceTaskRunnable implements Runnable {
    public final ThreadedPlayer self;
    public final PlaySession3 session;

    public MediaSourceTaskRunnable(final ThreadedPlayer self, final PlaySession3 session) {
        this.self = self;
        this.session = session;
    }

    @Override
    public final void run() {
        ThreadedPlayer.callSuperSetParams(this.self, this.session);
    }
}
