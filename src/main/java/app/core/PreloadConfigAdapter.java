package app.core;

import com.ss.android.ugc.aweme.video.preload.IVideoPreloadConfig;

import java.util.List;

/**
 * Adapts a preload config to DownloadConfigProvider; both lists come from ConfigListFactory, not from the
 * held config.
 */
public final class PreloadConfigAdapter implements DownloadConfigProvider {
    public final IVideoPreloadConfig config;

    public PreloadConfigAdapter(IVideoPreloadConfig config) {
        this.config = config;
    }

    @Override
    public final List getDefaultConfigs() {
        return ConfigListFactory.getDefaultConfigs();
    }

    @Override
    public final List getConfigs() {
        return ConfigListFactory.getConfigs();
    }
}
