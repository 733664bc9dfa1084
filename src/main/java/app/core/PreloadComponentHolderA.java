package app.core;

import com.ss.android.ugc.aweme.video.preload.enginepreloader.EnginePreloader;

/**
 * Holds the shared preloader for the component interface it implements.
 */
public final class PreloadComponentHolderA implements PreloadComponent {

    public final EnginePreloader preloader;

    public PreloadComponentHolderA(EnginePreloader preloader) {
        this.preloader = preloader;
    }
}
