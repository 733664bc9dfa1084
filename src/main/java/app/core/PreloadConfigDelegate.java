/*
 * Wraps another video preload configuration and forwards almost every call to it unchanged. Three
 * calls differ. Preload settings fall back to a freshly created default when the wrapped object
 * returns null. The enabled flag comes from the shared preload manager instead of the wrapped
 * object. Preload tasks are built by a factory without consulting it. The wrapped object is fixed
 * at construction and never null-checked, so a null one fails with a NullPointerException on the
 * first forwarded call.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.IVideoPreloadConfig;
import com.ss.android.ugc.aweme.video.preload.api.IPreloaderExperiment;
import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

import java.util.Map;

public final class PreloadConfigDelegate implements IVideoPreloadConfig {
    public final IVideoPreloadConfig delegate;

    @Override
    public final Map<String, String> getHeaders(String url) {
        return this.delegate.getHeaders(url);
    }

    @Override
    public final PreloadSettings getPreloadSettings() {
        PreloadSettings preloadSettings = this.delegate.getPreloadSettings();
        // A null from the wrapped config is replaced by CacheStrategyFactory.create(), so callers
        // get that factory's value instead of null.
        return preloadSettings != null ? preloadSettings : CacheStrategyFactory.create();
    }

    @Override
    public final SpeedMonitor getSpeedMonitor() {
        return this.delegate.getSpeedMonitor();
    }

    @Override
    public final int getCacheCount() {
        return this.delegate.getCacheCount();
    }

    @Override
    public final LoaderConfig getLoaderConfig() {
        return this.delegate.getLoaderConfig();
    }

    @Override
    public final PreloadStrategy getPreloadStrategy() {
        return this.delegate.getPreloadStrategy();
    }

    @Override
    public final boolean isDataSaverOn() {
        return this.delegate.isDataSaverOn();
    }

    @Override
    public final String getDeviceId() {
        return this.delegate.getDeviceId();
    }

    @Override
    public final boolean isEnabledFlag() {
        PlayerSdk.getInstance().getConfig();
        // The wrapped config is not asked here; the answer is the current value of the enabled
        // holder on PreloadManager2.INS.
        return PreloadManager2.INS.enabled.get();
    }

    @Override
    public final void releaseFlag() {
        this.delegate.releaseFlag();
    }

    @Override
    public final boolean isCachedUrl() {
        return this.delegate.isCachedUrl();
    }

    @Override
    public final boolean isAbrOn() {
        return this.delegate.isAbrOn();
    }

    @Override
    public final boolean isDebugOn2() {
        return this.delegate.isDebugOn2();
    }

    @Override
    public final DownloadPolicy getDownloadPolicy() {
        return this.delegate.getDownloadPolicy();
    }

    @Override
    public final VideoPreloadTask buildPreloadTask(SimVideoUrlModel simVideoUrlModel) {
        // The wrapped config is bypassed here too: the task is built from the model alone, with
        // null as the factory's second argument.
        return PreloadTaskFactory.build(simVideoUrlModel, null);
    }

    @Override
    public final PreloadLogger getPreloadLogger() {
        return this.delegate.getPreloadLogger();
    }

    @Override
    public final TaskScheduler getTaskScheduler() {
        return this.delegate.getTaskScheduler();
    }

    @Override
    public final CacheStrategy getCacheStrategy() {
        return this.delegate.getCacheStrategy();
    }

    @Override
    public final PreloadSession getPreloadSession() {
        return this.delegate.getPreloadSession();
    }

    @Override
    public final IPreloaderExperiment getExperiment() {
        return this.delegate.getExperiment();
    }

    @Override
    public final boolean isPreloadOn() {
        return this.delegate.isPreloadOn();
    }

    @Override
    public final PreloadNetClient getNetClient() {
        return this.delegate.getNetClient();
    }

    @Override
    public final int getNetworkType() {
        return this.delegate.getNetworkType();
    }

    public PreloadConfigDelegate(IVideoPreloadConfig iVideoPreloadConfig) {
        this.delegate = iVideoPreloadConfig;
    }
}
