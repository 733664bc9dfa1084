/*
 * A plain mutable holder whose fields start as 0 or null until whoever sets up the texture fills
 * them in.
 */
package X;

import android.graphics.SurfaceTexture;
import android.os.HandlerThread;

/**
 * The camera texture of the lite recorder: the GL texture id, the SurfaceTexture over it, the
 * thread its frame events run on, and the listener they go to.
 */
public class TextureHolder {
    public int textureId;
    public SurfaceTexture surfaceTexture;
    public HandlerThread handlerThread;
    public SurfaceTexture.OnFrameAvailableListener frameAvailableListener;
}
