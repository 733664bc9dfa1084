/*
 * Runnable that, when run, calls ThreadedPlayer.invokeSuperRelease on its stored player.
 */
package app.core;

public final class MediaNoArgTaskRunnable implements Runnable {
    public final ThreadedPlayer self;

    public MediaNoArgTaskRunnable(final ThreadedPlayer self) {
        this.self = self;
    }

    @Override
    public final void run() {
        ThreadedPlayer.invokeSuperRelease(this.self);
    }
}
