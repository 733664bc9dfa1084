package app.core;

import com.ss.android.ugc.aweme.video.preload.IVideoPreloadConfig;

/**
 * Holds the preload config given at construction; the final field never changes afterwards.
 */
public final class PreloadConfigHolder3 implements TaskScheduler {
    public final IVideoPreloadConfig config;

    public PreloadConfigHolder3(IVideoPreloadConfig config) {
        this.config = config;
    }
}
