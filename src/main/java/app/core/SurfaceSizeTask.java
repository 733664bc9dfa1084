/*
 * Queued form of a SurfaceView size change: stores the new width and height on the holder, then
 * notifies each listener.
 */
package app.core;

public final class SurfaceSizeTask implements Runnable {
    public final SurfaceViewCallback owner;
    public final int width;
    public final int height;

    public SurfaceSizeTask(SurfaceViewCallback owner, int width, int height) {
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        // The size is stored first so that later surface-available notifications, which read
        // holder.width and holder.height, report it.
        owner.holder.width = width;
        owner.holder.height = height;
        for (SurfaceListener listener : owner.holder.listeners.keySet()) {
            listener.onSurfaceSizeChanged(width, height);
        }
    }
}
