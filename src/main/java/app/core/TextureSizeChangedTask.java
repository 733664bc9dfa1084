/*
 * Queued form of a texture size change: forwards the new width and height to every registered
 * listener. Unlike the SurfaceView path, nothing is stored on the holder.
 */
package app.core;

public final class TextureSizeChangedTask implements Runnable {
    public final TextureViewListener listener;
    public final int width;
    public final int height;

    public TextureSizeChangedTask(TextureViewListener listener, int width, int height) {
        this.listener = listener;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        for (SurfaceListener key : listener.holder.listeners.keySet()) {
            key.onSurfaceSizeChanged(width, height);
        }
    }
}
