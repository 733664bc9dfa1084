/*
 * Queued form of texture destruction. When autoRelease is set, it skips the playback release
 * callback and keeps the surface and texture references. Listeners are always notified. Finally it
 * posts a TextureDetachPostTask to the view, which releases the holder.
 */
package app.core;

import com.bytedance.bpea.transmit.hook.HandlerHook;

public final class TextureDestroyTask implements Runnable {
    public final TextureViewListener listener;

    public TextureDestroyTask(TextureViewListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        SurfaceLifecycleCallback playbackCallback = listener.holder.callback;
        if (playbackCallback != null && !listener.autoRelease) {
            playbackCallback.onRelease();
        }
        for (SurfaceListener key : listener.holder.listeners.keySet()) {
            key.onSurfaceDestroyed();
        }
        if (!listener.autoRelease) {
            listener.holder.surface = null;
            listener.holder.surfaceTexture = null;
        }
        HandlerHook.viewPost(listener.playerCallbackHost, new TextureDetachPostTask(this));
    }
}
