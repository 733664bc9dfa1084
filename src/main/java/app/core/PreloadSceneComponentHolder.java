/*
 * Presents the EnginePreloader passed to the constructor as a PreloadSceneComponent, keeping it in
 * a final field that is never reassigned.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.enginepreloader.EnginePreloader;

/**
 * Holds the shared preloader for the scene component interface.
 */
public final class PreloadSceneComponentHolder implements PreloadSceneComponent {

    public final EnginePreloader preloader;

    public PreloadSceneComponentHolder(EnginePreloader preloader) {
        this.preloader = preloader;
    }
}
