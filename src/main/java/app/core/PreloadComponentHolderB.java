package app.core;

import com.ss.android.ugc.aweme.video.preload.enginepreloader.EnginePreloader;

/**
 * Holds the shared preloader for the scene component interface.
 */
public final class PreloadComponentHolderB implements PreloadSceneComponent {

    public final EnginePreloader preloader;

    public PreloadComponentHolderB(EnginePreloader preloader) {
        this.preloader = preloader;
    }
}
