// Stand-in for the lite editor's GL resize render (the GL renderer is not rebuilt here): takes its sizes and scale type; drawing is the base's (nothing without GL).
package X;

import com.ss.android.vesdklite.utils.VESize;

public class ResizeRender extends TextureRender {
    public VESize inputSize;
    public VESize outputSize;
    public ScaleType scaleType;

    public void setInputSize(VESize size) {
        this.inputSize = size;
    }

    public void setOutputSize(VESize size) {
        this.outputSize = size;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }
}
