/*
 * Each SurfaceHolder callback runs optional debug logging, then rebinds any SurfaceControlSession
 * registered for the surface when SurfaceControl is supported, then notifies the holder's playback
 * callback and listeners. With the dispatch flag on, the notification is posted to
 * PlayerMessageDispatcher as a SurfaceChangedTask, SurfaceDestroyTask or SurfaceSizeTask;
 * otherwise the same work runs inline on the calling thread. surfaceCreated also records the
 * surface in SurfaceRegistry so it can be mapped back to its SurfaceHolder and wrapper.
 */
package app.core;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.ss.android.ugc.aweme.simkit.impl.player.SurfaceViewHolder;

/**
 * 监听 SurfaceView 生命周期与尺寸变化，向播放器反馈可用 Surface 状态。
 */
public final class SurfaceViewCallback implements SurfaceHolder.Callback {
    /**
     * Shared state that both the inline paths and the posted tasks change: surface, size, playback
     * callback and listener map.
     */
    public final SurfaceViewHolder holder;
    public final SurfaceViewWrapper listenerHost;

    public SurfaceViewCallback(SurfaceViewHolder holder, SurfaceViewWrapper listenerHost) {
        this.holder = holder;
        this.listenerHost = listenerHost;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (DebugFlags.enabled) {
            DebugFlags.log("SurfaceViewHolder", String.format("surfaceCreated. SurfaceView:%s, holder:%s, hasFocus:%s", listenerHost, holder, holder.hasFocus));
        }
        Surface surface = surfaceHolder.getSurface();
        // Both registry maps are keyed by the Surface object returned by the SurfaceHolder.
        SurfaceRegistry.holderBySurface.put(surface, surfaceHolder);
        SurfaceViewWrapper wrapper = listenerHost;
        Surface surfaceFinal = surfaceHolder.getSurface();

        // The wrapper is registered by surface only when it is not null.
        if (wrapper != null) {
            SurfaceRegistry.surfaceViewBySurface.put(surfaceFinal, wrapper);
        }
        if (SurfaceControlRegistry.isSupported()) {
            SurfaceControlSession surfaceControlSession = SurfaceControlRegistry.getSession(surfaceHolder.getSurface());
            if (DebugFlags.enabled) {
                DebugFlags.log("SurfaceViewHolder", "surfaceCreated. mSurfaceControlSession:" + surfaceControlSession);
            }
            // The session binds only when it accepts this wrapper, and it gets the wrapper's
            // SurfaceControl and current view size.
            if (surfaceControlSession != null && surfaceControlSession.canHandle(listenerHost)) {
                surfaceControlSession.bind(listenerHost.getSurfaceControl(), listenerHost.getWidth(), listenerHost.getHeight());
            }
        }

        if (PlayerFeatureFlags.isDispatchEnabled()) {
            //通过msg通知到资源使用方
            PlayerMessageDispatcher.INS.post(new SurfaceChangedTask(this, surfaceHolder));
        } else {//直接通知资源使用方
            // The inline path sets holder.surface only when it is unset and the device is a legacy
            // one; in every other case the holder keeps whatever surface it had, even null.
            if (holder.surface == null) {
                if (SurfaceProxy.isLegacyDevice()) {
                    holder.surface = surfaceHolder.getSurface();
                }
            }
            SurfaceLifecycleCallback callback = holder.callback;
            if (callback != null) {
                callback.onReady();
            }
            // Listeners get the holder's stored size, because surfaceCreated carries no size of
            // its own.
            for (SurfaceListener listener : holder.listeners.keySet()) {
                listener.onSurfaceAvailable(holder.width, holder.height);
            }
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (DebugFlags.enabled) {
            DebugFlags.log("SurfaceViewHolder", String.format("surfaceDestroyed. holder:%s, hasFocus:%s", holder, holder.hasFocus));
        }
        if (SurfaceControlRegistry.isSupported()) {
            SurfaceControlSession surfaceControlSession = SurfaceControlRegistry.getSession(surfaceHolder.getSurface());
            if (DebugFlags.enabled) {
                DebugFlags.log("SurfaceViewHolder", "surfaceDestroyed. mSurfaceControlSession:" + surfaceControlSession);
            }
            if (surfaceControlSession != null && surfaceControlSession.canHandle(listenerHost)) {
                // On destroy the session is unbound by passing a null control and a zero size.
                surfaceControlSession.bind(null, 0, 0);
            }
        }
        if (PlayerFeatureFlags.isDispatchEnabled()) {
            PlayerMessageDispatcher.INS.post(new SurfaceDestroyTask(this));
        } else {
            SurfaceLifecycleCallback callback = holder.callback;
            if (callback != null) {
                callback.onRelease();
            }
            for (SurfaceListener listener : holder.listeners.keySet()) {
                listener.onSurfaceDestroyed();
            }
            // The surface reference is dropped only after every notification has run.
            holder.surface = null;
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        if (DebugFlags.enabled) {
            DebugFlags.log("SurfaceViewHolder", String.format("surfaceChanged. holder:%s, hasFocus:%s", holder, holder.hasFocus));
        }
        if (SurfaceControlRegistry.isSupported()) {
            SurfaceControlSession surfaceControlSession = SurfaceControlRegistry.getSession(surfaceHolder.getSurface());
            if (DebugFlags.enabled) {
                DebugFlags.log("SurfaceViewHolder", "surfaceChanged. mSurfaceControlSession:" + surfaceControlSession);
            }
            if (surfaceControlSession != null && surfaceControlSession.canHandle(listenerHost)) {
                // The session is rebound with the wrapper's current width and height, not the
                // values passed to this callback.
                surfaceControlSession.bind(listenerHost.getSurfaceControl(), listenerHost.getWidth(), listenerHost.getHeight());
            }
        }

        if (PlayerFeatureFlags.isDispatchEnabled()) {
            PlayerMessageDispatcher.INS.post(new SurfaceSizeTask(this, width, height));
        } else {
            // The size is stored before notifying, so listeners and later availability events see
            // the same values.
            holder.width = width;
            holder.height = height;
            for (SurfaceListener listener : holder.listeners.keySet()) {
                listener.onSurfaceSizeChanged(width, height);
            }
        }
    }
}
