/*
 * Runnable that, when run, calls ThreadedPlayer.invokeSuperResume on its stored player.
 */
package app.core;

public final class MediaNoArgTaskAltRunnable implements Runnable {
    public final ThreadedPlayer self;

    public MediaNoArgTaskAltRunnable(final ThreadedPlayer self) {
        this.self = self;
    }

    @Override
    public final void run() {
        ThreadedPlayer.invokeSuperResume(this.self);
    }
}
