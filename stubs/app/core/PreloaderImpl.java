// Stand-in for the player kit's preloader: no preload engine runs here, so no video is ever in its cache.
package app.core;

import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

public final class PreloaderImpl {
    private static final PreloaderImpl INSTANCE = new PreloaderImpl();

    public static PreloaderImpl getInstance() {
        return INSTANCE;
    }

    public boolean isCached(SimVideoUrlModel model) {
        return false;
    }
}
