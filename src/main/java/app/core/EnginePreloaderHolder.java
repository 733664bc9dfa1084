/*
 * Immutable wrapper that carries one EnginePreloader reference, fixed at construction.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.enginepreloader.EnginePreloader;

public final class EnginePreloaderHolder implements Immutable {

    public final EnginePreloader preloader;

    public EnginePreloaderHolder(EnginePreloader preloader) {
        this.preloader = preloader;
    }
}
