/*
 * Supplies a fixed preload configuration through one shared instance. Flags are constants: preload
 * and cache check are on, and debug, low-end device, smart preload and player reuse are off.
 * Collaborators are mostly the no-op singletons of this package, while a few getters build a fresh
 * object on every call. It keeps no state, so its answers never change at runtime and callers may
 * ask as often as they like.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.IVideoPreloadConfig;
import com.ss.android.ugc.aweme.video.preload.api.IPreloaderExperiment;
import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

import java.util.HashMap;
import java.util.Map;

public final class DefaultVideoPreloadConfig implements IVideoPreloadConfig {
    /**
     * Shared instance; the class has no fields, so one object can serve every caller.
     */
    public static final DefaultVideoPreloadConfig INSTANCE = new DefaultVideoPreloadConfig();

    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public String getCachePath() {
        // No cache path is given, so callers must handle null here; getSpeedMonitor also returns
        // null.
        return null;
    }

    @Override
    public boolean isLowEndDevice() {
        return false;
    }

    @Override
    public void onConfigLoaded() {
    }

    @Override
    public boolean isPreloadEnabled() {
        return true;
    }

    @Override
    public VideoPreloadTask createPreloadTask(SimVideoUrlModel model) {
        // The model argument is ignored; each call yields a new, empty task.
        return new VideoPreloadTask();
    }

    @Override
    public boolean isSmartPreloadEnabled() {
        return false;
    }

    @Override
    public PreloadEventReporter getEventReporter() {
        return NoOpPreloadListener.INSTANCE;
    }

    @Override
    public SpeedMonitor getSpeedMonitor() {
        return null;
    }

    @Override
    public PreloadSettings getPreloadSettings() {
        return NullPreloadSource.INSTANCE;
    }

    @Override
    public PreloadCountProvider getCountProvider() {
        return PreloadSizeProvider.INSTANCE;
    }

    @Override
    public PreloadLifecycleHook getLifecycleHook() {
        return EmptyLifecycleHook.INSTANCE;
    }

    @Override
    public VisibilityCallback getVisibilityCallback() {
        return EmptyEventListener.INSTANCE;
    }

    @Override
    public int getStrategyVersion() {
        return -1;
    }

    @Override
    public Map<String, String> getRequestHeaders(String str) {
        // A new mutable map on each call, so a caller that adds headers does not affect any other
        // caller; the argument is ignored.
        return new HashMap();
    }

    @Override
    public TaskScheduler getTaskScheduler() {
        // Each call builds a new scheduler bound to this config instance.
        return new PreloadConfigScheduler(this);
    }

    @Override
    public StateCallback getStateCallback() {
        return EmptyTaskListener.INSTANCE;
    }

    @Override
    public boolean isPlayerReuseEnabled() {
        return false;
    }

    @Override
    public DownloadConfigProvider getConfigProvider() {
        // A new provider is built on each call, as is the experiment below, rather than one shared
        // object.
        return new DefaultDownloadConfigProvider();
    }

    @Override
    public IPreloaderExperiment getPreloaderExperiment() {
        return new FixedPreloaderExperiment();
    }

    @Override
    public boolean isCacheCheckEnabled() {
        return true;
    }

    @Override
    public PreloadNetClient getNetClient() {
        return EmptyNetClient.INSTANCE;
    }

    @Override
    public int getNetworkType() {
        return -1;
    }
}
