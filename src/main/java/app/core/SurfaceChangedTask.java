/*
 * Queued form of SurfaceViewCallback's surface-created handling. When run on the dispatcher, it
 * fills in the holder's surface if it is still unset, signals the playback callback as ready, then
 * reports the holder's stored size to each listener.
 */
package app.core;

import android.view.SurfaceHolder;

public final class SurfaceChangedTask implements Runnable {
    public final SurfaceViewCallback owner;
    public final SurfaceHolder holder;

    public SurfaceChangedTask(SurfaceViewCallback owner, SurfaceHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // An existing surface is kept; only a missing one is taken from the SurfaceHolder.
        if (owner.holder.surface == null) {
            owner.holder.surface = holder.getSurface();
        }
        SurfaceLifecycleCallback playbackCallback = owner.holder.callback;
        if (playbackCallback != null) {
            playbackCallback.onReady();
        }
        for (SurfaceListener listener : owner.holder.listeners.keySet()) {
            listener.onSurfaceAvailable(owner.holder.width, owner.holder.height);
        }
    }
}
