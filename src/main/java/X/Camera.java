/*
 * Contract the lite recorder uses to read the preview size, the capture orientation and the
 * mirroring, and to give the camera a TextureHolder.
 */
package X;

import com.ss.android.vesdklite.utils.VESize;

/**
 * The camera the lite recorder previews: its preview size, the orientation frames are captured
 * in, whether it mirrors (front camera), and the texture it renders into.
 */
public interface Camera {
    VESize getPreviewSize();

    int getOrientation();

    boolean isMirrored();

    void setTextureHolder(TextureHolder textureHolder);
}
