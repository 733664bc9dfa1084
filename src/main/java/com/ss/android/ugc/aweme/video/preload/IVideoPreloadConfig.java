/*
 * Every member has a default, so an implementation overrides only what it supplies and the kit can
 * call any method on any config.
 */
package com.ss.android.ugc.aweme.video.preload;

import app.core.CacheStrategy;
import app.core.DownloadConfigProvider;
import app.core.DownloadPolicy;
import app.core.PreloadNetClient;
import app.core.LoaderConfig;
import app.core.PlayerConfig;
import app.core.PreloadLogger;
import app.core.PreloadSettings;
import app.core.PreloadStrategyConfig;
import app.core.VideoPreloadTask;
import app.core.PreloadTaskScheduler;

import com.ss.android.ugc.aweme.video.preload.api.IPreloaderExperiment;
import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

import java.util.Map;

/**
 * The preload configuration the host app gives the player kit. A config answers only what it
 * provides; the rest answer "not given" (null, false, -1), which PreloadConfigWrapper replaces by
 * its defaults.
 */
public interface IVideoPreloadConfig {
    default DownloadConfigProvider createSession() { return null; }

    default int getPriority() { return -1; }

    default boolean isSmartPreload() { return false; }

    /**
     * isPreloadEnabled and isPreloadDisabled both default to false, so a config that overrides
     * neither affirms neither state, and a reader must choose which one to trust.
     */
    default boolean isPreloadEnabled() { return false; }

    /**
     * Unlike most defaults this answers true, as isRetryEnabled does, so a config that overrides
     * nothing still reports wifi preloading and retries as on.
     */
    default boolean isPreloadOnWifi() { return true; }

    default boolean isPreloadDisabled() { return false; }

    default boolean isRetryEnabled() { return true; }

    default boolean isCacheEnabled() { return false; }

    default IPreloaderExperiment getExperiment() { return null; }

    default LoaderConfig getLoaderConfig() { return null; }

    default PreloadNetClient getNetClient() { return null; }

    default PlayerConfig getPlayerConfig() { return null; }

    default DownloadPolicy getDownloadPolicy() { return null; }

    default PreloadStrategyConfig getPreloadStrategy() { return null; }

    default CacheStrategy getCacheStrategy() { return null; }

    default Map<String, String> getHeaders(String url) { return null; }

    default PreloadSettings getCacheConfig() { return null; }

    default PreloadTaskScheduler getTaskScheduler() { return null; }

    default PreloadLogger getPreloadLogger() { return null; }

    /**
     * Defaults to null, so a caller must cope with a config that builds no task for the url.
     */
    default VideoPreloadTask createTask(SimVideoUrlModel url) { return null; }

    default int getNetworkType() { return -1; }

    default String getTag() { return null; }

    /**
     * Does nothing by default, so reset on a config without state has no effect.
     */
    default void reset() { }
}
