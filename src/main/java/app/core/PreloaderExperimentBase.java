/*
 * Keeps a PreloaderExperimentImpl in the final exp field for subclasses. Each subclass must answer
 * five abstract queries: the enabled and supported flags, the experiment object, a
 * DownloadConfigProvider and a PreloadEventReporter.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.IVideoPreloadConfig;
import com.ss.android.ugc.aweme.video.preload.api.IPreloaderExperiment;

/**
 * The preload configuration built over a preloader experiment: whether preloading is on and
 * supported, the experiment, the task lists and the reporter the preloader uses.
 */
public abstract class PreloaderExperimentBase implements IVideoPreloadConfig {
    public final PreloaderExperimentImpl exp;

    public PreloaderExperimentBase(PreloaderExperimentImpl exp) {
        this.exp = exp;
    }

    public abstract boolean enabled();

    public abstract IPreloaderExperiment experiment();

    public abstract DownloadConfigProvider taskFactory();

    public abstract PreloadEventReporter cacheConfig();

    public abstract boolean isSupported();
}
