/*
 * A callback interface for a surface's lifetime. The size comes with the first event and again on
 * each change, while texture updates pass the SurfaceTexture itself.
 */
package app.core;

import android.graphics.SurfaceTexture;

/**
 * Hears the life of a player view's surface: available with its size, size changes, texture
 * updates and destruction.
 */
public interface SurfaceListener {
    void onSurfaceAvailable(int width, int height);

    void onSurfaceSizeChanged(int width, int height);

    void onSurfaceTextureUpdated(SurfaceTexture surface);

    void onSurfaceDestroyed();
}
