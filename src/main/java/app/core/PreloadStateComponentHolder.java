/*
 * Presents the EnginePreloader passed to the constructor as a PreloadStateComponent, keeping it in
 * a final field that is never reassigned.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.enginepreloader.EnginePreloader;

/**
 * Holds the shared preloader for the state component interface.
 */
public final class PreloadStateComponentHolder implements PreloadStateComponent {

    public final EnginePreloader preloader;

    public PreloadStateComponentHolder(EnginePreloader preloader) {
        this.preloader = preloader;
    }
}
