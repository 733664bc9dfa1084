/*
 * Runnable that, when run, calls ThreadedPlayer.invokeSuperResetSurface with its stored player.
 * The constructor fixes the surface to null and the flag to true.
 */
package app.core;

import android.view.Surface;

public final class MediaSurfaceResetRunnable implements Runnable {
    public final ThreadedPlayer self;
    public final Surface surface;
    public final boolean flag;

    public MediaSurfaceResetRunnable(final ThreadedPlayer self) {
        this.self = self;
        this.surface = null;
        this.flag = true;
    }

    @Override
    public final void run() {
        ThreadedPlayer.invokeSuperResetSurface(this.self, this.surface, this.flag);
    }
}
