// Stand-in for the lite editor's GL texture manager (the GL renderer is not rebuilt here): with no GL context no texture is made (id 0) and deleting does nothing.
package X;

public class TextureManager {
    public int createTexture(int width, int height) {
        return 0;
    }

    public void deleteTexture(int textureId) {
    }
}
