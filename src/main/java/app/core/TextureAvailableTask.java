/*
 * Queued form of TextureViewListener's texture-available handling. When run, it wraps the
 * SurfaceTexture in a new Surface if the holder has none, and keeps the texture on the holder when
 * autoRelease is set. It then signals the playback callback as ready and reports the given size to
 * each listener.
 */
package app.core;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.ss.android.ugc.aweme.simkit.impl.player.TextureViewHolder;

public final class TextureAvailableTask implements Runnable {
    public final TextureViewListener listener;
    public final SurfaceTexture texture;
    public final int width;
    public final int height;

    public TextureAvailableTask(TextureViewListener listener, SurfaceTexture texture, int width, int height) {
        this.listener = listener;
        this.texture = texture;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        // An existing surface is reused, so a second availability event does not create another
        // Surface for the same holder.
        if (listener.holder.surface == null) {
            TextureViewHolder holder = listener.holder;
            holder.surface = new Surface(texture);
        }
        if (listener.autoRelease) {
            listener.holder.surfaceTexture = texture;
        }
        SurfaceLifecycleCallback playbackCallback = listener.holder.callback;
        if (playbackCallback != null) {
            playbackCallback.onReady();
        }
        for (SurfaceListener key : listener.holder.listeners.keySet()) {
            key.onSurfaceAvailable(width, height);
        }
    }
}
