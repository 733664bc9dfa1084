// Stand-in for the lite editor's GL texture render base (the GL renderer is not rebuilt here): with no GL context init fails (-1) and rendering draws nothing.
package X;

public class TextureRender {
    public static void restoreGlState() {
    }

    public int init() {
        return -1;
    }

    public void render(int[] inputTextures, int outputTexture) {
    }

    public void release() {
    }
}
