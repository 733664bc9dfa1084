package com.ss.android.ugc.aweme.video.preload.model;

/**
 * The preload engine's own settings an experiment may supply; this app's experiment supplies none.
 */
public final class EnginePreloaderConfig {
}
