/*
 * Abstraction over a view that supplies a playback Surface. Callers can configure, attach, start,
 * pause, mute and release it, and register surface listeners or a lifecycle callback, without
 * knowing the concrete view type.
 */
package app.core;

import android.view.Surface;
import android.widget.FrameLayout;

public interface PlayerView {


    void setConfig(PlayerConfig config);

    /**
     * 附加到指定容器
     */
    void attachTo(FrameLayout container);

    Surface getSurface();

    boolean isSurfaceValid();

    boolean isPlaying();


    void start();

    void pause();

    /**
     * 释放持有的资源/回调
     */
    void release();

    void addListener(SurfaceListener listener);

    void setCallback(SurfaceLifecycleCallback callback);

    void setMuted(boolean muted);

    /**
     * 是否保留 Surface
     */
    void setRetainSurface(boolean retain);
}
