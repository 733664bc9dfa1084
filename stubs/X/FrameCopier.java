// Stand-in for the lite editor's GL frame copier (the GL renderer is not rebuilt here): a copy needs a pooled texture and a GL draw, so with no GL context no copy is made (null).
package X;

import com.ss.android.vesdklite.editor.frame.VEFrameLite;

public final class FrameCopier {
    public static VEFrameLite copyFrame(TexturePool pool, TextureCopyRender render, VEFrameLite frame) {
        return null;
    }
}
