/*
 * Queued form of a texture frame update: passes the SurfaceTexture captured at post time to each
 * listener's onSurfaceTextureUpdated, without changing any holder state.
 */
package app.core;

import android.graphics.SurfaceTexture;

public final class TextureUpdatedTask implements Runnable {
    public final TextureViewListener listener;
    public final SurfaceTexture texture;

    public TextureUpdatedTask(TextureViewListener listener, SurfaceTexture texture) {
        this.listener = listener;
        this.texture = texture;
    }

    @Override
    public final void run() {
        for (SurfaceListener key : listener.holder.listeners.keySet()) {
            key.onSurfaceTextureUpdated(texture);
        }
    }
}
