/*
 * Runnable that, when run, calls ThreadedPlayer.invokeSuperSetSurface with its stored player and
 * surface.
 */
package app.core;

import android.view.Surface;

public final class MediaSurfaceTaskRunnable implements Runnable {
    public final ThreadedPlayer self;
    public final Surface surface;

    public MediaSurfaceTaskRunnable(final ThreadedPlayer self, final Surface surface) {
        this.self = self;
        this.surface = surface;
    }

    @Override
    public final void run() {
        ThreadedPlayer.invokeSuperSetSurface(this.self, this.surface);
    }
}
