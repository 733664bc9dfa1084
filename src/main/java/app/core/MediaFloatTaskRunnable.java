/*
 * Runnable that, when run, calls ThreadedPlayer.invokeSuperSetSpeed with its stored player and
 * float value.
 */
package app.core;

public final class MediaFloatTaskRunnable implements Runnable {
    public final ThreadedPlayer self;
    public final float value;

    public MediaFloatTaskRunnable(final ThreadedPlayer self, final float value) {
        this.self = self;
        this.value = value;
    }

    @Override
    public final void run() {
        ThreadedPlayer.invokeSuperSetSpeed(this.self, this.value);
    }
}
