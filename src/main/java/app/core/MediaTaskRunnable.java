/*
 * Runnable that, when run, calls ThreadedPlayer.invokeSuperPause on its stored player.
 */
package app.core;

public final class MediaTaskRunnable implements Runnable {
    public final ThreadedPlayer self;

    public MediaTaskRunnable(final ThreadedPlayer self) {
        this.self = self;
    }

    @Override
    public final void run() {
        ThreadedPlayer.invokeSuperPause(this.self);
    }
}
