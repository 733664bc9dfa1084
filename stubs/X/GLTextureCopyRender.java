// Stand-in for the lite editor's GL texture copy render over a 2D texture (the flag picks an external OES source); nothing is drawn without GL.
package X;

public class GLTextureCopyRender extends TextureCopyRender {
    public final boolean externalOes;

    public GLTextureCopyRender(boolean externalOes) {
        this.externalOes = externalOes;
    }
}
