/*
 * Presents the preloader given at construction as a PreloadComponent. The field is final and is
 * never reassigned.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.enginepreloader.EnginePreloader;

/**
 * Holds the shared preloader for the component interface it implements.
 */
public final class PreloadComponentHolder implements PreloadComponent {

    public final EnginePreloader preloader;

    public PreloadComponentHolder(EnginePreloader preloader) {
        this.preloader = preloader;
    }
}
