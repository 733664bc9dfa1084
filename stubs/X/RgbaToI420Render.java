// Stand-in for the lite editor's GL RGBA-to-I420 render (the GL renderer is not rebuilt here): takes its pixel format, colour transfer and output size; with no GL context init fails and nothing is drawn or read back.
package X;

import com.ss.android.vesdklite.utils.VESize;

import java.nio.ByteBuffer;

public class RgbaToI420Render extends TextureRender {
    public final TextureManager textureManager;
    public PixelFormat pixelFormat;
    public ColorTransfer colorTransfer;
    public VESize mOutputSize;
    public ByteBuffer mPixelBuffer;
    public int mOutputTexture;

    public RgbaToI420Render(TextureManager textureManager) {
        this.textureManager = textureManager;
    }

    public void setOutputSize(VESize size) {
        this.mOutputSize = size;
        this.mPixelBuffer = ByteBuffer.allocateDirect(size.width * size.height * 4);
    }

    public void attachTexture(int textureId) {
    }
}
