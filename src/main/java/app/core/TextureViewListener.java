/*
 * Each SurfaceTextureListener callback either posts a matching task (TextureAvailableTask,
 * TextureDestroyTask, TextureSizeChangedTask, TextureUpdatedTask) to PlayerMessageDispatcher when
 * the dispatch flag is on, or does the same work inline. autoRelease decides who owns the texture.
 * When it is set, the holder keeps the SurfaceTexture, destruction skips the playback release
 * callback and leaves the references in place, and the destroy callback returns false.
 */
package app.core;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.bytedance.bpea.transmit.hook.HandlerHook;
import com.ss.android.ugc.aweme.simkit.impl.player.TextureViewHolder;

import java.util.Objects;

/**
 * 监听 TextureView 的 SurfaceTexture 生命周期与尺寸变化，通知 holder 的回调和监听者。
 */
public final class TextureViewListener implements TextureView.SurfaceTextureListener {
    public final TextureViewHolder holder;
    /**
     * When true, the holder keeps the SurfaceTexture and its surface outlives destruction. When
     * false, destruction clears both and reports release to the playback callback.
     */
    public final boolean autoRelease;
    /**
     * View that the post-destroy holder release task is posted to.
     */
    public final TextureViewWrapper playerCallbackHost;

    public TextureViewListener(TextureViewHolder holder, boolean autoRelease, TextureViewWrapper playerCallbackHost) {
        this.holder = holder;
        this.autoRelease = autoRelease;
        this.playerCallbackHost = playerCallbackHost;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Objects.toString(surface);
        if (PlayerFeatureFlags.isDispatchEnabled()) {
            //通过msg通知到资源使用方
            PlayerMessageDispatcher.INS.post(new TextureAvailableTask(this, surface, width, height));
        } else {
            // The texture is wrapped in a Surface only when the holder has none, so a repeated
            // availability event reuses the first Surface.
            if (this.holder.surface == null) {
                this.holder.surface = new Surface(surface);
            }
            if (autoRelease) {
                holder.surfaceTexture = surface;
            }
            SurfaceLifecycleCallback callback = holder.callback;
            if (callback != null) {
                callback.onReady();
            }
            for (SurfaceListener listener : holder.listeners.keySet()) {
                listener.onSurfaceAvailable(width, height);
            }
        }
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Objects.toString(surface);
        // With dispatch on, the posted task does the notifying and also posts the holder release
        // itself.
        if (PlayerFeatureFlags.isDispatchEnabled()) {
            PlayerMessageDispatcher.INS.post(new TextureDestroyTask(this));
        } else {
            SurfaceLifecycleCallback callback = holder.callback;
            if (callback != null && !autoRelease) {
                callback.onRelease();
            }
            for (SurfaceListener listener : holder.listeners.keySet()) {
                listener.onSurfaceDestroyed();
            }
            if (!autoRelease) {
                holder.surface = null;
                holder.surfaceTexture = null;
            }
            // Holder release goes through a post to playerCallbackHost instead of running inline.
            HandlerHook.viewPost(playerCallbackHost, new TextureDestroyPostTask(this));
        }
        // 返回 false 时 SurfaceTexture 由本方保留并自行释放
        return !autoRelease;

    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // Size changes are only forwarded; no width or height is stored on the holder.
        if (PlayerFeatureFlags.isDispatchEnabled()) {
            PlayerMessageDispatcher.INS.post(new TextureSizeChangedTask(this, width, height));
        } else {
            for (SurfaceListener listener : holder.listeners.keySet()) {
                listener.onSurfaceSizeChanged(width, height);
            }
        }
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // With dispatch on, each frame update becomes its own posted task that carries this
        // texture.
        if (PlayerFeatureFlags.isDispatchEnabled()) {
            PlayerMessageDispatcher.INS.post(new TextureUpdatedTask(this, surface));
        } else {
            for (SurfaceListener listener : holder.listeners.keySet()) {
                listener.onSurfaceTextureUpdated(surface);
            }
        }
    }

}
