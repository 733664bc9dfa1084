/*
 * Wraps an optional preload configuration and forwards each query to it, substituting a fallback
 * when the delegate is null or answers null. Boolean flags fall back to false (smart preload,
 * preload enabled, cache) or true (preload on wifi, retry), integers to -1, and object getters to
 * shared default instances or newly built objects. Player config and tag have no fallback and may
 * be null. isPreloadDisabled ignores the delegate and always answers false, and createSession
 * hands this wrapper to the adapter so the session sees the same fallbacks.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.IVideoPreloadConfig;
import com.ss.android.ugc.aweme.video.preload.api.IPreloaderExperiment;
import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

import java.util.HashMap;
import java.util.Map;

public final class PreloadConfigWrapper implements IVideoPreloadConfig {
    public final IVideoPreloadConfig delegate;

    public PreloadConfigWrapper(IVideoPreloadConfig delegate) {
        this.delegate = delegate;
    }

    @Override
    public final DownloadConfigProvider createSession() {
        return new PreloadConfigAdapter(this);
    }

    @Override
    public final int getPriority() {
        return delegate != null ? delegate.getPriority() : -1;
    }

    @Override
    public final boolean isSmartPreload() {
        return delegate != null && delegate.isSmartPreload();
    }

    @Override
    public final boolean isPreloadEnabled() {
        return delegate != null && delegate.isPreloadEnabled();
    }

    @Override
    public final boolean isPreloadOnWifi() {
        // With no delegate this reports true, so wifi preloading is assumed; a delegate's false
        // answer still wins.
        return delegate == null || delegate.isPreloadOnWifi();
    }

    @Override
    public final boolean isPreloadDisabled() {
        return false;
    }

    @Override
    public final boolean isRetryEnabled() {
        return delegate == null || delegate.isRetryEnabled();
    }

    @Override
    public final boolean isCacheEnabled() {
        return delegate != null && delegate.isCacheEnabled();
    }

    @Override
    public final IPreloaderExperiment getExperiment() {
        IPreloaderExperiment experiment = delegate != null ? delegate.getExperiment() : null;
        // A new experiment object is built on each call that falls back, so two such calls return
        // different instances.
        return experiment != null ? experiment : new PreloaderExperimentImpl();
    }

    @Override
    public final LoaderConfig getLoaderConfig() {
        LoaderConfig loader = delegate != null ? delegate.getLoaderConfig() : null;
        // Singleton defaults such as DefaultLoaderConfig.INSTANCE are shared, so every caller that
        // falls back sees the same object.
        return loader != null ? loader : DefaultLoaderConfig.INSTANCE;
    }

    @Override
    public final PreloadNetClient getNetClient() {
        PreloadNetClient client = delegate != null ? delegate.getNetClient() : null;
        return client != null ? client : EmptyNetClient.INSTANCE;
    }

    @Override
    public final PlayerConfig getPlayerConfig() {
        // A missing delegate and a null answer both yield null here.
        PlayerConfig config = delegate != null ? delegate.getPlayerConfig() : null;
        return config;
    }

    @Override
    public final DownloadPolicy getDownloadPolicy() {
        DownloadPolicy policy = delegate != null ? delegate.getDownloadPolicy() : null;
        return policy != null ? policy : DefaultDownloadPolicy.INSTANCE;
    }

    @Override
    public final PreloadStrategyConfig getPreloadStrategy() {
        PreloadStrategyConfig strategy = delegate != null ? delegate.getPreloadStrategy() : null;
        return strategy != null ? strategy : DefaultPreloadStrategy.INSTANCE;
    }

    @Override
    public final CacheStrategy getCacheStrategy() {
        CacheStrategy strategy = delegate != null ? delegate.getCacheStrategy() : null;
        return strategy != null ? strategy : DefaultCacheStrategy.INSTANCE;
    }

    @Override
    public final Map<String, String> getHeaders(String url) {
        Map<String, String> headers = delegate != null ? delegate.getHeaders(url) : null;
        // The fallback is a fresh, empty HashMap on each call, so headers a caller adds to it do
        // not reach later calls.
        return headers != null ? headers : new HashMap<>();
    }

    @Override
    public final PreloadSettings getCacheConfig() {
        PreloadSettings cfg = delegate != null ? delegate.getCacheConfig() : null;
        return cfg != null ? cfg : NullPreloadSource.INSTANCE;
    }

    @Override
    public final PreloadTaskScheduler getTaskScheduler() {
        PreloadTaskScheduler scheduler = delegate != null ? delegate.getTaskScheduler() : null;
        // The fallback wraps the shared SchedulerHolder instance in a new ThreadTaskScheduler on
        // each call.
        return scheduler != null ? scheduler : new ThreadTaskScheduler(SchedulerHolder.INSTANCE);
    }

    @Override
    public final PreloadLogger getPreloadLogger() {
        PreloadLogger logger = delegate != null ? delegate.getPreloadLogger() : null;
        return logger != null ? logger : DefaultPreloadLogger.INSTANCE;
    }

    @Override
    public final VideoPreloadTask createTask(SimVideoUrlModel url) {
        VideoPreloadTask task = delegate != null ? delegate.createTask(url) : null;
        // Falls back to an empty VideoPreloadTask rather than null.
        return task != null ? task : new VideoPreloadTask();
    }

    @Override
    public final int getNetworkType() {
        return delegate != null ? delegate.getNetworkType() : -1;
    }

    @Override
    public final String getTag() {
        String tag = delegate != null ? delegate.getTag() : null;
        return tag;
    }

    @Override
    public final void reset() {
        // Without a delegate, reset does nothing.
        if (delegate != null) {
            delegate.reset();
        }
    }
}
