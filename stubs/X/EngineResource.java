// Stand-in for the lite editor engine's GL resources (the GL renderer is not rebuilt here): the engine config (target resolution), its texture manager and its texture pool.
package X;

import com.ss.android.vesdklite.utils.VEResolution;

public class EngineResource {
    public final Config config = new Config();
    public final TextureManager mTextureManager = new TextureManager();
    public final TexturePool texturePool = new TexturePool();

    public static class Config {
        public VEResolution targetRes = new VEResolution(-1, -1);
    }
}
