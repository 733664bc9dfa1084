/*
 * Queued form of surface destruction: notifies the playback callback, then every listener, and
 * clears the holder's surface last.
 */
package app.core;

public final class SurfaceDestroyTask implements Runnable {
    public final SurfaceViewCallback owner;

    public SurfaceDestroyTask(SurfaceViewCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        SurfaceLifecycleCallback playbackCallback = owner.holder.callback;
        if (playbackCallback != null) {
            playbackCallback.onRelease();
        }
        for (SurfaceListener listener : owner.holder.listeners.keySet()) {
            listener.onSurfaceDestroyed();
        }
        // The surface is cleared after the notifications, so callbacks can still read it while
        // they release.
        owner.holder.surface = null;
    }
}
