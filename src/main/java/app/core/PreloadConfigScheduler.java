/*
 * Presents an IVideoPreloadConfig as a TaskScheduler, so it can sit in lists typed by that
 * interface.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.IVideoPreloadConfig;

/**
 * Holds the preload config given at construction; the final field never changes afterwards.
 */
public final class PreloadConfigScheduler implements TaskScheduler {
    public final IVideoPreloadConfig config;

    public PreloadConfigScheduler(IVideoPreloadConfig config) {
        this.config = config;
    }
}
