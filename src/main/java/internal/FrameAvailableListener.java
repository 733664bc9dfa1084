/*
 * Forwarding listener registered on a SurfaceTexture: it keeps the holder rather than the target
 * listener, so the holder's listener can be swapped or cleared after registration without
 * re-registering.
 */
package internal;

import X.TextureHolder;

import android.graphics.SurfaceTexture;

/**
 * Passes each camera frame of a texture holder's SurfaceTexture on to the listener the holder has
 * at that moment (none: the frame is dropped).
 */
public class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
    public final TextureHolder textureHolder;

    public FrameAvailableListener(TextureHolder textureHolder) {
        this.textureHolder = textureHolder;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Read into a local once so the null check and the call act on the same listener.
        SurfaceTexture.OnFrameAvailableListener listener = textureHolder.frameAvailableListener;
        if (listener != null) {
            listener.onFrameAvailable(surfaceTexture);
        }
    }
}
