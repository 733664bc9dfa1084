// Stand-in for the lite editor's GL decode resizer (the GL renderer is not rebuilt here): without GL the decoded texture is not scaled to the target resolution; the frame is handed on with its own texture and size.
package X;

import com.ss.android.veliteffm.glbase.VENativeFrame;
import com.ss.android.vesdklite.editor.frame.VEFrameLite;

public class DecodeResizer {
    public EngineResource engineResource;

    public void init(EngineResource engineResource) {
        this.engineResource = engineResource;
    }

    public VEFrameLite resize(VENativeFrame nativeFrame) {
        return new VEFrameLite(nativeFrame.mTexture0, nativeFrame.mFrameWidth, nativeFrame.mFrameHeight);
    }
}
