/*
 * Runnable that, when run, calls ThreadedPlayer.invokeSuperStop on its stored player.
 */
package app.core;

public final class MediaStopTaskRunnable implements Runnable {
    public final ThreadedPlayer self;

    public MediaStopTaskRunnable(final ThreadedPlayer self) {
        this.self = self;
    }

    @Override
    public final void run() {
        ThreadedPlayer.invokeSuperStop(this.self);
    }
}
