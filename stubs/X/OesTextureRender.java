// Stand-in for the lite editor's GL render of an external OES texture (the GL renderer is not rebuilt here): takes its rotation, sizes and scale type; with no GL context initialize fails (-1) and nothing is drawn.
package X;

import com.ss.android.vesdklite.utils.VESize;

public class OesTextureRender {
    public final boolean flipY;
    public int rotation;
    public VESize inputSize;
    public VESize outputSize;
    public ScaleType scaleMode;

    public OesTextureRender(boolean flipY) {
        this.flipY = flipY;
    }

    public int initialize() {
        return -1;
    }

    public void setInputSize(VESize size) {
        this.inputSize = size;
    }

    public void drawFrame(int outputTextureId, int[] inputTextureIds) {
    }

    public void release() {
    }
}
