// Stand-in for the lite editor's GL texture pool (the GL renderer is not rebuilt here): no textures are pooled without a GL context, so recycling does nothing.
package X;

public class TexturePool {
    public void recycle(int textureId) {
    }
}
